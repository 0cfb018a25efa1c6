/*
 * Receives an operation's outcome: a result string, or a message with a code.
 */
package cn.draritro.commonsdk.api;

public interface KKKCallback {

    void onSuccess(String result);

    void onFailure(String msg, int code);
}
