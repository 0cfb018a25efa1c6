/*
 * Bridges the shared application, activity and SDK proxy calls to the static YLSuperSDK API. init
 * authenticates and, only on success, registers the switch and logout callbacks. login stores the
 * user name that charge later sends, and reLogin uses the switchingAccount flag to skip a second
 * login after a switch made in the SDK's own UI. No orders are created here: createOrder returns
 * null and charge passes the order data straight to the SDK.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import com.ylwl.supersdk.api.YLSuperSDK;
import com.ylwl.supersdk.callback.YLAuthCallBack;
import com.ylwl.supersdk.callback.YLExitCallBack;
import com.ylwl.supersdk.callback.YLLoginCallBack;
import com.ylwl.supersdk.callback.YLLogoutCallBack;
import com.ylwl.supersdk.callback.YLPayCallBack;
import com.ylwl.supersdk.model.params.PayParams;
import com.ylwl.supersdk.model.params.UserInfo;

import org.json.JSONObject;

public class YlAdapter implements
cn.welmefen.common.callback.ActivityProxy,
cn.welmefen.common.callback.SdkProxy,
cn.welmefen.common.callback.ApplicationProxy{

    private Activity activity;

    /**
     * Set from the last successful login and sent as the payer in charge; null until a login
     * succeeds.
     */
    private String username;

    private EventCallback listener;
    /**
     * Receives onSwitchAccount from the logout callback; it refers to the same object as listener
     * once login has run.
     */
    private EventCallback switchListener;

    protected ChargeCallback loginListener;

    /**
     * Set by the SDK's switch callback and cleared by the next reLogin, which then skips its
     * logout and login.
     */
    private boolean switchingAccount;

    private ManifestMetaReader metaDataUtil;

    @Override
    public void attachApplication(Application app) {
        // Forwards the Application to the SDK's app-level setup; attachBaseContext forwards the
        // base context the same way.
        YLSuperSDK.appOnCreate(app);
    }

    @Override
    public boolean showExitView(Activity activity) {
        // Only onExit is handled, reported with 0; showExitView and hasExitView both return true
        // for this channel.
        YLSuperSDK.exit(activity, new YLExitCallBack() {
            @Override
            public void onExit() {
                YlAdapter.this.listener.onExitResult("游戏退出",0);
            }
        });
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "3.5";
    }

    @Override
    public String getChannelName() {
        return "yl";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void doRelease(Activity activity) {
        YLSuperSDK.onDestroy(activity);
    }

    /**
     * The float view is not controlled by this adapter; the call does nothing.
     */
    @Override
    public void controlFlowView(Activity activity, boolean show) {
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        // A switch from the SDK's own UI has already logged in again
        if ( switchingAccount )
        {
            // Clear the flag so the next reLogin does a full logout and login.
            switchingAccount = false;
            return;
        }

        // Without a pending switch, the current account is logged out before the login screen is
        // shown again.
        logout(activity);
        login(activity, loginInfo);
    }

    @Override
    public void init(Activity activity, SdkInitInfo info,
                      EventCallback listener,
                      ChargeCallback loginListener) {
        this.activity = activity;
        this.listener = listener;
        this.loginListener = loginListener;
        this.metaDataUtil = info.getMetaDataUtil();
        // onCreate is forwarded before auth; init success or failure is only known inside the auth
        // callback.
        YLSuperSDK.onCreate(activity);
        YLSuperSDK.auth(activity, null, new YLAuthCallBack() {
            @Override
            public void onAuthSuccess() {
                YlAdapter.this.listener.onInitResult("初始化成功",0);

                // Registered only after auth succeeds, so after a failed auth no switch or logout
                // reaches switchListener.
                YLSuperSDK.registerLogoutCallBack(new YLLogoutCallBack() {
                    @Override
                    public void onSwitch() {
                        // The flag is set before notifying, so a reLogin caused by this switch
                        // returns without logging in again. A switch is reported with 1 and a
                        // plain logout with 0.
                        switchingAccount = true;
                        YlAdapter.this.switchListener.onSwitchAccount("切换成功", 1);
                    }

                    @Override
                    public void onLogout() {
                        // A plain logout does not set switchingAccount, so the next reLogin logs
                        // out and in again.
                        YlAdapter.this.switchListener.onSwitchAccount("切换成功",0);
                        LogUtil.log("onLogout success");
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                YlAdapter.this.listener.onInitResult("初始化失败",-1);
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        // switchListener is taken from listener here, so the switch callbacks rely on login
        // having run.
        this.switchListener = this.listener;
        YLSuperSDK.login(activity, new YLLoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo userInfo) {
                LogUtil.log("onLoginSuccess");
                username = userInfo.getUserName();
                JSONObject jb = new JSONObject();
                try {
                    // pid comes from manifest metadata and token from the SDK login; a failing put
                    // is swallowed and the JSON is sent as built so far.
                    jb.put("pid", metaDataUtil.getPid(activity));
                    jb.put("token", userInfo.getToken());
                } catch (Exception e) {

                }
                // The SDK user name is passed as both user id and user name, with a null handler.
                loginListener.onLoginSuccess(username, username, jb, null,null);
            }
            @Override
            public void onLoginFailed() {
                loginListener.onLoginFailed(-1);
            }
            @Override
            public void onLoginCanceled() {
                // Cancelling the login is reported the same way as a failure, with -1.
                loginListener.onLoginFailed(-1);
            }
        });

    }

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        PayParams params = new PayParams();
        params.setUsername(username);
        // The amount is divided by 100, so 600 is sent as 6.
        params.setAmount(chargeInfo.getAmount()/100);
        params.setOrderid(chargeInfo.getOrderId());
        params.setRolename(chargeInfo.getRoleName());
        params.setProductname(chargeInfo.getProductName());
        params.setGameserver(chargeInfo.getServerId());
        // The callback info from the charge request reaches the SDK as its extra field.
        params.setExtra(chargeInfo.getCallBackInfo());
        YLSuperSDK.pay(activity,params , new YLPayCallBack() {

            @Override
            public void onPaySuccess() {
                System.out.println("支付成功");
                loginListener.onPayResult(0);
            }

            // Only onPaySuccess reports 0; failure, cancel and the still-checking state all report
            // -2.
            @Override
            public void onPayFailed() {
                System.out.println("支付失败");
                loginListener.onPayResult(-2);
            }

            @Override
            public void onPayCancel() {
                System.out.println("退出支付");
                loginListener.onPayResult(-2);
            }

            @Override
            public void onPayChecking() {
                System.out.println("支付检查中");
                loginListener.onPayResult(-2);
            }

        });
    }

    @Override
    public void submitExtendData(final Activity activity,
                                  final SdkExtendData extendInfo) {

        // Runs on its own thread; Looper.prepare gives the thread a message queue for the SDK
        // call, and quitSafely before loop lets loop deliver any messages already due and then
        // return, ending the thread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare();
                String roleName = extendInfo.getRoleName();
                String roleId = extendInfo.getRoleId();
                String partyName = extendInfo.getPartyname();
                String server =   extendInfo.getServceName();
                // A level that is not a whole number, such as "12a" or null, leaves level at 0.
                int level = 0;
                try{
                    level = Integer.parseInt(extendInfo.getRoleLevel());
                }catch (Exception ex){

                }

                // This uses the activity field set by init or charge, not the activity parameter.
                YLSuperSDK.setUserGameRole(YlAdapter.this.activity,roleName,server,partyName,roleId,level);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();

    }

    public boolean logout(Activity activity){
        // Logs the account out in the SDK; the result is always true and the activity argument is
        // not passed on.
        YLSuperSDK.logoutAccount();
        return true;
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        // No order request is made for this channel; callers get null.
        return null;
    }

    /**
     * Each lifecycle and intent call is forwarded with its activity to the matching static
     * YLSuperSDK method; unlike the other adapters here, these do not update the activity field.
     */
    @Override
    public void onStart(Activity activity) {
        YLSuperSDK.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        YLSuperSDK.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {

        YLSuperSDK.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        YLSuperSDK.onPause(activity);

    }

    @Override
    public void onStop(Activity activity) {
        YLSuperSDK.onStop(activity);
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        YLSuperSDK.onActivityResult(activity,requestCode,resultCode,intent);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        YLSuperSDK.appAttachBaseContext(context);
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
        YLSuperSDK.onNewIntent(activity,intent);
    }

}
