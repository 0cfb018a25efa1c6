package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.welmefen.common.entry.CommonBackLoginInfo;

import com.anzhi.sdk.middle.manage.AnzhiSDK;

import org.junit.Test;

import java.util.concurrent.Callable;

import standin.StandIn;

/** Rules of single channel adapters, grouped by the job the game calls. */
public class ChannelRulesTest extends GameTestSupport {

    // Login and switch account

    @Test
    public void aRefusedAnzhiLoginAnswersMinusOne() throws Exception {
        channel(19);
        meta().putString("3KWAN_AppID", "2001");
        AnzhiSDK.loginCode = 500;
        try {
            init();
            awaitInitRequest();
            sdk.showLoginView(game, null);
            assertNotNull(awaitCallback("loginOnFinish -1"));
            assertTrue(server.requests("login").isEmpty());
        } finally {
            AnzhiSDK.loginCode = 200;
        }
    }

    @Test
    public void a360AccountSwitchIsAUserChange() throws Exception {
        channel(3);
        login();
        assertFalse(CommonBackLoginInfo.getInstance().isChangeUser);
        received.clear();
        sdk.showReLogionView(game, null);
        awaitCallback("loginOnFinish 0");
        assertTrue(CommonBackLoginInfo.getInstance().isChangeUser);
    }

    @Test
    public void aChAccountSwitchKeepsTheNewAccountsToken() throws Exception {
        channel(71);
        login();
        received.clear();
        sdk.showReLogionView(game, null);
        awaitCallback("loginOnFinish 0");
        String account = null;
        for (String line : StandIn.record) {
            account = line.startsWith("ch.login ") ? line.substring("ch.login ".length()) : account;
        }
        assertEquals(account + "-token", CommonBackLoginInfo.getInstance().channelToken);
    }

    // Role data

    @Test
    public void aTtRoleWithAnEmptyPowerIsNotSubmittedAndDoesNotCrash() throws Exception {
        channel(182);
        login();
        CommonSdkExtendData role = role();
        role.setPower("");
        sdk.sendExtendDataRoleCreate(game, role);
        sdk.sendExtendData(game, role);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.requests("role_login").isEmpty();
            }
        });
        Thread.sleep(300);
        assertTrue(server.requests("error").isEmpty());
        assertFalse(recorded("tt.submitGameRoleInfo"));
    }

    @Test
    public void aChLevelUpWithAnEmptyLevelStillReachesTheServer() throws Exception {
        channel(71);
        login();
        CommonSdkExtendData role = role();
        role.setRoleLevel("");
        sdk.sendExtendDataRoleLevelUpdate(game, role);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.requests("level").isEmpty();
            }
        });
        assertFalse(recorded("ch.updateLevel"));
    }
}
