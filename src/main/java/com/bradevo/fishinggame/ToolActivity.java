/*
 * Lists the poles and lines the player holds, marks the ones in use, and lets a tap make a pole or
 * line current. setupViews hides all nine pole panels and all nine line panels, shows one panel
 * per entry in the shared lists, and checks the entry equal to currentPole or currentLine. onClick
 * changes those shared fields and then calls setupViews again. The sell button opens SellActivity
 * and is hidden when the intent's type extra is "0". Each call to setupViews also adds a banner
 * and loads an interstitial, which is shown as soon as it arrives.
 */
package com.bradevo.fishinggame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.autonavi.minimap.fishing.FishConfig;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.bradevo.datamold.GameApplication;
import com.bradevo.flickfishing.R;

public class ToolActivity extends Activity implements android.view.View.OnClickListener {
	
	LinearLayout sellButton;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setupViews();
	}
	
	/**
	 * Inflates the layout again on every call, so it serves both as the first setup and as the
	 * refresh after a selection change.
	 */
	public void setupViews() {
		setContentView(R.layout.shop_one_1);
		
		// Read with equals below, so the starting intent must carry this extra.
		String strType = getIntent().getStringExtra("type");
		
		sellButton = findViewById(R.id.sell);
		sellButton.setOnClickListener(this);
		
		if(strType.equals("0")) {
			sellButton.setVisibility(View.GONE);
		}
		
		for(int i=0; i<9; i++) {
			LinearLayout polePanel = findViewById(getPoleId(i));
			polePanel.setVisibility(View.GONE);
			LinearLayout linePanel = findViewById(getLineId(i));
			linePanel.setVisibility(View.GONE);
		}
		
		// Only held panels are given the click listener.
		for(int i=0; i<GameApplication.instance.poles.size(); i++) {
			int index = GameApplication.instance.poles.get(i);
			LinearLayout polePanel = findViewById(getPoleId(index));
			polePanel.setVisibility(View.VISIBLE);
			polePanel.setOnClickListener(this);
			
			// Each panel has its own child with this id, so the lookup is scoped to the panel
			// rather than to the whole activity.
			ImageView okImage = polePanel.findViewById(R.id.ok_image1);
			if(GameApplication.instance.currentPole == index) {
				okImage.setVisibility(View.VISIBLE);
			}else {
				okImage.setVisibility(View.GONE);
			}
		}
		
		for(int i=0; i<GameApplication.instance.lines.size(); i++) {
			int index = GameApplication.instance.lines.get(i);
			LinearLayout linePanel = findViewById(getLineId(index));
			linePanel.setOnClickListener(this);
			linePanel.setVisibility(View.VISIBLE);
			
			ImageView okImage = linePanel.findViewById(R.id.ok_image1);
			if(GameApplication.instance.currentLine == index) {
				okImage.setVisibility(View.VISIBLE);
			}else {
				okImage.setVisibility(View.GONE);
			}
		}
		
		AdView adView = new AdView(this, AdSize.BANNER, FishConfig.bannerAdUnitId);
		LinearLayout root = findViewById(R.id.guang_gao);
		root.addView(adView);
		adView.loadAd(new AdRequest());
		
		AdRequest adRequest = new AdRequest();
		interstitialAd = new InterstitialAd(this, FishConfig.interstitialAdUnitId);
		interstitialAd.setAdListener(adListener);
		interstitialAd.loadAd(adRequest);
	}
	
	/**
	 * Shows the interstitial as soon as it finishes loading; the other callbacks do nothing.
	 */
	AdListener adListener = new AdListener() {
		
		public void onDismissScreen(Ad ad) {
		}
		
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
			
		}
		
		public void onLeaveApplication(Ad ad) {
			
		}
		
		public void onPresentScreen(Ad ad) {
			
		}
		
		public void onReceiveAd(Ad ad) {
			interstitialAd.show();
		}
	};
	
	InterstitialAd interstitialAd;
	
	public void onClick(View v) {
		// Pole ids and line ids are separate, so a click sets at most one of the two indices.
		int poleIndex = -1;
		switch(v.getId()) {
		case R.id.pole1:
			poleIndex = 0;
			break;
		case R.id.pole2:
			poleIndex = 1;
			break;
		case R.id.pole3:
			poleIndex = 2;
			break;
		case R.id.pole4:
			poleIndex = 3;
			break;
		case R.id.pole5:
			poleIndex = 4;
			break;
		case R.id.pole6:
			poleIndex = 5;
			break;
		case R.id.pole7:
			poleIndex = 6;
			break;
		case R.id.pole8:
			poleIndex = 7;
			break;
		case R.id.pole9:
			poleIndex = 8;
			break;
		}

		int lineIndex = -1;
		switch(v.getId()) {
		case R.id.line_1:
			lineIndex = 0;
			break;
		case R.id.line_2:
			lineIndex = 1;
			break;
		case R.id.line_3:
			lineIndex = 2;
			break;
		case R.id.line_4:
			lineIndex = 3;
			break;
		case R.id.line_5:
			lineIndex = 4;
			break;
		case R.id.line_6:
			lineIndex = 5;
			break;
		case R.id.line_7:
			lineIndex = 6;
			break;
		case R.id.line_8:
			lineIndex = 7;
			break;
		case R.id.line_9:
			lineIndex = 8;
			break;
		}
		
		// Refreshes only when the click picks a different pole or line: with currentPole 2,
		// tapping the third pole (index 2) changes nothing, while tapping the fourth sets it to 3
		// and rebuilds. A sell click leaves both indices at -1 and takes the empty branch.
		if((poleIndex == -1 || GameApplication.instance.currentPole == poleIndex) &&
			(lineIndex == -1 || GameApplication.instance.currentLine == lineIndex)) {
			;
		}else {
			if(poleIndex >= 0)
				GameApplication.instance.currentPole = poleIndex;
			if(lineIndex >= 0)
				GameApplication.instance.currentLine = lineIndex;
			
			setupViews();
		}
		
		// Checked after the refresh; a sell click never calls setupViews, so sellButton still
		// refers to the clicked view.
		if(sellButton.equals(v)) {
			Intent intent = new Intent(this, SellActivity.class);
			startActivity(intent);
		}
	}
	
	/**
	 * Maps 0 to 8 onto panel ids; any other index falls back to the first pole panel.
	 */
	private int getPoleId(int index) {
		int id = R.id.pole1;
		switch(index) {
		case 0:
			id = R.id.pole1;
			break;
		case 1:
			id = R.id.pole2;
			break;
		case 2:
			id = R.id.pole3;
			break;
		case 3:
			id = R.id.pole4;
			break;
		case 4:
			id = R.id.pole5;
			break;
		case 5:
			id = R.id.pole6;
			break;
		case 6:
			id = R.id.pole7;
			break;
		case 7:
			id = R.id.pole8;
			break;
		case 8:
			id = R.id.pole9;
			break;
		}
		
		return id;
	}
	
	/**
	 * Works like getPoleId but for line panels, falling back to the first line panel.
	 */
	private int getLineId(int index) {
		int id = R.id.line_1;
		
		switch(index) {
		case 0:
			id = R.id.line_1;
			break;
		case 1:
			id = R.id.line_2;
			break;
		case 2:
			id = R.id.line_3;
			break;
		case 3:
			id = R.id.line_4;
			break;
		case 4:
			id = R.id.line_5;
			break;
		case 5:
			id = R.id.line_6;
			break;
		case 6:
			id = R.id.line_7;
			break;
		case 7:
			id = R.id.line_8;
			break;
		case 8:
			id = R.id.line_9;
			break;
		}
		
		return id;
	}
}
