/*
 * Runs the fishing screen for one chosen rod. The layout is built in onResume through setupView,
 * not in onCreate, so each return to this screen builds fresh views and a fresh banner. onPause
 * and onStop release the FishingView and clear the field. The "img" extra ("1" to "4") picks a rod
 * index (0 to 3). That index goes to both FishingView.setupRod and FishUtil.setLevel. The three
 * icons lead to the shop or to ToolActivity, and the coin label shows
 * GameApplication.instance.money.
 */
package com.bradevo.fishinggame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.minimap.fishing.FishConfig;
import com.autonavi.minimap.fishing.FishUtil;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.bradevo.datamold.GameApplication;
import com.bradevo.flickfishing.R;
import com.umeng.analytics.MobclickAgent;

public class FishingActivity extends Activity {
	
	/**
	 * Set in setupView and cleared to null in onPause and onStop, so every release is guarded by a
	 * null check.
	 */
	FishingView fishingView = null;
	int rodIndex = 0;
	boolean paused = false;
	
	ImageView shopIcon;
	ImageView tools1Icon;
	ImageView tools3Icon;
	TextView coinText;
	
	String imageKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏    
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	         WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏 
	}

	/**
	 * One listener serves all three icons and tells them apart by the clicked view. tools1 opens
	 * ToolActivity with "type" "0" and tools3 with "type" "1". Any other view does nothing.
	 */
	private OnClickListener iconClickListener = new OnClickListener(){
		public void onClick(View v) {
			if(v.equals(shopIcon)){
				Intent intent  = new Intent(FishingActivity.this,Shop_Main.class); 
				startActivity(intent);  
			}
			else if(v.equals(tools1Icon)){
				Intent intent  = new Intent(FishingActivity.this,ToolActivity.class);
				intent.putExtra("type", "0");
				startActivity(intent); 
			}
			else if(v.equals(tools3Icon)){
				Intent intent  = new Intent(FishingActivity.this,ToolActivity.class);
				intent.putExtra("type", "1");
				startActivity(intent); 
			}
		}
	};
	
	/**
	 * Called from every onResume. setContentView replaces the whole tree, so the icons, the coin
	 * text and the ad banner are looked up and attached again each time.
	 */
	private void setupView()
	{

		setContentView(R.layout.fishing_view);
		
		Intent intent = this.getIntent();
		imageKey = intent.getStringExtra("img");
		
		// Tracking failures are swallowed so that the screen still gets built.
		try{
			FishUtil.track("yx", this);
		}
		catch(Exception e)
		{}
		
		try{
			FishUtil.track("yg", this);
		}
		catch(Exception e)
		{}
		
		// Maps the key to a zero-based rod, so "3" gives 2. Any other key leaves 0.
		rodIndex = 0;
		if (imageKey.equals("1"))
		{
			rodIndex = 0; 
		}
		
		else if (imageKey.equals("2"))
		{
			rodIndex = 1;
		}
		
		else if (imageKey.equals("3"))
		{
			rodIndex = 2;
		}
		
		else if (imageKey.equals("4"))
		{
			rodIndex = 3;
		}
		
		fishingView = findViewById(R.id.fishing_view_id);
		fishingView.setupRod(rodIndex);
		
		shopIcon = findViewById(R.id.shop_ico);
		shopIcon.setOnClickListener(iconClickListener);
		
		tools1Icon = findViewById(R.id.tools1_ico);
		tools1Icon.setOnClickListener(iconClickListener);
		
		tools3Icon = findViewById(R.id.tools3_ico);
		tools3Icon.setOnClickListener(iconClickListener);
		
		coinText = findViewById(R.id.jb_tst);
		// Shows the balance followed by " $", so money 120 shows "120 $".
		coinText.setText(GameApplication.instance.money + " $");
		
		FishUtil.setLevel(rodIndex);
		
		// Create the adView
	    AdView adView = new AdView(this, AdSize.BANNER, FishConfig.bannerAdUnitId);

	    LinearLayout layout = findViewById(R.id.guang_gao);

	    // Add the adView to it
	    layout.addView(adView);

	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest());		
	}


	@Override
	protected void onResume() {
		super.onResume();
		
		// setupView already calls setLevel, and the level is set again here once the view is
		// rebuilt.
		setupView();
		FishUtil.setLevel(rodIndex);
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		paused = true;
		FishUtil.stop();
		
		// onPause releases the view and nulls the field, so a following onStop finds null and
		// skips its own release.
		if (fishingView != null)
		{
			fishingView.release();
			fishingView = null;			
		}
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		paused = true;
		
		if (fishingView != null)
		{
			// Exceptions from release are printed and not rethrown, so onStop still reaches the
			// lines that clear the field and request GC.
			try{
				fishingView.release();
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		fishingView = null;
		System.gc();
	}

}
