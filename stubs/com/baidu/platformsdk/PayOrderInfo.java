// Stand-in for the Baidu game channel SDK's pay order bean: not the real SDK.
package com.baidu.platformsdk;

public class PayOrderInfo {
    private String cooperatorOrderSerial, productName, extInfo, cpUid;
    private long totalPriceCent;
    private int ratio;

    public void setCooperatorOrderSerial(String v) { cooperatorOrderSerial = v; }

    public String getCooperatorOrderSerial() { return cooperatorOrderSerial; }

    public void setProductName(String v) { productName = v; }

    public String getProductName() { return productName; }

    public void setTotalPriceCent(long v) { totalPriceCent = v; }

    public long getTotalPriceCent() { return totalPriceCent; }

    public void setRatio(int v) { ratio = v; }

    public void setExtInfo(String v) { extInfo = v; }

    public String getExtInfo() { return extInfo; }

    public void setCpUid(String v) { cpUid = v; }
}
