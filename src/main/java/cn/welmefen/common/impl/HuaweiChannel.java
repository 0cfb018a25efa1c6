/*
 * Connects the common channel interfaces to the HMS agent. attachApplication calls HMSAgent.init
 * with the Application, and init then reads the app ID, merchant ID and signing key from the
 * manifest and starts the HMS connection. After that, login, pay, float-window and player-info
 * calls go directly to HMSAgent. Login and pay results come back on HMS handlers and are forwarded
 * to the ChargeCallback given to init, while account switches go to the EventCallback. Each pay
 * request is built from the charge info, turned into a sorted key=value string and signed with the
 * stored RSA key before it is sent.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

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
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.control.HostConfig;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.game.handler.LoginHandler;
import com.huawei.android.hms.agent.game.handler.SaveInfoHandler;
import com.huawei.android.hms.agent.pay.handler.PayHandler;
import com.huawei.hms.support.api.entity.game.GamePlayerInfo;
import com.huawei.hms.support.api.entity.game.GameUserData;
import com.huawei.hms.support.api.entity.pay.PayReq;
import com.huawei.hms.support.api.pay.PayResultInfo;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiChannel implements ActivityProxy, SdkProxy, ApplicationProxy{
    private Activity activity;
    private ManifestMetaReader metaDataUtil;
    private EventCallback callback;
    private HostConfig host;
    /**
     * Receives login and pay outcomes from the HMS handlers, sometimes on a worker thread. It is
     * set only in init, so init must run before login or charge.
     */
    ChargeCallback gameCallback;
    /**
     * appId, cpId and privateKey are filled from getHuaweiInfo entries [0], [1] and [2]. They stay
     * null if that array is null, and cpId is also used as the pay merchant ID.
     */
    String appId;
    String cpId;
    String privateKey;
    @Override
    public void init(Activity activity, SdkInitInfo info, EventCallback callback,ChargeCallback chargeCallback) {
        this.activity = activity;
        this.callback = callback;
        this.gameCallback = chargeCallback;
        this.metaDataUtil = info.getMetaDataUtil();
        this.host = info.getHost();
        LogUtil.log("hms初始化");
        // A null array ends init with code -1 before any connect, leaving the three IDs unset.
        String [] ids = ManifestMetaReader.getHuaweiInfo(this.activity);
        if (null == ids) {
            callback.onInitResult("初始化失败，参数为空",-1);
            return;
        }
        this.appId = ids[0];
        this.cpId = ids[1];
        this.privateKey=ids[2];
        this.callback = callback;
        // The connect is asynchronous. Its result is only logged, and then an update check starts
        // whose result is ignored.
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                LogUtil.log("HMS connect end:" + rst);
                HMSAgent.checkUpdate(activity,new CheckUpdateHandler(){
                    public void onResult(int rst) {
                        //not implemented

                    }
                });
            }
        });
        // Success is reported right after the connect is started, without waiting for onConnect.
        callback.onInitResult("初始化ok",0);
        return;
    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo info) {
        LogUtil.log("hms登录");
        // The HMS handler's generic onResult casts its data to GameUserData and passes it to
        // onLoginResult, so all login outcomes go through that one method.
        HMSAgent.Game.login(new LoginHandler() {

            public void onLoginResult(int retCode, GameUserData user) {
                if (retCode == 0 && user != null) {
                    LogUtil.log("game login: onResult: retCode=" + retCode + "  user=" + user.getDisplayName() + "|" + user.getPlayerId()+ "|" + user.getIsAuth() + "|" + user.getPlayerLevel());
                    // Only players with isAuth == 1 are passed on. A retCode of 0 with any other
                    // isAuth value ends here without calling either callback.
                    if (user.getIsAuth() == 1) {
                        LogUtil.log("hms登录成功, 需要对账号进行验签");
                        LogUtil.log("hms登录结果: retCode=" + retCode + "  user=" + user.getDisplayName() + "|" + user.getPlayerId() + "|" + user.getIsAuth() + "|" + user.getPlayerLevel());
                        // 应用收到这个返回码和ID及签名后，请按以下方法进行登录校验:
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Looper.prepare gives this worker thread a looper, so code run
                                // inside can create handlers. Calling quitSafely before loop lets
                                // loop handle the messages already queued and then return, so the
                                // thread ends.
                                Looper.prepare();
                                // The JSON carries the values for checking the login signature:
                                // ids, timestamp, player id and level, the auth sign, and
                                // platform_api_version 3. The player ID is the user ID passed on.
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("appId", appId);
                                    json.put("cpId", cpId);
                                    json.put("ts", user.getTs());
                                    json.put("playerId", user.getPlayerId());
                                    json.put("playerLevel", user.getPlayerLevel());
                                    json.put("playerSign", user.getGameAuthSign());
                                    json.put("platform_api_version", 3);
                                    gameCallback.onLoginSuccess(user.getPlayerId(), "",json,null,null);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Looper.myLooper().quitSafely();
                                Looper.loop();
                            }
                        }).start();
                    }
                }else{
                    // Any non-zero retCode, or a null user, is reported as a failure with -1.
                    LogUtil.log("game login: onResult: retCode=" + retCode);
                    gameCallback.onLoginFailed(-1);
                }
            }

            @Override
            public void onChange() {
                LogUtil.log("game login: login changed!");
                // Account changes go to the EventCallback, not to the ChargeCallback that gets
                // login results.
                callback.onSwitchAccount("切换账号",0);
            }

            @Override
            public void onResult(int retCode, Object userData) {
                onLoginResult(retCode,(GameUserData)userData);
            }
        },1);

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo info) {
        // Relogin just runs login again; login ignores its SdkLoginInfo, so null is passed.
        this.login(activity, null);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        if (show) {
            HMSAgent.Game.showFloatWindow(activity);
        } else {
            HMSAgent.Game.hideFloatWindow(activity);
        }
    }

    @Override
    public void doRelease(Activity activity) {

    }

    @Override
    public void submitExtendData(final Activity activity, final SdkExtendData data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                // Player info is saved only when CommonBackLoginInfo already holds a user ID and
                // data is non-null; otherwise the thread just ends. The same Looper pattern as in
                // login is used.
                if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId) && null !=data) {
                    GamePlayerInfo playerInfo = new GamePlayerInfo();
                    playerInfo.area = data.getServceName();//区服名
                    playerInfo.rank = data.getRoleLevel();//等级
                    playerInfo.role = data.getRoleName();//角色名
                    LogUtil.log("hms记录角色信息");
                    HMSAgent.Game.savePlayerInfo(playerInfo, new SaveInfoHandler() {
                        @Override
                        public void onResult(int retCode) {
                            // The save result is only logged; callers are never told if it failed.
                            LogUtil.log("game savePlayerInfo: onResult=" + retCode);

                        }
                    });
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();

    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    @Override
    public String getUserId() {
        // The user ID is read from the shared CommonBackLoginInfo singleton, which this class
        // never writes.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "2.6.1.301";
    }

    @Override
    public String getChannelName() {
        return "huawei";
    }

    @Override
    public boolean hasExitView() {
        return false;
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
    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void attachApplication(Application application) {
        HMSAgent.init(application);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public void charge(Activity activity, SdkChargeInfo info) {
        // The request is built and signed on the calling thread before HMS pay starts. The
        // handler's onResult casts its data and passes it to onPayResult.
        HMSAgent.Pay.pay(buildPayRequest(info), new PayHandler() {
            public void onPayResult(int retCode, PayResultInfo payInfo) {
                LogUtil.log("pay result code = "+retCode);
                // Success needs retCode 0 and a non-null result. Every other case reports -1, and
                // the three listed codes only skip the failure log line.
                if (retCode == 0 && payInfo != null) {//支付成功
                    gameCallback.onPayResult(0);
                } else if (retCode == -1005 || retCode == 30002 || retCode == 30005) {
                    gameCallback.onPayResult(-1);
                }else{
                    LogUtil.log("game pay: onResult: pay fail=" + retCode);
                    gameCallback.onPayResult(-1);
                }
            }

            @Override
            public void onResult(int retCode, Object payInfo) {
                onPayResult(retCode,(PayResultInfo) payInfo);
            }
        });
    }
    /*
     *构造支付请求
     */
    private PayReq buildPayRequest(SdkChargeInfo info) {
        PayReq payReq = new PayReq();
        // The amount is divided by 100.0 and printed with two decimals, so 1234 becomes "12.34".
        DecimalFormat df = new DecimalFormat(".00");
        String amountStr = df.format(info.getAmount() / 100.0);
        payReq.productName = info.getProductName();
        payReq.productDesc = AppUtils.getDescription(info);
        payReq.merchantId = this.cpId;// 商户ID
        payReq.applicationID = this.appId;// 应用ID
        payReq.amount = amountStr;// 订单的总金额
        payReq.requestId = info.getOrderId();// 商户订单号
        payReq.country = "CN";
        payReq.currency = "CNY";
        payReq.sdkChannel = 1;// 支付渠道
        payReq.urlVer = "2";// 参数的版本号
        payReq.merchantName = this.host.companyName;// 商户名称

        payReq.serviceCatalog = "X6";// 商品类型
        // extReserved carries appId but is not part of the signed content.
        payReq.extReserved = this.appId;
        // Only the fields read in buildSignContent are signed, so any request field changed after
        // this line would not match the signature.
        String signContent = buildSignContent(payReq);
        payReq.sign = sign(signContent);// 使用私钥对请求进行加签
        return payReq;
    }

    public String buildSignContent(PayReq req) {
        // Null or empty values, such as fields never set on the request, are dropped by joinParams
        // because containEmpty is false. The int sdkChannel becomes "1".
        Map signMap = new HashMap();
        signMap.put("merchantId", req.getMerchantId());
        signMap.put("applicationID", req.getApplicationID());
        signMap.put("productName", req.getProductName());
        signMap.put("productDesc", req.getProductDesc());
        signMap.put("requestId", req.getRequestId());
        signMap.put("amount", req.getAmount());
        signMap.put("partnerIDs", req.getPartnerIDs());
        signMap.put("currency", req.getCurrency());
        signMap.put("country", req.getCountry());
        signMap.put("url", req.getUrl());
        signMap.put("urlver", req.getUrlVer());
        signMap.put("expireTime", req.getExpireTime());
        signMap.put("sdkChannel", req.getSdkChannel());
        return joinParams(signMap, false);
    }

    /**
     * Joins the params as key=value pairs with '&', in ascending key order. Pairs with null or
     * empty values are skipped unless containEmpty is true.
     */
    private String joinParams(Map<String, Object> params, boolean containEmpty) {
        StringBuilder content = new StringBuilder();
        List keys = new ArrayList(params.keySet());
        // The keys are sorted in natural String order, which is case-sensitive, so the output does
        // not depend on HashMap order.
        Collections.sort(keys);
        // i stays 1 until the first pair is written, so only the later pairs get a leading '&'.
        // For example, {merchantId:m, amount:6.00} gives "amount=6.00&merchantId=m".
        int i = 1;
        for (int j = 0; j < keys.size(); ++j) {
            Object value;
            String key = (String) keys.get(j);
            Object v = params.get(key);
            // A null value becomes "", so it is skipped whenever containEmpty is false.
            if (v == null) {
                value = "";
            }
            else if (v instanceof String) {
                value = v;
            }
            else
            {
                value = String.valueOf(v);
            }
            if (containEmpty || !TextUtils.isEmpty((String) value))
            {
                String str = (i != 0) ? "" : "&";
                content.append(str + key + "=" + value);
                i = 0;
            }
        }
        return content.toString();
    }

    /**
     * Signs the UTF-8 bytes of content with SHA256WithRSA, using privateKey decoded from Base64 as
     * a PKCS#8 key, and returns the signature in Base64.
     */
    public String sign(String content) {
        if (null == content) {
            return null;
        }
        String RSA = "RSA";
        String SIGN_ALGORITHMS = "SHA256WithRSA";
        String CHARSET_UTF8 = "UTF-8";
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, android.util.Base64.DEFAULT));
            KeyFactory keyf = KeyFactory.getInstance(RSA);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET_UTF8));
            byte[] signed = signature.sign();
            // Base64.DEFAULT does not set NO_WRAP, so the encoded signature includes line breaks.
            return Base64.encodeToString(signed, android.util.Base64.DEFAULT);
        } catch (NoSuchAlgorithmException e) {
            Log.e("commonsdk", "sign NoSuchAlgorithmException");
        } catch (InvalidKeySpecException e) {
            Log.e("commonsdk", "sign InvalidKeySpecException");
        } catch (InvalidKeyException e) {
            Log.e("commonsdk", "sign InvalidKeyException");
        } catch (SignatureException e) {
            Log.e("commonsdk", "sign SignatureException");
        } catch (UnsupportedEncodingException e) {
            Log.e("commonsdk", "sign UnsupportedEncodingException");
        }
        return null;
    }
}
