/*
 * Receives calls from web pages and relays them to the two callbacks given at construction,
 * posting each one to the main looper through one shared Handler. bookingSuccess also sets the
 * global CommonBackLoginInfo.isYuYueOK flag at once, before its callback runs.
 */
package cn.welmefen.control;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import cn.welmefen.common.callback.CallbackListener;
import cn.welmefen.common.entry.CommonBackLoginInfo;

/**
 * The page bridge WebActivity adds as "KKKINTESDK". Pages call it on a background thread, so the
 * results are handed on on the main thread.
 */
public class MyJavaScript {
	private final CallbackListener gmCallback;
	private final WebActivity.BookingCallback bookingCallback;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public MyJavaScript(CallbackListener gmCallback, WebActivity.BookingCallback bookingCallback) {
		this.gmCallback = gmCallback;
		this.bookingCallback = bookingCallback;
	}

	/** The new-server booking succeeded. */
	@JavascriptInterface
	public void bookingSuccess() {
		// Set on the calling thread, so the flag is already true when onBooked runs;
		// bookingCallback is not checked and must be non-null.
		CommonBackLoginInfo.isYuYueOK = true;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				bookingCallback.onBooked();
			}
		});
	}

	/** The bind-phone / GM page result: code 0 hands on result, any other code is a failure. */
	@JavascriptInterface
	public void bindPhoneResult(final int code, final String result) {
		if (gmCallback == null) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// A page sending code 0 reaches onMessage with only the text; a page sending (3,
				// "x") reaches onResult("x", 3).
				if (code == 0) {
					gmCallback.onMessage(result);
				} else {
					gmCallback.onResult(result, code);
				}
			}
		});
	}
}
