/*
 * Adapts a Downjoy SDK instance to the common SdkProxy contract. init reads a four-element
 * configuration array from manifest metadata and creates the instance. Login, payment and exit
 * null-check that instance and silently do nothing if init failed. Each of them opens an SDK
 * dialog whose callback maps state codes 2000, 2001 and 2002 onto results. A logout from inside
 * the SDK reaches the host as an account switch, controlFlowView resumes or pauses the SDK, and
 * doRelease destroys it.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.util.Log;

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
import cn.welmefen.common.util.ManifestMetaReader;

import com.downjoy.CallbackListener;
import com.downjoy.Downjoy;
import com.downjoy.InitListener;
import com.downjoy.LoginInfo;
import com.downjoy.LogoutListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DownjoySdkAdapter implements SdkProxy {
    private ManifestMetaReader metaDataReader;
    /**
     * The elements reach Downjoy.getInstance in the order 2, 0, 3, 1. Element 0 is also sent as
     * appid in the login payload.
     */
    String[] config;
    private EventCallback initCallback;
    private String userId;
    ChargeCallback loginCallback;
    Downjoy downjoy;
    private Activity activity;

    @Override
    public void init(Activity activity, SdkInitInfo initInfo, EventCallback callback, ChargeCallback loginCallback) {
        this.activity = activity;
        initCallback = callback;
        this.loginCallback = loginCallback;
        metaDataReader = initInfo.getMetaDataUtil();
        config = metaDataReader.getAppIdKeyMerchant(activity);
        // A null array reports failure -1 and returns before downjoy is created, which turns later
        // login, payment and exit calls into no-ops.
        if (config == null) {
            callback.onInitResult("初始化失败", -1);
            return;
        }
        downjoy = Downjoy.getInstance(activity, config[2], config[0], config[3], config[1], new InitListener() {
            @Override
            public void onInitComplete() {
                // Success is reported only when the SDK calls onInitComplete. This listener has no
                // failure path.
                initCallback.onInitResult("初始化成功", 0);
            }
        });

        // Locations 0 to 5 are copied through unchanged. Any other value leaves loc at 0, so 7
        // becomes 0.
        int loc = 0;
        switch (initInfo.getLocation()) {
            case 0:
                loc = 0;
                break;
            case 1:
                loc = 1;
                break;
            case 2:
                loc = 2;
                break;
            case 3:
                loc = 3;
                break;
            case 4:
                loc = 4;
                break;
            case 5:
                loc = 5;
                break;

        }
        downjoy.setInitLocation(loc);
        Downjoy.getInstance().showDownjoyIconAfterLogined(true);
        // The listener field below is initialised when the adapter is constructed, so it is
        // non-null here.
        downjoy.setLogoutListener(logoutListener);
    }

    private LogoutListener logoutListener = new LogoutListener() {

        @Override
        public void onLogoutSuccess() {
            Log.i("123", "切换账号");
            // Reported with code 0. Logout errors are ignored.
            initCallback.onSwitchAccount("切换账号", 0);
        }

        @Override
        public void onLogoutError(String message) {
        }
    };

    /**
     * 登陆接口
     */
    @Override
    public void login(Activity activity, SdkLoginInfo loginData) {
        this.activity = activity;
        if (null == downjoy)
            return;
        downjoy.openLoginDialog(activity, new CallbackListener<LoginInfo>() {
            @Override
            public void callback(int stateCode, LoginInfo data) {
                // Only code 2000 with non-null data is a success. Codes 2001 and 2002 both map to
                // -1, and a null data object produces no callback whatever the code.
                if (stateCode == 2000 && data != null) {
                    String umid = data.getUmid();
                    String userName = data.getUserName();
                    String token = data.getToken();
                    // Kept in this instance for the payload. getUserId reads the shared login info
                    // instead.
                    userId = umid;
                    JSONObject object = new JSONObject();
                    try {
                        object.put("appid", config[0] + "");
                        object.put("token", token);
                        object.put("umid", userId);
                        loginCallback.onLoginSuccess(userId, userName, object, null, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (stateCode == 2001 && data != null) {
                    loginCallback.onLoginFailed(-1);
                } else if (stateCode == 2002 && data != null) {
                    loginCallback.onLoginFailed(-1);
                }
            }
        });

    }

    /**
     * 充值接口
     */
    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
        this.activity = activity;
        startPayment(activity, chargeInfo);

    }

    protected void startPayment(Activity activity, SdkChargeInfo chargeInfo) {
        if (null == downjoy) {
            return;
        }
        String productName = chargeInfo.getProductName();
        String des = AppUtils.firstNonEmpty(chargeInfo.getProductName(), chargeInfo.getDes()); //商品具体的描述信息
        String callbackInfo = chargeInfo.getCallBackInfo();
        String serverName = chargeInfo.getServerName();
        String roleName = chargeInfo.getRoleName();
        // The amount is divided by 100, so 1200 becomes 12.
        downjoy.openPaymentDialog(activity,
                chargeInfo.getAmount()/100,
                productName,
                des,
                callbackInfo,
                serverName,
                roleName,
                new CallbackListener<String>() {
            @Override
            public void callback(int stateCode, String data) {
                // 2000 maps to 0, and 2001 and 2002 map to -2. Other codes produce no pay result.
                if (stateCode == 2000) {
                    loginCallback.onPayResult(0);
                } else if (stateCode == 2001) {
                    loginCallback.onPayResult(-2);
                } else if (stateCode == 2002) {
                    loginCallback.onPayResult(-2);
                }
            }
        });

    }

    /**
     * 退出游戏接口
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        if (null == downjoy)
            return false;

        // Code 2000 reports an exit with code 0, and 2002 reports continuing with -1. Whenever
        // downjoy exists the method returns true, leaving exit handling to this dialog.
        downjoy.openExitDialog(this.activity, new CallbackListener<String>() {
            @Override
            public void callback(int stateCode, String data) {
                if (2000 == stateCode) {
                    initCallback.onExitResult("游戏退出", 0);
                } else if (2002 == stateCode) {
                    initCallback.onExitResult("继续游戏", -1);
                }
            }
        });
        return true;
    }

    /**
     * 注销接口
     */
    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginData) {
        this.activity = activity;
        // Opens the login dialog again without logging out first.
        login(this.activity, loginData);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
        // Showing resumes the SDK with the given activity, and hiding pauses it.
        if (show) {
            Downjoy.getInstance().resume(activity);
        } else {
            Downjoy.getInstance().pause();
        }
    }

    @Override
    public void doRelease(Activity activity) {
        // The singleton is destroyed only when getInstance returns non-null.
        if (Downjoy.getInstance() != null) {
            Downjoy.getInstance().destroy();
        }
    }

    @Override
    public void submitExtendData(Activity activity, SdkExtendData edata) {

    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo request, Activity activity) {
        return null;
    }

    @Override
    public String getUserId() {
        // Reads the shared CommonBackLoginInfo singleton, not the userId field.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
        return "4.2.4";
    }

    @Override
    public String getChannelName() {
        return "dangle";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }
}
