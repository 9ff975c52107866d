/*
 * Launches the app for each test and works one control at a time: the dial chooser, the speed and
 * height readouts, the map, rate and share buttons, the GPS banner driven by a timer, and the
 * pause, resume and destroy steps. Started activities are read back from Robolectric, and the main
 * looper is advanced by hand to run timers and animations.
 */
package com.zenrator.mthreemarinecompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;

/** Jobs 4, 5, 6 and 8 to 12: the screen's other controls and its lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

	/**
	 * The text under the dial that each mode writes into.
	 */
	private static String degreeText(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.degreeText)).getText().toString();
	}

	/**
	 * Takes the next intent the activity started, so each call consumes one.
	 */
	private static Intent started(MainActivity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void settingsButtonShowsThenHidesTheDialChooser() {
		MainActivity activity = Phone.start();
		View chooser = activity.findViewById(R.id.horizontalscrollview);
		Phone.press(activity, "Dials");
		assertEquals(View.VISIBLE, chooser.getVisibility());
		Phone.press(activity, "Dials");
		assertEquals(View.INVISIBLE, chooser.getVisibility());
	}

	@Test
	public void speedometerShowsKilometresPerHour() {
		MainActivity activity = Phone.start();
		Phone.press(activity, "Speed");
		assertEquals("000 Km/H", degreeText(activity));
		// 10 m/s * 3.6 = 36 km/h, padded to three digits.
		Phone.fix(10, 10, 10, 0);
		assertEquals("036 Km/h", degreeText(activity));
	}

	@Test
	public void altimeterShowsMetresAboveSeaLevel() {
		MainActivity activity = Phone.start();
		Phone.press(activity, "Height");
		assertEquals(" 000 m", degreeText(activity));
		Phone.fix(10, 10, 1, 123);
		assertEquals(" 123 m", degreeText(activity));
		// A height below sea level is shown as zero.
		Phone.fix(11, 10, 1, -4);
		assertEquals(" 000 m", degreeText(activity));
	}

	@Test
	public void mapButtonOpensTheMapsAtTheFix() {
		MainActivity activity = Phone.start();
		Phone.fix(43.5, 7.25, 0, 0);
		Phone.press(activity, "Map");
		Intent intent = started(activity);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("com.google.android.maps.MapsActivity", intent.getComponent().getClassName());
		// Start and destination are both the location sent, as latitude,longitude.
		assertEquals("43.5,7.25", intent.getData().getQueryParameter("saddr"));
		assertEquals("43.5,7.25", intent.getData().getQueryParameter("daddr"));

		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no maps app here
		// With nothing able to open the maps intent, this press must complete without throwing.
		Phone.press(activity, "Map");
	}

	@Test
	public void rateAndShareButtonsCarryTheStoreLink() {
		MainActivity activity = Phone.start();
		String link = "market://details?id=com.zenrator.mthreemarinecompass";
		Phone.press(activity, "Rate");
		Intent rate = started(activity);
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(link, rate.getDataString());

		Phone.press(activity, "Share");
		Intent chooser = started(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// Share goes through a chooser titled EMail that wraps a plain-text send carrying the same
		// store link.
		assertEquals("EMail", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void bannerAsksForGpsUntilATimerTickSeesItOn() {
		shadowOf(Phone.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MainActivity activity = Phone.start();
		View banner = activity.findViewById(R.id.emptyRelativeLayout);
		// With GPS off, starting the app opens the location settings at once, and the banner shows
		// on the next timer tick.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(activity).getAction());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, banner.getVisibility());
		// Pressing the banner opens the settings again.
		banner.performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, started(activity).getAction());

		shadowOf(Phone.locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// Another two seconds let a tick see GPS on and hide the banner.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void pauseResumeAndCloseFollowTheLifecycle() {
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("gaugePrefs", Context.MODE_PRIVATE);
		// Animation times the activity reads when it resumes: a 500 ms base plus 3600 ms per full
		// turn, with animation on.
		prefs.edit().putInt("defTime", 500).putInt("relTime", 3600).putBoolean("anim", true).commit();
		Phone.addOrientationSensor();
		ActivityController<MainActivity> controller = Phone.launch();
		MainActivity activity = controller.get();
		Phone.press(activity, "Map"); // asks both providers for updates, at the app's rate
		// Location updates are requested every 2000 ms, checked here on the network provider's
		// first request.
		assertEquals(2000, shadowOf(Phone.locationManager()).getLocationRequests(LocationManager.NETWORK_PROVIDER).get(0).getIntervalMillis());
		// Pausing drops the sensor and location listeners and lets the wake lock go; resuming
		// takes all three back.
		controller.pause();
		assertFalse(shadowOf(Phone.sensorManager()).hasListener(activity));
		assertFalse(shadowOf(Phone.locationManager()).getLocationUpdateListeners().contains(activity));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		assertTrue(shadowOf(Phone.sensorManager()).hasListener(activity));
		assertTrue(shadowOf(Phone.locationManager()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(activity));
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

		ImageView needle = (ImageView) ((GaugeView) activity.findViewById(R.id.gaugeView1)).getChildAt(1);
		Phone.heading(90); // from 360 to 270: 500 ms + 3600 ms * 90 / 360
		assertEquals(1400, needle.animate().getDuration());
		// 1500 ms outlasts the 1400 ms animation, so the needle has reached 270.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(270f, needle.getRotation(), 0);

		prefs.edit().putBoolean("anim", false).commit();
		// Pause and resume so the activity reads the new setting with animation off.
		controller.pause().resume();
		Phone.heading(250); // a large step snaps
		// Set directly at 360 - 250 = 110.
		assertEquals(110f, needle.getRotation(), 0);

		controller.pause().stop().destroy();
		// After destroy the wake lock stays released.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
