// Stand-in policy shared by every channel SDK stand-in under stubs/ (sign-in, billing, analytics): not a real SDK.
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sign-in succeeds with a test account made from the call; pay stays unpaid unless a test sets
 * {@link #paid}; exit confirms; everything else is only recorded.
 */
public final class StandIn {

    /** Whether a stand-in pay succeeds. Only tests set it. */
    public static volatile boolean paid = false;

    /** Every call the stand-ins received, in order, as "sdk.call arg1 arg2 ...". */
    public static final List<String> record = Collections.synchronizedList(new ArrayList<String>());

    private static final AtomicInteger counter = new AtomicInteger();

    private StandIn() {
    }

    /** Records a call. */
    public static void record(String sdk, String call, Object... args) {
        StringBuilder b = new StringBuilder(sdk).append('.').append(call);
        for (Object arg : args) {
            b.append(' ').append(arg);
        }
        record.add(b.toString());
    }

    /** Records a sign-in and returns a fresh test account for it: "sdk-appId-n". */
    public static String account(String sdk, Object appId) {
        String account = sdk + "-" + appId + "-" + counter.incrementAndGet();
        record(sdk, "login", account);
        return account;
    }

    /** Records a pay request and answers whether it was paid. */
    public static boolean pay(String sdk, Object... order) {
        record(sdk, "pay", order);
        return paid;
    }

    /** Records an exit request; the player always confirms. */
    public static boolean exit(String sdk) {
        record(sdk, "exit");
        return true;
    }
}
