/*
 * Checks navigation between screens under Robolectric, without a device. open builds an activity
 * through its whole start-up with a given intent action. started takes the next intent the
 * activity passed to startActivity and resolves it against the manifest's intent filters to the
 * class that would open, so a test fails if an action string and a filter disagree.
 * getNextStartedActivity consumes that intent, so each click is checked before the next one.
 */
package com.calberen.photodocs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	static <T extends Activity> T open(Class<T> screen, String action) {
		// setup runs create, start, postCreate, resume and visible, so views can be clicked when
		// this returns.
		return Robolectric.buildActivity(screen, new Intent(action)).setup().get();
	}

	/** The screen that the activity's next unread startActivity reaches through the manifest's intent filters. */
	static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// resolveActivity returns null when no filter matches, and then this line throws
		// NullPointerException instead of returning a name.
		return activity.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
	}

	@Test
	public void startScreenOpensHelpAndForWhat() {
		StartActivity start = open(StartActivity.class, Intent.ACTION_MAIN);
		start.findViewById(R.id.btnHelp).performClick();
		assertEquals(HelpActivity.class.getName(), started(start));
		start.findViewById(R.id.btnForWhat).performClick();
		assertEquals(ForWhatActivity.class.getName(), started(start));
	}

	@Test
	public void startOpensMainScreenAndCloses() {
		StartActivity start = open(StartActivity.class, Intent.ACTION_MAIN);
		start.findViewById(R.id.btnStart).performClick();
		// peek reads the intent without consuming it, so started below still gets the same one.
		Intent intent = shadowOf(start).peekNextStartedActivity();
		// The mask tests only the CLEAR_TOP bit, so other flags on the intent don't matter.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertEquals(MainActivity.class.getName(), started(start));
		assertTrue(start.isFinishing());
	}

	@Test
	public void backOpensMainScreenOnlyWhenLaunchedWithActionMain() {
		StartActivity launched = open(StartActivity.class, Intent.ACTION_MAIN);
		// A key-down alone must be enough for the screen launched with ACTION_MAIN to start the
		// main screen and finish.
		launched.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), started(launched));
		assertTrue(launched.isFinishing());

		StartActivity other = open(StartActivity.class, Intent.ACTION_VIEW);
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The key-up is added because the default Activity handling finishes on the key-up of
		// back, not on the key-down.
		other.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// null means nothing was started at all.
		assertNull(shadowOf(other).getNextStartedActivity());
		assertTrue(other.isFinishing());
	}

	@Test
	public void mainScreenOpensShopsFeedbackAndHelp() {
		MainActivity main = open(MainActivity.class, "com.calberen.photodocs.MainActivity");
		main.findViewById(R.id.btnShops).performClick();
		assertEquals(ShopAddressesActivity.class.getName(), started(main));
		main.findViewById(R.id.btnFeedback).performClick();
		assertEquals(FeedbackActivity.class.getName(), started(main));
		main.findViewById(R.id.btnHelp).performClick();
		assertEquals(HelpActivity.class.getName(), started(main));
	}

	@Test
	public void helpAndForWhatCloseOnExit() {
		Activity help = open(HelpActivity.class, "com.calberen.photodocs.HelpActivity");
		help.findViewById(R.id.btnExit).performClick();
		assertTrue(help.isFinishing());
		Activity forWhat = open(ForWhatActivity.class, "com.calberen.photodocs.ForWhatActivity");
		forWhat.findViewById(R.id.btnExit).performClick();
		assertTrue(forWhat.isFinishing());
	}
}
