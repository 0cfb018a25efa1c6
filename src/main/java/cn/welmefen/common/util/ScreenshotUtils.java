/*
 * Captures what the activity's window currently shows as an ARGB_8888 bitmap.
 */
package cn.welmefen.common.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenshotUtils {

	/** Draws the activity's decor view into a new bitmap of the same size. */
	public static Bitmap capture(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// Must run after layout: before it the decor view is 0 by 0, and createBitmap throws.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
