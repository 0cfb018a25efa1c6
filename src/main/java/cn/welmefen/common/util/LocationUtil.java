/*
 * Picks the most recent cached location from all enabled providers without starting any new
 * location request.
 */
package cn.welmefen.common.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationUtil {

	/**
	 * The newest last-known fix of the enabled providers, or null (none, or no location
	 * permission).
	 */
	public static Location getLastKnownLocation(Context context) {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location best = null;
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				// Only a strictly larger getTime replaces best, so on a tie the earlier provider's
				// location is kept.
				if (location != null && (best == null || location.getTime() > best.getTime())) {
					best = location;
				}
			}
			return best;
		} catch (SecurityException e) {
			return null;
		}
	}
}
