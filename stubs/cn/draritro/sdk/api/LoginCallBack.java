// Stand-in for the platform's own account and pay SDK: not the real SDK.
package cn.draritro.sdk.api;

public interface LoginCallBack {
    void callback(int code, String uid, String time, String sign, String userName);
}
