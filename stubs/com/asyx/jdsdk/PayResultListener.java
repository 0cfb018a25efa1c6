// Stand-in for the Asyx channel SDK's pay listener: not the real SDK.
package com.asyx.jdsdk;

public interface PayResultListener {
    void paySuccess();

    void payFail();
}
