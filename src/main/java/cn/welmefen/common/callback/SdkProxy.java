package cn.welmefen.common.callback;

import android.app.Activity;

import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;

public abstract interface SdkProxy
{
  public abstract void init2(Activity paramActivity, SdkInitInfo paramSdkInitInfo, EventCallback paramEventCallback, ChargeCallback paramChargeCallback);

  public abstract void login2(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo);

  public abstract void logout2(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo);

  public abstract void pay2(Activity paramActivity, SdkChargeInfo paramSdkChargeInfo);

  public abstract void exit2(Activity paramActivity);

  public abstract void setDebugMode(Activity paramActivity, boolean paramBoolean);

  public abstract boolean isSupported(Activity paramActivity);

  public abstract boolean isLoggedIn(Activity paramActivity);

  public abstract String getGameId2();

  public abstract String getChannelName();

  public abstract String getSdkVersion();

  public abstract void submitExtendData2(Activity paramActivity, SdkExtendData paramSdkExtendData);

  public abstract ResultInfo createOrder(SdkChargeInfo paramSdkChargeInfo, Activity paramActivity);

  public abstract boolean isInitialized();
}
