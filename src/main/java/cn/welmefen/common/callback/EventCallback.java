package cn.welmefen.common.callback;

public abstract interface EventCallback
{
  public abstract void onRealNameResult(int paramInt);

  public abstract void onInitResult(String paramString, int paramInt);

  public abstract void onLoginResult(String paramString, int paramInt);

  public abstract void onChargeResult(String paramString, int paramInt);

  public abstract void onExitResult(String paramString, int paramInt);

  public abstract void onAdultQueryResult(String paramString, int paramInt);

  public abstract void onSwitchAccount(String paramString, int paramInt);

  public abstract void onLogoutResult(String paramString, int paramInt);
}
