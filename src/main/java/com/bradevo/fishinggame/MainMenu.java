/*
 * The home menu opens the play, settings, shop and tool screens, shows a banner, and loads an
 * interstitial that decides how the app exits. Back opens a confirmation dialog. Yes shows a
 * progress bar for 3 seconds and then calls exitGame. exitGame saves, then either shows the
 * interstitial (if one was received) or clears FishUtil and calls System.exit. Dismissing the ad
 * kills the process. The static adDismissed flag makes a menu created afterwards in the same
 * process kill itself too.
 */
package com.bradevo.fishinggame;

import android.app.Activity;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.autonavi.minimap.fishing.FishConfig;
import com.autonavi.minimap.fishing.FishUtil;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.bradevo.datamold.GameApplication;
import com.bradevo.flickfishing.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Home menu, and the place the app exits from. The process ends through System.exit, or through
 * killProcess once the ad listener's onDismissScreen has run.
 */
public class MainMenu extends Activity implements OnClickListener {
	RelativeLayout playButton;
	RelativeLayout shopButton;
	RelativeLayout tools1Button;
	RelativeLayout tools3Button;
	RelativeLayout settingButton;
	
	/**
	 * Becomes true only in onReceiveAd. It means an ad has loaded, not that one was displayed.
	 */
	boolean adShown = false;
	/**
	 * Static so the flag outlives this instance and is seen by the check at the end of onCreate.
	 */
	private static boolean adDismissed = false;
	InterstitialAd interstitialAd;
	ProgressBar loadingBar;
	
	final Handler handler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏  
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏  
		setContentView(R.layout.mainmenu);
		
		playButton = findViewById(R.id.play);
		playButton.setOnClickListener(this);
		
		shopButton = findViewById(R.id.shop);
		shopButton.setOnClickListener(this);
		
		settingButton = findViewById(R.id.setting);
		settingButton.setOnClickListener(this);
		
		tools1Button = findViewById(R.id.tools1);
		tools1Button.setOnClickListener(this);
		
		tools3Button = findViewById(R.id.tools3);
		tools3Button.setOnClickListener(this);	
		
		this.runOnUiThread(new Runnable(){
			public void run() {
				FishUtil.init(MainMenu.this);
			}	
		});
		
		// Create the adView
	    AdView adView = new AdView(this, AdSize.BANNER, FishConfig.bannerAdUnitId);

	    LinearLayout layout = findViewById(R.id.guang_gao);

	    // Add the adView to it
	    layout.addView(adView);

	    // Initiate a generic request to load it with an ad
	    adView.loadAd(new AdRequest());
		
	    // On a new instance this field is still null, so every creation requests its own
	    // interstitial.
	    if(interstitialAd == null){
	    	AdRequest adRequest = new AdRequest();
			interstitialAd  = new InterstitialAd (this,FishConfig.interstitialAdUnitId); 
			interstitialAd.setAdListener(adListener);
			interstitialAd.loadAd(adRequest);	
	    }
		
	    // Game data is saved each time the menu is created.
	    GameApplication.instance.saveData();
	    
		loadingBar = findViewById(R.id.loadingProgressBar);
		loadingBar.setVisibility(View.GONE);
	    
		// Runs after setup. If an interstitial was already dismissed in this process, the new menu
		// ends the process right away.
		if(adDismissed){
			Process.killProcess(Process.myPid());	
		}
	}

	//响应点击事件
	@Override
	public void onClick(View v) {
		// The tool type extras match FishingActivity: "0" for tools1 and "1" for tools3.
		switch(v.getId()){
		case R.id.play:
			startActivity(new Intent(MainMenu.this, PlayFish.class));
			break;
		case R.id.setting:
			startActivity(new Intent(MainMenu.this, Setting.class));
			break;		
		case R.id.shop:
			startActivity(new Intent(MainMenu.this, Shop_Main.class));
			break;	
		case R.id.tools1:
			Intent intent1 = new Intent(MainMenu.this, ToolActivity.class);
			intent1.putExtra("type", "0");
			startActivity(intent1);
			break;
		case R.id.tools3:
			Intent intent2 = new Intent(MainMenu.this, ToolActivity.class);
			intent2.putExtra("type", "1");
			startActivity(intent2);
			break;
		}		
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without a received ad, destroying the menu clears FishUtil and exits. With one, exiting
		// is left to the ad path.
		if(!adShown){
			FishUtil.clear();
			System.exit(0);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is consumed to show the exit dialog. Other keys return false so the system handles
		// them.
		boolean res = true;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			showExitDialog();
			break;
		default:
			res = false;
			break;
		}
		
	    return res;	
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// umeng
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		// umeng
		MobclickAgent.onPause(this);
	}
	
	public void showExitDialog()
	{
		Builder builder = new Builder(this);
		builder.setTitle("");
		builder.setMessage("Are you sure you want to exit the fishing game?");
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();

				// The 3 second wait runs on a worker thread so the progress bar can appear.
				// exitGame then runs on the UI thread, where the interstitial is shown.
				new Thread(){
					public void run() {
						MainMenu.this.runOnUiThread(new Runnable(){
							@Override
							public void run() {
								loadingBar.setVisibility(View.VISIBLE);
							}							
						});
						
						try {
							Thread.sleep(3000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						MainMenu.this.runOnUiThread(new Runnable(){
							@Override
							public void run() {
								exitGame();
							}
						});
					}
				}.start();
			}	
		});
		
		// The middle button opens the app's market page through FishConfig.openMarket, leaving the
		// menu open.
		builder.setNeutralButton("Score", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				FishConfig.openMarket(MainMenu.this);
				
				dialog.dismiss();
			}	
		});
		
		builder.setNegativeButton("No", new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}	
		});
		builder.show();	
	}
	
	public void exitGame()
	{
		// Data is saved before both branches, so it is stored whether the ad is shown or the
		// process exits directly.
		GameApplication.instance.saveData();
		
		// When adShown is true, exit goes through interstitialAd.show() instead of exiting directly.
		if(adShown){			
			interstitialAd.show();	
		}
		else{
			FishUtil.clear();
			System.exit(0);
		}
	}
	
	AdListener adListener = new AdListener() {

		@Override
		public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
			
		}

		@Override
		public void onDismissScreen(Ad ad) {
			// Set first, so a menu recreated before the kill still ends the process.
			adDismissed = true;
			
			// Failures while saving or clearing are ignored so that the kill below still runs.
			try{
				GameApplication.instance.saveData();
				FishUtil.clear();
			}
			catch(Exception e)
			{}
			
			// Runs on a new thread, waits 100 ms, then kills this process. System.exit follows as
			// a second way out.
			new Thread(){
				public void run() {
					
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}				
					
					Process.killProcess(Process.myPid());
					System.exit(0);
				}
			}.start();
		}

		@Override
		public void onLeaveApplication(Ad ad) {
		}

		@Override
		public void onPresentScreen(Ad ad) {
		}

		@Override
		public void onReceiveAd(Ad ad) {
			adShown = true;
		}		
	};	
}
