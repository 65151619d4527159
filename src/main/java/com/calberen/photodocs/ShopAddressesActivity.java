/*
 * Shows shop addresses grouped by city: a spinner is filled from the city table of the local
 * SQLite database, and choosing a city loads that city's address rows into a list. Each row is
 * bound collapsed, showing only shop name and address. Tapping a row reveals its directions,
 * hours, phone, email and ICQ fields and a map button that opens the map screen with the row's
 * coordinates. The activity keeps the views of the single expanded row in the prev fields, so
 * expanding another row collapses the earlier one. Selection drives the flow: onItemSelected calls
 * GetAddresses, and onItemClick calls SetVisibleTextViews, which calls HidePrevious.
 */
package com.calberen.photodocs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

public class ShopAddressesActivity extends Activity implements
	AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Created in onCreate; GetCities and GetAddresses open a database from it for their queries
	 * and close it afterwards.
	 */
	DBHelper dbh;
	Spinner spinCities;
	ListView lstAddresses;
	Button btnBack;		
	/**
	 * Bold font loaded once in onCreate and reused by AppListAdapter for every row's map button,
	 * so it must be set before the list is filled.
	 */
	Typeface tfTitlesBold;
    /**
     * Views of the row expanded most recently by SetVisibleTextViews; all of them are null until
     * the first tap on a row.
     */
    TextView prevTvHowToGoTitle;
    TextView prevTvHowToGo;
    TextView prevTvWorksHoursTitle;
    TextView prevTvWorksHours;
    TextView prevTvPhoneTitle;
    TextView prevTvPhone;
    TextView prevTvEmailTitle;
    TextView prevTvEmail;
    TextView prevTvICQTitle;
    TextView prevTvICQ;
    /**
     * Acts as the identity of the expanded row: SetVisibleTextViews compares the tapped row's map
     * button to it to tell whether a different row was tapped.
     */
    Button prevBtnMap;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, so the no-title and fullscreen
		// setup comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_shops);
				
		tfTitlesBold = Typeface.createFromAsset(getAssets(), "tahomabd.ttf");			
		TextView tvTitle = (TextView) findViewById(R.id.lbTitle);		
		tvTitle.setTypeface(tfTitlesBold);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		dbh = new DBHelper(this, 1);
		spinCities = (Spinner)findViewById(R.id.spCity);
		spinCities.setOnItemSelectedListener(this);
		
		// Setting the adapter selects position 0, the prompt; if that selection reaches
		// onItemSelected, GetAddresses answers it with an empty list.
		GetCities();		
	}
	
	/**
	 * Loads every row of tblMillerCities and puts their name values after a prompt entry, so
	 * positions shift by one: with cities A and B the spinner holds prompt, A, B at 0, 1, 2. When
	 * the table has no rows, no adapter is set and the spinner stays empty.
	 */
	void GetCities() {
		
		SQLiteDatabase db = dbh.getWritableDatabase();				
		Cursor cursor = db.query("tblMillerCities", null, null, null, null,	null, null);
		
		if (cursor.moveToFirst()) {
			
			int nameColIndex = cursor.getColumnIndex("name");
			
			ArrayList<String> cities = new ArrayList<String>();								
			cities.add("Выбрать город");
			
			do {
				cities.add(cursor.getString(nameColIndex));
			} while (cursor.moveToNext());
						
			// the first entry is a prompt and cannot be picked
			ArrayAdapter<String> adapterCities = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, cities) {
				
			    @Override
			    public boolean areAllItemsEnabled() {
			        return false;
			    }

			    @Override
			    public boolean isEnabled(int position) {
			        if (position == 0)
			            return false;
			        else
			            return true;
			    }
			};
			
			spinCities.setAdapter(adapterCities);
		}
		cursor.close();
		db.close();
	}
	
	/**
	 * Rebuilds the address list for the given city name. The prompt entry yields an empty adapter
	 * and no click listener. Any other name is resolved to its id, and that city's rows in
	 * tblMillerAddresses are appended to the adapter one by one, with each add refreshing the
	 * list.
	 */
	void GetAddresses(String cityName) {		
		
		if (cityName.equals("Выбрать город")) {						
			
			ArrayList<AddressItem> addresses = new ArrayList<AddressItem>();
			
			AppListAdapter adapter = new AppListAdapter(ShopAddressesActivity.this, addresses);			
			lstAddresses = (ListView)findViewById(R.id.lstAddresses);
			lstAddresses.setAdapter(adapter);						
			
		} else {
		
			ArrayList<AddressItem> addresses = new ArrayList<AddressItem>();
			
			// The adapter is attached while still empty; rows added to it later appear because
			// they go through the adapter.
			AppListAdapter adapter = new AppListAdapter(ShopAddressesActivity.this, addresses);			
			lstAddresses = (ListView)findViewById(R.id.lstAddresses);
			lstAddresses.setAdapter(adapter);
			lstAddresses.setOnItemClickListener(this);
			
			SQLiteDatabase db = dbh.getWritableDatabase();				
			Cursor cursor = db.query("tblMillerCities", null, "name = ?", new String[] { cityName }, null, null, null);
			
			// Stays 0 when no city has this name, and the address query then runs with cityId 0.
			int cityId = 0;
			
			if (cursor.moveToFirst()) {
				
				int idColIndex = cursor.getColumnIndex("id");				
					
				// If several rows share the name, the loop leaves the id of the last one.
				do {
					cityId = cursor.getInt(idColIndex);						
				} while (cursor.moveToNext());
			}
							
			cursor.close();
			cursor = db.query("tblMillerAddresses", null, "cityId = " + cityId, null, null, null, null);
			
			if (cursor.moveToFirst()) {
				
				int addressIndex = cursor.getColumnIndex("name");
				int latitudeIndex = cursor.getColumnIndex("latitude");
				int longitudeIndex = cursor.getColumnIndex("longitude");
				int howToGoIndex = cursor.getColumnIndex("howtogo");
				int worksHoursIndex = cursor.getColumnIndex("workshours");
				int phoneIndex = cursor.getColumnIndex("phone");
				int emailIndex = cursor.getColumnIndex("email");
				int icqIndex = cursor.getColumnIndex("icqnumber");
				
				do {
					
					// "name" may hold "shop;address"
					String[] addresArray = cursor.getString(addressIndex).split(";");
					
					// Without a separator, the whole value is the address and the shop name stays
					// empty. With one, as in "Shop A;Main St 5", the parts become shop "Shop A"
					// and address "Main St 5", and any third part is dropped.
					String addr = cursor.getString(addressIndex);
					String shopName = "";
					
					if (addresArray.length >= 2) {
						shopName = addresArray[0];
						addr = addresArray[1];
					}
					
					AddressItem item = new AddressItem(
						cityName, 
						addr,
						shopName,
						cursor.getDouble(latitudeIndex),
						cursor.getDouble(longitudeIndex),
						cursor.getString(howToGoIndex),
						cursor.getString(worksHoursIndex),
						cursor.getString(phoneIndex),
						cursor.getString(emailIndex),
						cursor.getString(icqIndex));										
					
					adapter.add(item);															
				} while (cursor.moveToNext());
			}		
			cursor.close();
			db.close();
		}				
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {				
		
		try {
			
			// The selected view comes from simple_spinner_dropdown_item and is read as a TextView;
			// its label text, not a database key, is passed on as the city name.
			TextView text = (TextView)view;
			
			switch (parent.getId()) {
			
				case R.id.spCity:					
					String city = text.getText().toString();
					GetAddresses(city);									
					break;
			}
		
		} catch (Exception e) {
			
			// Any exception from the cast or the database work is logged here instead of
			// propagating to the spinner.
			Log.i("myLog", "EXCEPTION SHOP ACTIVITY");
			e.printStackTrace();
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {}
	
    @Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
			case R.id.btnBack:
				finish();
				break;			
		}		
	}
	
/**
 * Renders each AddressItem into an item_address row; because getView inflates that layout itself,
 * the superclass is given 0 as its layout id.
 */
public class AppListAdapter extends ArrayAdapter<AddressItem> {
		
		public AppListAdapter(Context context, ArrayList<AddressItem> addresses) {
			super(context, 0, addresses);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			 
			final AddressItem item = getItem(position);
			
			// Recycled rows are reused as they are; everything below is reset on each call, so
			// state from the row's previous item does not carry over.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_address, parent, false);
			}
			
			TextView tvCity = (TextView) convertView.findViewById(R.id.tvCity); 
			TextView tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			TextView tvHowToGoTitle = (TextView) convertView.findViewById(R.id.tvHowToGoTitle);
			TextView tvHowToGo = (TextView) convertView.findViewById(R.id.tvHowToGo);
			TextView tvWorksHoursTitle = (TextView) convertView.findViewById(R.id.tvWorksHoursTitle);
			TextView tvWorksHours = (TextView) convertView.findViewById(R.id.tvWorksHours);
			TextView tvPhoneTitle = (TextView) convertView.findViewById(R.id.tvPhoneTitle);
			TextView tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
			TextView tvEmailTitle = (TextView) convertView.findViewById(R.id.tvEmailTitle);
			TextView tvEmail = (TextView) convertView.findViewById(R.id.tvEmail);
			TextView tvICQTitle = (TextView) convertView.findViewById(R.id.tvICQTitle);
			TextView tvICQ = (TextView) convertView.findViewById(R.id.tvICQ);
			
			Button btnMapNavigate = (Button) convertView.findViewById(R.id.btnMapNavigate);
			btnMapNavigate.setBackgroundResource(R.drawable.btnselector);
			
				// The first text view shows the shop name, not the city.
				tvCity.setText(item.shopName);
				tvAddress.setText(item.address);
				tvHowToGo.setText(item.howToGo);
				tvWorksHours.setText(item.worksHours);
				tvPhone.setText(item.phone);
				tvEmail.setText(item.email);
				tvICQ.setText(item.icq);

				// A new listener per bind captures this row's item, so a recycled button opens the
				// map for the item it now shows.
				btnMapNavigate.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// MapsActivity is started by action string, with the item's coordinates,
						// address and shop name as extras.
						Intent intent = new Intent("com.calberen.photodocs.MapsActivity");
						intent.putExtra("latitude", item.latitude);
						intent.putExtra("longitude", item.longitude);
						intent.putExtra("address", item.address);
						intent.putExtra("shop", item.shopName);
						ShopAddressesActivity.this.startActivity(intent);
						
					}
				});
				
				btnMapNavigate.setTypeface(tfTitlesBold);
				
				// Each bind collapses the row, including a recycled row that was expanded, so
				// details appear only after a tap through SetVisibleTextViews.
				tvHowToGoTitle.setVisibility(View.GONE);
				tvHowToGo.setVisibility(View.GONE);
				tvWorksHoursTitle.setVisibility(View.GONE);
				tvWorksHours.setVisibility(View.GONE);
				tvPhoneTitle.setVisibility(View.GONE);
				tvPhone.setVisibility(View.GONE);
				tvEmailTitle.setVisibility(View.GONE);
				tvEmail.setVisibility(View.GONE);
				tvICQTitle.setVisibility(View.GONE);
				tvICQ.setVisibility(View.GONE);
				btnMapNavigate.setVisibility(View.GONE);
												
			return convertView;
		}		
    }
  
	/**
	 * Taps on address rows expand the tapped row; this listener is attached only once a real city
	 * is chosen.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		Log.i("myLog", "Id: " + parent.getId());
		
		switch (parent.getId()) {
		
			case R.id.lstAddresses:
				
				SetVisibleTextViews(view);
				break;
		}		
	}
	
	/**
	 * Shows each detail view found in the tapped row, null-checking each in case the row lacks it.
	 * Tapping the already expanded row again leaves it expanded, because its button matches
	 * prevBtnMap.
	 */
	void SetVisibleTextViews(View view) {
				
		TextView tvHowToGoTitle = (TextView) view.findViewById(R.id.tvHowToGoTitle);
		if (tvHowToGoTitle != null)
			tvHowToGoTitle.setVisibility(View.VISIBLE);
		
		TextView tvHowToGo = (TextView) view.findViewById(R.id.tvHowToGo);
		if (tvHowToGo != null)
			tvHowToGo.setVisibility(View.VISIBLE);
		
		TextView tvWorksHoursTitle = (TextView) view.findViewById(R.id.tvWorksHoursTitle);
		if (tvWorksHoursTitle != null)
			tvWorksHoursTitle.setVisibility(View.VISIBLE);
		
		TextView tvWorksHours = (TextView) view.findViewById(R.id.tvWorksHours);
		if (tvWorksHours != null)
			tvWorksHours.setVisibility(View.VISIBLE);
		
		TextView tvPhoneTitle = (TextView) view.findViewById(R.id.tvPhoneTitle);
		if (tvPhoneTitle != null)
			tvPhoneTitle.setVisibility(View.VISIBLE);
		
		TextView tvPhone = (TextView) view.findViewById(R.id.tvPhone);
		if (tvPhone != null)
			tvPhone.setVisibility(View.VISIBLE);
		
		TextView tvEmailTitle = (TextView) view.findViewById(R.id.tvEmailTitle);
		if (tvEmailTitle != null)
			tvEmailTitle.setVisibility(View.VISIBLE);
		
		TextView tvEmail = (TextView) view.findViewById(R.id.tvEmail);
		if (tvEmail != null)
			tvEmail.setVisibility(View.VISIBLE);
		
		TextView tvICQTitle = (TextView) view.findViewById(R.id.tvICQTitle);
		if (tvICQTitle != null)
			tvICQTitle.setVisibility(View.VISIBLE);
		
		TextView tvICQ = (TextView) view.findViewById(R.id.tvICQ);
		if (tvICQ != null)
			tvICQ.setVisibility(View.VISIBLE);
		
		Button btnMap = (Button) view.findViewById(R.id.btnMapNavigate);
		if (btnMap != null)
			btnMap.setVisibility(View.VISIBLE);
		
		// a different row was tapped: collapse the previously expanded one
		if (btnMap != prevBtnMap)
		{
			// Runs before the fields are overwritten, while they still point at the old row; on
			// the first tap they are all null and nothing is hidden.
			HidePrevious();
			
			prevBtnMap = btnMap;
			prevTvHowToGoTitle = tvHowToGoTitle;
			prevTvHowToGo = tvHowToGo;
			prevTvWorksHoursTitle = tvWorksHoursTitle;
			prevTvWorksHours = tvWorksHours;
			prevTvPhoneTitle = tvPhoneTitle;
			prevTvPhone = tvPhone;
			prevTvEmailTitle = tvEmailTitle;
			prevTvEmail = tvEmail;
			prevTvICQTitle = tvICQTitle;
			prevTvICQ = tvICQ;			
		}		
	}
	
	/**
	 * Collapses the row recorded in the prev fields; each is null-checked because all of them stay
	 * null until a row is first expanded.
	 */
	void HidePrevious(){
	
		if (prevTvHowToGoTitle != null)
			prevTvHowToGoTitle.setVisibility(View.GONE);
		
		if (prevTvHowToGo != null)
			prevTvHowToGo.setVisibility(View.GONE);
		
		if (prevTvWorksHoursTitle != null)
			prevTvWorksHoursTitle.setVisibility(View.GONE);
		
		if (prevTvWorksHours != null)
			prevTvWorksHours.setVisibility(View.GONE);
		
		if (prevTvPhoneTitle != null)
			prevTvPhoneTitle.setVisibility(View.GONE);
		
		if (prevTvPhone != null)
			prevTvPhone.setVisibility(View.GONE);
		
		if (prevTvEmailTitle != null)
			prevTvEmailTitle.setVisibility(View.GONE);
		
		if (prevTvEmail != null)
			prevTvEmail.setVisibility(View.GONE);
		
		if (prevTvICQTitle != null)
			prevTvICQTitle.setVisibility(View.GONE);
		
		if (prevTvICQ != null)
			prevTvICQ.setVisibility(View.GONE);
		
		if (prevBtnMap != null)
			prevBtnMap.setVisibility(View.GONE);				
	}
}
