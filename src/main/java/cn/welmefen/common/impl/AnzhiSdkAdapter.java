/*
 * Connects the common SDK interfaces to the AnzhiSDK singleton. init registers a single
 * GameCallBack that receives every asynchronous result as an int type plus a message string, and
 * routes login, account switch, payment, init and exit outcomes to the EventCallback or
 * ChargeCallback passed to init. init must run before any other method, because it sets anzhiSdk,
 * appKey, appSecret and both callbacks. For a charge, an order JSON is built, encrypted with
 * Triple DES keyed by the app secret, Base64 encoded and passed to pay. The activity field is
 * updated by most entry points, and the background login thread and popHandler read it to show the
 * floating pop.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.callback.ActivityProxy;
import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.entry.SdkLoginInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;

import com.anzhi.sdk.middle.manage.AnzhiSDK;
import com.anzhi.sdk.middle.manage.CPInfo;
import com.anzhi.sdk.middle.manage.GameCallBack;
import com.anzhi.sdk.middle.util.Base64;
import com.anzhi.sdk.middle.util.MD5;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiSdkAdapter implements ActivityProxy, SdkProxy {
    private Activity activity;
    private EventCallback callback;

    private ManifestMetaReader metaDataUtil;

    private String appSecret;
    /**
     * Going by the code, index 0 is used as the secret and index 1 as the key.
     */
    private String[] credentials;

    private String appKey;

    ChargeCallback resultCallback;

    private AnzhiSDK anzhiSdk;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * adapter. The message contents are ignored: any message makes the pop visible for whatever
     * activity the field holds when it is handled.
     */
    private Handler popHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            anzhiSdk.setPopVisible(activity, true);
        }
    };

    @Override
    public void init(Activity activity, SdkInitInfo info, EventCallback callback, final ChargeCallback chargeCallback) {
        this.activity = activity;
        this.callback = callback;
        resultCallback = chargeCallback;

        //初始化
        metaDataUtil = info.getMetaDataUtil();

        // The returned array needs at least two entries, or the index 1 read throws
        // ArrayIndexOutOfBoundsException.
        credentials = metaDataUtil.getAppIdAndKey(activity);
        appSecret = credentials[0];
        appKey = credentials[1];

        CPInfo cpInfo = new CPInfo();
        cpInfo.setAppKey(appKey);
        cpInfo.setSecret(appSecret);
        cpInfo.setChannel("AnZhi");
        cpInfo.setGameName(metaDataUtil.getGameName(activity));

        anzhiSdk = AnzhiSDK.getInstance();

        // Type codes handled below are 0 login, 1 account switch, 2 payment, 3 init done, 4 exit
        // confirmed, 5 continue playing and 6 a payment reported as failed. Any other type is
        // ignored.
        anzhiSdk.init(activity, appKey, appSecret, new GameCallBack() {
            @Override
            public void callBack(int type, String msg) {
                LogUtil.log("code: " + type + ", result: " + msg);
                switch (type) {
                    case 0:
                        // 登录,msg为Json格式数据，code==200表示登录成功
                        try {
                            // If msg is not valid JSON, the exception is only printed, so neither
                            // onLoginSuccess nor onLoginFailed is called.
                            JSONObject jsonObject = new JSONObject(msg);
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                // optString yields an empty string when a key is absent, so a 200
                                // reply without these fields still counts as a success.
                                final String cptoken = jsonObject.optString("cptoken");
                                final String deviceId = jsonObject.optString("deviceId");
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Looper.prepare gives this new thread a looper. Without
                                        // it, Looper.myLooper() below would return null.
                                        Looper.prepare();

                                        JSONObject jsonObject = new JSONObject();

                                        try {
                                            jsonObject.put("appkey", appKey);
                                            jsonObject.put("cptoken", cptoken);
                                            jsonObject.put("deviceId", deviceId);
                                            // The version number is fixed at 2 and is not read
                                            // from any configuration.
                                            jsonObject.put("platform_api_version", 2);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                        // The user id and name are passed as empty strings. The
                                        // login identity travels only inside this JSON, as appkey,
                                        // cptoken and deviceId.
                                        chargeCallback.onLoginSuccess("", "", jsonObject, null, null);

                                        // addPop runs on this worker thread, while visibility is
                                        // switched through popHandler on the handler's own thread.
                                        anzhiSdk.addPop(AnzhiSdkAdapter.this.activity);
                                        // 在主线程中显示Pop
                                        popHandler.sendEmptyMessage(1);

                                        Looper.myLooper().quitSafely();
                                        Looper.loop();
                                    }
                                }).start();
                            } else {
                                // Any code other than 200, including a missing one (optInt gives
                                // 0), is reported as onLoginFailed(-1).
                                String codeDesc = jsonObject.optString("codeDesc");
                                // 登录失败
                                chargeCallback.onLoginFailed(-1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // An account switch is forwarded with code 0 and no user data.
                    case 1:
                        // 用户切换账号
                        AnzhiSdkAdapter.this.callback.onSwitchAccount("用户切换账号", 0);
                        break;
                    case 2:
                        // 支付
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            // Only payStatus 1 maps to result 0. Every other value, including a
                            // missing field (0), maps to -2. Unparsable JSON reports nothing.
                            int status = jsonObject.optInt("payStatus");
                            if (status == 1) {
                                chargeCallback.onPayResult(0);
                                //"支付成功"
                            } else if (status == 2) {
                                chargeCallback.onPayResult(-2);
                            } else {
                                chargeCallback.onPayResult(-2);
                            }
                        } catch (JSONException e) {
                        }
                        break;
                    case 3:
                        // "初始化成功"
                        AnzhiSdkAdapter.this.callback.onInitResult("初始化成功", 0);
                        break;
                    // The user's exit choice arrives here asynchronously after exitGame: type 4
                    // reports code 0 (quit) and type 5 reports -1 (keep playing).
                    case 4:
                        // "游戏退出"
                        AnzhiSdkAdapter.this.callback.onExitResult("游戏退出", 0);
                        break;
                    case 5:
                        // "继续游戏"
                        AnzhiSdkAdapter.this.callback.onExitResult("继续游戏", -1);
                        break;
                    case 6:
                        // Type 6 gets the same -2 result as a failed payment.
                        chargeCallback.onPayResult(-2);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void login(Activity activity, SdkLoginInfo info) {
        this.activity = activity;
        // The outcome is not returned here. It arrives later in the init callback as type 0.
        anzhiSdk.login(activity);
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo info) {
        this.activity = activity;
        startPay(activity, info);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;

        // Returns true straight away, since the result comes back through callback type 4 or 5.
        anzhiSdk.exitGame(activity);
        return true;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo info) {
        Log.e("commonsdk", "reLogin");
        this.activity = activity;
        login(activity, info);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return true;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        // Showing or hiding maps to the SDK's resume and pause hooks rather than a direct view
        // call.
        if (show) {
            anzhiSdk.onResumeInvoked();
        } else {
            anzhiSdk.onPauseInvoked();
        }
    }

    @Override
    public void doRelease(Activity activity) {
        // The pop is hidden first, then the SDK's destroy hook runs.
        anzhiSdk.setPopVisible(activity, false);
        anzhiSdk.onDestoryInvoked();
    }

    @Override
    public void submitExtendData(Activity activity, final SdkExtendData extendData) {
        String userId = CommonBackLoginInfo.getInstance().userId;
        // TextUtils.isEmpty treats null and "" alike, so role data is sent only after a user id is
        // stored.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The upload runs on its own thread, with a looper prepared so myLooper() is not
                // null.
                Looper.prepare();
                anzhiSdk.subGameInfo(buildRoleJson(extendData));
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
        // The lifecycle hooks handleNewIntent, onStart and onStop reach the SDK through
        // getInstance() rather than the field. onRestart, onResume and onPause do nothing.
        AnzhiSDK.getInstance().onNewIntentInvoked(intent);
    }

    @Override
    public void onStart(Activity activity) {
        AnzhiSDK.getInstance().onStartInvoked();
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {
        AnzhiSDK.getInstance().onStopInvoked();
    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo info, Activity activity) {
        // No order is created here. startPay builds the order JSON itself from the charge info.
        return null;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "4.3.1.7";
    }

    @Override
    public String getChannelName() {
        return "anzhi";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    protected void startPay(Activity activity, SdkChargeInfo info) {
        // The second argument to pay is the MD5 of the raw secret. The payload is encrypted with
        // that same secret.
        String jsonData = buildOrderJson(info);
        // 安智市场计费接口
        AnzhiSDK.getInstance().pay(encryptDes(jsonData, appSecret), MD5.encodeToString(appSecret));
    }

    private String buildOrderJson(SdkChargeInfo info) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("cpOrderId", info.getOrderId());
            // Seconds, not milliseconds: for example 5999 ms / 1000 gives 5 by integer division.
            jsonObject.put("cpOrderTime", System.currentTimeMillis() / 1000);
            // The amount is passed through unchanged, with no unit conversion.
            jsonObject.put("amount", info.getAmount());
            jsonObject.put("cpCustomInfo", info.getCallBackInfo());
            jsonObject.put("productCount", 1);
            jsonObject.put("productName", info.getProductName());
            jsonObject.put("productCode", 0);
        } catch (JSONException e) {
            // If a put fails, the fields already added are kept and still serialized.
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    private String buildRoleJson(SdkExtendData extendData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gameArea", extendData.getServceName());
            jsonObject.put("gameAreaId", extendData.getServceId());
            jsonObject.put("gameLevel", extendData.getRoleLevel());
            jsonObject.put("roleId", extendData.getRoleId());
            // Any failure is swallowed, so a partly filled or empty object may be sent.
            jsonObject.put("userRole", extendData.getRoleName());
        } catch (Exception e) {

        }

        return jsonObject.toString();
    }

    /**
     * "DESede" with no mode or padding uses the provider's defaults. Any failure, such as a key
     * length the cipher rejects, makes this method return null.
     */
    public static final byte[] desEncrypt(byte[] desKey, byte[] needEncryptedData) {
        try {
            SecretKeySpec key = new SecretKeySpec(desKey, "DESede");
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(needEncryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The arguments are passed to encryptBase64Des in the opposite order (key first, then data)
     * with UTF-8 fixed. It returns null on failure.
     */
    public static final String encryptDes(String str, String desKey) {
        try {
            return encryptBase64Des(desKey, str, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }

    public static final String encryptBase64Des(String key, String str, String encoding) {
        try {
            // The data bytes use the given encoding, while key.getBytes() uses the platform
            // default charset. Any exception makes this method return null.
            return Base64.encodeToString(desEncrypt(key.getBytes(), str.getBytes(encoding)));
        } catch (Exception e) {
            return null;
        }
    }
}
