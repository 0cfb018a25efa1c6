package cn.welmefen.common.callback;

import android.app.Activity;
import android.content.Intent;

public abstract interface ActivityProxy extends SdkProxy
{
  public abstract void onStart(Activity paramActivity);

  public abstract void onRestart(Activity paramActivity);

  public abstract void onResume(Activity paramActivity);

  public abstract void onPause(Activity paramActivity);

  public abstract void onStop(Activity paramActivity);

  abstract void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

  abstract void handleNewIntent(Activity activity, Intent intent);
}
