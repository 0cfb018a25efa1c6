// Stand-in for the Gionee channel SDK's string helper: not the real SDK.
package com.jinli.util;

import java.util.UUID;

public class StringUtil {
    public static String randomStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
