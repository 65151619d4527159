/*
 * Exercises the shop addresses screen: a spinner whose first entry is a prompt and the rest
 * cities, and a list of the chosen city's shops whose rows reveal more details when tapped. pick
 * changes the selection and idles the main looper before reading the list. The expected strings
 * and coordinates must match the data the screen loads.
 */
package com.calberen.photodocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopAddressesActivityTest {

	ShopAddressesActivity shops;
	Spinner spinCities;

	@Before
	public void openShops() {
		shops = ScreensTest.open(ShopAddressesActivity.class, "com.calberen.photodocs.ShopAddressesActivity");
		spinCities = (Spinner) shops.findViewById(R.id.spCity);
	}

	ListView pick(int position) {
		// false turns off the animation; idling the main looper then runs the work the selection
		// queued, so the list is refreshed before it is read.
		spinCities.setSelection(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) shops.findViewById(R.id.lstAddresses);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void spinnerListsPromptThenCities() {
		assertEquals(3, spinCities.getCount());
		assertEquals("Выбрать город", spinCities.getItemAtPosition(0));
		assertEquals("Москва", spinCities.getItemAtPosition(1));
		assertEquals("Санкт-Петербург", spinCities.getItemAtPosition(2));
	}

	@Test
	public void cityListsItsShopsAndTappedRowShowsDetails() {
		ListView list = pick(2);
		assertEquals(2, list.getCount());
		// getChildAt counts visible rows, which match positions 0 and 1 because the list starts
		// unscrolled.
		View first = list.getChildAt(0), second = list.getChildAt(1);
		assertEquals("Фотосалон «Кадр»", text(first, R.id.tvCity));
		assertEquals("Невский пр., 30", text(first, R.id.tvAddress));
		assertEquals("", text(second, R.id.tvCity));
		assertEquals("ул. Садовая, 15", text(second, R.id.tvAddress));
		assertEquals(View.GONE, first.findViewById(R.id.tvPhone).getVisibility());

		// Clicking position 0 must turn the hidden phone and map button of the first row visible.
		list.performItemClick(first, 0, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.tvPhone).getVisibility());
		assertEquals("+7 812 000-00-03", text(first, R.id.tvPhone));
		assertEquals(View.VISIBLE, first.findViewById(R.id.btnMapNavigate).getVisibility());

		// Tapping the second row must also collapse the first, so at most one row shows its
		// details at a time.
		list.performItemClick(second, 1, 1);
		assertEquals(View.VISIBLE, second.findViewById(R.id.tvICQ).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.tvICQ).getVisibility());
		assertEquals(View.GONE, first.findViewById(R.id.btnMapNavigate).getVisibility());
	}

	@Test
	public void promptGivesEmptyListAndBackCloses() {
		pick(1);
		// Choosing a city first means that going back to the prompt at 0 must empty a list that
		// had rows.
		assertEquals(0, pick(0).getCount());
		shops.findViewById(R.id.btnBack).performClick();
		assertTrue(shops.isFinishing());
	}

	@Test
	public void mapButtonShowsShopMarker() {
		// Position 1 is "Москва"; the map button on its first shop starts the map screen.
		pick(1).getChildAt(0).findViewById(R.id.btnMapNavigate).performClick();
		Intent intent = shadowOf(shops).peekNextStartedActivity();
		assertEquals(MapsActivity.class.getName(), ScreensTest.started(shops));

		// The intent the button sent is used to build MapsActivity, so the coordinates, name and
		// address are tested end to end through the extras; markers is the list kept by the stub
		// GoogleMap.
		MapsActivity maps = Robolectric.buildActivity(MapsActivity.class, intent).setup().get();
		MarkerOptions marker = maps.map.markers.get(0);
		// A delta of 0 demands exactly the double the extras carried.
		assertEquals(55.7652, marker.getPosition().latitude, 0);
		assertEquals(37.6051, marker.getPosition().longitude, 0);
		assertEquals("Фото-Экспресс", marker.getTitle());
		assertEquals("ул. Тверская, 12", marker.getSnippet());
	}
}
