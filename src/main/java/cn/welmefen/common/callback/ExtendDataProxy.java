package cn.welmefen.common.callback;

import android.app.Activity;

import cn.welmefen.common.entry.SdkExtendData;

public abstract interface ExtendDataProxy extends SdkProxy
{
  public abstract void onCreateRole(Activity paramActivity, SdkExtendData paramSdkExtendData);

  public abstract void onLevelUp(Activity paramActivity, SdkExtendData paramSdkExtendData);
}
