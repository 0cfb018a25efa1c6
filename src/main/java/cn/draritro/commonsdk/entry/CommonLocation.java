/*
 * Defines eight int codes, 0 through 7, for where the floating ball is shown: three along the left
 * edge, three along the right, and the top or bottom centre. Nothing here validates them.
 */
package cn.draritro.commonsdk.entry;

public class CommonLocation {

	/** 浮点球的显示位置-左上角 */
	public static final int LOCATION_LEFT_TOP = 0;

	/** 浮点球的显示位置-左边，居中 */
	public static final int LOCATION_LEFT_CENTER_VERTICAL = 1;

	/** 浮点球的显示位置-左下角 */
	public static final int LOCATION_LEFT_BOTTOM = 2;

	/** 浮点球的显示位置-右上 */
	public static final int LOCATION_RIGHT_TOP = 3;

	/** 浮点球的显示位置-右边，居中 */
	public static final int LOCATION_RIGHT_CENTER_VERTICAL = 4;

	/** 浮点球的显示位置-右下 */
	public static final int LOCATION_RIGHT_BOTTOM = 5;

	/** 浮点球的显示位置-中间，居上 */
	public static final int LOCATION_CENTER_HORIZONTAL_TOP = 6;

	/** 浮点球的显示位置-中部，底部 */
	public static final int LOCATION_CENTER_HORIZONTAL_BOTTOM = 7;
}
