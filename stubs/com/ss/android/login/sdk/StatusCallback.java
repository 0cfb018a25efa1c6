// Stand-in for the channel 81/201 game SDK (login, pay): not the real SDK.
package com.ss.android.login.sdk;

public interface StatusCallback {
    void onSuccess(String accessToken, long expireIn, String oid, int type);

    void onException(Exception e);
}
