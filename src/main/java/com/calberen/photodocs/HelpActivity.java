/*
 * Full-screen help page. onCreate hides the title bar and status bar, inflates the help layout and
 * applies bold Tahoma to the heading and plain Tahoma to six text blocks. The Exit button closes
 * the screen by finishing the activity.
 */
package com.calberen.photodocs;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class HelpActivity extends Activity implements View.OnClickListener {

	Button btnExit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_help_modern);
		
		// Both faces are loaded from the assets folder anew each time the activity is created.
		Typeface tfTitles = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
		Typeface tfTitlesBold = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");
		
		TextView tvTitle = (TextView) findViewById(R.id.lbTitle);
		tvTitle.setTypeface(tfTitlesBold);
		
		TextView tvTitle_1 = (TextView) findViewById(R.id.tvTitle_1);
		tvTitle_1.setTypeface(tfTitles);
		
		TextView tvTitle_2 = (TextView) findViewById(R.id.tvTitle_2);
		tvTitle_2.setTypeface(tfTitles);
		
		TextView tvTitle_3 = (TextView) findViewById(R.id.tvTitle_3);
		tvTitle_3.setTypeface(tfTitles);
		
		TextView tvTitle_4 = (TextView) findViewById(R.id.tvTitle_4);
		tvTitle_4.setTypeface(tfTitles);
		
		TextView tvTitle_5 = (TextView) findViewById(R.id.tvTitle_5);
		tvTitle_5.setTypeface(tfTitles);
		
		TextView tvTitle_6 = (TextView) findViewById(R.id.tvTitle_6);
		tvTitle_6.setTypeface(tfTitles);
		
		btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(this);		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Exit is the only view registered with this listener.
		case R.id.btnExit:
			
			finish();
			
			break;
		}
	}
}
