// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.api;

import android.app.Activity;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

import standin.StandIn;

public class MDKInfo {
    public void getPersonalInfo(Activity activity, HttpCallBack<MDKPersional> callBack) throws MDKException {
        StandIn.record("momo", "getPersonalInfo");
    }
}
