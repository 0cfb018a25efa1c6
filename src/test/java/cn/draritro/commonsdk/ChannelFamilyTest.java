/*
 * Runs one full game session per channel id as a parameterized Robolectric test, using the sdk,
 * game and server objects and the wait helpers from GameTestSupport. Each step waits for its
 * effect before the next one begins: the init callback, the login request, role_login, the pay
 * request, then the exit. At the end, every message-loop thread started after init must have
 * stopped.
 */
package cn.draritro.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.util.Base64;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Every channel id the KKK build's factory (ExtendedServiceFactory) knows: init, login, role data, charge
 * (unpaid) and exit through that channel's adapter and its SDK stand-in, against the stand-in
 * platform server. What the game receives is asserted; where the adapter reports nothing, what
 * the SDK stand-in was asked.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ChannelFamilyTest extends GameTestSupport {

    /**
     * Each id becomes one run, named by the Parameters pattern, for example "channel 84".
     */
    private static final int[] IDS = {0, 2, 3, 5, 6, 8, 9, 11, 12, 13, 14, 15, 17, 19, 20, 22, 25, 32, 33, 37, 38,
            43, 46, 48, 51, 53, 56, 57, 71, 73, 75, 76, 78, 79, 80, 81, 82, 83, 84, 86, 92, 93, 94, 95, 97, 110,
            111, 116, 120, 121, 122, 123, 124, 127, 128, 129, 130, 132, 133, 135, 137, 139, 143, 145, 171, 174, 180,
            181, 182, 184, 186, 189, 190, 198, 199, 201, 202, 203, 204, 205};
    /** Channels whose games carry 3KWAN_AppID as text, read with getAppIdString and the like. */
    private static final List<Integer> TEXT_APP_ID = Arrays.asList(6, 11, 14, 17, 19, 20, 25, 48, 53, 73, 75, 78,
            81, 123, 201, 202);
    /** Adapters that hand the pay to their SDK but report no result for an unpaid order. */
    private static final List<Integer> PAY_UNREPORTED = Arrays.asList(84, 190);
    /** Adapters that say they show an exit view but neither show one nor answer. */
    private static final List<Integer> EXIT_UNREPORTED = Arrays.asList(123);

    @ParameterizedRobolectricTestRunner.Parameters(name = "channel {0}")
    public static List<Object[]> ids() {
        List<Object[]> ids = new ArrayList<Object[]>();
        for (int id : IDS) {
            ids.add(new Object[]{id});
        }
        return ids;
    }

    private final int id;

    public ChannelFamilyTest(int id) {
        this.id = id;
    }

    @Test
    public void initLoginChargeExit() throws Exception {
        gameMetaData();
        init();
        awaitCallback("initOnFinish 0");
        awaitInitRequest();

        // Threads alive before login are remembered, so the final check only counts message loops
        // started from here on.
        final List<Thread> started = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
        sdk.showLoginView(game, null);
        // Only these ids need the player's choice below before login can finish; every other
        // channel must answer without input.
        if (id == 33 || id == 86) {
            // the YSDK channels show a QQ / WeChat choice: the player picks QQ
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return ShadowDialog.getLatestDialog() != null;
                }
            });
            // The test relies on the option carrying view id 4 in the newest dialog.
            View qq = ShadowDialog.getLatestDialog().findViewById(4);
            qq.performClick();
        }
        String login = awaitCallback("loginOnFinish 0");
        assertEquals(1, server.requests("login").size());
        assertFalse(login, login.contains("\"guid\":\"\""));

        sdk.sendExtendData(game, role());
        // Role data is sent asynchronously, so the test waits for the role_login request before
        // charging.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.requests("role_login").isEmpty();
            }
        });
        sdk.showChargeView(game, order());
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The charge step is done once a pay call is recorded and, except for the
                // PAY_UNREPORTED ids, a chargeOnFinish callback with any code has arrived.
                return payAsked() && (PAY_UNREPORTED.contains(id) || callback("chargeOnFinish") != null);
            }
        });
        Map<String, String> order = server.requests("make_order").get(0);
        assertEquals("600", order.get("amount"));
        assertEquals("r100", order.get("role_id"));
        assertEquals("game-order-1", order.get("callback_info"));
        // The order is never paid, so a success code of 0 fails the test; any other chargeOnFinish
        // code is accepted.
        assertNull(callback("chargeOnFinish 0"));

        boolean shown = sdk.ShowExitView(game);
        // If the adapter reports that it showed an exit view, the game must get exitViewOnFinish 0
        // or the channel SDK must be asked to exit; otherwise no exit callback may arrive.
        if (shown && !EXIT_UNREPORTED.contains(id)) {
            await(new Callable<Boolean>() {
                public Boolean call() {
                    return callback("exitViewOnFinish 0") != null || exitAsked();
                }
            });
        } else {
            assertNull(callback("exitViewOnFinish"));
        }
        // the worker threads that login, role data, charge and exit start end their message loops
        await(new Callable<Boolean>() {
            public Boolean call() {
                List<Thread> looping = looping();
                looping.removeAll(started);
                return looping.isEmpty();
            }
        });
    }

    /** The meta-data the game's manifest carries for this channel. */
    private void gameMetaData() throws Exception {
        channel(id);
        if (TEXT_APP_ID.contains(id)) {
            meta().putString("3KWAN_AppID", "2001");
        }
        // A new 1024-bit RSA key pair is made for each run, and the encoded private key is stored
        // as Base64 without line breaks.
        KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
        rsa.initialize(1024);
        meta().putString("HUAWEI_RSA_PRIVATE",
                Base64.encodeToString(rsa.generateKeyPair().getPrivate().getEncoded(), Base64.NO_WRAP));
        // Every run gets all of these entries, whatever its channel.
        meta().putString("com.huawei.hms.client.appid", "appid=10001");
        meta().putString("com.huawei.hms.client.cpid", "cpid=20001");
        meta().putString("3KWAN_MOMO_SCHEME", "momo2001");
        meta().putString("3KWAN_GamePublicKey", "pub2001");
        meta().putString("3KWAN_GamePrivateKey", "pri2001");
        meta().putString("3KWAN_CPID", "3001");
        meta().putString("XMWAPPID", "4001");
        meta().putString("ZTY_API_KEY", "ztj0340rue9364ci");
    }

    private List<String> recordLines() {
        // Copied, so each scan works on a snapshot of StandIn.record.
        return new ArrayList<String>(standin.StandIn.record);
    }

    /** Threads that the SDK or an adapter started which wait in their message loop. */
    private static List<Thread> looping() {
        List<Thread> looping = new ArrayList<Thread>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            // A thread counts when Looper.loop was called directly from a class in a cn. package;
            // a loop entered from framework code has a caller outside cn. and is skipped.
            for (int i = 1; i < stack.length; i++) {
                if (stack[i - 1].getClassName().equals("android.os.Looper") && stack[i - 1].getMethodName().equals("loop")
                        && stack[i].getClassName().startsWith("cn.")) {
                    looping.add(thread.getKey());
                }
            }
        }
        return looping;
    }

    private boolean payAsked() {
        for (String line : recordLines()) {
            // Matches a word, then .pay, then optionally a space and more text, such as "Sdk.pay"
            // or "Sdk.pay 600", but not "Sdk.payInfo".
            if (line.matches("\\w+\\.pay( .*)?")) {
                return true;
            }
        }
        return false;
    }

    private boolean exitAsked() {
        for (String line : recordLines()) {
            if (line.matches("\\w+\\.exit( .*)?")) {
                return true;
            }
        }
        return false;
    }
}
