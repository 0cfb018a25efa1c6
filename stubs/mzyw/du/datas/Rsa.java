// Stand-in for the channel 84 SDK's digest helper: not the real SDK; it returns the text unhashed (it goes only to the RoleDataSubmit stand-in).
package mzyw.du.datas;

public class Rsa {
    public static String getMD5(String text) {
        return text;
    }
}
