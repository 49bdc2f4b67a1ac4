/*
 * Offers four rod choices. Each image opens FishingActivity with an "img" extra of "1" to "4",
 * which FishingActivity maps to rod index 0 to 3. A banner ad is loaded into the guang_gao
 * container when the screen is created.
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

import com.autonavi.minimap.fishing.FishConfig;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.bradevo.flickfishing.R;

public class PlayFish extends Activity implements OnClickListener {
    
	ImageView play1Icon; 
    ImageView play2Icon;
    ImageView play3Icon;
    ImageView play4Icon;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏   
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	         WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏  
		setContentView(R.layout.play);
		
		  play1Icon = findViewById(R.id.play_1);
		  play1Icon.setOnClickListener(this);
		  
		  play2Icon = findViewById(R.id.play_2);
		  play2Icon.setOnClickListener(this);
		  
		  play3Icon = findViewById(R.id.play_3);
		  play3Icon.setOnClickListener(this);
		  
		  play4Icon = findViewById(R.id.play_4);
		  play4Icon.setOnClickListener(this);
		  
		  // Create the adView
		    AdView adView = new AdView(this, AdSize.BANNER, FishConfig.bannerAdUnitId);

		    LinearLayout layout = findViewById(R.id.guang_gao);

		    // Add the adView to it
		    layout.addView(adView);

		    // Initiate a generic request to load it with an ad
		    adView.loadAd(new AdRequest());
		  
		}

	/**
	 * One intent is filled in by the case that matches the view id. play_3 sends "3", which
	 * becomes rod index 2. Other ids start nothing.
	 */
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.play_1:
			intent.setClass(PlayFish.this, FishingActivity.class);
			intent.putExtra("img", "1");
			startActivity(intent);	 
		     break;
		case R.id.play_2:
			intent.setClass(PlayFish.this, FishingActivity.class);
			intent.putExtra("img", "2");
			startActivity(intent);	 
		     break;
		case R.id.play_3:
			intent.setClass(PlayFish.this, FishingActivity.class);
			intent.putExtra("img", "3");
			startActivity(intent);	 
		     break;
		case R.id.play_4:
			intent.setClass(PlayFish.this, FishingActivity.class);
			intent.putExtra("img", "4");
			startActivity(intent);	 
		     break;
		}		
	}
}
