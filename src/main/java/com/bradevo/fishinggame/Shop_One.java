/*
 * Shows a nine-item shop, marks the items already held in the shared GameApplication pole list,
 * and sells the items not yet held. A tap on an item stores its index in selectedIndex. If that
 * index is not in the pole list, the tap opens a MessageDialog wired to purchaseListener. When the
 * dialog's yes button succeeds, it deducts the index times 100 from the shared money, adds the
 * index to the list, saves and rebuilds the screen. selectedIndex carries the choice from the tap
 * to the dialog answer and is reset to -1 after each answer.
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

public class Shop_One extends Activity implements OnClickListener {

	ImageView shopItem1, shopItem2, shopItem3, shopItem4, shopItem5, shopItem6;
	ImageView shopItem7, shopItem8, shopItem9;
	
	TextView moneyText;
	ImageView okImage2, okImage3, okImage4, okImage5, okImage6;
	ImageView okImage7, okImage8, okImage9;
	
	/**
	 * Holds the latest purchase dialog so purchaseListener can dismiss it; onClick assigns it
	 * before showing it.
	 */
	MessageDialog dialog = null;
	
	OnClickListener purchaseListener = new OnClickListener() {
		
		public void onClick(View v) {
			if(v.getId() == R.id.button_no) {
				dialog.dismiss();
				selectedIndex = -1;
			} else if(v.getId() == R.id.button_yes) {
				dialog.dismiss();
				if(selectedIndex != -1) {
					// The price is the item index times 100: index 3 costs 300, so with 250 money
					// the alert branch runs, and index 0 costs nothing.
					if(GameApplication.instance.money >= (selectedIndex * 100)) {
						GameApplication.instance.money = GameApplication.instance.money - selectedIndex * 100;
						GameApplication.instance.poles.add(selectedIndex);
						GameApplication.instance.saveData();
						// Rebuilds the layout so the money text and the new owned mark show the
						// purchase.
						setupViews();
					}
					else {
						// The user does not have sufficient money.
						MessageDialog alertDialog = new MessageDialog(Shop_One.this, R.style.MyDialog, 3, null);
						alertDialog.show();
					}
				}
				// Cleared even when the purchase failed, so a later yes cannot reuse this
				// selection.
				selectedIndex = -1;
			}
		}
	};
	
	/**
	 * Index 0 to 8 of the tapped item, or -1 when no purchase is pending.
	 */
	int selectedIndex = -1;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setupViews();
	}
	
	/**
	 * Inflates the layout afresh and binds every view again, so it also serves as the refresh
	 * after a purchase. All nine marks are hidden first, then one is shown for each entry in the
	 * pole list.
	 */
	private void setupViews() {
		setContentView(R.layout.shop_one);
		
		moneyText = findViewById(R.id.money_txt);
		moneyText.setText("X " + GameApplication.instance.money);
		
		shopItem1 = findViewById(R.id.shop_one_1);
		shopItem1.setOnClickListener(this);
		shopItem2 = findViewById(R.id.shop_one_2);
		shopItem2.setOnClickListener(this);
		
		shopItem3 = findViewById(R.id.shop_one_3);
		shopItem3.setOnClickListener(this);
		
		shopItem4 = findViewById(R.id.shop_one_4);
		shopItem4.setOnClickListener(this);
		
		shopItem5 = findViewById(R.id.shop_one_5);
		shopItem5.setOnClickListener(this);
		
		shopItem6 = findViewById(R.id.shop_one_6);
		shopItem6.setOnClickListener(this);
		
		shopItem7 = findViewById(R.id.shop_one_7);
		shopItem7.setOnClickListener(this);
		
		shopItem8 = findViewById(R.id.shop_one_8);
		shopItem8.setOnClickListener(this);
		
		shopItem9 = findViewById(R.id.shop_one_9);
		shopItem9.setOnClickListener(this);
		
		ImageView okImage1 = findViewById(R.id.ok_image1);
		okImage1.setVisibility(View.GONE);
		
		okImage2 = findViewById(R.id.ok_image2);
		okImage2.setVisibility(View.GONE);
		
		okImage3 = findViewById(R.id.ok_image3);
		okImage3.setVisibility(View.GONE);
		
		okImage4 = findViewById(R.id.ok_image4);
		okImage4.setVisibility(View.GONE);
		
		okImage5 = findViewById(R.id.ok_image5);
		okImage5.setVisibility(View.GONE);
		
		okImage6 = findViewById(R.id.ok_image6);
		okImage6.setVisibility(View.GONE);
		
		okImage7 = findViewById(R.id.ok_image7);
		okImage7.setVisibility(View.GONE);
		
		okImage8 = findViewById(R.id.ok_image8);
		okImage8.setVisibility(View.GONE);
		
		okImage9 = findViewById(R.id.ok_image9);
		okImage9.setVisibility(View.GONE);
		
		// An entry outside 0 to 8 maps to id 0 and is skipped, so it never leads to a lookup of a
		// view that does not exist.
		for(int i=0; i<GameApplication.instance.poles.size();i++) {
			int id = getOkImageId(GameApplication.instance.poles.get(i));
			if(id <= 0) {
				continue;
			}
			
			ImageView okImage = findViewById(id);
			okImage.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Maps item index 0 to 8 onto the matching mark id; any other index returns 0, which
	 * setupViews treats as no mark.
	 */
	private int getOkImageId(int index) {
		int imageId = 0;
		switch(index) {
		case 0:
			imageId = R.id.ok_image1;
			break;
		case 1:
			imageId = R.id.ok_image2;
			break;
		case 2:
			imageId = R.id.ok_image3;
			break;
		case 3:
			imageId = R.id.ok_image4;
			break;
		case 4:
			imageId = R.id.ok_image5;
			break;
		case 5:
			imageId = R.id.ok_image6;
			break;
		case 6:
			imageId = R.id.ok_image7;
			break;
		case 7:
			imageId = R.id.ok_image8;
			break;
		case 8:
			imageId = R.id.ok_image9;
			break;
		}
		
		return imageId;
	}
	
	public void onClick(View v) {
		// Reset first so a click from a view not listed below leaves no selection and opens no
		// dialog.
		selectedIndex = -1;
		switch(v.getId()) {
		case R.id.shop_one_1:
			selectedIndex = 0;
			break;
		case R.id.shop_one_2:
			selectedIndex = 1;
			break;
		case R.id.shop_one_3:
			selectedIndex = 2;
			break;
		case R.id.shop_one_4:
			selectedIndex = 3;
			break;
		case R.id.shop_one_5:
			selectedIndex = 4;
			break;
		case R.id.shop_one_6:
			selectedIndex = 5;
			break;
		case R.id.shop_one_7:
			selectedIndex = 6;
			break;
		case R.id.shop_one_8:
			selectedIndex = 7;
			break;
		case R.id.shop_one_9:
			selectedIndex = 8;
			break;
		}
		
		// Items already held are ignored: if the list holds 2 and the third item is tapped, no
		// dialog appears.
		if(selectedIndex >= 0) {
			boolean owned = false;
			for(int i=0; i<GameApplication.instance.poles.size(); i++) {
				if(GameApplication.instance.poles.get(i) == selectedIndex) {
					owned = true;
					break;
				}
			}
			
			if(!owned) {
				dialog = new MessageDialog(this, R.style.MyDialog, 0, purchaseListener);
				dialog.show();
			}
		}
	}
}
