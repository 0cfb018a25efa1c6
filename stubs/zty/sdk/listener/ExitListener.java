// Stand-in for the channel 84 SDK: not the real SDK.
package zty.sdk.listener;

public interface ExitListener {
    void onExit(Object arg);
}
