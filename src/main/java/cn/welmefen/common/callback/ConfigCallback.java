/*
 * Receives state reported after SdkHandler.queryUserState or queryPayLimit, as boolean flags, an
 * int array or string arrays.
 */
package cn.welmefen.common.callback;

public abstract interface ConfigCallback
{
  public abstract void onSvipState(boolean isOn);

  public abstract void onGmMsgState(boolean unread);

  public abstract void onRealNameState(int[] state);

  public abstract void onPayLimitState(String[] values);

  public abstract void onWeChatState(String[] values);

  public abstract void onQRCodeState(String[] values);

  public abstract void onInviteState(String[] values);
}
