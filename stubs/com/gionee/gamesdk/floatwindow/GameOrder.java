// Stand-in for the Gionee channel SDK's order bean: not the real SDK.
package com.gionee.gamesdk.floatwindow;

public class GameOrder {
    public String mOutOrderNo;
    public String mSubject;
    public String mTotalFee;
    public String mSubmitTime;

    public static String getSubmitTime() {
        return String.valueOf(System.currentTimeMillis());
    }
}
