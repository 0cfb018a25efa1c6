/*
 * Base of the SDK tests under Robolectric. Before each test it starts a PlatformServer, routes the
 * JVM's HTTP through it as a proxy, and resets the SDK's static singletons by reflection. It then
 * clears StandIn state, builds the Game activity and switches the SDK to its test hosts. After
 * each test it dismisses dialogs, quits worker loopers and stops the server. Tests drive the SDK
 * through init() and login() and the await helpers, which idle the main looper while polling, and
 * read results from received, StandIn.record and server.requests.
 */
package cn.draritro.commonsdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ApiClientKKK;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.control.http.SdkDispatcher;
import cn.welmefen.control.util.SdkRuntime;
import com.example.game.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import standin.StandIn;
import standin.server.PlatformServer;

/**
 * The game's side of every test: a fresh SDK (the process singletons reset), the stand-in platform
 * server as the JVM's proxy, the test environment picked through the public host switch, and a
 * game callback that records what it receives.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport {

    protected PlatformServer server;
    protected Activity game;
    /**
     * freshSdk clears CommonSdkManger.sdkImpl, not the object held here, so this reference stays
     * usable across the reset.
     */
    protected final CommonSdkManger sdk = CommonSdkManger.getInstance();
    /** Every callback the game received, as "name code result". */
    protected final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void startGame() throws Exception {
        // null starts the server without init data; serve() restarts it with some.
        server = PlatformServer.start(null);
        server.useAsProxy();
        // Reset before the activity is built, so no SDK state from the previous test reaches this
        // one.
        freshSdk();
        StandIn.paid = false;
        StandIn.record.clear();
        game = Robolectric.buildActivity(Game.class).setup().get();
        // Picks the test environment, whose hosts tests check in the _url fields.
        sdk.changeHostTest(game);
    }

    /** Forgets the SDK's process singletons, as a new start of the game would. */
    protected static void freshSdk() throws Exception {
        // Each pair names a class and one of its static fields; boolean fields are set to false,
        // all others to null.
        for (Object[] s : new Object[][]{{SdkProvider.class, "sdk"}, {CommonSdkManger.class, "sdkImpl"},
                {SdkDispatcher.class, "instance"}, {ApiClientKKK.class, "instance"},
                {CommonBackLoginInfo.class, "instance"}, {SdkRuntime.class, "installed"}}) {
            Field f = ((Class<?>) s[0]).getDeclaredField((String) s[1]);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        }
        CommonBackLoginInfo.isYuYueOK = false;
        AppUtils.initEventsSent = false;
        // Clearing handler keeps a Handler given to logHandler by one test from receiving the next
        // test's lines.
        LogUtil.handler = null;
        LogUtil.debugEnabled = true;
    }

    /**
     * Ends what the SDK left running: dialogs shown on its worker threads, the worker loopers, its
     * crash reporter (which would hold a dying thread), and the server.
     */
    @After
    public void stopGame() {
        Thread.setDefaultUncaughtExceptionHandler(null);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Only loopers other than the main one are quit; quitSafely lets messages that are already
        // due run first.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                try {
                    looper.quitSafely();
                } catch (NullPointerException notLoopingYet) {
                    // Robolectric cannot quit a looper whose thread has not entered loop() yet
                }
            }
        }
        // Stopped last, after the threads that might still post to it.
        server.stop();
    }

    /** The game's activity; like a real game it hands activity results on to the SDK. */
    public static class Game extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
            // Forwards every result unchanged, so tests can also deliver one straight through
            // sdk.onActivityResult.
            CommonSdkManger.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Restarts the server with the init data (JSON: downtime, init_notice, init_update). */
    protected void serve(String json) throws Exception {
        // Written to a temp file because PlatformServer.start takes a path.
        java.io.File data = java.io.File.createTempFile("init", ".json");
        java.nio.file.Files.write(data.toPath(), json.getBytes("UTF-8"));
        server.stop();
        server = PlatformServer.start(data.getPath());
        // useAsProxy again, so the JVM's proxy points at the new server.
        server.useAsProxy();
    }

    protected static Bundle meta() {
        // Returns the live meta-data Bundle of the app's package info, so a put here is seen at
        // the SDK's next manifest read without rebuilding the activity.
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName())
                .applicationInfo.metaData;
    }

    protected static void channel(int platformChannelId) {
        // 0 picks the platform's own channel; the key keeps the spelling the SDK reads.
        meta().putInt("3KWAN_Platform_ChanleId", platformChannelId);
    }

    /** Runs the main looper until the condition holds (or fails after 20 s). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        // 400 rounds with a 50 ms sleep give the 20 s limit; idling the main looper each round
        // runs posted work, so conditions that depend on the main thread can come true.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Waits for the first callback line that starts with the prefix, and returns it. */
    protected String awaitCallback(final String prefix) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return callback(prefix) != null;
            }
        });
        // Looked up again after the wait, since the condition does not keep the line it found.
        return callback(prefix);
    }

    protected String callback(String prefix) {
        // Locked because iterating a synchronized list while callbacks append needs the list's own
        // lock.
        synchronized (received) {
            for (String line : received) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
        }
        return null;
    }

    protected boolean recorded(String prefix) {
        // Any line that starts with the prefix counts, so "3k.login" also matches longer lines
        // with arguments.
        return recordedLine(prefix) != null;
    }

    /** The first line the SDK stand-ins recorded that starts with the prefix, or null. */
    protected String recordedLine(String prefix) {
        synchronized (StandIn.record) {
            for (String line : StandIn.record) {
                if (line.startsWith(prefix)) {
                    return line;
                }
            }
        }
        return null;
    }

    /** initPluginInAppcation and initGamesApi as the game's Application does, then initCommonSdk. */
    protected void init() throws Exception {
        // Both Application steps run before initCommonSdk; with rate 10 and a product name, init
        // answers 0 unless the manifest or the server says otherwise.
        sdk.initPluginInAppcation(game.getApplication(), game);
        sdk.initGamesApi(game.getApplication());
        CommonSdkInitInfo info = new CommonSdkInitInfo();
        info.setProductName("元宝");
        info.setRate(10);
        sdk.initCommonSdk(game, info, callBack);
    }

    /** init, then a login that the server verified. */
    protected void login() throws Exception {
        init();
        // Init must be fully handled, callback and server answer, before showLoginView is called.
        awaitCallback("initOnFinish 0");
        awaitInitRequest();
        sdk.showLoginView(game, null);
        awaitCallback("loginOnFinish 0");
    }

    /** Waits until the server's init answer is handled (the SDK reports sdk_event_sdk_init_ok). */
    protected void awaitInitRequest() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return recorded("data.event sdk_event_sdk_init_ok");
            }
        });
    }

    protected static CommonSdkExtendData role() {
        // The sample role and order come from GameActivity, which is where test values such as
        // r100, hero, S1, 12 and 600 are set.
        return GameActivity.role();
    }

    protected static CommonSdkChargeInfo order() {
        return GameActivity.order();
    }

    protected final CommonSdkCallBack callBack = new CommonSdkCallBack() {
        public void initOnFinish(String result, int code) {
            // Each line is the name, the code, then the result, the format the callback() prefixes
            // match, e.g. "loginOnFinish 0 {…}".
            received.add("initOnFinish " + code + " " + result);
        }

        public void loginOnFinish(String result, int code) {
            received.add("loginOnFinish " + code + " " + result);
        }

        public void chargeOnFinish(String result, int code) {
            received.add("chargeOnFinish " + code + " " + result);
        }

        public void exitViewOnFinish(String result, int code) {
            received.add("exitViewOnFinish " + code + " " + result);
        }

        public void getAdultOnFinish(String result, int code) {
            received.add("getAdultOnFinish " + code + " " + result);
        }

        public void ReloginOnFinish(String result, int code) {
            received.add("ReloginOnFinish " + code + " " + result);
        }

        public void logoutOnFinish(String result, int code) {
            received.add("logoutOnFinish " + code + " " + result);
        }

        public void realNameOnFinish(int ageType) {
            // realNameOnFinish has no code, so its line is only the name and the age type.
            received.add("realNameOnFinish " + ageType);
        }
    };
}
