package cn.welmefen.common.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;

import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;

import java.util.Map;

public abstract interface SdkHandler
{
  public abstract void init(Activity paramActivity, SdkInitInfo paramSdkInitInfo, EventCallback paramEventCallback);

  public abstract void startLogin(Context paramContext, boolean paramBoolean, Handler paramHandler);

  public abstract void login(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo);

  public abstract void logout(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo);

  public abstract void pay(Activity paramActivity, SdkChargeInfo paramSdkChargeInfo);

  public abstract void setDebugMode(Activity paramActivity, boolean paramBoolean);

  public abstract boolean isSupported(Activity paramActivity);

  public abstract void exit(Activity paramActivity);

  public abstract void onCreate(Activity paramActivity);

  public abstract void onStart(Activity paramActivity);

  public abstract void handleActivityResult(int paramInt1, int paramInt2, Intent paramIntent);

  public abstract void handleNewIntent(Intent paramIntent);

  public abstract void submitExtendData(Activity paramActivity, SdkExtendData paramSdkExtendData);

  public abstract void onEnterGame(Activity paramActivity, SdkExtendData paramSdkExtendData);

  public abstract void onLevelUp(Activity paramActivity, SdkExtendData paramSdkExtendData);

  public abstract void setCallback(Activity paramActivity, CallbackListener2 paramCallbackListener2);

  public abstract void setBooleanCallback(BooleanCallback paramBooleanCallback);

  public abstract void showSettings(Activity paramActivity);

  public abstract void onRestart(Activity paramActivity);

  public abstract void onConfigurationChanged(Configuration paramConfiguration);

  public abstract int getVersionCode(Context paramContext);

  public abstract String getVersionName(Context paramContext);

  public abstract String getParam(Activity paramActivity);

  public abstract String getChannelName();

  public abstract String getGameId();

  public abstract String getSdkVersion();

  public abstract boolean isDebug(Context paramContext);

  public abstract void release();

  public abstract void clear();

  public abstract void setToken(String paramString);

  public abstract void setUserId(String paramString);

  public abstract void sendEvent(Activity paramActivity, String paramString1, String paramString2);

  public abstract void attachBaseContext(Application paramApplication, Context paramContext);

  public abstract void initContext(Context paramContext);

  public abstract void attachApplication(Application paramApplication);

  public abstract void sendIntent(Context paramContext, Intent paramIntent);

  public abstract boolean isPermissionGranted(Activity paramActivity);

  public abstract int getPlatformId();

  public abstract void addCallback(CallbackListener2 paramCallbackListener2);

  public abstract void removeCallback(CallbackListener2 paramCallbackListener2);

  public abstract void requestConfig(Activity paramActivity, String paramString, ConfigCallback paramConfigCallback);

  public abstract void setConfigCallback(ConfigCallback paramConfigCallback);

  public abstract void report(Activity paramActivity, String paramString, Map<String, String> paramMap);

  public abstract void dispatch(Context paramContext, CallbackListener2 paramCallbackListener2, Intent paramIntent);
}
