// Stand-in for the Downjoy channel SDK's result listener: not the real SDK.
package com.downjoy;

public interface CallbackListener<T> {
    void callback(int stateCode, T data);
}
