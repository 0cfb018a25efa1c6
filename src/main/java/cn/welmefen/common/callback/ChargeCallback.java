package cn.welmefen.common.callback;

import android.os.Handler;

import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;

import java.util.HashMap;

import org.json.JSONObject;

public abstract interface ChargeCallback
{
  public abstract void onLoginFailed(int paramInt);

  public abstract void onPayResult(int paramInt);

  public abstract void onLoginSuccess(String paramString1, String paramString2, JSONObject paramJSONObject, String paramString3, Handler paramHandler);

  public abstract void refreshToken(HashMap<String, String> paramHashMap);

  public abstract String postQuXuanSvipState(HashMap<String, String> paramHashMap);

  public abstract String postQuXuanWeChatState(HashMap<String, String> paramHashMap);

  public abstract String postQuXuanQRCodeState(HashMap<String, String> paramHashMap);

  public abstract String postQuXuanInviteState(HashMap<String, String> paramHashMap);

  public abstract int getChannelServerId(String paramString);

  public abstract ResultInfo requestOrder(JSONObject paramJSONObject, SdkChargeInfo paramSdkChargeInfo);

  public abstract ResultInfo queryPayWay(String paramString, HashMap<String, String> paramHashMap);

  public abstract String postQuXuanInviteFunc(HashMap<String, String> paramHashMap);

  public abstract void reportPayResult(JSONObject paramJSONObject);

  public abstract JSONObject signParams(JSONObject paramJSONObject);
}
