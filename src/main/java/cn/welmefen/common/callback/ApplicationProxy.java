/*
 * Extends SdkProxy with two Application-level hooks: one also takes the base Context being
 * attached, the other only the Application.
 */
package cn.welmefen.common.callback;

import android.app.Application;
import android.content.Context;

public abstract interface ApplicationProxy extends SdkProxy
{
  public abstract void attachBaseContext(Application application, Context base);

  public abstract void attachApplication(Application application);
}
