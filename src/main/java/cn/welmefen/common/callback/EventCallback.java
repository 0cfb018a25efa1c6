/*
 * Carries outcomes of SDK operations back to the caller, and SdkHandler.initSdk and SdkProxy.init
 * both receive it. Every method except onRealNameResult pairs a result string with an int state.
 */
package cn.welmefen.common.callback;

public abstract interface EventCallback
{
  public abstract void onRealNameResult(int state);

  public abstract void onInitResult(String result, int state);

  public abstract void onLoginResult(String result, int state);

  public abstract void onChargeResult(String result, int state);

  public abstract void onExitResult(String result, int state);

  public abstract void onAdultQueryResult(String result, int state);

  public abstract void onSwitchAccount(String result, int state);

  public abstract void onLogoutResult(String result, int state);
}
