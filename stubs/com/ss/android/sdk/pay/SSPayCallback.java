// Stand-in for the channel 81/201 game SDK (login, pay): not the real SDK.
package com.ss.android.sdk.pay;

public interface SSPayCallback {
    void onPayResult(int code, String msg);
}
