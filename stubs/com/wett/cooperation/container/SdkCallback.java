// Stand-in for the channel 182 (tt) SDK (login, pay, exit, roles): not the real SDK.
package com.wett.cooperation.container;

public abstract class SdkCallback<T> {
    protected abstract boolean onResult(int code, T result);
}
