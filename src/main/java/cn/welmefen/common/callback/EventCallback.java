package cn.welmefen.common.callback;

public abstract interface EventCallback
{
  public abstract void onCode(int paramInt);

  public abstract void onStart(String paramString, int paramInt);

  public abstract void onFinish(String paramString, int paramInt);

  public abstract void onFailure(String paramString, int paramInt);

  public abstract void onProgress(String paramString, int paramInt);

  public abstract void onPause(String paramString, int paramInt);

  public abstract void onCancel(String paramString, int paramInt);

  public abstract void onEvent(String paramString, int paramInt);
}
