// Stand-in for the Gfan channel SDK's init listener holder: not the real SDK.
package com.mappn.sdk.init;

public class InitControl {
    public interface Listener {
        void onComplete();
    }
}
