// Stand-in for Google Play services' GoogleMap: it keeps the markers added to it and writes them,
// and where the camera moves, on its fragment's panel instead of drawing a map.
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	TextView panel;

	/**
	 * Returns no Marker, unlike Play services' addMarker; it only records and prints the options.
	 */
	public void addMarker(MarkerOptions options) {
		markers.add(options);
		panel.append(options.getTitle() + "\n" + options.getSnippet() + "\n"
				+ options.getPosition().latitude + ", " + options.getPosition().longitude + "\n");
	}

	public void moveCamera(CameraUpdate update) {
		panel.append("camera: " + update.target.latitude + ", " + update.target.longitude + ", zoom " + update.zoom + "\n");
	}
}
