// Stand-in for the channel 190 (quxuan) SDK (login, pay, exit, roles, real name): not the real SDK.
package com.qdazzle.commonsdk;

import android.os.Bundle;

public interface ICommonCallback {
    void commonCallFunc(int code, int subCode, String msg, Bundle bundle);
}
