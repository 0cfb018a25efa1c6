package cn.welmefen.common.callback;

import android.app.Activity;
import android.content.Intent;

public abstract interface ActivityProxy extends SdkProxy
{
  public abstract void onCreate2(Activity paramActivity);

  public abstract void onStart2(Activity paramActivity);

  public abstract void onResume2(Activity paramActivity);

  public abstract void onPause2(Activity paramActivity);

  public abstract void onDestroy2(Activity paramActivity);

  abstract void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  abstract void handleNewIntent(Activity activity, Intent intent);
}
