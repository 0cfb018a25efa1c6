/*
 * Builds request parameter maps for the SDK's server calls and sends them through HttpClient to
 * URLs held in a HostConfig. Almost every call first runs getOtherParams, which adds game, device,
 * network, location and environment fields to the caller's map. Role calls then add role fields
 * through putRoleParams, and order creation adds charge fields through putChargeParams. Role calls
 * return early unless CommonBackLoginInfo already holds a user id, so login must have filled it
 * first. The context passed to the first getInstance call is kept in the shared instance and used
 * for every device lookup.
 */
package cn.draritro.commonsdk.api;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.CipherUtil;
import cn.welmefen.common.util.DeviceInfo;
import cn.welmefen.common.util.LocationUtil;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.SignUtil;
import cn.welmefen.common.util.ToastUtils;
import cn.welmefen.control.HostConfig;
import cn.welmefen.control.http.BaseSdk;
import cn.welmefen.control.http.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用途：与服务器之间进行接口交付
 */
public class ApiClientKKK extends BaseSdk {

    /**
     * Context used for every device and metadata lookup, and for the toast shown by orderNotice.
     */
    private Context context;
    private static ApiClientKKK instance;

    public ApiClientKKK(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 单例获取ApiClientKKK
     */
    public static ApiClientKKK getInstance(Context context) {
        // Created on the first call only; later calls return the same object and ignore their
        // context argument.
        if (instance == null) {
            instance = new ApiClientKKK(context);
        }
        return instance;
    }

    /**
     * Fills the given map, or a new one if null, with the fields every request carries, and
     * returns that same map. Existing keys are overwritten, except channel, which is set from
     * hostConfig.appKey only when the caller did not supply it.
     */
    @Override
    public HashMap<String, String> getOtherParams(HashMap<String, String> params, HostConfig hostConfig) {
        if (null == params) {
            params = new HashMap<String, String>();
        }
        // An "ac" key already in the map switches game name, model and MAC to their encodeParam
        // form; without it they are stored as returned.
        if (params.containsKey("ac")) {
            params.put("game_name", encodeParam(hostConfig.metaDataUtil.getGameName(context)));
            params.put("model", encodeParam(DeviceInfo.getDeviceModel()));
            params.put("mac", encodeParam(DeviceInfo.getMacAddress(context)));
        } else {
            params.put("game_name", hostConfig.metaDataUtil.getGameName(context));
            params.put("model", DeviceInfo.getDeviceModel());
            params.put("mac", DeviceInfo.getMacAddress(context));
        }
        if (!params.containsKey("channel")) {
            params.put("channel", hostConfig.appKey);
        }
        // A positive hostConfig.fromId wins; for example, a fromId of 0 falls back to the channel
        // id from metadata, sent as text.
        if (hostConfig.fromId > 0) {
            params.put("from_id", hostConfig.fromId + "");
        } else {
            params.put("from_id", hostConfig.metaDataUtil.getChannelId(context) + "");
        }
        params.put("game_id", hostConfig.metaDataUtil.getGameId(context));
        params.put("game_version", DeviceInfo.getVersionName(context));
        params.put("platform_version", hostConfig.clientVersion);
        params.put("version", hostConfig.sdkVersion);
        params.put("os", "1");
        params.put("screen", DeviceInfo.getScreenResolution(context));
        params.put("os_version", Build.VERSION.RELEASE);
        params.put("net", DeviceInfo.getNetworkType(context));
        params.put("operators", DeviceInfo.getCarrierType(context));
        params.put("location", DeviceInfo.getLatitudeLongitude(context));
        // Address fields default to empty strings so the keys are present even when no location or
        // address is found.
        params.put("lprovince", "");
        params.put("lcity", "");
        params.put("larea", "");
        params.put("laddr", "");

        // Any exception from the location lookup is printed and ignored, which leaves the empty
        // defaults. The returned array is read at indexes 0 to 3, so it must hold at least four
        // entries.
        try {
            Location location = LocationUtil.getLastKnownLocation(context);
            if (location != null) {
                String[] array = DeviceInfo.getAddressFromLocation(context, location.getLatitude(), location.getLongitude());
                if (array != null) {
                    params.put("lprovince", array[0]);//省份
                    params.put("lcity", array[1]);//城市
                    params.put("larea", array[2]);//行政区
                    params.put("laddr", array[3]);//剩余地址
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If reading the IMEI throws, a fixed error text is stored instead, so the imei key is
        // always present.
        try {
            params.put("imei", DeviceInfo.getImei(context));
        } catch (Exception e) {
            params.put("imei", "imei获取异常");
            e.printStackTrace();
        }
        params.put("utma", DeviceInfo.getUniqueId(context));
        // The emulator and root checks are each sent as "1" when true and "0" when false.
        if (AppUtils.isEnvironmentAbnormal(context)) {
            params.put("simulator", "1");//是否模拟器 0 非模拟器 1 模拟器
        } else {
            params.put("simulator", "0");//是否模拟器 0 非模拟器 1 模拟器
        }
        if (AppUtils.isRootedDevice()) {//是否root
            params.put("isroot", "1");
        } else {
            params.put("isroot", "0");
        }
        params.put("serial_number", DeviceInfo.getSerialNumber());//序列号
        params.put("imsi", DeviceInfo.getSubscriberId(context));
        params.put("android_id", DeviceInfo.getAndroidId(context));
        params.put("server_version", "1.2.3");
        if (!params.containsKey("imei")) {
            params.put("imei", "imei获取失败");
        }
        params.put("adchannel", hostConfig.sdkName);
        params.put("adid", hostConfig.userAgent);
        return params;
    }

    /**
     * Adds order fields from chargeInfo, which must not be null. The uid passes through nonEmpty,
     * while the other string fields are stored exactly as returned. amount becomes text by string
     * concatenation, and cp_product_id is added only when it is non-null and non-empty.
     */
    @Override
    protected HashMap<String, String> putChargeParams(HashMap<String, String> params, SdkChargeInfo chargeInfo) {
        if (params == null)
            params = new HashMap<String, String>();
        params.put("user_id", nonEmpty(chargeInfo.getUid()));// 厂商用户id
        params.put("server_id", chargeInfo.getServerId());
        params.put("server_name", chargeInfo.getServerName());
        params.put("role_id", chargeInfo.getRoleId());
        params.put("role_name", chargeInfo.getRoleName());
        params.put("role_level", chargeInfo.getRoleLevel());
        params.put("amount", chargeInfo.getAmount() + "");
        params.put("notify_url", chargeInfo.getCallbackURL());
        params.put("callback_info", chargeInfo.getCallBackInfoCP());
        if (null != chargeInfo.getProductIdCp() && !chargeInfo.getProductIdCp().isEmpty()) {
            params.put("cp_product_id", chargeInfo.getProductIdCp());
            LogUtil.log("cp_product_id = " + chargeInfo.getProductIdCp());
        }
        return params;
    }

    /**
     * Adds role fields from extendData, each passed through nonEmpty, plus user_id from the login
     * singleton. phone, is_bind_phone and is_realname are filled only when the caller did not
     * supply them. A null or empty stored phone becomes an empty string.
     */
    @Override
    protected HashMap<String, String> putRoleParams(HashMap<String, String> params, SdkExtendData extendData) {
        if (params == null)
            params = new HashMap<String, String>();
        params.put("user_id", CommonBackLoginInfo.getInstance().userId);
        params.put("role_id", nonEmpty(extendData.getRoleId()));
        params.put("role_name", nonEmpty(extendData.getRoleName()));
        params.put("role_level", nonEmpty(extendData.getRoleLevel()));
        params.put("vip_level", nonEmpty(extendData.getVipLevel()));
        params.put("balance", nonEmpty(extendData.getUserMoney()));
        params.put("server_id", nonEmpty(extendData.getServceId()));
        params.put("server_name", nonEmpty(extendData.getServceName()));
        params.put("guild_name", nonEmpty(extendData.getPartyname()));
        params.put("guild_id", nonEmpty(extendData.getPartyid()));
        params.put("fighting", nonEmpty(extendData.getPower() + ""));
        if (!params.containsKey("phone")) {
            if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().phone)) {
                params.put("phone", CommonBackLoginInfo.getInstance().phone);
            } else {
                params.put("phone", "");
            }
        }
        if (!params.containsKey("is_bind_phone")) {
            params.put("is_bind_phone", CommonBackLoginInfo.getInstance().is_bind_phone + "");
        }
        if (!params.containsKey("is_realname")) {
            params.put("is_realname", CommonBackLoginInfo.getInstance().is_realname + "");
        }
        return params;
    }

    /**
     * Fetches text from downTimeUrl with no parameters; the common fields from getOtherParams are
     * not added here.
     */
    @Override
    public String downTime(HostConfig hostConfig) {
        return HttpClient.getText(hostConfig.downTimeUrl, null);
    }

    /**
     * Merges the common fields into the caller's map and returns the server result for initSdkUrl.
     */
    @Override
    public ResultInfo sdkInit(HostConfig hostConfig, HashMap<String, String> params) {
        params = getOtherParams(params, hostConfig);
        return HttpClient.requestResult(hostConfig.initSdkUrl, null, params);
    }
    /**
     * Sends the enriched map to refreshTokenUrl and discards the result.
     */
    @Override
    public void refreshToken(HostConfig hostConfig, HashMap<String, String> params) {
        LogUtil.log("refreshToken");
        params = getOtherParams(params, hostConfig);
        HttpClient.requestResult(hostConfig.refreshTokenUrl, null, params);
    }
    /**
     * Each of these QuXuan calls sends the caller's map exactly as given, without the common
     * fields, and returns the response text.
     */
    @Override
    public String postQuXuanSvipState(HostConfig hostConfig, HashMap<String, String> params) {
        LogUtil.log("postQuXuanSvipState");
        return HttpClient.postText(hostConfig.quxuanSvipUrl, params);
    }

    @Override
    public String postQuXuanWeChatState(HostConfig hostConfig, HashMap<String, String> params) {
        LogUtil.log("postQuXuanWeChatState");
        return HttpClient.postText(hostConfig.quxuanWechatStateUrl, params);
    }

    @Override
    public String postQuXuanQRCodeState(HostConfig hostConfig, HashMap<String, String> params) {
        LogUtil.log("postQuXuanQRCodeState");
        return HttpClient.postText(hostConfig.quxuanQrcodeStateUrl, params);
    }

    @Override
    public String postQuXuanInviteState(HostConfig hostConfig, HashMap<String, String> params) {
        LogUtil.log("postQuXuanInviteState");
        return HttpClient.postText(hostConfig.quxuanInviteStateUrl, params);
    }

    /**
     * Uses HttpClient.requestText instead of postText, and still adds no common fields.
     */
    @Override
    public String postQuXuanInviteFunc(HostConfig hostConfig, HashMap<String, String> params) {
        LogUtil.log("postQuXuanInviteFunc");
        return HttpClient.requestText(hostConfig.quxuanInviteFuncUrl, params);
    }

    /**
     * 登录验证
     */
    @Override
    public ResultInfo userLoginVerify(HostConfig hostConfig, HashMap<String, String> params) {
        // params must be non-null here, because containsKey is called before getOtherParams could
        // replace a null map. Login-state fields are added only when absent, in the same way as
        // putRoleParams, and the common fields are merged in afterwards.
        LogUtil.log("user_login_verify");
        if (!params.containsKey("phone")) {
            if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().phone)) {
                params.put("phone", CommonBackLoginInfo.getInstance().phone);
            } else {
                params.put("phone", "");
            }
        }

        if (!params.containsKey("is_bind_phone")) {
            params.put("is_bind_phone", CommonBackLoginInfo.getInstance().is_bind_phone + "");
        }
        if (!params.containsKey("is_realname")) {
            params.put("is_realname", CommonBackLoginInfo.getInstance().is_realname + "");
        }

        params = getOtherParams(params, hostConfig);
        LogUtil.log("userLoginVerify" + params.toString());
        return HttpClient.requestResult(hostConfig.userLoginUrl, null, params);
    }


    /**
     * 角色登录
     */
    @Override
    public void roleLogin(HostConfig hostConfig, SdkExtendData extendData, HashMap<String, String> params) {
        // Returns silently when no user id is stored, so role events raised before login are
        // dropped. Role fields are written after the common fields, so they replace any caller
        // value with the same key.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            return;
        }
        LogUtil.log("role_login");
        params = getOtherParams(params, hostConfig);
        params = putRoleParams(params, extendData);
        HttpClient.requestResult(hostConfig.roleLoginUrl, null, params);
    }

    /**
     * 角色创建
     */
    @Override
    public void roleCreate(HostConfig hostConfig, SdkExtendData extendData, HashMap<String, String> params) {
        // Same guard and field order as roleLogin, but sent to roleAddUrl.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            return;
        }
        LogUtil.log("role_create");
        params = getOtherParams(params, hostConfig);
        params = putRoleParams(params, extendData);
        HttpClient.requestResult(hostConfig.roleAddUrl, null, params);
    }

    /**
     * 更新角色等级
     */
    @Override
    public void roleLevelUpdate(HostConfig hostConfig, SdkExtendData extendData, HashMap<String, String> params) {
        // Same guard and field order as roleLogin, but sent to roleLevelUrl.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            return;
        }
        LogUtil.log("role_level_update");
        params = getOtherParams(params, hostConfig);
        params = putRoleParams(params, extendData);
        HttpClient.requestResult(hostConfig.roleLevelUrl, null, params);
    }

    /**
     * 日志传送
     */
    @Override
    public ResultInfo sendErrorLog(HostConfig hostConfig, String data) {
        // Starts from a fresh map, so only the common fields plus data are sent. data is put after
        // getOtherParams, so no common field can overwrite it.
        Log.e("commonsdk", "send_error_log");
        HashMap<String, String> params = getOtherParams(new HashMap<String, String>(), hostConfig);
        params.put("data", data);
        Log.e("commonsdk", "utma=" + params.get("utma"));
        return HttpClient.requestResult(hostConfig.errorApiUrl, null, params);
    }

    /**
     * 获取支付方式
     */
    @Override
    public ResultInfo getPayMethod(HostConfig hostConfig, HashMap<String, String> params) {
        // Merges the common fields and returns the server's answer from orderIncomeWayUrl.
        LogUtil.log("get_pay_method");
        params = getOtherParams(params, hostConfig);
        return HttpClient.requestResult(hostConfig.orderIncomeWayUrl, null, params);
    }

    /**
     * 充值
     */
    @Override
    public ResultInfo orderCreate(HostConfig hostConfig, SdkChargeInfo chargeInfo, JSONObject jsonobj) {
        LogUtil.log("order_create");
        // Passing null lets getOtherParams create the map, and charge fields are written after the
        // common ones. ext holds the JSON text of jsonobj only when jsonobj is non-null.
        HashMap<String, String> params = getOtherParams(null, hostConfig);
        params = putChargeParams(params, chargeInfo);
        if (jsonobj != null) {
            params.put("ext", jsonobj.toString());
        }
        return HttpClient.requestResult(hostConfig.orderUrl, null, params);
    }

    /**
     * 平台通知
     *
     * @param appKey     渠道对应的Key添加
     */
    @Override
    public ResultInfo orderNotice(HostConfig hostConfig, String appKey, HashMap<String, String> params) {
        // Only five fixed app keys select txPayUrl. Any other key leaves url null, which logs an
        // error, shows a toast from a new thread and returns null, so callers must handle a null
        // result. appKey must be non-null because equals is called on it.
        params = getOtherParams(params, hostConfig);
        String url = null;
        if (appKey.equals("yaowanqq") || appKey.equals("chmsdk") || appKey.equals("qq3k") || appKey.equals("yyb3k") || appKey.equals("qq")) {
            url = hostConfig.txPayUrl;
        }
        if (url == null) {
            Log.e("commonsdk", "orderNotice url is null");
            // A Looper is prepared on the new thread before the toast is shown from it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    ToastUtils.showShortToast(context, "支付通知url为空");
                    Looper.myLooper().quitSafely();
                    Looper.loop();
                }
            }).start();
            return null;
        } else {
            return HttpClient.requestResult(url, null, params);
        }
    }

    /**
     * 检查是否绑定
     */
    public ResultInfo checkBindPhone(HostConfig hostConfig, String sdkName, HashMap<String, String> params) {
        // Merges the common fields and returns the result from checkBindPhoneUrl.
        params = getOtherParams(params, hostConfig);
        return HttpClient.requestResult(hostConfig.checkBindPhoneUrl, null, params);
    }

    /**
     * 获取绑定登录链接
     */
    public String getBindPhoneUrl(HostConfig hostConfig, String sdkName, HashMap<String, String> params) {
        // Builds a link instead of making a request. Every entry of the enriched map is copied
        // into a JSON object, and a failed put is printed and skipped. The JSON text is encrypted
        // and appended to bindPhoneUrl together with ts.
        params = getOtherParams(params, hostConfig);
        String url = hostConfig.bindPhoneUrl;

        JSONObject json = new JSONObject();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                try {
                    json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // ts is not the raw time. The current millis plus random digits are signed, and that
        // signature becomes ts. ts is then signed again to make makeKey, and the key is every
        // third character of makeKey written twice, so the key depends only on ts.
        String ts = System.currentTimeMillis() + "";
        ts = SignUtil.sign(ts + AppUtils.randomDigits());
        String makeKey = SignUtil.sign(ts);
        String key = AppUtils.takeEveryThirdChar(makeKey + makeKey);
        String p = CipherUtil.encrypt(json.toString(), key);
        LogUtil.log("json=" + json.toString());

        List<NameValuePair> post = new ArrayList<NameValuePair>();
        post.add(new BasicNameValuePair("p", p));
        post.add(new BasicNameValuePair("ts", ts));
        // The result is bindPhoneUrl followed by "&p=<cipher>&ts=<ts>", so the appended text
        // always begins with "&".
        StringBuffer sb = new StringBuffer("");
        sb.append("&p=" + p);
        sb.append("&ts=" + ts);
        LogUtil.log("url=" + url + sb.toString());
        return  url + sb.toString();
    }

    /**
     * 获取订单状态
     */
    public ResultInfo getOrderState(HostConfig hostConfig, String sdkName, HashMap<String, String> params) {
        // Merges the common fields and returns the result from orderStatusUrl.
        params = getOtherParams(params, hostConfig);
        return HttpClient.requestResult(hostConfig.orderStatusUrl, null, params);
    }

    /**
     * 游戏下载量统计
     */
    public ResultInfo downloadStatistics(HostConfig hostConfig, HashMap<String, String> params) {
        // Merges the common fields and returns the result from downStatisticsUrl.
        params = getOtherParams(params, hostConfig);
        return HttpClient.requestResult(hostConfig.downStatisticsUrl, null, params);
    }

    /**
     * 获取GM url
     */
    public ResultInfo getGMUrl(HostConfig hostConfig, HashMap<String, String> params) {
        // Merges the common fields and returns the result from gmUrl.
        params = getOtherParams(params, hostConfig);
        return HttpClient.requestResult(hostConfig.gmUrl, null, params);
    }

    /**
     * 获取游戏分线Id
     */
    public ResultInfo getGameServerId(HostConfig hostConfig, HashMap<String, String> params) {
        // Merges the common fields and returns the result from gameServerUrl.
        params = getOtherParams(params, hostConfig);
        return HttpClient.requestResult(hostConfig.gameServerUrl, null, params);
    }
}
