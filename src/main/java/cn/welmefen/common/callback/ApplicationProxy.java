package cn.welmefen.common.callback;

import android.app.Application;
import android.content.Context;

public abstract interface ApplicationProxy extends SdkProxy
{
  public abstract void attachBaseContext(Application paramApplication, Context paramContext);

  public abstract void attachApplication(Application paramApplication);
}
