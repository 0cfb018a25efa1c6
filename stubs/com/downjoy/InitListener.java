// Stand-in for the Downjoy channel SDK's init listener: not the real SDK.
package com.downjoy;

public interface InitListener {
    void onInitComplete();
}
