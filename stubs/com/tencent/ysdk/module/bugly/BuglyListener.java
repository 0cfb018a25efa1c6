// Stand-in for the YSDK app-store channel SDK (login, pay, share): not the real SDK.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    String OnCrashExtMessageNotify();

    byte[] OnCrashExtDataNotify();
}
