/*
 * Runs the same purchase flow as the pole shop, but for the shared line list. Nine clickable
 * layouts map to indices 0 to 8, and a tap on one not yet in the list opens a MessageDialog
 * handled by purchaseListener. A confirmed purchase deducts the index times 100, adds the index,
 * saves and rebuilds the screen. setupViews also places a banner ad in the guang_gao container
 * each time it runs.
 */
package com.bradevo.fishinggame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.autonavi.minimap.fishing.FishConfig;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.bradevo.datamold.GameApplication;
import com.bradevo.datamold.MessageDialog;
import com.bradevo.flickfishing.R;

public class Shop_Two extends Activity implements OnClickListener {
	
	TextView moneyText;
	
	MessageDialog dialog = null;
	int selectedIndex = -1;
	
	OnClickListener purchaseListener = new OnClickListener() {
		
		public void onClick(View v) {
			if(v.getId() == R.id.button_no) {
				dialog.dismiss();
				selectedIndex = -1;
			} else if(v.getId() == R.id.button_yes) {
				dialog.dismiss();
				if(selectedIndex != -1) {
					// Index times 100 is the price, so index 5 needs at least 500 money; otherwise
					// the alert dialog is shown and nothing is changed.
					if(GameApplication.instance.money >= (selectedIndex * 100)) {
						GameApplication.instance.money = GameApplication.instance.money - selectedIndex * 100;
						GameApplication.instance.lines.add(selectedIndex);
						GameApplication.instance.saveData();
						setupViews();
					}
					else {
						// The user does not have sufficient money.
						MessageDialog alertDialog = new MessageDialog(Shop_Two.this, R.style.MyDialog, 3, null);
						alertDialog.show();
					}
				}
				// Reset after every yes, so the next purchase needs a new tap.
				selectedIndex = -1;
			}
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setupViews();
	}
	
	/**
	 * Called from onCreate and after each purchase; setContentView inflates a fresh layout, so the
	 * listeners, marks and ad container are rebuilt rather than updated.
	 */
	private void setupViews() {
		
		setContentView(R.layout.shop_two);
		moneyText = findViewById(R.id.money_txt);
		moneyText.setText("X " + GameApplication.instance.money);
		
		for(int i=0; i<9; i++) {
			LinearLayout layout = findViewById(getFishRodId(i));
			layout.setOnClickListener(this);
		}
		
		// Hides every mark before showing the held ones, because the loop below only ever sets
		// VISIBLE.
		for(int i=0; i<9; i++) {
			ImageView okImage = findViewById(getOkImageId(i));
			okImage.setVisibility(View.GONE);
		}
		
		for(int i=0; i<GameApplication.instance.lines.size();i++) {
			int id = getOkImageId(GameApplication.instance.lines.get(i));
			if(id <= 0) {
				continue;
			}
			
			ImageView okImage = findViewById(id);
			okImage.setVisibility(View.VISIBLE);
		}
		
		// A new banner goes into the freshly inflated container on every rebuild.
		AdView adView = new AdView(this, AdSize.BANNER, FishConfig.bannerAdUnitId);
		LinearLayout root = findViewById(R.id.guang_gao);
		root.addView(adView);
		adView.loadAd(new AdRequest());
	}
	
	public void onClick(View v) {
		// An id not matched below leaves -1, so no dialog is opened.
		selectedIndex = -1;
		switch(v.getId()) {
		case R.id.fish_rod0:
			selectedIndex = 0;
			break;
		case R.id.fish_rod1:
			selectedIndex = 1;
			break;
		case R.id.fish_rod2:
			selectedIndex = 2;
			break;
		case R.id.fish_rod3:
			selectedIndex = 3;
			break;
		case R.id.fish_rod4:
			selectedIndex = 4;
			break;
		case R.id.fish_rod5:
			selectedIndex = 5;
			break;
		case R.id.fish_rod6:
			selectedIndex = 6;
			break;
		case R.id.fish_rod7:
			selectedIndex = 7;
			break;
		case R.id.fish_rod8:
			selectedIndex = 8;
			break;
		}
		
		if(selectedIndex >= 0) {
			boolean owned = false;
			for(int i=0; i<GameApplication.instance.lines.size(); i++) {
				if(GameApplication.instance.lines.get(i) == selectedIndex) {
					owned = true;
					break;
				}
			}
			
			if(!owned) {
				dialog = new MessageDialog(this, R.style.MyDialog, 0, purchaseListener);
				dialog.show();
			}
		}
	}
	
	/**
	 * Maps 0 to 8 onto the clickable layout ids; any other value gives 0, and setupViews only
	 * passes 0 to 8.
	 */
	private int getFishRodId(int index) {
		int imageId = 0;
		switch(index) {
		case 0:
			imageId = R.id.fish_rod0;
			break;
		case 1:
			imageId = R.id.fish_rod1;
			break;
		case 2:
			imageId = R.id.fish_rod2;
			break;
		case 3:
			imageId = R.id.fish_rod3;
			break;
		case 4:
			imageId = R.id.fish_rod4;
			break;
		case 5:
			imageId = R.id.fish_rod5;
			break;
		case 6:
			imageId = R.id.fish_rod6;
			break;
		case 7:
			imageId = R.id.fish_rod7;
			break;
		case 8:
			imageId = R.id.fish_rod8;
			break;
		};
		
		return imageId;
	}
	
	/**
	 * Maps an item index onto its mark id, returning 0 for any index outside 0 to 8, which
	 * setupViews skips.
	 */
	private int getOkImageId(int index) {
		int imageId = 0;
		switch(index) {
		case 0:
			imageId = R.id.ok_image1;
			break;
		case 1:
			imageId = R.id.ok_image2;
			break;
		case 2:
			imageId = R.id.ok_image3;
			break;
		case 3:
			imageId = R.id.ok_image4;
			break;
		case 4:
			imageId = R.id.ok_image5;
			break;
		case 5:
			imageId = R.id.ok_image6;
			break;
		case 6:
			imageId = R.id.ok_image7;
			break;
		case 7:
			imageId = R.id.ok_image8;
			break;
		case 8:
			imageId = R.id.ok_image9;
			break;
		}
		
		return imageId;
	}
}
