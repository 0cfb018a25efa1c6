// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.api;

import android.app.Activity;
import android.content.Intent;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.http.HttpCallBack;

import standin.StandIn;

public class MDKMomo {
    private static final MDKMomo instance = new MDKMomo();
    private String appKey;

    public static MDKMomo defaultMDKMomo() {
        return instance;
    }

    public void registerWithAppinfo(String appKey, String homeUrl, String scheme, Activity activity) {
        this.appKey = appKey;
        StandIn.record("momo", "register", appKey);
    }

    public void login(Activity activity, HttpCallBack<MDKPersional> callBack) {
        String account = StandIn.account("momo", appKey);
        callBack.doSucess(new MDKPersional(account), "vtoken-" + account);
    }

    public void loginWithAuth(int requestCode, int resultCode, Intent data, HttpCallBack<MDKPersional> callBack,
            Activity activity) {
        StandIn.record("momo", "loginWithAuth", requestCode, resultCode);
    }

    public void logout() {
        StandIn.record("momo", "logout");
    }

    public void appBecomeActive(Activity activity) {
        StandIn.record("momo", "appBecomeActive");
    }

    public void appBecomeBackgroud() {
        StandIn.record("momo", "appBecomeBackground");
    }

    public void setGameServer(GameServer server) {
        StandIn.record("momo", "setGameServer", server.gameServer());
    }

    public void submitPlayerDataWithDic(String data) {
        StandIn.record("momo", "submitPlayerData", data);
    }
}
