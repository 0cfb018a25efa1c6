/*
 * Declares the facade for SDK operations: initialisation, login and re-login, charging, exit and
 * personal-centre views, role events, lifecycle forwarding, channel and version queries, and
 * plugin setup. Its methods resemble those of SdkProxy and its extensions but differ in shape. For
 * example, onActivityResult and onNewIntent take no Activity, and role login, creation and level
 * changes are three methods where SdkProxy has a single submitExtendData. Results come back
 * through the EventCallback given to initSdk, and through ConfigCallback, BooleanCallback and
 * CallbackListener arguments.
 */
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
  /**
   * Takes an EventCallback but, unlike SdkProxy.init, no ChargeCallback.
   */
  public abstract void initSdk(Activity activity, SdkInitInfo initInfo, EventCallback callback);

  public abstract void updateApk(Context context, boolean isShowToast, Handler handler);

  public abstract void showLoginView(Activity activity, SdkLoginInfo loginInfo);

  public abstract void showReLoginView(Activity activity, SdkLoginInfo loginInfo);

  public abstract void showChargeView(Activity activity, SdkChargeInfo chargeInfo);

  public abstract void controlFlowView(Activity activity, boolean show);

  /**
   * Returns a boolean, like SdkProxy.showExitView; hasExitView is the separate query that takes a
   * Context.
   */
  public abstract boolean showExitView(Activity activity);

  public abstract void doRelease(Activity activity);

  public abstract void onStop(Activity activity);

  public abstract void onStart(Activity activity);

  /**
   * Takes no Activity, whereas ActivityProxy.handleActivityResult expects one as its first
   * argument.
   */
  public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

  public abstract void onNewIntent(Intent intent);

  /**
   * Role login, creation and level update are separate calls here, each with the same Activity and
   * SdkExtendData pair.
   */
  public abstract void sendRoleLogin(Activity activity, SdkExtendData extendData);

  public abstract void sendRoleCreate(Activity activity, SdkExtendData extendData);

  public abstract void sendRoleLevelUpdate(Activity activity, SdkExtendData extendData);

  public abstract void initWelcomeActivity(Activity activity, CallbackListener callback);

  public abstract void queryBindPhoneState(BooleanCallback callback);

  public abstract void showReLoginBefore(Activity activity);

  public abstract void onRestart(Activity activity);

  public abstract void onConfigurationChanged(Configuration newConfig);

  /**
   * The two channel id getters both need a Context, but this one returns an int and the next
   * returns a String.
   */
  public abstract int getPlatformChannelId(Context context);

  public abstract String getKKKChannelId(Context context);

  /**
   * Takes an Activity, whereas SdkProxy.getUserId takes no arguments.
   */
  public abstract String getCurrentUserId(Activity activity);

  public abstract String getChannelName();

  /**
   * Two version strings are exposed: one from getSdkVersionName and one from
   * getCommonSdkVersionName.
   */
  public abstract String getSdkVersionName();

  public abstract String getCommonSdkVersionName();

  public abstract boolean hasExitView(Context context);

  public abstract void onWindowFocusChanged();

  public abstract void doRealName();

  public abstract void syncUserId(String userId);

  public abstract void postGiftCode(String giftCode);

  public abstract void share(Activity activity, String shareUrl, String shareCode);

  /**
   * Three plugin or API setup entry points differ by what they receive: an Application with a
   * Context, a Context alone, or an Application alone.
   */
  public abstract void initPluginWithApplication(Application application, Context context);

  public abstract void initPlugin(Context context);

  public abstract void initGamesApi(Application application);

  public abstract void openGmPage(Context context, Intent intent);

  public abstract boolean showPersonView(Activity activity);

  /**
   * Age is returned as a plain int, with no callback.
   */
  public abstract int getUserAge();

  public abstract void getVipGrade(CallbackListener callback);

  public abstract void checkBindPhone(CallbackListener callback);

  /**
   * Both this and queryPayLimit report through ConfigCallback; only this one also takes an
   * Activity and a user id.
   */
  public abstract void queryUserState(Activity activity, String userId, ConfigCallback callback);

  public abstract void queryPayLimit(ConfigCallback callback);

  /**
   * Event parameters are a string-to-string Map, not the HashMap used by DataProxy and
   * ChargeCallback.
   */
  public abstract void onEvent(Activity activity, String eventId, Map<String, String> params);

  public abstract void showBindPhoneView(Context context, CallbackListener callback, Intent intent);
}
