/*
 * Base contract that ActionProxy, ActivityProxy, ApplicationProxy, DataProxy, ExtendDataProxy and
 * LoginProxy all extend. init receives both result sinks, EventCallback and ChargeCallback. The
 * remaining methods cover login, charging, order creation, exit and person views, and version,
 * user and channel queries.
 */
package cn.welmefen.common.callback;

import android.app.Activity;

import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;

public abstract interface SdkProxy
{
  /**
   * Only SdkProxy method that receives the callbacks, so implementations get their EventCallback
   * and ChargeCallback here.
   */
  public abstract void init(Activity activity, SdkInitInfo initInfo, EventCallback callback, ChargeCallback chargeCallback);

  public abstract void login(Activity activity, SdkLoginInfo loginInfo);

  public abstract void reLogin(Activity activity, SdkLoginInfo loginInfo);

  public abstract void charge(Activity activity, SdkChargeInfo chargeInfo);

  public abstract void doRelease(Activity activity);

  public abstract void controlFlowView(Activity activity, boolean show);

  public abstract boolean showExitView(Activity activity);

  public abstract boolean showPersonView(Activity activity);

  public abstract String getSdkVersion();

  public abstract String getUserId();

  public abstract String getChannelName();

  public abstract void submitExtendData(Activity activity, SdkExtendData extendData);

  /**
   * Takes the charge info before the activity, the reverse of charge's argument order, and returns
   * a ResultInfo.
   */
  public abstract ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity);

  /**
   * Takes no arguments, unlike SdkHandler.hasExitView, which needs a Context.
   */
  public abstract boolean hasExitView();
}
