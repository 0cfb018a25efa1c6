package cn.welmefen.common.callback;

import android.app.Activity;

import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;

public abstract interface SdkProxy
{
  public abstract void init(Activity paramActivity, SdkInitInfo paramSdkInitInfo, EventCallback paramEventCallback, ChargeCallback paramChargeCallback);

  public abstract void login(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo);

  public abstract void reLogin(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo);

  public abstract void charge(Activity paramActivity, SdkChargeInfo paramSdkChargeInfo);

  public abstract void doRelease(Activity paramActivity);

  public abstract void controlFlowView(Activity paramActivity, boolean show);

  public abstract boolean showExitView(Activity paramActivity);

  public abstract boolean showPersonView(Activity paramActivity);

  public abstract String getSdkVersion();

  public abstract String getUserId();

  public abstract String getChannelName();

  public abstract void submitExtendData(Activity paramActivity, SdkExtendData paramSdkExtendData);

  public abstract ResultInfo createOrder(SdkChargeInfo paramSdkChargeInfo, Activity paramActivity);

  public abstract boolean hasExitView();
}
