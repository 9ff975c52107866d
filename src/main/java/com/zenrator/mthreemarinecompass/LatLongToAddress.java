package com.zenrator.mthreemarinecompass;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;
import java.util.Locale;

/** Turns a location into its street address with the platform's geocoder. */
public class LatLongToAddress {

	/**
	 * Returns the address lines of the geocoder's first result, one a line, or null when there is
	 * no location, no result or the lookup fails.
	 */
	public static String GetAddress(Context context, Location location) {
		if (location == null) {
			return null;
		}
		try {
			List<Address> addresses = new Geocoder(context, Locale.getDefault())
					.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (addresses == null || addresses.isEmpty()) {
				return null;
			}
			Address address = addresses.get(0);
			StringBuilder lines = new StringBuilder();
			for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
				if (i > 0) {
					lines.append('\n');
				}
				lines.append(address.getAddressLine(i));
			}
			return lines.toString();
		} catch (Exception e) {
			return null;
		}
	}
}
