/*
 * Shop hub with two image buttons: shop_1 opens Shop_One and shop_2 opens Shop_Two. A banner ad is
 * loaded into the guang_gao container when the screen is created.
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

public class Shop_Main extends Activity implements OnClickListener{
	
    ImageView shop1Icon;
    ImageView shop2Icon;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏  
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	         WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏  
		setContentView(R.layout.shopmain);
		
		  shop1Icon = findViewById(R.id.shop_1);
		  shop1Icon.setOnClickListener(this);
		  
		  shop2Icon = findViewById(R.id.shop_2);
		  shop2Icon.setOnClickListener(this);
		  
		  // Create the adView
		    AdView adView = new AdView(this, AdSize.BANNER, FishConfig.bannerAdUnitId);

		    LinearLayout layout = findViewById(R.id.guang_gao);

		    // Add the adView to it
		    layout.addView(adView);

		    // Initiate a generic request to load it with an ad
		    adView.loadAd(new AdRequest());
		  
		}

	public void onClick(View v) {
		// One intent gets its target class from the clicked view's id. Other ids start nothing.
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.shop_1:
			intent.setClass(Shop_Main.this, Shop_One.class);
			startActivity(intent);	 
		     break;
		case R.id.shop_2:
			intent.setClass(Shop_Main.this, Shop_Two.class);
			startActivity(intent);	 
		     break;
		}
		
	}

}
