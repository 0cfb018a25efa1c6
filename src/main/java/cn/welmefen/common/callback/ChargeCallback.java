/*
 * Host-side callback that SdkProxy.init receives alongside an EventCallback, through which the SDK
 * layer reports login and payment outcomes and asks for server-side queries, orders and request
 * signing. Most query methods take a string map of request parameters and return their answer
 * directly, as a String, int, ResultInfo or JSONObject, rather than through a further callback.
 */
package cn.welmefen.common.callback;

import android.os.Handler;

import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;

import java.util.HashMap;

import org.json.JSONObject;

public abstract interface ChargeCallback
{
  public abstract void onLoginFailed(int status);

  public abstract void onPayResult(int payState);

  /**
   * isChangeUser is passed as a String rather than a boolean, and a Handler is handed over
   * together with the user data.
   */
  public abstract void onLoginSuccess(String channelUserId, String userName, JSONObject extend, String isChangeUser, Handler notifyHandler);

  public abstract void refreshToken(HashMap<String, String> params);

  public abstract String postQuXuanSvipState(HashMap<String, String> params);

  public abstract String postQuXuanWeChatState(HashMap<String, String> params);

  public abstract String postQuXuanQRCodeState(HashMap<String, String> params);

  public abstract String postQuXuanInviteState(HashMap<String, String> params);

  public abstract int getChannelServerId(String serverId);

  /**
   * Takes both the raw payment JSON and the structured SdkChargeInfo, and returns the result as a
   * ResultInfo.
   */
  public abstract ResultInfo requestOrder(JSONObject payInfo, SdkChargeInfo chargeInfo);

  public abstract ResultInfo queryPayWay(String channelName, HashMap<String, String> params);

  public abstract String postQuXuanInviteFunc(HashMap<String, String> params);

  public abstract void reportPayResult(JSONObject order);

  /**
   * Returns a JSONObject instead of returning nothing, so callers use the returned object.
   */
  public abstract JSONObject signParams(JSONObject params);
}
