/*
 * Integer codes 0 to 7 for where the channel's floating view is placed, stored in SdkInitInfo's
 * location and mapped to pixel coordinates by the 3K init.
 */
package cn.welmefen.common.entry;

public class SdkLocation {
	public static final int LOCATION_LEFT_TOP = 0;
	public static final int LOCATION_LEFT_CENTER_VERTICAL = 1;
	public static final int LOCATION_LEFT_BOTTOM = 2;
	public static final int LOCATION_RIGHT_TOP = 3;
	public static final int LOCATION_RIGHT_CENTER_VERTICAL = 4;
	public static final int LOCATION_RIGHT_BOTTOM = 5;
	public static final int LOCATION_CENTER_HORIZONTAL_TOP = 6;
	public static final int LOCATION_CENTER_HORIZONTAL_BOTTOM = 7;
}
