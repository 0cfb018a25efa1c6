// Stand-in for the search-ads CPS promotion SDK: not the real SDK.
package com.baidu.fy.cps;

public interface ICallback<T> {
    void onCallback(int resultCode, String resultDesc, T data);
}
