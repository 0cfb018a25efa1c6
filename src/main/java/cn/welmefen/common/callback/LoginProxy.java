/*
 * Extends SdkProxy with account-change, APK update and window-focus hooks. updateApk has the same
 * parameters as SdkHandler.updateApk.
 */
package cn.welmefen.common.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public abstract interface LoginProxy extends SdkProxy
{
  public abstract void onAccountChanged(Activity activity);

  public abstract void updateApk(Context context, boolean isShowToast, Handler handler);

  public abstract void onWindowFocusChanged();
}
