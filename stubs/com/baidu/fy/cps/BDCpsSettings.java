// Stand-in for the search-ads CPS promotion SDK: not the real SDK.
package com.baidu.fy.cps;

public class BDCpsSettings {
    public int appId;
    public String appKey;

    public void setAppId(int appId) { this.appId = appId; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
}
