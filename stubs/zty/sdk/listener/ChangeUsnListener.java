// Stand-in for the channel 84 SDK: not the real SDK.
package zty.sdk.listener;

public interface ChangeUsnListener {
    void changeUsnSucc(boolean switched);
}
