/*
 * Extends SdkProxy with two loaders that turn a data string for an activity into a string map or a
 * JSONObject.
 */
package cn.welmefen.common.callback;

import android.app.Activity;

import java.util.HashMap;

import org.json.JSONObject;

public abstract interface DataProxy extends SdkProxy
{
  public abstract HashMap<String, String> loadParams(Activity activity, String data);

  public abstract JSONObject loadJson(Activity activity, String data);
}
