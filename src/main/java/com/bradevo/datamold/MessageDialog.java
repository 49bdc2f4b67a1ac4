/*
 * Shows a dialog whose content depends on mode. Mode 0 shows the layout image, 1 a
 * sale-confirmation image, 2 the amount earned, and 3 a not-enough-money message. Given a click
 * listener, all three buttons report to it; without one only OK is wired, and it dismisses the
 * dialog. Views are looked up and configured in onCreate.
 */
package com.bradevo.datamold;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradevo.flickfishing.R;

public class MessageDialog extends Dialog {
	int mode = 0;
	Button yesButton;
	Button noButton;
	Button okButton;
	ImageView textImage;
	LinearLayout textLayout;
	View.OnClickListener clickListener = null;
	
	public MessageDialog(Context context, int theme, int amode,View.OnClickListener listener) {
		super(context, theme);
		this.context = context;
		mode = amode;
		clickListener = listener;
	}
	
	Context context;
	View.OnClickListener dismissListener =new View.OnClickListener()
	{
	    @Override
	    public void onClick(View v) {
	    	MessageDialog.this.dismiss();
	    }
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.my_dialog);
		yesButton = findViewById(R.id.button_yes);
		noButton = findViewById(R.id.button_no);
		okButton = findViewById(R.id.button_ok);
		textImage = findViewById(R.id.text_image);
		textLayout = findViewById(R.id.text_layout);
		// With a listener, OK no longer dismisses on its own, so the caller decides when the
		// dialog closes.
		if(clickListener != null){
			yesButton.setOnClickListener(this.clickListener);
			noButton.setOnClickListener(this.clickListener);
			okButton.setOnClickListener(this.clickListener);
		}else{
			okButton.setOnClickListener(dismissListener);
		}
		
		
		
		// Modes 0 and 1 keep yes/no and hide OK; modes 2 and 3 hide yes/no and keep OK; any other
		// mode leaves the layout's defaults.
		if (mode == 0) {
			textImage.setVisibility(View.VISIBLE);
			textLayout.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
		}
		else if (mode == 1) {
			textImage.setVisibility(View.VISIBLE);
			// Mode 0 keeps the image from the layout, while mode 1 replaces its background.
			textImage.setBackgroundResource(R.drawable.confirmation_of_sale);
			textLayout.setVisibility(View.GONE);
			okButton.setVisibility(View.GONE);
		}
		else if (mode == 2) {
			textImage.setVisibility(View.GONE);
			textLayout.setVisibility(View.VISIBLE);
			
			TextView str2 = findViewById(R.id.text_str2);
			// The shown amount is fishHeavy times unitPrice. For example, 4 and 55 give "220$".
			// This needs GameApplication.instance to be set.
			str2.setText(Integer.toString(GameApplication.instance.fishHeavy * GameApplication.instance.unitPrice)   + "$");
			yesButton.setVisibility(View.GONE);
			noButton.setVisibility(View.GONE);
		}else if (mode == 3) {
			// textLayout keeps its visibility from the layout here, whereas mode 2 sets it visible
			// explicitly.
			textImage.setVisibility(View.GONE);
			TextView str1 = findViewById(R.id.text_str1);
			TextView str2 = findViewById(R.id.text_str2);
			str2.setVisibility(View.GONE);
			str1.setText("You don't have enough money!");
			yesButton.setVisibility(View.GONE);
			noButton.setVisibility(View.GONE);
		}
	}
}
