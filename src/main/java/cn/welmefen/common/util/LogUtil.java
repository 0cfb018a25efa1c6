/*
 * Logs any object under the tag "commonsdk" while debugEnabled is true, printing arrays element by
 * element. Each message is also forwarded to the static handler, when one is set, as a Message
 * with what 111.
 */
package cn.welmefen.common.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.reflect.Array;

public class LogUtil {

    public static boolean debugEnabled = true;
    public static Handler handler;

    /**
     * For example, new int[]{1, 2} is logged as "int[] [ 1, 2 ]". Nested arrays inside an array
     * are printed with their own toString.
     */
    public static void log(Object msg) {
        if (debugEnabled) {
            String message;

            if (msg == null) {
                message = "null";
            } else {
                Class clz = msg.getClass();

                if (clz.isArray()) {
                    int used = 0;
                    StringBuilder b = new StringBuilder(clz.getSimpleName());
                    b.append(" [ ");
                    for (int i = 0, length = Array.getLength(msg);
                            i < length; ++i) {
                        // The counter puts a separator before every element except the first.
                        if (used++ != 0) {
                            b.append(", ");
                        }
                        b.append(Array.get(msg, i));
                    }
                    b.append(" ]");
                    message = b.toString();
                } else {
                    message = "" + msg;
                }
            }
            Log.d("commonsdk", message);
            sendToHandler(message);
        }
    }

    /**
     * When handler is null nothing is sent. Otherwise the text is delivered as obj on the
     * handler's own thread.
     */
    public static void sendToHandler(String message) {
        if (null != handler) {
            Message msg = new Message();
            msg.what = 111;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    }

}
