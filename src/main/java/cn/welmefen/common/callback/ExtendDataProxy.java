/*
 * Extends SdkProxy with two role events, creation and level-up, each carrying SdkExtendData for
 * the given activity.
 */
package cn.welmefen.common.callback;

import android.app.Activity;

import cn.welmefen.common.entry.SdkExtendData;

public abstract interface ExtendDataProxy extends SdkProxy
{
  public abstract void onCreateRole(Activity activity, SdkExtendData extendData);

  public abstract void onLevelUp(Activity activity, SdkExtendData extendData);
}
