/*
 * Sells the stored catch. The screen shows the weight, unit price and total from GameApplication.
 * Sell opens a confirmation dialog (MessageDialog mode 1). Yes there opens a result dialog (mode
 * 2). Only OK in that second dialog credits the money, clears the weight, saves and redraws the
 * screen.
 */
package com.bradevo.fishinggame;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradevo.datamold.GameApplication;
import com.bradevo.datamold.MessageDialog;
import com.bradevo.flickfishing.R;

public class SellActivity extends Activity implements OnClickListener{
	
	TextView weightText;
	TextView unitPriceText;
	TextView totalPriceText;
	ImageView sellButton;
	/**
	 * Kept in fields because the click listeners below have to dismiss the dialog that called
	 * them.
	 */
	MessageDialog confirmDialog = null;
	MessageDialog resultDialog = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏 
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	         WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏  
		
		refreshView();
	}
	
	/**
	 * Calls setContentView each time, so the text views are found and bound again. After a sale it
	 * shows weight 0 and total 0.
	 */
	public void refreshView()
	{
		setContentView(R.layout.sell_view);

		weightText = this.findViewById(R.id.fish_weight);
		weightText.setText(GameApplication.instance.fishHeavy + "");
		weightText.setOnClickListener(this);
		
		unitPriceText = this.findViewById(R.id.unit_price);
		unitPriceText.setText(GameApplication.instance.unitPrice + "");
		unitPriceText.setOnClickListener(this);
		
		totalPriceText = this.findViewById(R.id.total_price);
		// Total is unitPrice * fishHeavy, e.g. unit price 3 and weight 5 gives 15.
		totalPriceText.setText(GameApplication.instance.unitPrice * GameApplication.instance.fishHeavy + "");
		totalPriceText.setOnClickListener(this);
		
		sellButton = this.findViewById(R.id.sell_button);
		sellButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The three text views share this listener, but only the sell button does anything.
		if(v.equals(sellButton)){
			confirmDialog = new MessageDialog(this, R.style.MyDialog, 1, confirmClickListener);
			confirmDialog.show();
		}
	}
	
	OnClickListener confirmClickListener = new OnClickListener(){

		@Override
		public void onClick(View v) {
			// No only closes the dialog, so nothing changes.
			if (v.getId() == R.id.button_no)
			{
				confirmDialog.dismiss();
			}
			else if (v.getId() == R.id.button_yes)
			{
				confirmDialog.dismiss();
				
				resultDialog = new MessageDialog(SellActivity.this, R.style.MyDialog, 2, okClickListener);
				resultDialog.show();
			}
		}
	};
	
	OnClickListener okClickListener = new  OnClickListener(){

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.button_ok)
			{
				resultDialog.dismiss();				
				
				// Money 100, unit price 3 and weight 5 give money 115 and weight 0, which saveData
				// then stores.
				GameApplication.instance.money = GameApplication.instance.money+GameApplication.instance.unitPrice*GameApplication.instance.fishHeavy;
				GameApplication.instance.fishHeavy = 0;	
				GameApplication.instance.saveData();
				
				refreshView();							
			}			
		}
	};
}
