/*
 * Single-method callback delivering one boolean result, as SdkHandler.queryBindPhoneState expects.
 */
package cn.welmefen.common.callback;

public abstract interface BooleanCallback
{
  public abstract void onResult(boolean result);
}
