// Stand-in for the device store's pay and notice SDK: not the real SDK.
package com.samsung.interfaces.callback;

import java.util.Map;

public interface ILoginResultCallback {
    void onSuccess(String signValue, Map<String, String> resultJson);

    void onFaild(String errorCode, String errorMessage);

    void onCanceled();
}
