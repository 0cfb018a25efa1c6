/*
 * Extends SdkProxy with one hook that receives an activity and a CallbackListener for
 * welcome-screen setup.
 */
package cn.welmefen.common.callback;

import android.app.Activity;

public abstract interface ActionProxy extends SdkProxy
{
  public abstract void initWelcomeActivity(Activity activity, CallbackListener callback);
}
