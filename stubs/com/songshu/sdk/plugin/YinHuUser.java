// Stand-in for the channel 137 SDK (login, switch, exit, roles): not the real SDK.
package com.songshu.sdk.plugin;

import com.songshu.sdk.UserExtraData;
import com.songshu.sdk.YHSDK;
import com.songshu.sdk.verify.UToken;
import standin.StandIn;

public class YinHuUser {
    private static final YinHuUser instance = new YinHuUser();

    public static YinHuUser getInstance() {
        return instance;
    }

    public void login() {
        // Signs in at once with no login screen, unlike the real SDK, reporting before it returns.
        String account = StandIn.account("ch137", YHSDK.getInstance().getContext().getPackageName());
        YHSDK.getInstance().getListener().onResult(4, "login");
        YHSDK.getInstance().getListener().onAuthResult(new UToken(account, account, "token-" + account));
    }

    public void switchLogin() {
        StandIn.record("ch137", "switchLogin");
        YHSDK.getInstance().getListener().onSwitchAccount();
    }

    public void exit() {
        StandIn.exit("ch137");
        YHSDK.getInstance().getListener().onSureQuitResult();
    }

    public void submitExtraData(UserExtraData data) {
        StandIn.record("ch137", "submitExtraData", data.dataType, data.serverID, data.roleID, data.roleLevel);
    }
}
