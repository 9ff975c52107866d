/*
 * Test helpers that start MainActivity through its launcher intent and play the device around it:
 * they add an orientation sensor, send heading readings and GPS locations, press views by their
 * text and wait for the street lookup. The sensor must be added before launch, since the activity
 * looks for it when it starts.
 */
package com.zenrator.mthreemarinecompass;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** Robolectric's device for the tests: starts the app as the launcher does and works its controls. */
final class Phone {
	private Phone() {
	}

	static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	static LocationManager locationManager() {
		return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
	}

	static void addOrientationSensor() {
		shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
	}

	/** Resolves the manifest's launcher activity and starts it. */
	static ActivityController<MainActivity> launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails unless the manifest's launcher entry is MainActivity.
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/** Starts the app on a device with an orientation sensor. */
	static MainActivity start() {
		addOrientationSensor();
		return launch().get();
	}

	static void press(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view may carry the text; the label is the failure message when none or
		// several match.
		assertEquals(text, 1, found.size());
		found.get(0).performClick();
	}

	/** Lets the street lookup's thread finish and hand its result to the UI thread. */
	static void awaitLookup() throws InterruptedException {
		Dialog progress = ShadowDialog.getLatestDialog();
		// Polls at most 100 times 50 ms, about 5 s, idling the main looper each time so the
		// lookup's handed-back result runs and the dialog closes.
		for (int i = 0; i < 100 && progress != null && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static int imageOf(ImageView view) {
		// The resource id the view's drawable was made from, so images compare by id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static void heading(float degrees) {
		Sensor sensor = sensorManager().getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// The first value is the azimuth in degrees; pitch and roll stay 0.
		shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] {degrees, 0f, 0f}).build());
	}

	/** A GPS fix, past the app's 2 s update interval since the last one. */
	static Location fix(double latitude, double longitude, float speed, double altitude) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setSpeed(speed);
		location.setAltitude(altitude);
		location.setTime(System.currentTimeMillis());
		// Stamped with the current clocks so the location reads as fresh.
		location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf(locationManager()).simulateLocation(location);
		// Runs the location callback queued on the main looper before returning.
		shadowOf(Looper.getMainLooper()).idle();
		return location;
	}
}
