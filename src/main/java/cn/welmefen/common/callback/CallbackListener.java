/*
 * Listener with three paths: plain messages, a result text with an int code, and bitmaps.
 */
package cn.welmefen.common.callback;

import android.graphics.Bitmap;

public abstract interface CallbackListener
{
  public abstract void onMessage(String message);

  public abstract void onResult(String message, int code);

  public abstract void onImage(Bitmap image);
}
