// Stand-in for the channel 84 SDK: not the real SDK.
package zty.sdk.listener;

public interface GameSDKLoginListener {
    void onLoginSucess(String account, String name, int userId, String session);

    void onLoginCancelled();
}
