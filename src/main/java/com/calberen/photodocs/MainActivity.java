/*
 * Hides the title bar and status bar, shows the main layout, and gives its three buttons the
 * impact.ttf font with this activity as their one click listener. onClick tells the buttons apart
 * by view id. It opens each screen through an implicit intent whose action string must match an
 * intent filter in the manifest, which ScreensTest checks.
 */
package com.calberen.photodocs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/**
 * Main screen whose buttons open the shop addresses, feedback and help screens by action strings.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	Button btnShops;
	Button btnFeedback;
	Button btnHelp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature must run before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_main);
		
		// One Typeface is loaded from assets and shared by all three buttons instead of being
		// loaded once per button.
		Typeface tfButtons = Typeface.createFromAsset(getAssets(), "impact.ttf");
		
		btnShops = (Button) findViewById(R.id.btnShops);
		btnShops.setOnClickListener(this);
		btnShops.setTypeface(tfButtons);
		
		btnFeedback = (Button) findViewById(R.id.btnFeedback);
		btnFeedback.setOnClickListener(this);
		btnFeedback.setTypeface(tfButtons);
		
		btnHelp = (Button) findViewById(R.id.btnHelp);
		btnHelp.setOnClickListener(this);
		btnHelp.setTypeface(tfButtons);
	}

	@Override
	public void onClick(View v) {
		
		// A click from any other view matches no case and does nothing.
		switch (v.getId()) {
		
			case R.id.btnShops:
				startActivity(new Intent("com.calberen.photodocs.ShopAddressesActivity"));
				break;
				
			case R.id.btnFeedback:
				startActivity(new Intent("com.calberen.photodocs.FeedbackActivity"));
				break;
				
			case R.id.btnHelp:
				startActivity(new Intent("com.calberen.photodocs.HelpActivity"));
				break;
		}
	}
}
