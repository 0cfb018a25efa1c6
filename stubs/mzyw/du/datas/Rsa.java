// Stand-in for the channel 84 SDK's digest helper: not the real SDK; the MD5 of the text as hex.
package mzyw.du.datas;

import cn.welmefen.common.util.SignUtil;

public class Rsa {
    public static String getMD5(String text) {
        return SignUtil.digest(text);
    }
}
