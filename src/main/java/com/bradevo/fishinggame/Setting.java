/*
 * Sets up three seek bars. Volume drives the system music stream directly. Brightness changes only
 * this window. The vibration bar just records its level in a field. Brightness starts at 50 on a
 * scale of 100, which is 0.5.
 */
package com.bradevo.fishinggame;

import android.app.Activity;
import android.app.Service;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.SeekBar;

import com.bradevo.flickfishing.R;

public class Setting extends Activity implements OnClickListener {

	AudioManager audioManager; 
	SeekBar volumeBar;
	private int maxVolume, currentVolume;  
	
	SeekBar brightnessBar;  
    private float brightness = 0;  
    private LayoutParams windowParams = null;  
    /**
     * Divisor for brightness progress, so the window's screenBrightness goes from 0.01 to 1.0 when
     * the bar's maximum is 100.
     */
    private int maxBrightness = 100;
    
    SeekBar vibrationBar;
	Vibrator vibrator;
	int vibrationLevel;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏  
	    
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	    		WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏  
		
		setContentView(R.layout.setting);
		
		volumeBar = findViewById(R.id.progressbar_sound);
		brightnessBar = findViewById(R.id.progressbar_blightness);
		vibrationBar = findViewById(R.id.progressbar_viblation);								
		
		// volume
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE); 
        // The bar's maximum matches the stream's maximum, so progress is the volume index itself.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);  
        volumeBar.setMax(maxVolume);  
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);  
        volumeBar.setProgress(currentVolume); 
        
        // brightness
        brightnessBar.setProgress(50);  
        
        windowParams = getWindow().getAttributes();  
        // 50 / 100 gives 0.5.
        brightness = (float) brightnessBar.getProgress() / maxBrightness;  
        windowParams.screenBrightness = brightness;  
        getWindow().setAttributes(windowParams); 
        // The flag is added to the shared params after setAttributes, so the window gets it with
        // the next setAttributes call, from the brightness listener.
        windowParams.flags |= LayoutParams.FLAG_KEEP_SCREEN_ON;  
        
        // vibration
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        
		volumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Flag 0 changes the volume without showing the system volume UI.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				currentVolume = progress;
				volumeBar.setProgress(currentVolume);
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}			
		});
		
		brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Progress 0 is raised to 1, so the lowest brightness is 0.01.
						if (progress < 1) {
							progress = 1;
						}
						brightness = (float) progress / maxBrightness;
						windowParams.screenBrightness = brightness;
						getWindow().setAttributes(windowParams);
					}

				});
		
		vibrationBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Only stored. Nothing in this class reads it.
				vibrationLevel = progress;
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}			
		});
		
	}

	public void onClick(View v) {
	}
	

   
}
