// Stand-in for the channel 78 SDK: not the real SDK.
package com.zhangyue.pay;

public interface PayListener {
    void onPayError(int errorCode, String error);
}
