// Stand-in for the YSDK app-store channel SDK (login, pay, share): not the real SDK.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag, ret, platform;
    public String open_id, pf, pf_key;

    public String getAccessToken() { return "token-" + open_id; }
    public String getPayToken() { return "paytoken-" + open_id; }
}
