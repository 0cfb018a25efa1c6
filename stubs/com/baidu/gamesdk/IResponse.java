// Stand-in for the Baidu game channel SDK's result listener: not the real SDK.
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
