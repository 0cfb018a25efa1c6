// Stand-in for the channel 190 (quxuan) GM and message SDK: not the real SDK.
package com.webus.sdk;

import android.app.Activity;

import com.webus.sdk.utils.USListener;
import java.util.Map;
import standin.StandIn;

public class QDWebusSdk {
    /**
     * Both listeners are dropped here, so they are never called, unlike the real SDK.
     */
    public void setSwitchListener(USListener listener) { StandIn.record("webus", "setSwitchListener"); }
    public void setMessageListener(USListener listener) { StandIn.record("webus", "setMessageListener"); }
    public void init(Activity activity, String appId, String ditchId) { StandIn.record("webus", "init", appId, ditchId); }
    public void setOn(boolean on) { StandIn.record("webus", "setOn", on); }
    public int getStatus() { return 0; }
    public int getMsgNum() { return 0; }
    public void logout() { StandIn.record("webus", "logout"); }
    public void onDestory() { StandIn.record("webus", "onDestory"); }
    public void setParams(Map<String, String> params) { StandIn.record("webus", "setParams", params); }
    public void setSingleParam(String key, String value) { StandIn.record("webus", "setSingleParam", key, value); }
    public void enterServer(Activity activity) { StandIn.record("webus", "enterServer"); }
    public void startSVIPPage(Activity activity) { StandIn.record("webus", "startSVIPPage"); }
    public void startQuesPage(Activity activity) { StandIn.record("webus", "startQuesPage"); }
}
