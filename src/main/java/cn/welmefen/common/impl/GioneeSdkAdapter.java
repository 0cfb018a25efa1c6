/*
 * Adapts the GamePlatform channel SDK to SdkProxy, and also takes application and activity
 * lifecycle hooks. The SDK is started in attachApplication with the app key from the reader given
 * to the constructor, and init later replaces that reader and sets where the floating box appears.
 * Paying takes two steps. createOrder asks the common layer to create an order and keeps the
 * channel token it gets back, and charge then pays with that token and clears it once a result
 * arrives. Login and reLogin build the same signed-request fields (app key, timestamp, nonce,
 * token) for the common layer.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ApplicationProxy;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.common.util.ToastUtils;

import com.gionee.gamesdk.floatwindow.AccountInfo;
import com.gionee.gamesdk.floatwindow.GameOrder;
import com.gionee.gamesdk.floatwindow.GamePayCallBack;
import com.gionee.gamesdk.floatwindow.GamePayManager;
import com.gionee.gamesdk.floatwindow.GamePlatform;
import com.gionee.gamesdk.floatwindow.QuitGameCallback;
import com.gionee.gsp.GnEFloatingBoxPositionModel;
import com.jinli.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class GioneeSdkAdapter implements ActivityProxy, SdkProxy, ApplicationProxy {
    private Activity activity;
    private EventCallback resultListener;
    private String userId;
    ChargeCallback loginCallback;

    static String port = "443";
    static String host = "id.gionee.com";
    static String verifyPath = "/account/verify.do";
    static String httpMethod = "POST";
    /**
     * Set by createOrder and used by charge; it is reset to null after each pay result, so every
     * charge needs a new createOrder first.
     */
    String orderToken = null;
    private ManifestMetaReader metaDataUtil;

    /**
     * The reader must be given here because attachApplication can run before init and needs the
     * app key.
     */
    public GioneeSdkAdapter(ManifestMetaReader metaDataUtil) {
        super();
        this.metaDataUtil = metaDataUtil;


    }

    @Override
    public void init(final Activity activity, final SdkInitInfo sdkInitInfo, final EventCallback callback,
                      ChargeCallback loginCallback) {
        this.activity = activity;
        this.resultListener = callback;
        this.loginCallback = loginCallback;

        // Replaces the reader from the constructor with the one that comes with the init data.
        metaDataUtil = sdkInitInfo.getMetaDataUtil();
        applyFloatPosition(sdkInitInfo);

        // Success is reported right after the permission request, without waiting for its outcome.
        GamePlatform.requestFloatWindowsPermission(activity);

        callback.onInitResult("初始化成功", 0);
    }

    private void applyFloatPosition(final SdkInitInfo sdkInitInfo) {
        // Location codes 0 and 2 both choose left-bottom, 3 chooses right-top and 5 right-bottom;
        // any other code keeps the SDK's default position.
        switch (sdkInitInfo.getLocation()) {
            case 0:
                GamePlatform.setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.LEFT_BOTTOM);
                break;
            case 2:
                GamePlatform.setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.LEFT_BOTTOM);
                break;
            case 3:
                GamePlatform.setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.RIGHT_TOP);
                break;
            case 5:
                GamePlatform.setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.RIGHT_BOTTOM);
                break;
            default:
                break;
        }
    }

    @Override
    public void login(final Activity activity, final SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // login passes true where reLogin passes false; apart from that, the success and failure
        // handling is the same.
        GamePlatform.loginAccount(this.activity, true, new GamePlatform.LoginListener() {

            @Override
            public void onSuccess(AccountInfo accountInfo) {
                String playerId = accountInfo.mPlayerId;
                String token = accountInfo.mToken;
                userId = accountInfo.mUserId;
                JSONObject extRaw = new JSONObject();
                try {

                    // ts is the time in milliseconds as a string, and nonce is the first 8
                    // characters of a random string; together with the app key as id and the
                    // token, they are fields the common layer needs for its signed request.
                    String timeStamp = System.currentTimeMillis() + "";
                    String nonce = StringUtil.randomStr().substring(0, 8);
                    extRaw.put("id", metaDataUtil.getAppKey(GioneeSdkAdapter.this.activity));
                    extRaw.put("ts", timeStamp);
                    extRaw.put("nonce", nonce);
                    extRaw.put("AmigoToken", token);

                } catch (Exception e) {
                }
                // Any exception while extRaw is built is swallowed, so success is still reported
                // and extRaw may be missing fields; the nickname goes in the second slot.
                loginCallback.onLoginSuccess(userId, accountInfo.mNickName,
                        extRaw, null, null);
            }

            @Override
            public void onError(Object error) {
                // Both error and cancel end up as onLoginFailed(-1); the argument 2 is ignored.
                notifyLoginFailed(2);
            }

            @Override
            public void onCancel() {
                notifyLoginFailed(2);
            }
        });
    }

    @Override
    public void charge(final Activity activity, final SdkChargeInfo payInfo) {
        this.activity = activity;
        GameOrder gameOrder = new GameOrder();
        gameOrder.mOutOrderNo = payInfo.getOrderId();
        gameOrder.mSubject = "";
        gameOrder.mTotalFee = String.valueOf(payInfo.getAmount() / 100);
        gameOrder.mSubmitTime = GameOrder.getSubmitTime();
        // Precondition: createOrder must have stored a token. If not, a toast is shown and no pay
        // result is reported at all.
        if (orderToken == null) {
            ToastUtils.showShortToast(activity, "订单异常");
            return;
        }
        // The token is cleared after success or failure, so it is never used for two payments; the
        // order-created callback does nothing here.
        GamePayManager.getInstance().pay(activity, orderToken, new GamePayCallBack() {

            @Override
            public void onPaySuccess() {
                loginCallback.onPayResult(0);
                orderToken = null;

            }

            @Override
            public void onPayFail(Exception e) {
                loginCallback.onPayResult(-2);
                orderToken = null;

            }

            @Override
            public void onCreateOrderSuccess(String orderToken) {

            }
        });
    }

    /**
     * Formats the current local time as a 14-digit yyyyMMddHHmmss string; a new formatter is made
     * on each call.
     */
    public static String currentTimestamp() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Quit reports 0 and cancel reports -1 through the event callback.
        GamePlatform.quitGame(activity, new QuitGameCallback() {

            @Override
            public void onQuit() {
                resultListener.onExitResult("退出游戏", 0);
            }

            @Override
            public void onCancel() {
                resultListener.onExitResult("取消退出", -1);
            }
        });
        return true;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        GamePlatform.loginAccount(this.activity, false, new GamePlatform.LoginListener() {

            @Override
            public void onSuccess(AccountInfo accountInfo) {
                String playerId = accountInfo.mPlayerId;
                String token = accountInfo.mToken;
                userId = accountInfo.mUserId;
                JSONObject extRaw = new JSONObject();
                try {

                    String timeStamp = System.currentTimeMillis() + "";
                    String nonce = StringUtil.randomStr().substring(0, 8);
                    extRaw.put("id", metaDataUtil.getAppKey(GioneeSdkAdapter.this.activity));
                    extRaw.put("ts", timeStamp);
                    extRaw.put("nonce", nonce);
                    extRaw.put("AmigoToken", token);

                } catch (Exception e) {

                }
                loginCallback.onLoginSuccess(userId, accountInfo.mNickName,
                        extRaw, null, null);
            }

            @Override
            public void onError(Object error) {
                notifyLoginFailed(2);
            }

            @Override
            public void onCancel() {
                notifyLoginFailed(2);
            }
        });
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData extendData) {
    }

    @Override
    public void doRelease(Activity activity) {
    }

    /**
     * The failure type is ignored; the code passed on is always -1.
     */
    void notifyLoginFailed(final int type) {
        loginCallback.onLoginFailed(-1);
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo payInfo, Activity activity) {
        // Builds the order request, hands it to the common layer's requestOrder, and then reads
        // ext.channel_result from the reply. That value becomes orderToken, and its out_order_no,
        // if present, replaces the order id in payInfo. A JSON error stops parsing but still
        // returns the result, and a null result leaves orderToken unchanged.
        ResultInfo result = null;
        try {
            JSONObject postbody = new JSONObject();
            postbody.put("deliver_type", "1");
            postbody.put("expire_time", currentTimestamp());
            // An empty description falls back to the product name for the subject.
            if (TextUtils.isEmpty(payInfo.getDes())) {
                postbody.put("subject", payInfo.getProductName());
            } else {
                postbody.put("subject", payInfo.getDes());
            }
            postbody.put("api_key", metaDataUtil.getAppKey(activity));
            postbody.put("deliver_type", "1");
            postbody.put("submit_time", currentTimestamp());
            // The network request is made by the common layer, not by this adapter.
            result = loginCallback.requestOrder(postbody, payInfo);
            if (result != null) {
                JSONObject respJson = new JSONObject(result.data);
                if (respJson.has("ext")) {
                    JSONObject extJson = respJson.getJSONObject("ext");
                    if (extJson.has("channel_result")) {
                        orderToken = extJson.getString("channel_result");
                        JSONObject channelJson = extJson.getJSONObject("channel_result");
                        if (channelJson.has("out_order_no")) {
                            payInfo.setOrderId(channelJson.getString("out_order_no"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    // 生命周期回调
    @Override
    public void attachApplication(Application application) {
        // Runs at application start, before init, so it uses the reader passed to the constructor.
        GamePlatform.init(application, metaDataUtil.getAppKey(application));
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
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
    public void handleNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards activity results to GamePlatform, which handles results from its own screens.
        GamePlatform.onActivityResult(this.activity, requestCode, resultCode, data);
    }

    @Override
    public String getSdkVersion() {
        return "4.0.6.zq";
    }

    @Override
    public String getUserId() {
        // Reads the shared login singleton, not the userId field.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelName() {
        return "jinli";
    }

}
