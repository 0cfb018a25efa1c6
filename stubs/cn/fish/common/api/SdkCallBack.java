// Stand-in for the FISH flavour's game callback (the twin of CommonSdkCallBack): not the real interface.
package cn.fish.common.api;

public interface SdkCallBack {

    void onInitFinish(String result, int code);

    void onLoginFinish(String result, int code);

    void onChargeFinish(String result, int code);

    void onExitFinish(String result, int code);

    void onReloginFinish(String result, int code);

    void onRealNameFinish(int code);
}
