/*
 * Feedback screen: the user types a name, email and question, and the Send button checks them,
 * then posts them as a form to a server URL taken from string resources. onClick validates name,
 * email and question length in that order and shows a blocking message box at the first failure.
 * When all checks pass, it shows a progress dialog and starts SendDataToServer. That task's
 * background step calls postData, and its result step hides the progress dialog and reports
 * success or error. Back only finishes the activity.
 */
package com.calberen.photodocs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackActivity extends Activity implements View.OnClickListener {

	String LOG_TAG = "myLog";
    
    /**
     * Last values read from the three fields on Send; they are handed to the task as arguments
     * rather than read back from here.
     */
    String qName, qEmail, qText;
    
    Button btnSend, btnBack;
    EditText tbName, tbEmail, tbQuestion;
    
    /**
     * Kept so hideProgressBar can dismiss the dialog from onPostExecute; each show call replaces
     * the previous reference.
     */
    Dialog mMessageBoxDialog;
    ProgressDialog mProgressDialog;
    
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
		WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		
		setContentView(R.layout.activity_feedback);
		
		// Plain and bold faces go to the titles, the third face to the Send button.
		Typeface tfTitles = Typeface.createFromAsset(getAssets(), "tahoma.ttf");
		Typeface tfTitlesBold = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");
		Typeface tfButton = Typeface.createFromAsset(getAssets(), "impact.ttf");
		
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
		
		tbName = (EditText) findViewById(R.id.tbName);
		tbName.setTextColor(getResources().getColor(R.color.foregroundColor));
		
		tbEmail = (EditText) findViewById(R.id.tbEmail);
		tbEmail.setTextColor(getResources().getColor(R.color.foregroundColor));
		
		tbQuestion = (EditText) findViewById(R.id.tbQuestion);
		tbQuestion.setTextColor(getResources().getColor(R.color.foregroundColor));
		
		btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(this);
		btnSend.setBackgroundResource(R.drawable.btnselector);		
		btnSend.setTypeface(tfButton);
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
	}
    
    /**
     * Blocks on the network, so it is called only from SendDataToServer.doInBackground; any
     * exception falls through to the final return false.
     */
    public boolean postData(String name, String email, String question) {
        
    	HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(getResources().getString(R.string.sourceUrl));
       
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            
            // The fixed feedback=1 field travels with the three user fields in one url-encoded
            // body.
            nameValuePairs.add(new BasicNameValuePair("feedback", "1"));
            nameValuePairs.add(new BasicNameValuePair("name", name));
            nameValuePairs.add(new BasicNameValuePair("email", email));
            nameValuePairs.add(new BasicNameValuePair("question", question));
           
            // Non-ASCII text such as Cyrillic is percent-encoded as windows-1251 bytes, not UTF-8,
            // so the receiving side sees that charset.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "windows-1251"));
            // Only a reply below 400 counts as sent. The body is not read: shutting the connection
            // manager down closes the connection.
            int status = httpclient.execute(httppost).getStatusLine().getStatusCode();
            
            Log.i(LOG_TAG, "SENT");
            return status < 400;
           
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both the return and the exception paths, releasing the client that is
            // created anew for every post.
            httpclient.getConnectionManager().shutdown();
        }
        return false;
    }
    
    public static boolean isValid(String email) {

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
    
        Matcher matcher = pattern.matcher(email);

        return matcher.matches();
    }
    
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.btnBack: 
			finish();
			break;
			
		case R.id.btnSend:
			
			qName = tbName.getText().toString();
			qEmail = tbEmail.getText().toString();
			qText = tbQuestion.getText().toString();
			
			// Checks stop at the first failure, so only one message box appears per tap.
			if (qName.trim().length() == 0) {
				showMessageBox("Имя!", "Введите Ваше имя", "ОК");
				return;
			}
			
			if (!isValid(qEmail)) {
				showMessageBox("Email!", "Введите корректный Email", "ОК");
				return;
			}
			
			// The question needs at least 20 characters once leading and trailing spaces are
			// trimmed; 19 letters padded with spaces still fails.
			if (qText.trim().length() < 20) {
				showMessageBox("Вопрос!", "Сформулируйте конкретнее Ваш вопрос", "ОК");
				return;
			}		
			
			// The progress dialog cannot be cancelled and stays up until onPostExecute dismisses it.
			showProgressBar("Идет отправка сообщения");
			// Argument order name, email, text is the order doInBackground reads from params.
			new SendDataToServer().execute(qName, qEmail, qText);
			
			break;
		}
	}	
	
	/**
	 * The button listener is empty because pressing a dialog button already dismisses it, and
	 * setCancelable(false) keeps Back from closing the box.
	 */
	public void showMessageBox(String title, String Message, String ButtonText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(Message)
               .setNeutralButton(ButtonText, new DialogInterface.OnClickListener() {
                   public void onClick(DialogInterface dialog, int id) {
                	   
                   }
               })
               .setCancelable(false);
        mMessageBoxDialog = builder.create();
        mMessageBoxDialog.show();
    }
	
	public void showProgressBar(String message) {
		mProgressDialog = new ProgressDialog(this);	    
	    mProgressDialog.setTitle("Пожалуйста, подождите!");
		mProgressDialog.setMessage(message);
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	
	/**
	 * The blocking HTTP post runs in doInBackground, off the UI thread. onPostExecute returns to
	 * the UI thread to touch dialogs. The result tells whether the server took the question.
	 */
	class SendDataToServer extends AsyncTask <String, Integer, Boolean>{
		
		@Override
		protected void onPostExecute(Boolean result) {
			// The progress dialog is closed before either result box is shown.
			hideProgressBar();
			if (result)
				showMessageBox("Готово", "Ваш вопрос отправлен", "ОК");
			else
				showMessageBox("Ошибка", "Ваш вопрос не отправлен, попробуйте еще раз", "ОК");
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			
		}

		@Override
		protected Boolean doInBackground(String... params) {
			
			// Runs off the UI thread; the boolean from postData is what onPostExecute receives.
			return postData(params[0], params[1], params[2]);
		}				
			
	}
	
	
	public void hideProgressBar() {
		// Null until the first Send passes validation.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
	}
}
