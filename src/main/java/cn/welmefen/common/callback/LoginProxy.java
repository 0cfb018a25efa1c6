package cn.welmefen.common.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

public abstract interface LoginProxy extends SdkProxy
{
  public abstract void onAccountChanged(Activity paramActivity);

  public abstract void updateApk(Context paramContext, boolean paramBoolean, Handler paramHandler);

  public abstract void onWindowFocusChanged();
}
