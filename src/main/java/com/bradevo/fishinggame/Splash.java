/*
 * Shows a splash screen that fills a progress bar over a fixed delay while requesting an
 * interstitial ad, then opens MainMenu. A worker thread posts progress updates to the main thread
 * through handler. When the worker finishes, it posts a final step that opens MainMenu unless the
 * interstitial has already been shown. In that case the ad listener opens MainMenu when the ad is
 * dismissed.
 */
package com.bradevo.fishinggame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.autonavi.minimap.fishing.FishConfig;
import com.autonavi.minimap.fishing.FishLoader;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.bradevo.flickfishing.R;
import com.umeng.analytics.MobclickAgent;

public class Splash extends Activity {
	
	SeekBar progressBar;
	int progressStep = 10;
	int progressCount = 0;
	InterstitialAd interstitialAd;
	/**
	 * Created while the activity is constructed on the main thread, so every Runnable posted to it
	 * runs there and may touch views and canStartMain.
	 */
	Handler handler = new Handler();
	
	/**
	 * Read and cleared on the main thread only. onReceiveAd clears it when it shows the
	 * interstitial, and then only onDismissScreen opens MainMenu; the worker's post clears it when
	 * it opens MainMenu, and a later interstitial is not shown.
	 */
	boolean canStartMain = true;
	
	AdListener adListener = new AdListener() {
		public void onDismissScreen(Ad ad) {
			Intent intent = new Intent(Splash.this, MainMenu.class);
			startActivity(intent);
			finish();
		}
		
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {

		}
		
		public void onLeaveApplication(Ad ad) {

		}
		
		public void onPresentScreen(Ad ad) {
			
		}
		
		public void onReceiveAd(Ad ad) {
			// Ignores callbacks for any ad other than this interstitial.
			if(ad != interstitialAd) {
				return;
			}
			
			if(canStartMain && interstitialAd.isReady()) {
				interstitialAd.show();
			
				canStartMain = false;
			}
		}
	};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.logo);
		
		progressBar = findViewById(R.id.progressbar);
		progressBar.setMax(100);
		
		interstitialAd = new InterstitialAd(this, FishConfig.interstitialAdUnitId);
		interstitialAd.setAdListener(adListener);
		AdRequest adRequest = new AdRequest();
		interstitialAd.loadAd(adRequest);
		
		FishLoader.init();
		
		new Thread(new Runnable() {
			public void run() {
				// progressStep stays 10, so the loop ends through the break: after 10 passes, 10
				// times 10 reaches 100, which is about 7 seconds of sleep.
				while(progressStep <= 100) {
					progressCount++;
					try {
						
						handler.post(new Runnable() {
							public void run() {
								progressBar.setProgress(progressStep * progressCount);
							}
						});
						
						// 700 ms per step sets the total length of the splash.
						Thread.sleep(700);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					if(progressStep * progressCount >= 100) {
						break;
					}
				}
				
				// Posted rather than run here so that starting the activity and reading
				// canStartMain happen on the main thread.
				handler.post(new Runnable() {
					public void run() {
						if(canStartMain) {
							canStartMain = false;
							Intent intent = new Intent(Splash.this, MainMenu.class);
							startActivity(intent);
							finish();
						}
					}
				});
			}
		}).start();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}
}
