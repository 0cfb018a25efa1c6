/*
 * Runs the per-channel rules of CommonSdkManger under Robolectric. Each test puts a platform
 * channel id into the manifest meta-data, then drives the SDK through GameTestSupport's init and
 * login helpers. It then checks three things: the game callback lines in received, the lines
 * StandIn.record holds from the channel SDK classes, and the requests the platform server saw.
 * Some tests flip static switches on SGGameProxy or AnzhiSDK so that a channel refuses or cancels,
 * and restore them in finally so the next test sees the default again.
 */
package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.welmefen.common.entry.CommonBackLoginInfo;

import com.anzhi.sdk.middle.manage.AnzhiSDK;
import com.sandglass.game.SGGameProxy;

import org.json.JSONObject;
import org.junit.Test;

import java.util.concurrent.Callable;

import standin.StandIn;

/**
 * What the channel adapters hand on to the game and to their SDKs, by job: login, role data, charge
 * and activity results.
 */
public class ChannelRulesTest extends GameTestSupport {

    /** The game's manifest for the channel; some channels read 3KWAN_AppID as text. */
    private void gameOn(int id, boolean textAppId) {
        // channel() writes 3KWAN_Platform_ChanleId into the live meta-data Bundle, so the SDK
        // picks this id up when it next reads the manifest.
        channel(id);
        if (textAppId) {
            // Set only on request, so a test that passes false runs with no 3KWAN_AppID string in
            // the meta-data at all.
            meta().putString("3KWAN_AppID", "2001");
        }
        meta().putString("3KWAN_MOMO_SCHEME", "momo2001");
    }

    // login and switch account

    @Test
    public void loginOnChannel17SignsIn() throws Exception {
        gameOn(17, true);
        login();
        // login() returns only after loginOnFinish 0 arrived, so the channel's jolo.login line is
        // already in the record when this runs.
        assertTrue(recorded("jolo.login"));
    }

    @Test
    public void aCancelledLoginOnChannel75ReachesTheGame() throws Exception {
        gameOn(75, true);
        init();
        awaitCallback("initOnFinish 0");
        awaitInitRequest();
        // A static switch on SGGameProxy that lives for the whole JVM, hence the finally below
        // that clears it even when the assertion fails.
        SGGameProxy.cancelLogin = true;
        try {
            sdk.showLoginView(game, null);
            // The prefix "loginOnFinish -" matches any negative code, so the test does not pin
            // which failure code the cancel becomes.
            assertNotNull(awaitCallback("loginOnFinish -"));
        } finally {
            SGGameProxy.cancelLogin = false;
        }
    }

    @Test
    public void aRefusedAnzhiLoginAnswersMinusOne() throws Exception {
        gameOn(19, true);
        // Any code other than the 200 restored in finally; with 500 the channel refuses the login
        // on the device.
        AnzhiSDK.loginCode = 500;
        try {
            init();
            awaitInitRequest();
            sdk.showLoginView(game, null);
            assertNotNull(awaitCallback("loginOnFinish -1"));
            // No login request reached the server, so the refusal is answered without a verify
            // round trip.
            assertTrue(server.requests("login").isEmpty());
        } finally {
            AnzhiSDK.loginCode = 200;
        }
    }

    @Test
    public void a360AccountSwitchIsAUserChange() throws Exception {
        channel(3);
        login();
        // After the first login isChangeUser is false; only the re-login through showReLogionView
        // may set it.
        assertFalse(CommonBackLoginInfo.getInstance().isChangeUser);
        // Clearing received makes the next awaitCallback wait for the second login's callback
        // instead of matching the first one still in the list.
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
        // The last ch.login line wins, so account ends as the account of the switch rather than of
        // the first login.
        for (String line : StandIn.record) {
            account = line.startsWith("ch.login ") ? line.substring("ch.login ".length()) : account;
        }
        // The kept token is built from that account plus "-token", e.g. a record line "ch.login
        // u2" must give "u2-token".
        assertEquals(account + "-token", CommonBackLoginInfo.getInstance().channelToken);
    }

    // role data

    @Test
    public void roleDataOnChannel32WithoutNumericLevels() throws Exception {
        // false keeps 3KWAN_AppID out of the manifest for this channel.
        gameOn(32, false);
        login();
        CommonSdkExtendData role = role();
        // An empty level, then a non-numeric VIP level; with no assertions, the test passes as
        // long as neither call throws.
        role.setRoleLevel("");
        sdk.sendExtendData(game, role);
        role.setRoleLevel("12");
        role.setVipLevel("v2");
        sdk.sendExtendData(game, role);
    }

    @Test
    public void roleDataOnChannel48CarriesTheRoleName() throws Exception {
        gameOn(48, true);
        login();
        sdk.sendExtendData(game, role());
        // The channel call happens off the test thread, so the test polls until the line shows up.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recorded("momo.submitPlayerData");
            }
        });
        String line = recordedLine("momo.submitPlayerData");
        // The recorded line ends with the JSON the channel was given; parsing from the first '{'
        // skips the call name in front of it.
        JSONObject data = new JSONObject(line.substring(line.indexOf('{')));
        // r100 and hero are the role id and name that role() fills in.
        assertEquals("r100", data.getString("roleId"));
        assertEquals("hero", data.getString("roleName"));
    }

    @Test
    public void roleDataOnChannel186CarriesTheRoleAndServerNames() throws Exception {
        channel(186);
        login();
        sdk.sendExtendData(game, role());
        sdk.sendExtendDataRoleLevelUpdate(game, role());
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Both role lines, one from each call, must exist before DoRelease runs.
                return recorded("yxf.role 3") && recorded("yxf.role 4");
            }
        });
        // Release must report the role once more, as yxf.loginOut with the same id, name and
        // server as the two role lines.
        sdk.DoRelease(game);
        assertTrue(recorded("yxf.role 3 r100 hero S1"));
        assertTrue(recorded("yxf.role 4 r100 hero S1"));
        assertTrue(recorded("yxf.loginOut 5 r100 hero S1"));
    }

    @Test
    public void roleDataOnChannel56CarriesTheRoleAndPartyNames() throws Exception {
        channel(56);
        login();
        CommonSdkExtendData role = role();
        role.setPartyname("guild1");
        sdk.sendExtendData(game, role);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Expected order: server S1, role id r100, level 12, name hero, then the party
                // name set above.
                return recorded("ch56.setUserGameRole S1 r100 12 hero guild1");
            }
        });
    }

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
                // role_login reaching the server shows sendExtendData ran; the sleep below leaves
                // time for any error request to arrive before the checks.
                return !server.requests("role_login").isEmpty();
            }
        });
        Thread.sleep(300);
        assertTrue(server.requests("error").isEmpty());
        // With an empty power the channel submit is skipped entirely rather than sent with a blank
        // field.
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
        // The server still hears of the level-up, while the channel's updateLevel is never called
        // with the empty level.
        assertFalse(recorded("ch.updateLevel"));
    }

    // charge

    @Test
    public void aChargeTheChannel48SdkRefusesReachesTheGame() throws Exception {
        gameOn(48, true);
        login();
        CommonSdkChargeInfo order = order();
        // A null product id makes the channel SDK refuse the pay; the refusal must come back as a
        // negative chargeOnFinish.
        order.setProductId(null);
        sdk.showChargeView(game, order);
        assertNotNull(awaitCallback("chargeOnFinish -"));
    }

    @Test
    public void aChargeWithoutANumericRoleLevelOnChannel137Fails() throws Exception {
        gameOn(137, false);
        login();
        CommonSdkChargeInfo order = order();
        // The empty role level is the one input that must make this charge fail.
        order.setRoleLevel("");
        sdk.showChargeView(game, order);
        assertNotNull(awaitCallback("chargeOnFinish -"));
    }

    @Test
    public void channel20AsksThePlayerForTheOrdersCoins() throws Exception {
        gameOn(20, true);
        login();
        CommonSdkChargeInfo order = order();
        // order() carries amount 600, which CoreJobsTest shows is 6 yuan at the channel; at rate 1
        // that makes 6 coins.
        order.setRate(1);
        sdk.showChargeView(game, order);
        awaitCallback("chargeOnFinish");
        // saveNum is read from the ext JSON sent with make_order, and the channel's pay line must
        // end with that same number.
        String saveNum = new JSONObject(server.requests("make_order").get(0).get("ext")).getString("saveNum");
        assertEquals("6", saveNum);
        assertTrue(recordedLine("unipay.pay"), recordedLine("unipay.pay").endsWith(" " + saveNum));
    }

    // activity results

    @Test
    public void channel92TakesAResultWithoutDataAndStillLogsIn() throws Exception {
        channel(92);
        init();
        awaitCallback("initOnFinish 0");
        awaitInitRequest();
        // the player backs out of the channel's page: the result comes without an Intent
        sdk.onActivityResult(666, Activity.RESULT_CANCELED, null);
        // A login that succeeds after the empty, cancelled result shows the SDK state survived it
        // without an Intent.
        sdk.showLoginView(game, null);
        assertNotNull(awaitCallback("loginOnFinish 0"));
    }
}
