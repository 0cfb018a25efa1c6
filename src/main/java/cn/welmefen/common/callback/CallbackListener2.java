package cn.welmefen.common.callback;

import android.graphics.Bitmap;

public abstract interface CallbackListener2
{
  public abstract void onMessage(String paramString);

  public abstract void onResult(String paramString, int paramInt);

  public abstract void onImage(Bitmap paramBitmap);
}
