package cn.welmefen.common.callback;

public abstract interface ConfigCallback
{
  public abstract void onSvipState(boolean paramBoolean);

  public abstract void onGmMsgState(boolean paramBoolean);

  public abstract void onRealNameState(int[] paramArrayOfInt);

  public abstract void onPayLimitState(String[] paramArrayOfString);

  public abstract void onWeChatState(String[] paramArrayOfString);

  public abstract void onQRCodeState(String[] paramArrayOfString);

  public abstract void onInviteState(String[] paramArrayOfString);
}
