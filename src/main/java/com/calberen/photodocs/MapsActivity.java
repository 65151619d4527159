/*
 * Reads a shop's coordinates, name and address from the extras of the starting intent. It puts one
 * marker there on the map fragment's GoogleMap and moves the camera onto it at zoom 16.
 */
package com.calberen.photodocs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows a shop on the map: a marker at the latitude and longitude it is started with, titled with
 * the shop name and with the address as its snippet, and the camera moved onto it.
 */
public class MapsActivity extends Activity {

	GoogleMap map;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
			WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.activity_maps);
		
		Intent intent = getIntent();
		// A missing latitude or longitude extra gives 0, so an intent without coordinates puts the
		// marker at 0, 0 instead of failing.
		LatLng shop = new LatLng(intent.getDoubleExtra("latitude", 0), intent.getDoubleExtra("longitude", 0));
		
		// findFragmentById finds the map fragment only after setContentView has inflated the
		// layout, so this line must follow it.
		map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		map.addMarker(new MarkerOptions()
			.position(shop)
			.title(intent.getStringExtra("shop"))
			.snippet(intent.getStringExtra("address")));
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(shop, 16));
	}
}
