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
  public abstract void initSdk(Activity paramActivity, SdkInitInfo paramSdkInitInfo, EventCallback paramEventCallback);

  public abstract void updateApk(Context paramContext, boolean paramBoolean, Handler paramHandler);

  public abstract void showLoginView(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo);

  public abstract void showReLoginView(Activity paramActivity, SdkLoginInfo paramSdkLoginInfo);

  public abstract void showChargeView(Activity paramActivity, SdkChargeInfo paramSdkChargeInfo);

  public abstract void controlFlowView(Activity paramActivity, boolean paramBoolean);

  public abstract boolean showExitView(Activity paramActivity);

  public abstract void doRelease(Activity paramActivity);

  public abstract void onStop(Activity paramActivity);

  public abstract void onStart(Activity paramActivity);

  public abstract void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent);

  public abstract void onNewIntent(Intent paramIntent);

  public abstract void sendRoleLogin(Activity paramActivity, SdkExtendData paramSdkExtendData);

  public abstract void sendRoleCreate(Activity paramActivity, SdkExtendData paramSdkExtendData);

  public abstract void sendRoleLevelUpdate(Activity paramActivity, SdkExtendData paramSdkExtendData);

  public abstract void initWelcomeActivity(Activity paramActivity, CallbackListener2 paramCallbackListener2);

  public abstract void queryBindPhoneState(BooleanCallback paramBooleanCallback);

  public abstract void showReLoginBefore(Activity paramActivity);

  public abstract void onRestart(Activity paramActivity);

  public abstract void onConfigurationChanged(Configuration paramConfiguration);

  public abstract int getPlatformChannelId(Context paramContext);

  public abstract String getKKKChannelId(Context paramContext);

  public abstract String getCurrentUserId(Activity paramActivity);

  public abstract String getChannelName();

  public abstract String getSdkVersionName();

  public abstract String getCommonSdkVersionName();

  public abstract boolean hasExitView(Context paramContext);

  public abstract void onWindowFocusChanged();

  public abstract void doRealName();

  public abstract void syncUserId(String paramString);

  public abstract void postGiftCode(String paramString);

  public abstract void share(Activity paramActivity, String paramString1, String paramString2);

  public abstract void initPluginWithApplication(Application paramApplication, Context paramContext);

  public abstract void initPlugin(Context paramContext);

  public abstract void initGamesApi(Application paramApplication);

  public abstract void openGmPage(Context paramContext, Intent paramIntent);

  public abstract boolean hasPersonView(Activity paramActivity);

  public abstract int getUserAge();

  public abstract void getVipGrade(CallbackListener2 paramCallbackListener2);

  public abstract void checkBindPhone(CallbackListener2 paramCallbackListener2);

  public abstract void queryUserState(Activity paramActivity, String paramString, ConfigCallback paramConfigCallback);

  public abstract void queryPayLimit(ConfigCallback paramConfigCallback);

  public abstract void onEvent(Activity paramActivity, String paramString, Map<String, String> paramMap);

  public abstract void showBindPhoneView(Context paramContext, CallbackListener2 paramCallbackListener2, Intent paramIntent);
}
