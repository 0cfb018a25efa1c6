// Stand-in for the Nubia channel SDK's result listener: not the real SDK.
package cn.nubia.nbgame.sdk.interfaces;

public interface CallbackListener<T> {
    void callback(int code, T data);
}
