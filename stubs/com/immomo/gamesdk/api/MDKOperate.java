// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.api;

import android.app.Activity;

import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

import standin.StandIn;

public class MDKOperate {
    public void shareToFeedWithUrl(Activity activity, HttpCallBack<Object> callBack, String url, String picUrl,
            String scheme, String title, String content) throws MDKException {
        StandIn.record("momo", "share", url, picUrl);
    }
}
