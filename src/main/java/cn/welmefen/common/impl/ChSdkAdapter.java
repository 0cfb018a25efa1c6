/*
 * Adapts CHSdk's static API to the common SdkProxy, ActivityProxy and ExtendDataProxy contracts.
 * init stores the two callbacks that every later SDK listener reports through, so it must be
 * called before login, charge or exit handling. A successful login or account switch keeps the
 * user id in userId and the token in CommonBackLoginInfo. submitExtendData then uses userId as a
 * gate before reporting the role through enterGame, which retries itself after an exit callback up
 * to a fixed count. Back presses open the SDK exit flow, and activity results are forwarded to
 * CHSdk for payment status.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.ExtendDataProxy;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.LogUtil;

import com.chsdk.api.CHSdk;
import com.chsdk.api.EnterGameCallBack;
import com.chsdk.api.ExitCallBack;
import com.chsdk.api.InitCallBack;
import com.chsdk.api.LoginCallBack;
import com.chsdk.api.PayCallBack;
import com.chsdk.api.SwitchAccountCallBack;
import com.chsdk.api.UpdateRoleCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class ChSdkAdapter implements ActivityProxy, SdkProxy, ExtendDataProxy {
    private EventCallback initCallback;
    /**
     * Receives login and payment results. initCallback receives init and exit results.
     */
    ChargeCallback loginCallback;
    private String userId;
    private Activity activity;
    private boolean initialized = true;

    @Override
    public void init(Activity activity, SdkInitInfo initInfo, EventCallback callback, ChargeCallback loginCallback) {
        this.activity = activity;
        initCallback = callback;
        this.loginCallback = loginCallback;
        CHSdk.init(this.activity, 1, new InitCallBack() {
            @Override
            public void initFinished(boolean success) {
                // The SDK's boolean becomes code 0 on success and -1 on failure.
                initCallback.onInitResult(success ? "初始化成功" : "初始化失败", success ? 0 : -1);
            }

            @Override
            public void updateDialogClosed() {

            }

            @Override
            public void exit() {
                //初始化退出
                System.exit(0);
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginData) {
        this.activity = activity;
        LogUtil.log("登陆开始--");
        CHSdk.login(activity, new LoginCallBack() {
            @Override
            public void success(String oriData, String userid, String token) {
                // Concatenating with "" turns a null userid into the text "null", which then
                // passes the isEmpty check in submitExtendData.
                userId = userid + "";
                JSONObject object = new JSONObject();
                try {
                    object.put("userid", userId);
                    object.put("token", token);
                    object.put("times", System.currentTimeMillis() + "");
                    object.put("platform_api_version", 2);
                    // The token goes into the shared singleton before the success callback runs.
                    CommonBackLoginInfo.getInstance().channelToken = token;
                    // The same id is passed as both of the first two arguments.
                    loginCallback.onLoginSuccess(userId, userId, object, null, null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed(String s) {
                loginCallback.onLoginFailed( -1);
            }

            @Override
            public void exit() {
                // Choosing exit from the login flow is reported as an exit with code 0, not as a
                // login failure.
                initCallback.onExitResult("退出游戏", 0);
            }
        }, true);
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo request) {
        this.activity = activity;
        LogUtil.log("ChargeInfo.getOrderId() = " + request.getOrderId());
        // The amount is divided by 100 before it is passed, so 600 becomes 6. SDK success maps to
        // 0 and any failure to -2.
        CHSdk.onlinePay(activity, request.getOrderId(), request.getAmount() / 100, request.getChargeMount(), request.getProductName(), request.getCallBackInfo(), new PayCallBack() {
            @Override
            public void success(String paySuccInfo) {
                loginCallback.onPayResult(0);
            }

            @Override
            public void failed(String message) {
                loginCallback.onPayResult(-2);
            }
        });
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        CHSdk.handleBackAction(activity, new ExitCallBack() {
            @Override
            public void exit() {
                initCallback.onExitResult("退出游戏", 0);
            }
        });
        // Always returns true, leaving the back action to CHSdk. hasExitView agrees by returning
        // true.
        return true;
    }

    @Override
    public void reLogin(final Activity activity, SdkLoginInfo loginData) {
        // When the switch finishes, a new login always starts. It passes false as the final
        // argument where login passes true, and success repeats login's JSON and token
        // bookkeeping.
        CHSdk.switchAccount(activity, new SwitchAccountCallBack() {
            @Override
            public void finish() {
                CHSdk.login(activity, new LoginCallBack() {

                    @Override
                    public void success(String oriData, String userid, String token) {
                        userId = userid + "";
                        JSONObject object = new JSONObject();
                        try {
                            object.put("userid", userId);
                            object.put("token", token);
                            object.put("times", System.currentTimeMillis() + "");
                            object.put("platform_api_version", 2);
                            CommonBackLoginInfo.getInstance().channelToken = token;
                            loginCallback.onLoginSuccess(userId, userId, object, null, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void failed(String s) {
                        loginCallback.onLoginFailed(-1);
                    }

                    @Override
                    public void exit() {
                        initCallback.onExitResult("退出游戏", 0);
                    }
                },false);
            }
        });
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        this.activity = activity;
    }

    @Override
    public void doRelease(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData data) {
        // Role data is reported only after a login success in this instance has set userId.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        enterGame(data);
    }
    /**
     * Counts enterGame attempts. At 5 further calls return immediately, and a success sets it back
     * to 1. After a success, calls at counts 1 to 4 proceed, so four more attempts are allowed.
     */
    int enterGameCount = 0;
    private void enterGame(SdkExtendData data) {
        try {
            if (enterGameCount == 5) {
                Log.e( "commonsdk","enterGame count is 5, cancel enterGame");
                return;
            }
            enterGameCount++;
            // Integer.parseInt throws NumberFormatException for a level such as "" or "10a". The
            // catch below only prints it, and the counter has already been incremented, so the
            // attempt still counts.
            CHSdk.enterGame(activity,data.getServceId(),data.getServceName(),data.getRoleId(),data.getRoleName(),Integer.parseInt(data.getRoleLevel()), new EnterGameCallBack() {
                @Override
                public void success() {
                    enterGameCount = 1;
                    LogUtil.log("enterGame success ");
                }

                @Override
                public void exit() {
                    Log.e( "commonsdk","enterGame.failed");
                    //重新上报角色信息
                    enterGame(data);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo request, Activity activity) {
        return null;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "2.7.1";
    }

    @Override
    public String getChannelName() {
        return "ch";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onCreateRole(Activity activity, SdkExtendData data) {
        // Goes through the same counted enterGame path, but without the userId gate that
        // submitExtendData applies.
        enterGame(data);
        LogUtil.log("roleCreate success ");
    }

    @Override
    public void onLevelUp(Activity activity, SdkExtendData data) {
        try {
            // A non-numeric level makes parseInt throw before updateLevel is called, and the
            // exception is only printed.
            CHSdk.updateLevel(data.getRoleName(), Integer.parseInt(data.getRoleLevel()), new UpdateRoleCallBack() {
                @Override
                public void success() {
                    LogUtil.log("updateLevel success");
                }

                @Override
                public void failed(String s) {
                    LogUtil.log("updateLevel failed");
                }
            });
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to CHSdk, together with the activity held in the
        // field.
        CHSdk.handleCHPayStatus(this.activity, data, requestCode, resultCode);
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {

    }
}
