/*
 * Loads a remote image into an ImageView: the network read and the decode run on a ThreadManager
 * worker, and only the finished bitmap is posted back through the view's own queue.
 */
package cn.welmefen.control.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import cn.welmefen.common.download.ThreadManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

	/**
	 * Downloads and decodes the image on a worker thread and sets it on the thread that owns the
	 * view. A failed load leaves the view as it is.
	 */
	public static void loadImage(Context context, final String url, final ImageView view) {
		ThreadManager.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Each call opens its own connection with 15 s connect and read timeouts;
					// nothing is cached, so the same URL is fetched again every time.
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(15000);
					connection.setReadTimeout(15000);
					InputStream in = connection.getInputStream();
					// decodeStream returns null for data that is not an image, which leaves the
					// view unchanged, the same as a network failure does.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					connection.disconnect();
					if (bitmap != null) {
						view.post(new Runnable() {
							@Override
							public void run() {
								view.setImageBitmap(bitmap);
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
