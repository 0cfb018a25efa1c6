// Stand-in for the platform's own account and pay SDK: not the real SDK.
package cn.draritro.sdk.api;

public interface ExitCallBack {
    void onFinish(String name, int code);
}
