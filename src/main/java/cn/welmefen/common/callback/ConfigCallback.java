package cn.welmefen.common.callback;

public abstract interface ConfigCallback
{
  public abstract void onEnabled(boolean paramBoolean);

  public abstract void onVisible(boolean paramBoolean);

  public abstract void onIds(int[] paramArrayOfInt);

  public abstract void onKeys(String[] paramArrayOfString);

  public abstract void onTags(String[] paramArrayOfString);

  public abstract void onValues(String[] paramArrayOfString);

  public abstract void onNames(String[] paramArrayOfString);
}
