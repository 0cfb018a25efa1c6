// Stand-in for the QQ open-platform login SDK (login, logout): not the real SDK.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import standin.StandIn;

public class Tencent {
    private final String appId;

    private Tencent(String appId) { this.appId = appId; }

    public static Tencent createInstance(String appId, Context context) { return new Tencent(appId); }

    /** Completes at once with the keys of a QQ sign-in, derived from the account. */
    public void login(Activity activity, String scope, IUiListener listener) {
        // No sign-in screen opens and the scope is ignored, unlike the QQ SDK, which answers only
        // after the user authorizes.
        String openid = StandIn.account("qq", appId);
        Map<String, String> r = new HashMap<String, String>();
        r.put("openid", openid);
        r.put("access_token", "token-" + openid);
        r.put("pay_token", "paytoken-" + openid);
        r.put("expires_in", "3600");
        r.put("pf", "pf-" + openid);
        r.put("pfkey", "pfkey-" + openid);
        listener.onComplete(new JSONObject(r));
    }

    public void logout(Context context) { StandIn.record("qq", "logout"); }
}
