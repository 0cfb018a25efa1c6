// Stand-in for the channel 190 (quxuan) SDK (login, pay, exit, roles, real name): not the real SDK.
package com.qdazzle.commonsdk;

import android.content.Context;

/** The SDK's own configuration is absent here: every value is empty. */
public class QdPlatInfo {
    private static final QdPlatInfo instance = new QdPlatInfo();

    public static String getCommAppid(Context context) { return ""; }
    public static String getCommAppkey(Context context) { return ""; }
    public static QdPlatInfo getInstance(Context context) { return instance; }
    public String getDitchId() { return ""; }
}
