/*
 * Holds one light-grey Paint with text size and stroke width 3, plus a lineLevel that starts at 4;
 * setFlags runs last and replaces all earlier flags with anti-aliasing.
 */
package com.bradevo.datamold;

import android.graphics.Paint;

public class PaintStyle {
	public int lineLevel = 4;
    public Paint paint = null;

	public PaintStyle(){
    	paint = new Paint();
    	paint.setFakeBoldText(true);
    	paint.setARGB(255, 0xbf, 0xbf, 0xbf);
    	paint.setTextSize(3.0f);
    	paint.setStrokeWidth(3.0f);
    	paint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }
		
}
