// Stand-in for the channel 84 SDK's AES helper: not the real SDK; it does not encrypt (the text goes only to the RoleDataSubmit stand-in).
package mzyw.du.datas;

public class AES {
    public static AES getInstance(String key, String iv) {
        return new AES();
    }

    public String encrypt(byte[] data) {
        return new String(data);
    }
}
