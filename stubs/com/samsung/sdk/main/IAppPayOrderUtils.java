// Stand-in for the device store's pay and notice SDK (order building): not the real SDK.
package com.samsung.sdk.main;

public class IAppPayOrderUtils {
    private String appid, cporderid, appuserid, waresname, cpprivateinfo, notifyurl;
    private int waresid;
    private double price;

    public void setAppid(String appid) { this.appid = appid; }
    public void setWaresid(int waresid) { this.waresid = waresid; }
    public void setCporderid(String cporderid) { this.cporderid = cporderid; }
    public void setAppuserid(String appuserid) { this.appuserid = appuserid; }
    public void setPrice(double price) { this.price = price; }
    public void setWaresname(String waresname) { this.waresname = waresname; }
    public void setCpprivateinfo(String cpprivateinfo) { this.cpprivateinfo = cpprivateinfo; }
    public void setNotifyurl(String notifyurl) { this.notifyurl = notifyurl; }

    /** The order as plain text (not signed). */
    public String getTransdata(String key) {
        return "appid=" + appid + "&waresid=" + waresid + "&cporderid=" + cporderid + "&appuserid=" + appuserid
                + "&price=" + price + "&waresname=" + waresname + "&cpprivateinfo=" + cpprivateinfo + "&notifyurl=" + notifyurl;
    }

    /** Trusts what the stand-in pay returned. */
    public static boolean checkPayResult(String signValue, String publicKey) {
        return signValue != null;
    }

    public static String getLoginParams(String appId, String packageName, String appKey) {
        return appId;
    }
}
