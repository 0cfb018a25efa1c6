/*
 * Adapts the host's SDK proxy interfaces onto the Meizu game center. attachApplication initialises
 * the platform from manifest metadata, and init checks those values again and creates the floating
 * game bar. login stores uid and session and reports them. createOrder fills the payment fields,
 * calls the host's requestOrder and keeps the returned sign, and startPay builds MzBuyInfo from
 * those fields. The flags loggingOut and accountSwitched tie login's -1 result to reLogin and
 * doRelease, so a logout this adapter starts is not reported as a switch, and an SDK-side switch
 * is not followed by a second logout. All three role events go through submitRoleInfo.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.welmefen.common.callback.ApplicationProxy;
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
import cn.welmefen.common.util.ManifestMetaReader;

import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.GameRoleInfo;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.online.common.exception.ParamsException;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;
import com.meizu.gamesdk.online.model.model.MzBuyInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Payment fields start as placeholders and are filled by createOrder, so createOrder must run
 * before charge or startPay sends the placeholder amount, subject and sign.
 */
public class MeizuChannelAdapter implements SdkProxy, ApplicationProxy,
	ExtendDataProxy {
    private EventCallback sdkCallback;
    private Activity activity;
    private String appId;

    private String loginKey;

    private String session, uid;

    /**
     * These placeholders keep their values until createOrder overwrites sign, signType,
     * orderAmount, productId, productSubject and perPrice. buyCount, cpUserInfo, productBody and
     * productUnit never change and go into both the order JSON and MzBuyInfo.
     */
    private String sign = " ";
    private String signType = "MD5";
    private int buyCount = 1;
    private String cpUserInfo = "ok";
    private String orderAmount = " ";
    private String productId = " ";
    private String productSubject = " ";
    private String productBody = "xxx";
    private String productUnit = "xxx";
    private String perPrice = " ";

    /**
     * Overwritten with System.currentTimeMillis in createOrder.
     */
    private long createTime = 1385452122l;

    private MzBuyInfo buyInfo;

    MzGameBarPlatform gameBar;
    protected ChargeCallback loginListener;
    /**
     * Set just before a logout this adapter issues. accountSwitched below is set when login sees a
     * -1 it did not request.
     */
    private boolean loggingOut;
    private ManifestMetaReader metaDataUtil;
    private boolean accountSwitched;
    /**
     * 0 means purchase and 1 means recharge, chosen in createOrder; the default is 0.
     */
    private int payType;

    /**
     * The constructor's reader serves attachApplication, which can run before init; init replaces
     * it with the reader from sdkInitInfo.
     */
    public MeizuChannelAdapter(ManifestMetaReader metaDataUtil) {
	this.metaDataUtil = metaDataUtil;
    }

    @Override
    public void init(Activity activity, SdkInitInfo sdkInitInfo,
	    final EventCallback sdkCallback, final ChargeCallback loginListener) {
	this.activity = activity;
	this.sdkCallback = sdkCallback;
	this.loginListener = loginListener;
	metaDataUtil = sdkInitInfo.getMetaDataUtil();
	// Needs both a non-empty app key and a non-zero app id. Otherwise init reports -1 and gameBar
	// stays null, so controlFlowView and doRelease skip every bar call.
	if (!TextUtils.isEmpty(metaDataUtil.getAppKey(activity))
		&& metaDataUtil.getAppId(activity) != 0) {
	    appId = metaDataUtil.getAppId(activity) + "";
	    loginKey = metaDataUtil.getAppKey(activity);
	    LogUtil.log("登录 appid--" + appId + "  loginkey--" + loginKey);

	    // 游戏悬浮窗初始化
	    gameBar = new MzGameBarPlatform(activity, 4);

	    sdkCallback.onInitResult("初始化成功", 0);
	} else {
	    sdkCallback.onInitResult("初始化失败，参数错误", -1);

	}
    }

    @Override
    public void login(Activity activity, final SdkLoginInfo loginInfo) {
	this.activity = activity;
	LogUtil.log("login");
	MzGameCenterPlatform.login(activity, new MzLoginListener() {
	    @Override
	    public void onLoginResult(int code, MzAccountInfo mzAccountInfo, String msg) {
		LogUtil.log("onLoginResult code=" + code);
		// 0 means logged in and -1 means logged out. 2 and every other code are reported as a
		// login failure.
		switch (code) {
		case 0:
		    // uid feeds the pay bundle, the order JSON and the game bar visibility in
		    // controlFlowView.
		    uid = mzAccountInfo.getUid();
		    LogUtil.log("登录成功！\r\n " + "用户名：" + mzAccountInfo.getName() + "\r\n "
			    + "Uid：" + mzAccountInfo.getUid());
		    session = mzAccountInfo.getSession();
		    JSONObject json = new JSONObject();
		    try {
			json.put("uid", uid);
			json.put("session_id", session);
			LogUtil.log("hasCheck=true;11111");
			// The uid is passed as the user id, together with JSON holding uid and session_id.
			loginListener.onLoginSuccess(uid, "", json, null, null);
		    } catch (JSONException e) {
			e.printStackTrace();
		    }

		    break;
		case -1:
		    LogUtil.log("islogout=" + loggingOut);
		    // A -1 login result means the account was logged out. When this adapter asked for it
		    // (reLogin or doRelease), the flag absorbs exactly one -1 and is cleared. Otherwise the
		    // switch came from the SDK side: report it, clear uid, hide the bar and mark
		    // accountSwitched.
		    if (loggingOut) {
			// 申请注销账号
			loggingOut = false;
		    } else {
			sdkCallback.onSwitchAccount("切换成功", 0);
			uid = null;
			if (gameBar != null) {
			    gameBar.hideGameBar();
			}
			LogUtil.log("切换回调成功");
			accountSwitched = true;
		    }

		    break;
		case 2:
		    notifyLoginFailed();
		    break;
		default:
		    notifyLoginFailed();
		    LogUtil.log("登录失败 : " + msg + " , code = " + code);
		    break;
		}

	    }
	});
    }

    @Override
    public void reLogin(final Activity activity, final SdkLoginInfo loginInfo) {
	this.activity = activity;
	LogUtil.log("relogin");
	// A switch already handled in login is consumed here without logging out again.
	if (accountSwitched) {
	    accountSwitched = false;
	} else {
	    // The flag is set before logout so that a -1 reaching login's listener is absorbed. login
	    // is then called from the logout callback whatever code arrives.
	    loggingOut = true;
	    MzGameCenterPlatform.logout(activity, new MzLoginListener() {
		@Override
		public void onLoginResult(int code, MzAccountInfo mzAccountInfo,
			String s) {
		    login(activity, loginInfo);
		}
	    });
	}
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
	this.activity = activity;
	startPay(activity, chargeInfo);
    }

    protected void startPay(Activity activity, SdkChargeInfo chargeInfo) {
	// Only the order id comes from chargeInfo; every other field comes from createOrder. uid is
	// null before login succeeds or after an SDK-side switch.
	String orderId = chargeInfo.getOrderId();
	buyInfo = new MzBuyInfo().setBuyCount(buyCount)
		.setCpUserInfo(cpUserInfo).setOrderAmount(orderAmount)
		.setOrderId(orderId).setPerPrice(perPrice)
		.setProductBody(productBody).setProductId(productId)
		.setProductSubject(productSubject).setProductUnit(productUnit)
		.setSign(sign).setSignType(signType).setCreateTime(createTime)
		.setAppid(appId).setUserUid(uid).setPayType(payType);
	LogUtil.log("----buyInfo" + buyInfo.toString());

	// Uses this.activity, which charge has just set to the activity passed in.
	MzGameCenterPlatform.payOnline(this.activity, buyInfo.toBundle(),
		new MzPayListener() {
		    @Override
		    public void onPayResult(int code, Bundle bundle, String msg) {
			// 0 gives 0. Code 2 and every other code give -2.
			switch (code) {
			case 0:
			    MzBuyInfo buyInfo = MzBuyInfo.fromBundle(bundle);
			    LogUtil.log("支付成功 : " + buyInfo.toString());
			    loginListener.onPayResult(0);
			    break;
			case 2:
			    loginListener.onPayResult(-2);
			    break;
			default:
			    loginListener.onPayResult(-2);
			    LogUtil.log("支付失败 : " + msg + " , code = " + code);
			    break;

			}
		    }
		});

    }

    @Override
    public boolean showExitView(Activity activity) {
	this.activity = activity;
	MzGameCenterPlatform.exitSDK(activity, new MzExitListener() {

	    @Override
	    public void callback(int code, String msg) {
		// 1 gives 0 (exit) and 2 gives -1 (keep playing). Any other code produces no host
		// callback.
		if (code == 1) {
		    sdkCallback.onExitResult("游戏退出", 0);
		} else if (code == 2) {
		    sdkCallback.onExitResult("继续游戏", -1);
		}

	    }
	});
	return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
	this.activity = activity;
	return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {
	// Resume and pause always reach the bar when it exists. Show and hide happen only while uid is
	// non-null, from a successful login until an SDK-side switch clears it.
	if (show) {
	    if (null != gameBar) {
		gameBar.onActivityResume();
		if (uid != null)
		    gameBar.showGameBar();

	    }
	} else {
	    if (null != gameBar) {
		gameBar.onActivityPause();
		if (uid != null)
		    gameBar.hideGameBar();

	    }
	}
    }

    @Override
    public void doRelease(Activity activity) {
	// Set before logout so that a -1 reaching login's listener during release is not reported as a
	// switch. This logout's own callback does nothing.
	loggingOut = true;
	MzGameCenterPlatform.logout(activity, new MzLoginListener() {
	    @Override
	    public void onLoginResult(int code, MzAccountInfo mzAccountInfo,
		    String s) {
	    }
	});
	if (null != gameBar) {
	    gameBar.onActivityDestroy();
	}
    }

    private void submitRoleInfo(Activity activity,
	    SdkExtendData SdkExtendData) {
	// Level and VIP are parsed with Integer.parseInt. A value such as "12" passes, but "12a" or
	// null throws NumberFormatException, which is caught, so nothing is submitted for that role.
	try {
	    GameRoleInfo roleInfo = new GameRoleInfo();
	    roleInfo.setRoleId(SdkExtendData.getRoleId());
	    roleInfo.setRoleName(SdkExtendData.getRoleName());
	    // The zone is filled with the server id.
	    roleInfo.setRoleZone(SdkExtendData.getServceId());

	    // 角色等级注意以下类型转换
	    roleInfo.setRoleLevel(Integer.parseInt(SdkExtendData.getRoleLevel()));

	    // VIP级别注意以下类型转换
	    roleInfo.setRoleVip(Integer.parseInt(SdkExtendData.getVipLevel()));
	    MzGameCenterPlatform.submitRoleInfo(activity, roleInfo.toBundle());
	} catch (ParamsException e) {
	    e.printStackTrace();
	} catch (NumberFormatException e) {
	    e.printStackTrace();
	}
    }

    @Override
    public void submitExtendData(Activity activity,
	    SdkExtendData SdkExtendData) {
	this.activity = activity;
	submitRoleInfo(activity, SdkExtendData);
    }

    @Override
    public void onCreateRole(Activity activity, SdkExtendData SdkExtendData) {
	this.activity = activity;
	submitRoleInfo(activity, SdkExtendData);

    }

    @Override
    public void onLevelUp(Activity activity, SdkExtendData SdkExtendData) {
	this.activity = activity;
	submitRoleInfo(activity, SdkExtendData);

    }

    void notifyLoginFailed() {
	// Every login failure reaches the host as -1.
	loginListener.onLoginFailed(-1);
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo sdkChargeInfo,
	    Activity activity) {
	ResultInfo resultInfo = null;

	try {
	    // Since buyCount is 1, the total and per-unit prices are the same value: the amount
	    // divided by 100.
	    orderAmount = sdkChargeInfo.getAmount() / 100 + "";
	    productId = sdkChargeInfo.getProductId();
	    perPrice = sdkChargeInfo.getAmount() / 100 + "";
	    // An amount of 1 or more is a purchase; anything lower is a recharge named after the game.
	    // In the fallback subject the multiplication and division run before the string joins, so
	    // the computed number is placed between "购买" and the product name.
	    if (sdkChargeInfo.getAmount() >= 1) {
		payType = 0;// 购买
		if (!TextUtils.isEmpty(sdkChargeInfo.getDes())) {
		    productSubject = "购买" +  sdkChargeInfo.getDes();
		} else {
		    productSubject = "购买"
			+ sdkChargeInfo.getAmount()
				/ 100
			* sdkChargeInfo.getRate()
			+ sdkChargeInfo.getProductName();
		}

	    } else {
		payType = 1;// 充值
		// Reads the game name through this.activity, so init or another call must already have set
		// it.
		productSubject = "充值" + metaDataUtil.getGameName(this.activity);
	    }

	    JSONObject jsonObject = new JSONObject();
	    // Refreshed here and used by both this JSON and the later MzBuyInfo.
	    createTime =System.currentTimeMillis();
	    jsonObject.put("app_id", appId);
	    jsonObject.put("buy_amount", buyCount + "");
	    jsonObject.put("create_time", createTime + "");
	    jsonObject.put("pay_type", payType + "");
	    jsonObject.put("product_body", productBody);
	    jsonObject.put("product_id", productId);
	    jsonObject.put("product_subject", productSubject);
	    jsonObject.put("product_per_price", perPrice);
	    jsonObject.put("product_unit", productUnit);
	    jsonObject.put("uid", uid);
	    jsonObject.put("user_info", cpUserInfo);
	    jsonObject.put("total_price", orderAmount);
	    // 调用CP自己的接口
	    resultInfo = loginListener.requestOrder(jsonObject, sdkChargeInfo);

	    // A null result leaves state and msg untouched and is returned as is. Non-empty data with
	    // "ext" sets state true and may update sign and signType; without "ext", state is false.
	    // Empty data only sets msg.
	    if (resultInfo != null) {
		if (resultInfo.data != null && !resultInfo.data.isEmpty()) {
		    // 已调用CP接口
		    JSONObject object;
		    // If data is not valid JSON, the exception is caught below: msg is not set, and sign
		    // keeps its earlier value.
		    object = new JSONObject(resultInfo.data);
		    if (object.has("ext")) {
			sdkChargeInfo.setState(true);
			JSONObject ext = object.getJSONObject("ext");
			if (ext.has("sign")) {
			    sign = ext.getString("sign");
			}
			if (ext.has("signType")) {
			    signType = ext.getString("signType");
			}
		    } else {
			sdkChargeInfo.setState(false);
		    }
		}
		sdkChargeInfo.setMsg(resultInfo.msg);
	    }

	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return resultInfo;
    }

    @Override
    public String getUserId() {
	// The user id comes from the shared CommonBackLoginInfo singleton, not from the stored uid.
	return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
	return "4.8.0";
    }

    @Override
    public String getChannelName() {
	return "mz";
    }

    @Override
    public boolean hasExitView() {

	// true tells the host that showExitView supplies the exit dialog.
	return true;
    }

    @Override
    public void attachApplication(Application application) {
	// Uses the constructor's reader. A zero app id or a null key is passed to the platform as "".
	String appId = "";
	String appKey = "";
	if (metaDataUtil.getAppId(application) != 0) {

	    appId = metaDataUtil.getAppId(application) + "";

	}
	if (metaDataUtil.getAppKey(application) != null) {

	    appKey = metaDataUtil.getAppKey(application);

	}
	MzGameCenterPlatform.init(application, appId, appKey);

    }

    @Override
    public void attachBaseContext(Application application, Context context) {

    }

}
