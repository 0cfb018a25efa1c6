// Stand-in for the Mango TV channel SDK's pay listener: not the real SDK.
package com.hunantv.imgo.activity.sdk.interfac;

import com.hunantv.imgo.activity.sdk.bean.OrderInfo;

public interface PayCallBack {
    void paySuccess(OrderInfo orderInfo);

    void payFailed(int code, String message);

    void cancel();
}
