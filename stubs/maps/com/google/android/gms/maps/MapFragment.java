// Stand-in for Google Play services' MapFragment, which the registries here don't serve. It draws
// no tiles: its view is a plain solid-colour panel on which its map lists the markers it has.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MapFragment extends Fragment {

	GoogleMap map = new GoogleMap();

	public GoogleMap getMap() {
		return map;
	}

	/**
	 * Returns a plain text panel, where the real fragment shows a map view.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		map.panel = new TextView(getActivity());
		map.panel.setBackgroundColor(0xFFCDE6C0);
		map.panel.setTextColor(0xFF000000);
		return map.panel;
	}
}
