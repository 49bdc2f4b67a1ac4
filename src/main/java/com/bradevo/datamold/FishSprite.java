/*
 * Holds the bitmaps for one fishing rod: a fixed background loaded at construction, plus an image
 * picked by type 1 to 9 through setType. Each image comes with its drawing offset and width. Types
 * 1 to 4 set offsetX to minus the image width and leave imageWidth at 0. Types 5 to 9 set offsetX
 * to 0 and imageWidth to the image width, and type 5 also loads a wide image. recycle frees the
 * background, image and wide image and clears the fields.
 */
package com.bradevo.datamold;

import android.content.Context;
import android.graphics.Bitmap;

import com.autonavi.minimap.fishing.FishingUtils;
import com.bradevo.flickfishing.R;

public class FishSprite {
	public Bitmap background = null;
	public Bitmap image = null;
	public Bitmap wideImage = null;
	public int imageWidth = 0;
	public int offsetX = 0;
	public int rodLevel = 6;
	public int type = 0;
	
	public FishSprite(Context context){
		background = FishingUtils.loadBitmap(R.drawable.yu_gan_5,context);
		type = 0;
	}
	
	public void setType(int atype,Context context){
		loadImages(atype,context);
		
	}
	 
	private void loadImages(int atype,Context context){
		try{	
			// type is stored before anything loads, so it changes even when loading then throws;
			// the empty catch swallows such failures and keeps whatever fields were already set.
			type = atype;
			// imageWidth resets to 0 first, so types 1 to 4 and unknown types report a width of 0.
			imageWidth = 0;
			switch (atype) {
			case 1:
				image = FishingUtils.loadBitmap(R.drawable.yu_gan_1,context);
				offsetX = - image.getWidth();
				break;
			case 2:
				image = FishingUtils.loadBitmap(R.drawable.yu_gan_2,context);
				offsetX = - image.getWidth();
				break;
			case 3:
				image = FishingUtils.loadBitmap(R.drawable.yu_gan_3,context);
				offsetX = - image.getWidth();
				break;
			case 4:
				image = FishingUtils.loadBitmap(R.drawable.yu_gan_4,context);
				offsetX = - image.getWidth();
				break;
			case 5:
				image = FishingUtils.loadBitmap(R.drawable.yu_gan_5,context);
				wideImage = FishingUtils.loadBitmap(R.drawable.yu_gan_5w,context);
				offsetX = 0;
				imageWidth = image.getWidth();
				break;
			case 6:
				image = FishingUtils.loadBitmap(R.drawable.yu_gan_6,context);
				imageWidth = image.getWidth();
				offsetX = 0;
				break;
			case 7:
				image = FishingUtils.loadBitmap(R.drawable.yu_gan_7,context);
				imageWidth = image.getWidth();
				offsetX = 0;
				break;
			case 8:
				image = FishingUtils.loadBitmap(R.drawable.yu_gan_8,context);
				imageWidth = image.getWidth();
				offsetX = 0;
				break;
			case 9:
				image = FishingUtils.loadBitmap(R.drawable.yu_gan_9,context);
				imageWidth = image.getWidth();
				offsetX = 0;
				break;
			// Any other type keeps the previous image, wideImage and offsetX.
			default:
				break;
			}
		}catch (Exception e) {
		}
		
	}
	
	public void recycle(){
		if(background != null){
			background.recycle();
		}
		background = null;
		if(image != null){
			image.recycle();
		}
		image = null;
		
		if(wideImage != null){
			wideImage.recycle();
		}
		wideImage = null;
	}
}
