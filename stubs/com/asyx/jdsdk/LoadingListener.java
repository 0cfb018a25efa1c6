// Stand-in for the Asyx channel SDK's init listener: not the real SDK.
package com.asyx.jdsdk;

public interface LoadingListener {
    void loadingFinsh();
}
