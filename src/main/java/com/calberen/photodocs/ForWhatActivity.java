/*
 * Information screen with a title and four text blocks. onCreate hides the title bar and status
 * bar, inflates its layout and sets Tahoma faces on the heading and the blocks. The Exit button
 * finishes the activity.
 */
package com.calberen.photodocs;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

public class ForWhatActivity extends Activity implements View.OnClickListener {

	ImageButton btnForm, btnMap, btnFeedBack, btnHelp;
	Button btnExit;
	
	TextView tvTitle, tvTitle_1, tvTitle_2, tvTitle_3, tvTitle_4;
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		setContentView(R.layout.activity_for_what);
		
		Typeface tfTitles = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
		Typeface tfTitlesBold = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");
		
		tvTitle = (TextView) findViewById(R.id.lbTitle);
		tvTitle.setTypeface(tfTitlesBold);
		
		tvTitle_1 = (TextView) findViewById(R.id.tvTitle_1);
		tvTitle_1.setTypeface(tfTitles);
		
		tvTitle_2 = (TextView) findViewById(R.id.tvTitle_2);
		tvTitle_2.setTypeface(tfTitles);
		
		tvTitle_3 = (TextView) findViewById(R.id.tvTitle_3);
		tvTitle_3.setTypeface(tfTitles);
		
		tvTitle_4 = (TextView) findViewById(R.id.tvTitle_4);
		tvTitle_4.setTypeface(tfTitles);
		
		btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(this);
		
		
	}	
	
	// Four bottom buttons share the screen width
	void DefineBottomButtons() {
		// On a 1080-pixel-wide screen each button gets 1080/4 = 270 px wide and 270/1.267 ≈ 213.1,
		// cut to 213 px high.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		int width = dm.widthPixels/4;
		int height = (int) (width/1.267F);		
		
		// One LayoutParams object, taken from btnForm, is set on all four buttons, so they end up
		// the same size.
		ViewGroup.LayoutParams lp = btnForm.getLayoutParams();
        
        lp.width = width;
        lp.height = height;
        
        btnForm.setLayoutParams(lp);
        btnMap.setLayoutParams(lp);
        btnFeedBack.setLayoutParams(lp);
        btnHelp.setLayoutParams(lp);		
	}


	@Override
	public void onClick(View v) {		
		
		switch (v.getId()) {
		
		case R.id.btnExit:
			
			Log.i("yLog","BACK BUTTON PRESSED");
			
			finish();
			
			
			break;
		}
	}
}
