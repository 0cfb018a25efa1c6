// Stand-in for the channel 8 phone-maker game services SDK (connect, login, pay): not the real SDK.
package com.huawei.android.hms.agent.pay.handler;

public interface PayHandler {
    void onResult(int retCode, Object payInfo);
}
