/*
 * Checks the remaining calls of CommonSdkManger and the library's activities: splash, update
 * download, GM and bind-phone pages, analytics events, user-state checks, permissions, share, host
 * switching, getters and the log handler. Results that arrive through handlers and SDK callbacks
 * are appended to answers, so tests can await them by count with answered(). Update and notice
 * tests restart the server with init data through serve(), then wait for the dialog the SDK shows
 * before clicking its buttons.
 */
package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.draritro.commonsdk.api.KKKCallback;
import cn.draritro.commonsdk.api.PermissionCallBack;
import cn.draritro.commonsdk.api.UserBindPhoneStateCallBack;
import cn.draritro.commonsdk.api.UserStateCallBack;
import cn.draritro.commonsdk.entry.CommonEvent;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.CipherUtil;
import cn.welmefen.common.util.CommonDialog;
import cn.welmefen.common.util.PermissionsGrantActivity;
import cn.welmefen.common.util.SignUtil;
import cn.welmefen.common.util.UpdateProgressDialog;
import cn.welmefen.control.MyJavaScript;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The other jobs of CommonSdkManger and the library's activities. */
public class MoreJobsTest extends GameTestSupport {

    /**
     * An init answer offering an update; TYPE is replaced by the update_type a test wants: 3 shows
     * a close button and lets login go on, 1 hides it and blocks login.
     */
    private static final String UPDATE = "{\"init_update\":{\"is_update\":1,\"update_url\":\"http://file.host.example/game_v2.apk\","
            + "\"is_auto_cfg\":0,\"update_type\":TYPE,\"task_id\":5,\"title\":\"新版本\",\"content\":\"<p>修复</p>\"}}";

    /**
     * Synchronized because SDK callbacks and main-thread handlers add to it while the test reads
     * it.
     */
    private final List<String> answers = Collections.synchronizedList(new ArrayList<String>());

    @Test
    public void splashStartsTheGameAndReportsIt() throws Exception {
        sdk.initPluginInAppcation(game.getApplication(), game);
        sdk.initGamesApi(game.getApplication());
        // setupActivity runs the splash through resume; without a logo in the manifest it starts
        // the game at once and finishes.
        WelcomeAcitivity welcome = Robolectric.setupActivity(WelcomeAcitivity.class);
        // The game is started by an Intent whose action is the game's package name.
        assertEquals(game.getPackageName(), shadowOf(welcome).getNextStartedActivity().getAction());
        assertTrue(welcome.isFinishing());
        for (String event : new String[]{"sdk_install", "sdk_init", "sdk_event_splash"}) {
            assertTrue(event, recorded("data.event " + event));
        }

        // a manifest without meta-data leaves the SDK unbuilt: the game still starts
        freshSdk();
        // Nulling metaData after freshSdk means the SDK finds no manifest values when the splash
        // builds it.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = null;
        WelcomeAcitivity bare = Robolectric.setupActivity(WelcomeAcitivity.class);
        assertEquals(game.getPackageName(), shadowOf(bare).getNextStartedActivity().getAction());
    }

    @Test
    public void splashShowsTheLogoBeforeTheGame() throws Exception {
        // With 3KWAN_HasLogo the splash first shows the kkk_welecome drawable as the background of
        // its content view's first child.
        meta().putBoolean("3KWAN_HasLogo", true);
        ActivityController<WelcomeAcitivity> welcome = Robolectric.buildActivity(WelcomeAcitivity.class).create();
        View logo = ((ViewGroup) welcome.get().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(game.getResources().getIdentifier("kkk_welecome", "drawable", game.getPackageName()),
                shadowOf(logo.getBackground()).getCreatedFromResId());
        // Only create has run, so the game is not started yet.
        assertNull(shadowOf(welcome.get()).getNextStartedActivity());
        welcome.start().resume().visible();
        // Idling 2 s of looper time runs the delayed start, so the logo's delay is no more than 2
        // s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(game.getPackageName(), shadowOf(welcome.get()).getNextStartedActivity().getAction());
    }

    @Test
    public void splashOnChannel8AsksForPermissionsFirst() throws Exception {
        // On channel 8 the splash starts PermissionsGrantActivity first and only starts the game
        // after that screen answers.
        channel(8);
        WelcomeAcitivity welcome = Robolectric.setupActivity(WelcomeAcitivity.class);
        Intent ask = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PermissionsGrantActivity.class.getName(), ask.getComponent().getClassName());
        answerPermissions(ask);
        assertEquals(game.getPackageName(), shadowOf(welcome).getNextStartedActivity().getAction());
    }

    @Test
    public void anOfferedUpdateDownloadsFromTheServerAndOffersInstall() throws Exception {
        serve(UPDATE.replace("TYPE", "3"));
        init();
        final UpdateProgressDialog dialog = awaitUpdateDialog();
        // The first sdk_update report has opt_type 1; after confirm two more follow with 2 and 3,
        // and the confirm button's text changes when the download ends.
        assertEquals("1", server.requests("sdk_update").get(0).get("opt_type"));
        assertEquals(View.VISIBLE, view(dialog, "kkk_update_close").getVisibility());
        view(dialog, "kkk_update_confirm").performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.requests("sdk_update").size() == 3
                        && "立即安装".equals(((TextView) view(dialog, "kkk_update_confirm")).getText().toString());
            }
        });
        assertEquals("2", server.requests("sdk_update").get(1).get("opt_type"));
        assertEquals("3", server.requests("sdk_update").get(2).get("opt_type"));
        // The APK was fetched through the proxy from the update_url in the init data.
        assertEquals("http://file.host.example/game_v2.apk", server.requests("apk").get(0).get("_url"));

        // Closing the optional update lets login go on normally.
        view(dialog, "kkk_update_close").performClick();
        assertFalse(dialog.isShowing());
        sdk.showLoginView(game, null);
        assertNotNull(awaitCallback("loginOnFinish 0"));
    }

    @Test
    public void anUpdateDownloadThatFailsSaysSo() throws Exception {
        serve(UPDATE.replace("TYPE", "3"));
        init();
        UpdateProgressDialog dialog = awaitUpdateDialog();
        // With the server stopped before confirm, the download fails and the SDK answers with a
        // toast.
        server.stop();
        view(dialog, "kkk_update_confirm").performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "下载失败，请检查存储权限是否为允许".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void aForcedUpdateBlocksLoginAndNeedsStorage() throws Exception {
        serve(UPDATE.replace("TYPE", "1"));
        init();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Robolectric's default storage state makes the SDK show a CommonDialog here
                // instead of the progress dialog.
                return ShadowDialog.getLatestDialog() instanceof CommonDialog;
            }
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Second half: reset the SDK, mount external storage and register 1 << 20 = 1048576 as its
        // block count, free blocks and available blocks, then init again.
        freshSdk();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        init();
        UpdateProgressDialog dialog = awaitUpdateDialog();
        // A forced update has no close button, and login is refused at once with -1 without
        // reaching the channel.
        assertEquals(View.GONE, view(dialog, "kkk_update_close").getVisibility());
        sdk.showLoginView(game, null);
        assertNotNull(callback("loginOnFinish -1"));
        assertFalse(recorded("3k.login"));

        Handler handler = recordingHandler();
        // With an update pending, updateApk answers the handler with what 1.
        sdk.updateApk(game, true, handler);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1"), answers);
    }

    @Test
    public void updateApkWithNothingPendingSaysSo() throws Exception {
        init();
        awaitInitRequest();
        // With nothing offered, updateApk toasts and answers the handler with what 0.
        sdk.updateApk(game, true, recordingHandler());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("0"), answers);
    }

    @Test
    public void gmPageOpensTheGivenUrlOrAsksTheServerForOne() throws Exception {
        login();
        // A non-empty URL opens GmPageActivity with it as the gm_url extra.
        sdk.openGmPage(game, "http://gm.example/faq");
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(GmPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://gm.example/faq", page.getStringExtra("gm_url"));

        // An empty URL before any role data does nothing: no activity and no csc request.
        sdk.openGmPage(game, "");
        Thread.sleep(300);
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(server.requests("csc").isEmpty());

        sdk.sendExtendData(game, role());
        // After role data, an empty URL makes the SDK ask the server (csc with the role id) and
        // open the returned role-host URL.
        sdk.openGmPage(game, "");
        final Intent[] asked = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                asked[0] = shadowOf(game).getNextStartedActivity();
                return asked[0] != null;
            }
        });
        assertEquals("r100", server.requests("csc").get(0).get("role_id"));
        assertTrue(asked[0].getStringExtra("gm_url").startsWith("http://role-test.host.example/gm?"));
    }

    @Test
    public void gmPageOnChannel12OpensTheHostsGmUrlAndNeedsTheActivity() throws Exception {
        channel(12);
        init();
        // On channel 12 this argument is not opened as a URL; the role host's csc address is
        // opened instead, at once.
        sdk.openGmPage(game, "oppo");
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals("http://role-test.host.example/?ct=role&ac=csc", page.getStringExtra("gm_url"));

        channel(0);
        // Without GmPageActivity in the package, openGmPage refuses with a toast and starts
        // nothing.
        shadowOf(game.getPackageManager()).removeActivity(new ComponentName(game, GmPageActivity.class));
        sdk.openGmPage(game, "http://gm.example/faq");
        assertEquals("GmPageActivity未配置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void eventsReachAnalyticsOnlyOnceTheGameStarted() throws Exception {
        sdk.initPluginInAppcation(game.getApplication(), game);
        // Before initGamesApi the event is dropped; afterwards its line starts with the event name
        // and game id 1001.
        sdk.onEvent(game, CommonEvent.SDK_ROLE_ADD, sdk.getRoleMap(role()));
        assertFalse(recorded("data.event"));

        sdk.initGamesApi(game.getApplication());
        sdk.onEvent(game, CommonEvent.SDK_ROLE_ADD, sdk.getRoleMap(role()));
        assertTrue(recorded("data.event sdk_role_add 1001 "));
    }

    @Test
    public void bindPhoneStatusComesFromTheServer() throws Exception {
        login();
        sdk.checkBindPhone(kkkCallback());
        // The first check gets the server's default status, 0.
        await(answered(1));
        // 16 is the length of "loginOnFinish 0 ", so this reads the guid from the login JSON.
        String guid = new JSONObject(callback("loginOnFinish 0").substring(16)).getString("guid");
        Map<String, String> check = server.requests("check_bind_phone").get(0);
        assertEquals(guid, check.get("guid"));
        assertEquals("https://user.host.example/?ct=user&ac=check_bind_phone", check.get("_url"));

        // Status 1 set for this guid shows in the second answer; the third, with the server down,
        // must be a failure.
        server.setBindPhoneStatus(guid, 1);
        sdk.checkBindPhone(kkkCallback());
        await(answered(2));
        server.stop();
        sdk.checkBindPhone(kkkCallback());
        await(answered(3));
        assertEquals("success 0", answers.get(0));
        assertEquals("success 1", answers.get(1));
        assertTrue(answers.get(2), answers.get(2).startsWith("failure "));
    }

    @Test
    public void bindPhonePageCarriesTheLoginAndAnswersThroughItsBridge() throws Exception {
        login();
        sdk.showBindPhoneView(game, kkkCallback());
        final Intent[] page = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                page[0] = shadowOf(game).getNextStartedActivity();
                return page[0] != null;
            }
        });
        String url = page[0].getStringExtra("gm_url");
        assertTrue(url, url.startsWith("https://user.host.example/?ct=user&ac=bind_phone&p="));
        // The bind URL carries p, the encrypted login data, and then ts: p lies between "&p=" and
        // "&ts=", and ts runs to the end.
        String p = url.substring(url.indexOf("&p=") + 3, url.indexOf("&ts="));
        String ts = url.substring(url.indexOf("&ts=") + 4);
        // The key is rebuilt from ts alone: its signature written twice, then every third
        // character; decrypting p with it must give back the login's guid.
        String key = AppUtils.takeEveryThirdChar(SignUtil.sign(ts) + SignUtil.sign(ts));
        JSONObject carried = new JSONObject(CipherUtil.decrypt(p, key));
        assertEquals(new JSONObject(callback("loginOnFinish 0").substring(16)).getString("guid"), carried.getString("guid"));

        GmPageActivity activity = Robolectric.buildActivity(GmPageActivity.class, page[0]).setup().get();
        WebView web = activity.findViewById(activity.getResources().getIdentifier("webview", "id", activity.getPackageName()));
        // KKKINTESDK is the name the page's bridge object is registered under in the WebView.
        MyJavaScript bridge = (MyJavaScript) shadowOf(web).getJavascriptInterface("KKKINTESDK");
        // Code 0 answers success with the second argument as result; any other code answers
        // failure with the message and that code.
        bridge.bindPhoneResult(0, "13800000000");
        bridge.bindPhoneResult(3, "验证码错误");
        await(answered(2));
        assertEquals(Arrays.asList("success 13800000000", "failure 验证码错误 3"), answers);

        // the bridge stays with the page's own site: other sites open in the browser, and no http
        // content mixes into the https page
        WebViewClient client = shadowOf(web).getWebViewClient();
        // A same-site URL stays in the WebView (false); another site returns true and opens as an
        // ACTION_VIEW Intent.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://user.host.example/?ct=user&ac=help"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/news"));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/news", browser.getDataString());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
    }

    @Test
    public void quXuanUserStateComesFromItsSdkAndPartners() throws Exception {
        channel(190);
        login();
        sdk.sendExtendData(game, role());
        // Each UserStateCallBack method records its first value, so the test can await the answers
        // from the channel and its partner requests by text.
        sdk.userStateFunc(game, "100", new UserStateCallBack() {
            public void checkSvipState(boolean state) {
                answers.add("svip " + state);
            }

            public void checkGmMsgState(boolean unRead) {
                answers.add("gm " + unRead);
            }

            public void checkRealNameState(int[] state) {
                answers.add("realname " + state[0]);
            }

            public void checkPayLimitState(String[] limitState) {
                answers.add("paylimit " + limitState[0]);
            }

            public void checkWeChatState(String[] wechat) {
                answers.add("wechat " + wechat[0]);
            }

            public void checkQRCodeState(String[] qrcode) {
                answers.add("qrcode " + qrcode[0]);
            }

            public void checkInviteState(String[] invite) {
                answers.add("invite " + invite[0]);
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The test waits for the qrcode answer and then expects the other answers to be
                // present already.
                return answers.contains("qrcode success");
            }
        });
        assertTrue(answers.toString(), answers.containsAll(Arrays.asList("svip true", "gm false", "wechat success", "invite 1")));
        // The "100" given to userStateFunc reaches check_svip as c_money, and create_qrcode is
        // asked exactly once.
        assertEquals("100", server.requests("check_svip").get(0).get("c_money"));
        assertEquals(1, server.requests("create_qrcode").size());

        sdk.userBindPhoneStateFunc(new UserBindPhoneStateCallBack() {
            public void checkBindPhoneState(boolean state) {
                answers.add("canselect " + state);
            }
        });
        // userBindPhoneStateFunc answers before returning, as the assertion follows without a
        // wait.
        assertTrue(answers.contains("canselect false"));
        sdk.userPayLimitFunc(new UserStateCallBack() {
            public void checkSvipState(boolean state) {
            }

            public void checkGmMsgState(boolean unRead) {
            }

            public void checkRealNameState(int[] state) {
            }

            public void checkPayLimitState(String[] limitState) {
                answers.add("limit " + limitState.length);
            }

            public void checkWeChatState(String[] wechat) {
            }

            public void checkQRCodeState(String[] qrcode) {
            }

            public void checkInviteState(String[] invite) {
            }
        });
        // The pay-limit answer is an array of two entries.
        assertTrue(answers.contains("limit 2"));
        sdk.userDoRealNameFunc();
        assertTrue(recorded("quxuan.openRealView"));
    }

    @Test
    public void permissionsOnChannel8AreAskedThroughTheGrantScreen() throws Exception {
        channel(8);
        sdk.initPluginInAppcation(game.getApplication(), game);
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};
        sdk.checkPermission(game, asked, permissionCallBack());
        Intent ask = shadowOf(game).getNextStartedActivity();
        // Only READ_PHONE_STATE is granted before the grant screen answers, so the callback
        // reports both asked and only the location permission denied.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        answerPermissions(ask);
        assertEquals(Arrays.asList("asked 2 denied [" + Manifest.permission.ACCESS_FINE_LOCATION + "]"), answers);

        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With both granted the callback comes at once, with denied null rather than an empty
        // array.
        sdk.checkPermission(game, asked, permissionCallBack());
        assertEquals("asked 2 denied null", answers.get(1));
        assertFalse(sdk.shouldShowRequestPermissionRationaleCompat(game, Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void permissionsElsewhereAreRefusedAndSettingsOpen() throws Exception {
        sdk.initPluginInAppcation(game.getApplication(), game);
        // On channel 0 checkPermission only shows a toast and never calls back.
        sdk.checkPermission(game, new String[]{Manifest.permission.READ_PHONE_STATE}, permissionCallBack());
        assertEquals("暂时不对华为、OPPO以外渠道开放！", ShadowToast.getTextOfLatestToast());
        assertTrue(answers.isEmpty());
        sdk.go2Setting(game);
        Intent settings = shadowOf(game).getNextStartedActivity();
        // go2Setting opens the app's details settings screen through a package: URI.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + game.getPackageName(), settings.getDataString());
    }

    @Test
    public void shareGoesToChannel48() throws Exception {
        channel(48);
        meta().putString("3KWAN_AppID", "2001");
        meta().putString("3KWAN_MOMO_SCHEME", "momo2001");
        init();
        sdk.share(game, "http://game.example/share", "code7");
        assertTrue(recorded("momo.share http://game.example/share code7"));
    }

    @Test
    public void theHostSwitchPicksTheEnvironmentOfTheNextStart() throws Exception {
        // A host switch takes effect only once freshSdk rebuilds the SDK, as at the next start;
        // demo uses port 82, online uses https.
        sdk.changeHostDemo(game);
        freshSdk();
        init();
        awaitInitRequest();
        assertEquals("http://init-demo.host.example:82/?ct=init", server.requests("init").get(0).get("_url"));

        sdk.changeHostOnline(game);
        freshSdk();
        // The second init is awaited by count because the first request is still in the list.
        init();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return server.requests("init").size() == 2;
            }
        });
        assertEquals("https://init.host.example/?ct=init", server.requests("init").get(1).get("_url"));
    }

    @Test
    public void gettersAnswerFromTheManifestTheChannelAndTheLogin() throws Exception {
        login();
        String userId = server.requests("login").get(0).get("user_id");
        // Platform channel 0 and KKK channel "7" come from the test app's meta-data.
        assertEquals(0, sdk.getPlatformChanleId(game));
        assertEquals("7", sdk.getKKKChanleId(game));
        assertEquals("3k", sdk.getCurrentChannelName());
        assertEquals("1.0", sdk.getCurrentVersionName());
        assertEquals("4.7.4.2", sdk.getCurrentCommonSdkVersionName());
        assertEquals(userId, sdk.getCurrentUserId(game));
        assertEquals(0, sdk.getUserAge());

        // showReLoginBefore clears the current user id to an empty string.
        sdk.showReLoginBefore(game);
        assertEquals("", sdk.getCurrentUserId(game));
    }

    @Test
    public void theLogHandlerReceivesTheSdksLogLines() throws Exception {
        final List<Integer> whats = new ArrayList<Integer>();
        // In this run every log message has what 111, and obj is the log line itself.
        sdk.logHandler(new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                whats.add(msg.what);
                answers.add((String) msg.obj);
            }
        });
        sdk.initPluginInAppcation(game.getApplication(), game);
        sdk.initGamesApi(game.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(answers.toString(), answers.contains("3k.initGamesApi"));
        assertEquals(Collections.singleton(111), new java.util.HashSet<Integer>(whats));
    }

    private void answerPermissions(Intent ask) {
        // The screen is built with the Intent that started it and answered with empty arrays; it
        // must finish either way, and the denied list then reflects what the app actually holds.
        PermissionsGrantActivity screen = Robolectric.buildActivity(PermissionsGrantActivity.class, ask).setup().get();
        screen.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(screen.isFinishing());
    }

    private UpdateProgressDialog awaitUpdateDialog() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() instanceof UpdateProgressDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return (UpdateProgressDialog) ShadowDialog.getLatestDialog();
    }

    private static View view(Dialog dialog, String id) {
        // Looks up the library's view ids by name in the dialog context's package.
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", dialog.getContext().getPackageName()));
    }

    private Handler recordingHandler() {
        return new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                // Records only the message's what code, e.g. "1" for a pending update and "0" for
                // none.
                answers.add(String.valueOf(msg.what));
            }
        };
    }

    private Callable<Boolean> answered(final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                // Uses >= so the wait also ends if more answers than expected arrive.
                return answers.size() >= count;
            }
        };
    }

    private KKKCallback kkkCallback() {
        return new KKKCallback() {
            public void onSuccess(String result) {
                answers.add("success " + result);
            }

            public void onFailure(String msg, int code) {
                answers.add("failure " + msg + " " + code);
            }
        };
    }

    private PermissionCallBack permissionCallBack() {
        return new PermissionCallBack() {
            public void checkPermissionResult(String[] permissions, String[] denied) {
                // denied is written as "null" when the SDK passes null, to tell it apart from an
                // empty array.
                answers.add("asked " + permissions.length + " denied " + (denied == null ? null : Arrays.toString(denied)));
            }
        };
    }

}
