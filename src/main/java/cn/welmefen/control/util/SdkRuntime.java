/*
 * Holds the current activity and host in static fields that the crash handler reads when a crash
 * happens, so the values assigned last are used for the report. init installs the handler at most
 * once and keeps the previous one to chain to.
 */
package cn.welmefen.control.util;

import android.app.Activity;

import cn.welmefen.control.HostConfig;
import cn.welmefen.control.http.SdkDispatcher;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The current activity and host, and a crash reporter that sends the stack trace of an uncaught
 * exception to the error-log endpoint before handing on to the previous handler.
 */
public class SdkRuntime {
	public static Activity activity;
	public static HostConfig host;
	private static boolean installed;

	public static synchronized void init() {
		// The flag keeps a second init from wrapping the handler again, which would send every
		// crash twice.
		if (installed) {
			return;
		}
		installed = true;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable error) {
				StringWriter trace = new StringWriter();
				error.printStackTrace(new PrintWriter(trace));
				final String log = trace.toString();
				// Sent from its own thread (the crash may be on the main thread), waiting at most 3 s.
				Thread sender = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							SdkDispatcher.getInstance(activity).sendErrorLog(host, log);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
				sender.start();
				try {
					// If sending takes longer than this, the crash goes on to the previous handler
					// anyway, and the log may not be sent.
					sender.join(3000);
				} catch (InterruptedException e) {
				}
				if (previous != null) {
					previous.uncaughtException(thread, error);
				} else {
					error.printStackTrace();
				}
			}
		});
	}
}
