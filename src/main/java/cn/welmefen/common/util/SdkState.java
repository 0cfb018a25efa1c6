/*
 * Declares package-visible static state fields and no methods, so callers use the fields directly.
 */
package cn.welmefen.common.util;

import android.os.Handler;

import com.snowfish.cn.ganga.helper.SFOnlineUser;

public class SdkState {

    private static SdkState instance = null;
    static SFOnlineUser onlineUser = null;
    static boolean ready = false;
    static Handler handler = null;
    static String data = "";


}
