/*
 * Holds three frames of one fish animation. The three-argument constructor looks up resource ids
 * for a group through FishConfig.getFishImages. loadFrames decodes those ids and scales them by a
 * factor derived from scale, and recycleFrames frees the bitmaps. loadFrames needs that
 * constructor first, since the empty one leaves resourceIds null.
 */
package com.bradevo.datamold;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.autonavi.minimap.fishing.FishConfig;

public class AnimationFrames {
	int[] resourceIds = null;
	public String name;
	public Bitmap[] frames = null;
	public int resourceGroup;
	public int scale;
	
	public AnimationFrames(){
		
	}

	public AnimationFrames(int anResourceGroup, String anFishName,int anScale){
		resourceGroup = anResourceGroup;
		this.name = anFishName;
		this.scale = anScale;
		// loadFrames reads indices 0 to 2 of this array, so the group must supply at least three
		// ids.
		resourceIds = FishConfig.getFishImages(resourceGroup);
	}
	
	public void loadFrames(Context context){
		frames = new Bitmap[3];
		
		frames[0] = BitmapFactory.decodeResource(context.getResources(), resourceIds[0]);
        frames[1] = BitmapFactory.decodeResource(context.getResources(), resourceIds[1]);
        frames[2] = BitmapFactory.decodeResource(context.getResources(), resourceIds[2]);
        
        // The factor starts at 0.5 and grows by 0.025 per scale step; scale 20 gives 1.0 (original
        // size) and scale 10 gives 0.75.
        float factor = (float)(0.5f + 0.025 * scale);
        try{
        	frames[0] = scaleBitmap(frames[0],factor);
        	frames[1] = scaleBitmap(frames[1],factor);
        	frames[2] = scaleBitmap(frames[2],factor);
        	
        }catch (Exception e) {
        	// If any scaling throws, all three frames are decoded again unscaled, so the array
        	// holds either all scaled or all unscaled frames.
        	frames[0] = BitmapFactory.decodeResource(context.getResources(), resourceIds[0]);
            frames[1] = BitmapFactory.decodeResource(context.getResources(), resourceIds[1]);
            frames[2] = BitmapFactory.decodeResource(context.getResources(), resourceIds[2]);
		}
        
      

	}
	
	public Bitmap scaleBitmap(Bitmap originalImage, float scale){    
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();

        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
     
        // The matrix makes the new bitmap about width*scale by height*scale, and the final true
        // turns on filtering while resampling.
        return Bitmap.createBitmap(originalImage,0,0, width, height,matrix,true);
	} 
	
	public void recycleFrames(){
		if(frames != null){
			for (int i = 0; i < frames.length; i++) {
				frames[i].recycle();
				// Slots are cleared after recycling so no recycled bitmap stays reachable through
				// the array.
				frames[i] = null;
			}
		}
		frames = null;
	}
	
	
}
