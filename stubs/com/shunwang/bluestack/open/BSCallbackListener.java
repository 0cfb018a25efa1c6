// Stand-in for the BlueStacks channel SDK's result listener: not the real SDK.
package com.shunwang.bluestack.open;

public interface BSCallbackListener<T> {
    void callback(int code, T data);
}
