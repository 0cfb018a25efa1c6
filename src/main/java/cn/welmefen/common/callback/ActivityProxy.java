/*
 * Extends SdkProxy with per-activity lifecycle hooks, plus forwarding of activity results and new
 * intents to the proxy.
 */
package cn.welmefen.common.callback;

import android.app.Activity;
import android.content.Intent;

public abstract interface ActivityProxy extends SdkProxy
{
  public abstract void onStart(Activity activity);

  public abstract void onRestart(Activity activity);

  public abstract void onResume(Activity activity);

  public abstract void onPause(Activity activity);

  public abstract void onStop(Activity activity);

  /**
   * Though written without the public modifier, this method is still public, as every interface
   * method is.
   */
  abstract void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  abstract void handleNewIntent(Activity activity, Intent intent);
}
