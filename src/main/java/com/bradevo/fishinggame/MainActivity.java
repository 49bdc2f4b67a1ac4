/*
 * Before the game, this screen lets the player pick two numbers from spinners and edit the crash
 * log path. The game button stores the numbers under "yx" and "yg" with Storage, then closes the
 * screen. An interstitial is loaded at creation and shown on Back. Dismissing it ends the whole
 * process instead of returning.
 */
package com.bradevo.fishinggame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.autonavi.minimap.fishing.FishConfig;
import com.autonavi.minimap.fishing.FishUtil;
import com.autonavi.minimap.fishing.Storage;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.InterstitialAd;
import com.bradevo.datamold.CrashHandler;
import com.bradevo.flickfishing.R;

public class MainActivity extends Activity {

    //parameter components.
    Spinner firstSpinner;
    Spinner secondSpinner;
    Button gameButton;
	EditText pathEdit;
	InterstitialAd interstitialAd;
	
	final Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	         WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏  
		setContentView(R.layout.activity_main);

		//First Spinner Setup.
		firstSpinner = findViewById(R.id.spinner1);
		secondSpinner = findViewById(R.id.spinner2);
		
		// Nine choices, i*2+4 for i from 0 to 8, which gives 4, 6, … 20.
		String[] yxArray = new String[9];
		for(int i=0;i<yxArray.length;++i)
			yxArray[i] = Integer.toString(i*2+4);
		
		ArrayAdapter<String> adapterA = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, yxArray);         
		firstSpinner.setAdapter(adapterA); 
		
		// Nine choices, i*3+6, which gives 6, 9, … 30.
		String[] ygArray = new String[9];
		for(int i=0;i<ygArray.length;++i)
			ygArray[i] = Integer.toString(i*3+6);
		
		ArrayAdapter<String> adapterB = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ygArray);         
		secondSpinner.setAdapter(adapterB); 
		
		pathEdit = findViewById(R.id.edit_text);
		String path = CrashHandler.getLogFilePath();
		pathEdit.setText(path);
		
		gameButton = findViewById(R.id.game_but);
		
		// onCreate already runs on the UI thread, so this block runs at once. FishUtil.init
		// therefore finishes before the button gets its listener.
		this.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				FishUtil.init(MainActivity.this);	
				
				gameButton.setOnClickListener(new OnClickListener(){

					@Override
					public void onClick(View v) {
						// Turns each spinner's first visible position back into a value with the
						// same formulas that filled the arrays. Position 2 gives v1 = 8 and v2 =
						// 12.
						int v1 = firstSpinner.getFirstVisiblePosition()*2 + 4;
						int v2 = secondSpinner.getFirstVisiblePosition()*3 + 6;
						
						String path = pathEdit.getText().toString();
						// The static log path is replaced only when the user changed the text.
						if (!path.equals(CrashHandler.getLogFilePath()))
						{
							CrashHandler.logPath = path;
						}
						
						// Both values are written before finish, so they are stored by the time
						// the screen closes.
						Storage.save("yg",v2, MainActivity.this);
						Storage.save("yx",v1, MainActivity.this);		
						finish();
					}					
				});				
			}			
		});

		// Loaded here so it may be ready by the time Back is pressed.
		AdRequest adRequest = new AdRequest();
		interstitialAd  = new InterstitialAd (this,FishConfig.interstitialAdUnitId); 
		interstitialAd.setAdListener(adListener);
		interstitialAd.loadAd(adRequest);		
	}
	
	/**
	 * Back is consumed here: it shows the interstitial, or closes this screen while none is ready;
	 * other keys return false so the system handles them.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean res = true;
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:
			// If the ad is not loaded yet, Back just closes the screen with no ad.
			if (interstitialAd.isReady()) {
				interstitialAd.show();
			} else {
				finish();
			}
			break;
		default:
			res = false;
			break;
		}
		
	    return res;	
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}  
	
	/**
	 * Only dismissal does anything. It is posted to the main-thread handler, waits 10 ms and then
	 * kills the app's own process, so closing the ad never returns to a screen.
	 */
	AdListener adListener = new AdListener() {

		@Override
		public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		}

		@Override
		public void onDismissScreen(Ad ad) {
			handler.post(new Runnable(){
				@Override
				public void run() {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					Process.killProcess(Process.myPid());	
				}			
			});
		}

		@Override
		public void onLeaveApplication(Ad ad) {
		}

		@Override
		public void onPresentScreen(Ad ad) {
		}

		@Override
		public void onReceiveAd(Ad ad) {
		}		
	};
}
