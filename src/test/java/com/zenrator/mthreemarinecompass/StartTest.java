/*
 * Starts the app as the launcher does and checks what the first screen sets up: layout, full
 * screen, gauge size and images, fonts, wake lock, fixed orientation and the sensor and GPS
 * listeners. Without an orientation sensor a toast is shown.
 */
package com.zenrator.mthreemarinecompass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** The start, job 1: the launcher opens the compass screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherOpensTheCompassScreen() throws Exception {
		// Auto-rotate is on beforehand, so the later check shows the app fixes its own orientation
		// without changing this system setting.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
		MainActivity activity = Phone.start();

		assertEquals(R.id.rootlayout,
				((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getId());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		GaugeView gauge = activity.findViewById(R.id.gaugeView1);
		DisplayMetrics screen = activity.getResources().getDisplayMetrics();
		// The dial is the shorter screen side less 85 px, and the laid-out width matches it.
		assertEquals(Math.min(screen.widthPixels, screen.heightPixels) - 85, gauge.getDiameter());
		assertEquals(gauge.getDiameter(), gauge.getWidth());
		assertEquals(R.drawable.adial400_375, Phone.imageOf((ImageView) gauge.getChildAt(0)));
		assertEquals(R.drawable.goldeninner_300, Phone.imageOf((ImageView) gauge.getChildAt(1)));
		for (int id : new int[] {R.id.leftText, R.id.degreeText, R.id.streetText}) {
			TextView text = activity.findViewById(id);
			// All three texts use the same font asset.
			assertEquals("fonts/CIMBRIAN.TTF", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
		}
		// The screen is kept on by a held wake lock.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, activity.getRequestedOrientation());
		assertEquals(1, Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION));
		assertTrue(shadowOf(Phone.locationManager()).getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(activity));
		// The listener is on the orientation sensor the test added.
		assertTrue(shadowOf(Phone.sensorManager()).hasListener(activity, Phone.sensorManager().getDefaultSensor(Sensor.TYPE_ORIENTATION)));
	}

	@Test
	public void deviceWithoutOrientationSensorShowsToast() {
		// No orientation sensor is added, so the start reports its absence in a toast.
		Phone.launch();
		assertEquals("ORIENTATION Sensor not found", ShadowToast.getTextOfLatestToast());
	}
}
