/*
 * Builds the SdkFacade once and returns the same instance to every caller; later calls ignore
 * their arguments. A constructor exception is printed and null returned, so the next call tries
 * again.
 */
package cn.draritro.commonsdk;

import android.annotation.SuppressLint;
import android.content.Context;

import cn.welmefen.common.callback.SdkHandler;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.control.SdkFacade;

/**
 * 持有 SdkHandler 单例
 */
public class SdkProvider {

    private static SdkHandler sdk = null;

    @SuppressLint("NewApi")
	public synchronized  static SdkHandler getSdk(Context context,SdkFlag sdkType) {
        if(sdk == null){
            try {
                sdk = new SdkFacade(context,sdkType);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return sdk;
    }

}
