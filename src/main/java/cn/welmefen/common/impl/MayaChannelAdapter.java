/*
 * Adapts the host's SDK proxy interfaces onto the MayaMsdk singleton. init keeps the host
 * callbacks, reads gid and pid from the SDK and the app key from manifest metadata, then registers
 * one MayaMsdkCallback. That callback turns SDK results into host codes: init, exit and
 * account-switch outcomes go to the EventCallback, and login and pay outcomes go to the
 * ChargeCallback. The other methods forward to the SDK with a String map or pass lifecycle events
 * through, and their results come back only through that callback.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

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
import cn.welmefen.common.util.ManifestMetaReader;

import com.mayauc.sdk.m.MayaMsdk;
import com.mayauc.sdk.m.MayaMsdkCallback;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the host's SDK interfaces to MayaMsdk. Every SDK result arrives through the single
 * callback registered in init, so init must run before any other call.
 */
public class MayaChannelAdapter implements ActivityProxy, SdkProxy,
	ExtendDataProxy {
    /**
     * Receives init, exit and account-switch outcomes. loginListener below receives login and pay
     * outcomes; both are set in init and read only from the SDK callback.
     */
    private EventCallback sdkCallback;
    private Activity activity;
    ManifestMetaReader metaDataUtil;

    String gid;
    String pid;
    ChargeCallback loginListener;

    /**
     * pid followed by gid with no separator; before init both are null and the key is "nullnull".
     */
    public String getPlayerKey() {
	return pid + gid;
    }

    @Override
    public void init(Activity activity, SdkInitInfo sdkInitInfo,
	    EventCallback sdkCallback, final ChargeCallback loginListener) {
	this.activity = activity;
	this.sdkCallback = sdkCallback;
	this.loginListener = loginListener;
	metaDataUtil = sdkInitInfo.getMetaDataUtil();

	// gid and pid are read once, before doInit. The callback reads these fields when login or
	// switch succeeds, so every login payload carries the values captured here.
	gid = MayaMsdk.getInstance().getMayaGid(activity);
	LogUtil.log("gid ==== " + gid);
	pid = MayaMsdk.getInstance().getMayaPid(activity);
	MayaMsdk.getInstance().getMayaMid(activity);
	MayaMsdk.getInstance().getMayaSdkVer(activity);
	// The app key comes from the reader supplied in sdkInitInfo. doInit reports back
	// asynchronously through onInitSuccess or onInitFail.
	String appKey = metaDataUtil.getAppKey(activity);
	MayaMsdk.getInstance().doInit(activity, appKey, new MayaMsdkCallback() {
	    @Override
	    public void onInitSuccess() {
		// 0 means success and -1 failure. The failure message is fixed and does not include the
		// SDK's string s.
		sdkCallback.onInitResult("初始化成功", 0);

	    }

	    @Override
	    public void onInitFail(String s) {
		sdkCallback.onInitResult("初始化失败,获取参数失败", -1);

	    }

	    @Override
	    public void onLoginSuccess(Bundle bundle) {
		// The login payload holds pid, gid and the bundle's "token" as access_token, while user id
		// and name are passed empty. If a JSONException occurs, the listener is not called at all.
		JSONObject jsonObject = new JSONObject();
		try {
		    jsonObject.put("pid", pid);
		    jsonObject.put("gid", gid);

		    LogUtil.log("gid22222 == " + gid);
		    jsonObject.put("access_token", bundle.getString("token"));
		    loginListener.onLoginSuccess("", "", jsonObject, null, null);
		} catch (JSONException e) {
		    e.printStackTrace();
		}

	    }

	    @Override
	    public void onLoginFail(String s) {
		// Any failure, cancel or otherwise, reaches the host as -1.
		if ("login_cancel".equals(s)) {
		    loginListener.onLoginFailed(-1);
		} else {
		    loginListener.onLoginFailed(-1);
		}

	    }

	    // A successful user switch is reported to loginListener as a fresh login, not through
	    // onSwitchAccount.
	    @Override
	    public void onUserSwitchSuccess(Bundle bundle) {
		JSONObject jsonObject = new JSONObject();
		try {
		    jsonObject.put("pid", pid);
		    jsonObject.put("gid", gid);
		    jsonObject.put("access_token", bundle.getString("token"));
		    loginListener.onLoginSuccess("", "", jsonObject, null, null);
		} catch (JSONException e) {
		    e.printStackTrace();
		}
	    }

	    @Override
	    public void onUserSwitchFail(String s) {
		// Switch failures of any kind are reported as onSwitchAccount with -1.
		if ("switch_cancel".equals(s)) {
		    sdkCallback.onSwitchAccount("切换账号", -1);
		} else {
		    sdkCallback.onSwitchAccount("切换账号", -1);
		}

	    }

	    @Override
	    public void onPaySuccess(Bundle bundle) {
		// 0 means paid. Any failure, including "pay_cancel", is reported as -2.
		loginListener.onPayResult(0);
	    }

	    @Override
	    public void onPayFail(String s) {
		if ("pay_cancel".equals(s)) {
		    loginListener.onPayResult(-2);
		} else {
		    loginListener.onPayResult(-2);
		}
	    }

	    @Override
	    public void onExitGameSuccess() {
		// Exit confirmed gives 0, and exit cancelled gives -1.
		sdkCallback.onExitResult("退出游戏成功", 0);
	    }

	    @Override
	    public void onExitGameFail() {
		sdkCallback.onExitResult("取消退出游戏", -1);

	    }

	    @Override
	    public void onLogoutSuccess() {
		// A logout is reported as an account switch with code 0, the same host call that
		// onUserSwitchFail uses with -1.
		sdkCallback.onSwitchAccount("切换账号", 0);

	    }

	    // A logout failure produces no host callback.
	    @Override
	    public void onLogoutFail(String s) {

	    }
	});
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
	this.activity = activity;
	// The result arrives through onLoginSuccess or onLoginFail of the callback registered in init.
	MayaMsdk.getInstance().userLogin(activity);
    }

    @Override
    public void charge(Activity activity, SdkChargeInfo chargeInfo) {
	HashMap<String, String> map = new HashMap<String, String>();
	// The money value is the charge amount divided by 100, converted to a String.
	map.put("money", chargeInfo.getAmount() / 100 + "");
	map.put("order_no", chargeInfo.getOrderId());
	map.put("order_name", chargeInfo.getProductName());
	// order_ext joins gid and the order id with "||". For example, gid "g1" and order "o9" give
	// "g1||o9".
	map.put("order_ext", gid + "||" + chargeInfo.getOrderId());
	map.put("role_id", chargeInfo.getRoleId());
	map.put("role_name", chargeInfo.getRoleName());
	map.put("role_level", chargeInfo.getRoleLevel());
	map.put("server_id", chargeInfo.getServerId());
	map.put("server_name", chargeInfo.getServerName());

	// The outcome returns through onPaySuccess or onPayFail and ends in loginListener.onPayResult.
	MayaMsdk.getInstance().userPay(activity, map);
    }

    @Override
    public boolean showExitView(Activity activity) {
	this.activity = activity;
	// Returns true at once. The user's choice arrives later through onExitGameSuccess or
	// onExitGameFail.
	MayaMsdk.getInstance().doExitGame(activity);
	return true;
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
	this.activity = activity;
	// Re-login uses the SDK's user switch. A success comes back as onUserSwitchSuccess and is
	// reported as a fresh login.
	MayaMsdk.getInstance().userSwitch(activity);
    }

    @Override
    public boolean showPersonView(Activity activity) {

	// This adapter shows no personal view and has no floating-view control.
	return false;
    }

    @Override
    public void controlFlowView(Activity activity, boolean show) {

    }

    @Override
    public void doRelease(Activity activity) {
	// Release only tells the SDK to destroy; the stored callbacks and activity stay set.
	MayaMsdk.getInstance().onDestroy();
    }

    @Override
    public void submitExtendData(final Activity activity,
	    SdkExtendData SdkExtendData) {
	// submitExtendData, onCreateRole and onLevelUp build the same map and differ only in the SDK
	// call: roleEnterGame, roleCreate and roleLevelUp.
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("server_id", SdkExtendData.getServceId());
	map.put("server_name", SdkExtendData.getServceName());
	map.put("role_id", SdkExtendData.getRoleId());// 此角色的唯一ID
	map.put("role_level", SdkExtendData.getRoleLevel());// 此角色的等级
	map.put("role_name", SdkExtendData.getRoleName());// 此角色的名字
	// role_oldname and role_extra are the fixed text "无". Appending "" turns power and profession
	// into Strings, because the map holds only String values.
	map.put("role_oldname", "无");
	map.put("role_createtime", SdkExtendData.getRoleCTime());// 创建角色的时间
	map.put("role_leveltime", SdkExtendData.getRoleLevelMTime());// 角色升级的时间
	map.put("role_gender", SdkExtendData.getGender());// 角色对应的SEX
								      // 性别
	map.put("role_vip", SdkExtendData.getVipLevel());// vip等级
	map.put("role_balance", SdkExtendData.getUserMoney());// 游戏币余额
	map.put("role_fightvalue", SdkExtendData.getPower() + "");// 战斗力描述
	map.put("role_profession", SdkExtendData.getProfessionid() + "");// 角色职业描述
	map.put("role_partyname", SdkExtendData.getPartyid());// 角色所属帮派
	map.put("role_extra", "无");// 角色额外信息

	MayaMsdk.getInstance().roleEnterGame(map);
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo sdkChargeInfo,
	    Activity activity) {
	// No order is created here, so charge sends the host's order id straight to the SDK.
	return null;
    }

    @Override
    public String getUserId() {
	// The user id comes from the shared CommonBackLoginInfo singleton, not from gid or pid.
	return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getSdkVersion() {
	return "1.1.0";
    }

    @Override
    public String getChannelName() {
	return "maya";
    }

    @Override
    public boolean hasExitView() {

	// true tells the host that showExitView supplies the exit dialog.
	return true;
    }

    @Override
    public void onStart(Activity activity) {
	// Lifecycle hooks forward to the SDK without the activity argument.
	MayaMsdk.getInstance().onStart();
    }

    @Override
    public void onRestart(Activity activity) {
	MayaMsdk.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
	MayaMsdk.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
	MayaMsdk.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
	MayaMsdk.getInstance().onStop();
    }

    @Override
    public void handleActivityResult(Activity activity, int requestCode,
	    int resultCode, Intent data) {
	// The activity result is forwarded unchanged, without the activity.
	MayaMsdk.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleNewIntent(Activity activity, Intent intent) {
	MayaMsdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onCreateRole(Activity activity, SdkExtendData SdkExtendData) {
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("server_id", SdkExtendData.getServceId());
	map.put("server_name", SdkExtendData.getServceName());
	map.put("role_id", SdkExtendData.getRoleId());// 此角色的唯一ID
	map.put("role_level", SdkExtendData.getRoleLevel());// 此角色的等级
	map.put("role_name", SdkExtendData.getRoleName());// 此角色的名字
	map.put("role_oldname", "无");
	map.put("role_createtime", SdkExtendData.getRoleCTime());// 创建角色的时间
	map.put("role_leveltime", SdkExtendData.getRoleLevelMTime());// 角色升级的时间
	map.put("role_gender", SdkExtendData.getGender());// 角色对应的SEX
	// 性别
	map.put("role_vip", SdkExtendData.getVipLevel());// vip等级
	map.put("role_balance", SdkExtendData.getUserMoney());// 游戏币余额
	map.put("role_fightvalue", SdkExtendData.getPower() + "");// 战斗力描述
	map.put("role_profession", SdkExtendData.getProfessionid() + "");// 角色职业描述
	map.put("role_partyname", SdkExtendData.getPartyid());// 角色所属帮派
	map.put("role_extra", "无");// 角色额外信息

	// Same map as submitExtendData, reported as role creation.
	MayaMsdk.getInstance().roleCreate(map);
    }

    @Override
    public void onLevelUp(Activity activity, SdkExtendData SdkExtendData) {
	HashMap<String, String> map = new HashMap<String, String>();
	map.put("server_id", SdkExtendData.getServceId());
	map.put("server_name", SdkExtendData.getServceName());
	map.put("role_id", SdkExtendData.getRoleId());// 此角色的唯一ID
	map.put("role_level", SdkExtendData.getRoleLevel());// 此角色的等级
	map.put("role_name", SdkExtendData.getRoleName());// 此角色的名字
	map.put("role_oldname", "无");
	map.put("role_createtime", SdkExtendData.getRoleCTime());// 创建角色的时间
	map.put("role_leveltime", SdkExtendData.getRoleLevelMTime());// 角色升级的时间
	map.put("role_gender", SdkExtendData.getGender());// 角色对应的SEX
	// 性别
	map.put("role_vip", SdkExtendData.getVipLevel());// vip等级
	map.put("role_balance", SdkExtendData.getUserMoney());// 游戏币余额
	map.put("role_fightvalue", SdkExtendData.getPower() + "");// 战斗力描述
	map.put("role_profession", SdkExtendData.getProfessionid() + "");// 角色职业描述
	map.put("role_partyname", SdkExtendData.getPartyid());// 角色所属帮派
	map.put("role_extra", "无");// 角色额外信息

	// Same map again, reported as a level-up.
	MayaMsdk.getInstance().roleLevelUp(map);
    }

}
