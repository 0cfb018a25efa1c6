package cn.welmefen.common.callback;

import android.os.Handler;

import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;

import java.util.HashMap;

import org.json.JSONObject;

public abstract interface ChargeCallback
{
  public abstract void onStatus(int paramInt);

  public abstract void onRetry(int paramInt);

  public abstract void onPayResult(String paramString1, String paramString2, JSONObject paramJSONObject, String paramString3, Handler paramHandler);

  public abstract void handleParams(HashMap<String, String> paramHashMap);

  public abstract String encodeParams(HashMap<String, String> paramHashMap);

  public abstract String signParams(HashMap<String, String> paramHashMap);

  public abstract String buildUrl(HashMap<String, String> paramHashMap);

  public abstract String buildQuery(HashMap<String, String> paramHashMap);

  public abstract int parseCode(String paramString);

  public abstract ResultInfo buildResult(JSONObject paramJSONObject, SdkChargeInfo paramSdkChargeInfo);

  public abstract ResultInfo buildResultFromMap(String paramString, HashMap<String, String> paramHashMap);

  public abstract String buildBody(HashMap<String, String> paramHashMap);

  public abstract void handleResponse(JSONObject paramJSONObject);

  public abstract JSONObject convertResponse(JSONObject paramJSONObject);
}
