// Stand-in for the channel 78 SDK: not the real SDK.
package com.zhangyue.iReader.account;

public interface IAccountProviderListener {
    void onResult(boolean succeeded, String uid, String accessToken);

    void onError(int errorCode);
}
