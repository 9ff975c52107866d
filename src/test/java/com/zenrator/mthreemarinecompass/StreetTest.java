/*
 * Checks the street button through a geocoder replaced by AnsweringGeocoder: a found address is
 * shown line by line, and without one the screen falls back to the last known coordinates or
 * dashes. Each press runs the lookup behind a progress dialog that street() waits on.
 */
package com.zenrator.mthreemarinecompass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Job 7: the street address of the last best fix, and its fall-backs. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StreetTest.AnsweringGeocoder.class)
public class StreetTest {

	/** The device's geocoder: answers the addresses a test sets, and keeps what it was asked. */
	@Implements(Geocoder.class)
	public static class AnsweringGeocoder {
		/**
		 * Static and shared by every call; each test sets it before the app starts.
		 */
		static List<Address> answer = new ArrayList<>();
		static double[] asked;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			// Records the coordinates for the test to compare with the location sent.
			asked = new double[] {latitude, longitude};
			return answer;
		}
	}

	/** Presses Street: the progress dialog shows while the lookup runs off the UI thread, then goes. */
	private static String street(MainActivity activity) throws InterruptedException {
		Phone.press(activity, "Street");
		// Checked straight after the press, while the lookup has not yet been handed back to the
		// UI thread.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Phone.awaitLookup();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return ((TextView) activity.findViewById(R.id.streetText)).getText().toString();
	}

	@Test
	public void streetButtonShowsTheAddressOfTheFix() throws InterruptedException {
		Address address = new Address(Locale.UK);
		address.setAddressLine(0, "1 Quay Road");
		address.setAddressLine(1, "Harbour Town");
		AnsweringGeocoder.answer = List.of(address);
		MainActivity activity = Phone.start();
		Phone.fix(43.5, 7.25, 0, 0);

		// Both address lines come back joined by a newline, as GetAddress builds them.
		assertEquals("1 Quay Road\nHarbour Town", street(activity));
		assertArrayEquals(new double[] {43.5, 7.25}, AnsweringGeocoder.asked, 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.streetTextLayout).getVisibility());
		// The street text takes the place of the digital bottom bar.
		assertEquals(View.GONE, activity.findViewById(R.id.digitalBottomLayout).getVisibility());
	}

	@Test
	public void withoutAnAddressShowsCoordinatesOrDashesAndPrefersGps() throws InterruptedException {
		// An empty answer makes GetAddress return null, which brings the fall-back.
		AnsweringGeocoder.answer = new ArrayList<>();
		MainActivity activity = Phone.start();
		// With no known location at all, dashes stand for both values.
		assertEquals(" Lat :  -   Lon :  -  ", street(activity));

		shadowOf(Phone.locationManager()).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(LocationManager.NETWORK_PROVIDER, 10, 20));
		// Only the network provider has a location, so its coordinates show.
		assertEquals(" Lat : 10.0\n Lon : 20.0", street(activity));

		shadowOf(Phone.locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, at(LocationManager.GPS_PROVIDER, 1.5, 2.5));
		// With both known, the GPS location wins.
		assertEquals(" Lat : 1.5\n Lon : 2.5", street(activity));
	}

	private static Location at(String provider, double latitude, double longitude) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}
}
