// Stand-in for the channel 78 SDK (account authorization): not the real SDK.
package com.zhangyue.iReader.account;

import android.app.Activity;

import standin.StandIn;

public class AccountHelper {
    private final String appId;
    private final IAccountProviderListener listener;

    public AccountHelper(Activity activity, String appId, IAccountProviderListener listener) {
        this.appId = appId;
        this.listener = listener;
    }

    public void getAccountWithDlg(Activity activity, boolean forced, String signKey) {
        String account = StandIn.account("ch78", appId);
        listener.onResult(true, account, "token-" + account);
    }
}
