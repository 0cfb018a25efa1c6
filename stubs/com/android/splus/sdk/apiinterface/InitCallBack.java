// Stand-in for the Splus channel SDK's init listener: not the real SDK.
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

public interface InitCallBack {
    void initSuccess(int code, JSONObject data);

    void initFaile(int code, String message);
}
