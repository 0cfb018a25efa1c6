/*
 * Mutable pair of two public strings, set by the constructor.
 */
package cn.welmefen.common.util;

public class KeyValuePair {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

}
