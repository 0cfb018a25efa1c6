/*
 * Routes each backend request to one of three API clients, chosen per call by hostConfig.flag:
 * JCPLAY, KKK or FISH. Each method forwards its arguments unchanged to the matching client's
 * singleton and returns that client's result. Some endpoints are forwarded only for KKK, and for
 * the other flags those methods return "" or null without a request. It also signs JSON request
 * parameters with a fresh time-based key and a signature over the values sorted by key name. One
 * shared instance is kept, built from the first Context given to getInstance.
 */
package cn.welmefen.control.http;

import android.content.Context;
import android.text.TextUtils;

import cn.fish.common.api.ApiClientFish;
import cn.welmefen.common.entry.CommonBackLoginInfo;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkExtendData;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.SignUtil;
import cn.welmefen.control.HostConfig;
import cn.jcplay.common.api.ApiClientJCPlay;
import cn.draritro.commonsdk.api.ApiClientKKK;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkDispatcher extends BaseSdk {

    /**
     * Shared instance; getInstance sets it once and it is never replaced.
     */
    private static SdkDispatcher instance;

    public SdkDispatcher(Context context) {
        super(context);
    }

    /**
     * Later calls ignore their context argument and return the instance built from the first one.
     */
    public static SdkDispatcher getInstance(Context context) {
        if (instance == null)
            instance = new SdkDispatcher(context);
        return instance;
    }

    /**
     * 签名在 请求参数中加入 key 和 sign
     */
    public JSONObject signParams(JSONObject params) {
        // Changes params in place and returns the same object. The order of steps matters: "key"
        // is added before the sign string is built, so the key is covered by the signature. Any
        // existing "sign" is left out by buildSignString and then overwritten.
        try {
            // Millisecond time plus random digits, passed through SignUtil.sign, gives a new key
            // on each call.
            String time = System.currentTimeMillis() + "";
            String key = SignUtil.sign(time + AppUtils.randomDigits());
            params.put("key", key);
            String paramStr = getInstance(context).buildSignString(params);
            String sign = SignUtil.sign(paramStr + "");
            params.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 对签名参数进行排序，然后组合成string
     *
     * @return 签名参数组合string
     */
    public String buildSignString(JSONObject params) {
        // The returned string holds only the values, joined in key order; key names are not part
        // of it.
        StringBuffer sb_start = new StringBuffer("");
        StringBuffer sb_end = new StringBuffer("");
        try {
            Iterator<String> it = params.keys();
            // The array size leaves out "sign" when it is present, so the remaining keys fill it
            // exactly.
            int len = params.length();
            if (params.has("sign")) {
                len = len - 1;
            }
            String[] keysplit = new String[len];
            int k = 0;
            while (it.hasNext()) {
                String key = it.next();
                // "sign" is skipped so that a signature never covers itself.
                if (key.equals("sign")) {
                } else {
                    keysplit[k] = key + "";
                    k++;
                }
            }
            // Keys are sorted by String.compareTo, so uppercase sorts before lowercase. For
            // example, {b:"2", a:"1", key:"K9"} sorts to a, b, key and gives "12K9".
            Arrays.sort(keysplit);

            for (int i = 0; i < keysplit.length; i++) {
                sb_start.append(keysplit[i]);
                // Non-string values are appended through their toString form, so numbers appear as
                // digits and nested objects as their JSON text.
                sb_end.append(params.get(keysplit[i]));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sb_end.toString();
    }

    @Override
    public String downTime(HostConfig hostConfig) {
        // Stays null when the flag matches none of the three cases; every switch below follows the
        // same pattern.
        String result = null;

        switch (hostConfig.flag){
            case JCPLAY:
                result = ApiClientJCPlay.getInstance(context).downTime(hostConfig);
                break;
            case KKK:
                result = ApiClientKKK.getInstance(context).downTime(hostConfig);
                break;
            case FISH:
                result = ApiClientFish.getInstance(context).downTime(hostConfig);
                break;
        }

        return result;
    }

    @Override
    public ResultInfo sdkInit(HostConfig hostConfig, HashMap<String, String> other) {
        // Null unless one of the three clients answers.
        ResultInfo info = null;
        switch (hostConfig.flag){
            case JCPLAY:
                info = ApiClientJCPlay.getInstance(context).sdkInit(hostConfig, other);
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).sdkInit(hostConfig, other);
                break;
            case FISH:
                info = ApiClientFish.getInstance(context).sdkInit(hostConfig, other);
                break;
        }
        return info;
    }

    @Override
    public void refreshToken(HostConfig hostConfig, HashMap<String,String> other) {
        // Nothing is returned, so the outcome of the token refresh stays inside the chosen client.
        switch (hostConfig.flag){
            case JCPLAY:
                ApiClientJCPlay.getInstance(context).refreshToken(hostConfig, other);
                break;
            case KKK:
                ApiClientKKK.getInstance(context).refreshToken(hostConfig, other);
                break;
            case FISH:
                ApiClientFish.getInstance(context).refreshToken(hostConfig, other);
                break;
        }
    }

    @Override
    public String postQuXuanSvipState(HostConfig hostConfig, HashMap<String,String> other) {
        // QuXuan posts are forwarded only for KKK. JCPLAY and FISH return "" without sending
        // anything, and the four methods below behave the same way.
        switch (hostConfig.flag){
            case JCPLAY:
                break;
            case KKK:
                return ApiClientKKK.getInstance(context).postQuXuanSvipState(hostConfig, other);
            case FISH:
                break;
        }
        return "";
    }

    @Override
    public String postQuXuanWeChatState(HostConfig hostConfig, HashMap<String,String> other) {
        switch (hostConfig.flag){
            case JCPLAY:
                break;
            case KKK:
                return ApiClientKKK.getInstance(context).postQuXuanWeChatState(hostConfig, other);
            case FISH:
                break;
        }
        return "";
    }

    @Override
    public String postQuXuanQRCodeState(HostConfig hostConfig, HashMap<String,String> other) {
        switch (hostConfig.flag){
            case JCPLAY:
                break;
            case KKK:
                return ApiClientKKK.getInstance(context).postQuXuanQRCodeState(hostConfig, other);
            case FISH:
                break;
        }
        return "";
    }

    @Override
    public String postQuXuanInviteState(HostConfig hostConfig, HashMap<String,String> other) {
        switch (hostConfig.flag){
            case JCPLAY:
                break;
            case KKK:
                return ApiClientKKK.getInstance(context).postQuXuanInviteState(hostConfig, other);
            case FISH:
                break;
        }
        return "";
    }

    @Override
    public String postQuXuanInviteFunc(HostConfig hostConfig, HashMap<String,String> other) {
        switch (hostConfig.flag){
            case JCPLAY:
                break;
            case KKK:
                return ApiClientKKK.getInstance(context).postQuXuanInviteFunc(hostConfig, other);
            case FISH:
                break;
        }
        return "";
    }

    @Override
    public ResultInfo userLoginVerify(HostConfig hostConfig, HashMap<String, String> other) {
        // A flag outside the three cases returns null, which the login flow receives as the
        // verification result.
        ResultInfo info = null;
        switch (hostConfig.flag){
            case JCPLAY:
                info = ApiClientJCPlay.getInstance(context).userLoginVerify(hostConfig, other);
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).userLoginVerify(hostConfig, other);
                break;
            case FISH:
                info = ApiClientFish.getInstance(context).userLoginVerify(hostConfig, other);
                break;
        }
        return info;
    }

    @Override
    public void roleLogin(HostConfig hostConfig, SdkExtendData extend, HashMap<String, String> other) {
        // Role reports are skipped until the shared login state holds a user id, so calls made
        // before login send nothing.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            return;
        }
        switch (hostConfig.flag){
            case JCPLAY:
                ApiClientJCPlay.getInstance(context).roleLogin(hostConfig, extend, other);
                break;
            case KKK:
                ApiClientKKK.getInstance(context).roleLogin(hostConfig, extend, other);
                break;
            case FISH:
                ApiClientFish.getInstance(context).roleLogin(hostConfig, extend, other);
                break;
        }
    }

    @Override
    public void roleCreate(HostConfig hostConfig, SdkExtendData extend,HashMap<String,String> other) {
        // Same login gate as roleLogin: no stored user id means no request.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            return;
        }
        switch (hostConfig.flag){
            case JCPLAY:
                ApiClientJCPlay.getInstance(context).roleCreate(hostConfig, extend, other);
                break;
            case KKK:
                ApiClientKKK.getInstance(context).roleCreate(hostConfig, extend, other);
                break;
            case FISH:
                ApiClientFish.getInstance(context).roleCreate(hostConfig, extend, other);
                break;
        }
    }

    @Override
    public void roleLevelUpdate(HostConfig hostConfig, SdkExtendData extend, HashMap<String, String> other) {
        // Same login gate as roleLogin; a level change reported before login is dropped.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            return;
        }
        switch (hostConfig.flag){
            case JCPLAY:
                ApiClientJCPlay.getInstance(context).roleLevelUpdate(hostConfig, extend, other);
                break;
            case KKK:
                ApiClientKKK.getInstance(context).roleLevelUpdate(hostConfig, extend, other);
                break;
            case FISH:
                ApiClientFish.getInstance(context).roleLevelUpdate(hostConfig, extend, other);
                break;
        }
    }

    @Override
    public ResultInfo sendErrorLog(HostConfig hostConfig, String log) {
        // Only the KKK client's result is kept. JCPLAY and FISH are still called, but this method
        // returns null for them.
        ResultInfo info = null;
        switch (hostConfig.flag){
            case JCPLAY:
                ApiClientJCPlay.getInstance(context).sendErrorLog(hostConfig, log);
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).sendErrorLog(hostConfig, log);
                break;
            case FISH:
                ApiClientFish.getInstance(context).sendErrorLog(hostConfig, log);
                break;
        }
        return info;
    }

    @Override
    public ResultInfo getPayMethod(HostConfig hostConfig, HashMap<String, String> other) {
        // SdkControl.queryPayWay returns this value directly to the channel SDK.
        ResultInfo info = null;
        switch (hostConfig.flag){
            case JCPLAY:
                info = ApiClientJCPlay.getInstance(context).getPayMethod(hostConfig, other);
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).getPayMethod(hostConfig, other);
                break;
            case FISH:
                info = ApiClientFish.getInstance(context).getPayMethod(hostConfig, other);
                break;
        }
        return info;
    }

    @Override
    public ResultInfo orderCreate(HostConfig hostConfig, SdkChargeInfo chargeInfo, JSONObject other) {
        // chargeInfo and the JSON extras pass through unchanged; the chosen client builds the
        // order request.
        ResultInfo info = null;
        switch (hostConfig.flag){
            case JCPLAY:
                info = ApiClientJCPlay.getInstance(context).orderCreate(hostConfig, chargeInfo, other);
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).orderCreate(hostConfig, chargeInfo, other);
                break;
            case FISH:
                info = ApiClientFish.getInstance(context).orderCreate(hostConfig, chargeInfo, other);
                break;
        }
        return info;
    }

    @Override
    public ResultInfo orderNotice(HostConfig hostConfig, String cpOrder, HashMap<String, String> other) {
        // The order id and the extras are forwarded together to the selected client's order
        // notice.
        ResultInfo info = null;
        switch (hostConfig.flag){
            case JCPLAY:
                info = ApiClientJCPlay.getInstance(context).orderNotice(hostConfig, cpOrder, other);
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).orderNotice(hostConfig, cpOrder, other);
                break;
            case FISH:
                info = ApiClientFish.getInstance(context).orderNotice(hostConfig, cpOrder, other);
                break;
        }
        return info;
    }





    /**
     * Unlike the overridden methods, this one is not declared in BaseSdk, so callers need the
     * SdkDispatcher type; all three flags are handled.
     */
    public ResultInfo checkBindPhone(HostConfig hostConfig, String sdkName, HashMap<String, String> extdata) {
        ResultInfo info = null;
        switch (hostConfig.flag) {
            case JCPLAY:
                info = ApiClientJCPlay.getInstance(context).checkBindPhone(hostConfig, sdkName, extdata);
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).checkBindPhone(hostConfig, sdkName, extdata);
                break;
            case FISH:
                info = ApiClientFish.getInstance(context).checkBindPhone(hostConfig, sdkName, extdata);
                break;
        }

        return info;
    }

    public String getBindPhoneUrl(HostConfig hostConfig, String sdkName, HashMap<String, String> extdata) {
        // Stays null when no case matches, so callers must check before opening the URL.
        String url = null;
        switch (hostConfig.flag) {
            case JCPLAY:
                url = ApiClientJCPlay.getInstance(context).getBindPhoneUrl(hostConfig, sdkName, extdata);
                break;
            case KKK:
                url = ApiClientKKK.getInstance(context).getBindPhoneUrl(hostConfig, sdkName, extdata);
                break;
            case FISH:
                url = ApiClientFish.getInstance(context).getBindPhoneUrl(hostConfig, sdkName, extdata);
                break;
        }
        return url;
    }

    public ResultInfo getOrderState(HostConfig hostConfig, String sdkName,
                                    HashMap<String, String> extdata) {
        // All three clients are asked, and sdkName is passed through as given.
        ResultInfo info = null;
        switch (hostConfig.flag) {
            case JCPLAY:
                info = ApiClientJCPlay.getInstance(context).getOrderState(hostConfig, sdkName, extdata);
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).getOrderState(hostConfig, sdkName, extdata);
                break;
            case FISH:
                info = ApiClientFish.getInstance(context).getOrderState(hostConfig, sdkName, extdata);
                break;
        }

        return info;
    }

    /**
     * Forwarded only for KKK; JCPLAY and FISH get null, so callers must handle a null result.
     */
    public ResultInfo downloadStatistics(HostConfig hostConfig, HashMap<String, String> extdata) {
        ResultInfo info = null;
        switch (hostConfig.flag) {
            case JCPLAY:
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).downloadStatistics(hostConfig, extdata);
                break;
            case FISH:
                break;
        }
        return info;
    }

    public ResultInfo getGMUrl(HostConfig hostConfig, HashMap<String, String> extdata) {
        // Forwarded only for KKK; the other flags return null without a request.
        ResultInfo info = null;
        switch (hostConfig.flag) {
            case JCPLAY:
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).getGMUrl(hostConfig, extdata);
                break;
            case FISH:
                break;
        }

        return info;
    }

    public ResultInfo getGameServerId(HostConfig hostConfig, HashMap<String, String> extdata) {
        // Forwarded only for KKK. SdkControl.getChannelServerId turns the null returned for the
        // other flags into channel server id 1.
        ResultInfo info = null;
        switch (hostConfig.flag) {
            case JCPLAY:
                break;
            case KKK:
                info = ApiClientKKK.getInstance(context).getGameServerId(hostConfig, extdata);
                break;
            case FISH:
                break;
        }

        return info;
    }


}
