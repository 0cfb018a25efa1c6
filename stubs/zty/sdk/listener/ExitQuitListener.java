// Stand-in for the channel 84 SDK: not the real SDK.
package zty.sdk.listener;

public interface ExitQuitListener {
    void onExitQuit(Object arg);
}
