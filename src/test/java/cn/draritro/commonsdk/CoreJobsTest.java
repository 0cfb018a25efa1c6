/*
 * Checks end to end the calls a game makes most on CommonSdkManger: bootstrap, init, login and
 * re-login, charge, role data, exit and lifecycle forwarding. Each test drives the SDK through
 * GameTestSupport and compares three outputs. These are the callback lines in received, the
 * requests the platform server got (with form fields and the _url they went to), and the lines in
 * StandIn.record from the channel and analytics classes. Channel 0 and the test app's meta-data
 * apply unless a test calls channel().
 */
package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.welmefen.common.util.AdDialog;
import cn.welmefen.common.util.CommonDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import standin.StandIn;

/** The jobs a game calls most, on the platform's own channel (0) unless a test picks another. */
public class CoreJobsTest extends GameTestSupport {

    /**
     * An init_notice object that tests edit by plain string replace, to add an image or to turn it
     * into type_id 4 with ext, so its exact quoting and key text must stay as written for those
     * replaces to match.
     */
    private static final String NOTICE = "{\"title\":\"开服公告\",\"content\":\"<p>新服开启</p>\",\"url_type\":\"1\","
            + "\"url\":\"\",\"image_land\":\"\",\"image\":\"\",\"id\":\"9\",\"type_id\":\"1\",\"show_count\":\"0\"}";

    @Test
    public void bootstrapPicksTheManifestsChannelAndRunsItsApplicationHooks() throws Exception {
        // Channel 11 is read from the meta-data by initPluginInAppcation, and initGamesApi then
        // runs the channel's and analytics' Application hooks.
        channel(11);
        sdk.initPluginInAppcation(game);
        sdk.initGamesApi(game.getApplication());
        assertEquals("mi", sdk.getCurrentChannelName());
        assertTrue(recorded("mi.init"));
        assertTrue(recorded("data.applicationOnCreate"));
    }

    @Test
    public void initAnswersAndReportsToTheServer() throws Exception {
        init();
        // The callback can arrive before the init request is handled, so awaitInitRequest waits
        // before the server's request list is read.
        assertNotNull(awaitCallback("initOnFinish 0 初始化成功"));
        awaitInitRequest();
        Map<String, String> init = server.requests("init").get(0);
        assertEquals("1001", init.get("game_id"));
        assertEquals("3k", init.get("channel"));
        assertEquals("7", init.get("from_id"));
        // _url is the full address the SDK posted to; changeHostTest in setUp made it the test
        // host.
        assertEquals("http://init-test.host.example/?ct=init", init.get("_url"));
        assertTrue(recorded("data.event sdk_install"));
        assertTrue(recorded("data.event sdk_init"));
    }

    @Test
    public void initRefusesABadGameIdOrRate() throws Exception {
        // A game id of 0 is refused at once: callback() without a wait is enough to find the -1.
        meta().putInt("3KWAN_GAMEID", 0);
        init();
        assertNotNull(callback("initOnFinish -1"));

        // Cleared so the second check cannot match the first failure.
        received.clear();
        meta().putInt("3KWAN_GAMEID", 1001);
        cn.draritro.commonsdk.entry.CommonSdkInitInfo info = new cn.draritro.commonsdk.entry.CommonSdkInitInfo();
        info.setProductName("元宝");
        // The id is put back to 1001 first, so the negative rate alone causes this -1.
        info.setRate(-1);
        sdk.initCommonSdk(game, info, callBack);
        assertNotNull(callback("initOnFinish -1"));
    }

    @Test
    public void initRefusesAnUnknownPlatformId() throws Exception {
        // 9999 is not a channel the SDK knows; init fails with a toast and the server is never
        // contacted.
        channel(9999);
        init();
        assertNotNull(callback("initOnFinish -1"));
        assertEquals("平台id参数错误，请检查配置清单", ShadowToast.getTextOfLatestToast());
        // The sleep gives any background init request time to arrive, so an empty list means none
        // was sent.
        Thread.sleep(300);
        assertTrue(server.requests("init").isEmpty());
    }

    @Test
    public void initShowsTheServersNotice() throws Exception {
        // serve restarts the server so the next init answer carries this notice.
        serve("{\"init_notice\":" + NOTICE + "}");
        init();
        final Dialog[] shown = new Dialog[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Read inside the poll because the dialog appears only after the init answer is
                // handled on another thread.
                shown[0] = ShadowDialog.getLatestDialog();
                return shown[0] instanceof CommonDialog && shown[0].isShowing();
            }
        });
        TextView title = shown[0].findViewById(game.getResources().getIdentifier("kkk_commonsdk_tv_title", "id", game.getPackageName()));
        assertEquals("开服公告", title.getText().toString());

        // A non-empty image turns the notice into an AdDialog, and the SDK then fetches that image
        // through the server.
        serve("{\"init_notice\":" + NOTICE.replace("\"image\":\"\"", "\"image\":\"http://file.host.example/notice.png\"") + "}");
        init();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof AdDialog && !server.requests("image").isEmpty();
            }
        });
    }

    @Test
    public void aPreOrderNoticeRefusesLogin() throws Exception {
        // ext is a JSON string inside a JSON string, so each quote is escaped twice: once for
        // Java, once for the outer JSON.
        String ext = "{\\\"order_url\\\":\\\"\\\",\\\"ordered_url\\\":\\\"\\\",\\\"is_order\\\":\\\"0\\\",\\\"order_btn_msg\\\":\\\"预约\\\","
                + "\\\"ordered_btn_msg\\\":\\\"已预约\\\",\\\"is_into_game\\\":\\\"1\\\"}";
        // Turns the notice into type_id 4 with this ext; while it shows, login is refused with -1
        // and the channel's login is never called.
        serve("{\"init_notice\":" + NOTICE.replace("\"type_id\":\"1\"", "\"type_id\":\"4\",\"ext\":\"" + ext + "\"") + "}");
        init();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        sdk.showLoginView(game, null);
        assertNotNull(callback("loginOnFinish -1 有预约公告，停止登录"));
        assertFalse(recorded("3k.login"));
    }

    @Test
    public void loginIsVerifiedByTheServer() throws Exception {
        login();
        // The result is the JSON after "loginOnFinish 0 ", a prefix of 16 characters.
        JSONObject login = new JSONObject(callback("loginOnFinish 0").substring("loginOnFinish 0 ".length()));
        Map<String, String> verify = server.requests("login").get(0);
        assertEquals(login.getString("userId"), verify.get("user_id"));
        // On channel 0 the userId has the form 3k-2001-…, and the same id goes to the server both
        // as user_id and as uid inside the data JSON.
        assertTrue(login.getString("userId").startsWith("3k-2001-"));
        assertEquals(login.getString("userId"), new JSONObject(verify.get("data")).getString("uid"));
        assertEquals(32, login.getString("guid").length());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recorded("data.event sdk_user_login");
            }
        });
    }

    @Test
    public void aFailedVerifyAnswersMinusOne() throws Exception {
        init();
        awaitInitRequest();
        // Stopping the server after init makes the verify fail, so the channel login runs
        // (3k.login is recorded) yet the game gets -1.
        server.stop();
        sdk.showLoginView(game, null);
        assertNotNull(awaitCallback("loginOnFinish -1"));
        assertTrue(recorded("3k.login"));
    }

    @Test
    public void switchAccountLogsInAgainAndReportsTheChannelsSwitch() throws Exception {
        login();
        final String first = callback("loginOnFinish 0");
        received.clear();
        sdk.showReLogionView(game, null);
        String second = awaitCallback("loginOnFinish 0");
        // A re-login gives a different result from the first and makes a second verify request.
        assertNotEquals(first, second);
        assertEquals(2, server.requests("login").size());

        // The cn.draritro.change.user broadcast must make the SDK answer the game through
        // ReloginOnFinish 0.
        game.sendBroadcast(new Intent("cn.draritro.change.user"));
        assertNotNull(awaitCallback("ReloginOnFinish 0"));
    }

    @Test
    public void chargeOrdersAtTheServerAndPaysThroughTheChannel() throws Exception {
        login();
        sdk.sendExtendData(game, role());
        sdk.showChargeView(game, order());
        // StandIn.paid is false from setUp, so this first pay fails with -1 even though the order
        // was made at the server.
        assertNotNull(awaitCallback("chargeOnFinish -1"));
        Map<String, String> order = server.requests("make_order").get(0);
        assertEquals("600", order.get("amount"));
        assertEquals("game-order-1", order.get("callback_info"));
        assertEquals("http://game.example/pay_notify", order.get("notify_url"));
        // The order's user_id is the one the login verify sent.
        assertEquals(server.requests("login").get(0).get("user_id"), order.get("user_id"));
        // the channel is asked for 6 yuan, to be notified at the platform's notify url
        String pay = null;
        // The last 3k.pay line wins; split on spaces, index 2 is the amount and index 4 the notify
        // URL.
        for (String line : StandIn.record) {
            pay = line.startsWith("3k.pay") ? line : pay;
        }
        // The 600 of the order reaches the channel as 6, i.e. divided by 100.
        assertEquals("6", pay.split(" ")[2]);
        assertEquals("http://pay-test.host.example/?ct=notify&channel=3k", pay.split(" ")[4]);

        // With paid set, the next pay succeeds and the game gets code 0.
        StandIn.paid = true;
        received.clear();
        sdk.showChargeView(game, order());
        assertNotNull(awaitCallback("chargeOnFinish 0"));
    }

    @Test
    public void chargeIsRefusedBeforeInitAndWithAnIncompleteOrder() throws Exception {
        // Only initPluginInAppcation ran, not initCommonSdk, so the charge is refused with a
        // toast.
        sdk.initPluginInAppcation(game.getApplication(), game);
        sdk.showChargeView(game, order());
        assertEquals("初始化失败，停止充值", ShadowToast.getTextOfLatestToast());

        login();
        CommonSdkChargeInfo noRole = order();
        noRole.setRoleId("");
        CommonSdkChargeInfo negative = order();
        negative.setAmount(-600);
        CommonSdkChargeInfo noUrl = order();
        noUrl.setCallbackURL("");
        // Each order breaks one field (empty role id, negative amount, empty callback URL), and
        // each must give its own toast, checked right after its call.
        CommonSdkChargeInfo[] orders = {noRole, negative, noUrl};
        String[] toasts = {"RoleId 不能为空", "Amount 不能小于0", "CallbackURL 不能为空"};
        for (int i = 0; i < orders.length; i++) {
            sdk.showChargeView(game, orders[i]);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // After a pause: no make_order, no channel pay and no charge callback, so these orders
        // never left the device.
        Thread.sleep(300);
        assertTrue(server.requests("make_order").isEmpty());
        assertFalse(recorded("3k.pay"));
        assertNull(callback("chargeOnFinish"));
    }

    @Test
    public void exitViewAndRelease() throws Exception {
        sdk.initPluginInAppcation(game.getApplication(), game);
        // hasExitView stays false until initCommonSdk has run.
        assertFalse(sdk.hasExitView(game));
        init();
        assertTrue(sdk.hasExitView(game));
        // ShowExitView returns true and answers exitViewOnFinish 0 before returning.
        assertTrue(sdk.ShowExitView(game));
        assertNotNull(callback("exitViewOnFinish 0"));
        sdk.DoRelease(game);
        assertTrue(recorded("3k.DoRelease"));
    }

    @Test
    public void roleDataReachesTheServerTheChannelAndAnalytics() throws Exception {
        login();
        sdk.sendExtendData(game, role());
        sdk.sendExtendDataRoleCreate(game, role());
        sdk.sendExtendDataRoleLevelUpdate(game, role());
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Three calls give two role_login requests, one add and one level; the exact
                // counts are awaited because the requests come from background threads.
                return server.requests("role_login").size() == 2 && server.requests("add").size() == 1
                        && server.requests("level").size() == 1;
            }
        });
        Map<String, String> enter = server.requests("role_login").get(0);
        assertEquals("r100", enter.get("role_id"));
        assertEquals("12", enter.get("role_level"));
        // Level 12 and balance 50 are values from role().
        assertEquals("50", enter.get("balance"));
        assertTrue(recorded("3k.roleLogin r100 hero 12 1"));
        assertTrue(recorded("3k.roleCreate r100 hero 12 1"));
        // the event's role fields come from the map the manager builds
        assertTrue(recorded("data.event sdk_role_level"));
        for (String line : StandIn.record) {
            if (line.startsWith("data.event sdk_role_level")) {
                // Every sdk_role_level line, not only the first, must end with these role values.
                assertTrue(line, line.endsWith(" 1 S1 r100 hero 12 2 50"));
            }
        }
    }

    @Test
    public void roleDataNeedsATenDigitCreateTime() throws Exception {
        login();
        CommonSdkExtendData role = role();
        // A 13-digit millisecond time instead of 10-digit seconds: both role calls are refused
        // with a toast and nothing is sent.
        role.setRoleCTime("1700000000000");
        sdk.sendExtendData(game, role);
        sdk.sendExtendDataRoleCreate(game, role);
        assertEquals("角色创建：RoleCTime必须传服务器时间，并且是10位时间戳不能变动的", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        assertTrue(server.requests("role_login").isEmpty());
        assertTrue(server.requests("add").isEmpty());
    }

    @Test
    public void floatViewAndLifecycleReachTheChannel() throws Exception {
        channel(53);
        // Channel 53 also reads XMWAPPID from the meta-data.
        meta().putString("XMWAPPID", "4001");
        init();
        awaitCallback("initOnFinish 0");
        awaitInitRequest();
        sdk.controlFlowView(game, true);
        sdk.controlFlowView(game, false);
        sdk.onStart(game);
        sdk.onRestart(game);
        sdk.onStop(game);
        sdk.onActivityResult(1, 2, new Intent());
        sdk.onNewIntent(new Intent());
        for (String call : new String[]{"showXMWFloating", "onResume", "dismissXMWFloating", "onPause", "onStart",
                "onRestart", "onStop", "onActivityResult", "onNewIntent"}) {
            // Every name in the list must reach the channel class as a line starting with ch53.
            // and the name.
            assertTrue(call, recorded("ch53." + call));
        }
    }

    /**
     * Delegates to JUnit, as assertNotNull is not statically imported in this class.
     */
    private static void assertNotNull(Object value) {
        org.junit.Assert.assertNotNull(value);
    }
}
