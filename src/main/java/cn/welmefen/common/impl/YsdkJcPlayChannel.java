/*
 * Adds a per-order choice between ThreeKPay and YSDK recharge to the YSDK adapter it extends.
 * createOrder queries the server's pay way for the user and amount, sets the inherited isThreeKPay
 * flag when the answer is "jc", and shapes the order request to match. charge branches on that
 * flag, so the flag from the last createOrder decides how the payment is made.
 */
package cn.welmefen.common.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.welmefen.common.callback.ChargeCallback;
import cn.welmefen.common.callback.EventCallback;
import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.util.LogUtil;

import com.tencent.ysdk.api.YSDKApi;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Like the fish variant, but the pay-way check looks for "jc" and the channel path uses
 * ThreeKPay. createOrder must precede charge because it sets isThreeKPay.
 */
public class YsdkJcPlayChannel extends YsdkPlatformAdapter {

    @Override
    public void init(final Activity mainActivity, SdkInitInfo sdkInitInfo, EventCallback xPlatformCallback,
                      ChargeCallback xUserCallback) {
        // The parent's init runs first. ThreeKPay is started only while threeKPayInited is unset,
        // and the flag is set right after so later calls skip it.
        super.init(mainActivity, sdkInitInfo, xPlatformCallback, xUserCallback);
        if (!threeKPayInited) {
            ThreeKPay.init(activity, sdkInitInfo);
            threeKPayInited = true;
        }
    }

    @Override
    public void charge(Activity mainActivity, SdkChargeInfo sdkChargeInfo) {
        this.activity = mainActivity;
        // Stored before the branch, so rate and order id are set on both payment paths.
        rate = sdkChargeInfo.getRate();
        orderId = sdkChargeInfo.getOrderId();
        // The value left by the latest createOrder decides which path runs.
        LogUtil.log("is jcplay Pay = " + isThreeKPay);
        if (isThreeKPay) {
            ThreeKPay.charge(activity, sdkChargeInfo, metaDataUtil);
            return;
        }

        // Loads the pay_icon drawable from the app's package and sends it to recharge as PNG bytes
        // at quality 100.
        Bitmap appRes = BitmapFactory.decodeResource(mainActivity.getResources(), mainActivity.getResources()
                .getIdentifier("pay_icon", "drawable", mainActivity.getPackageName()));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        appRes.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bStream = baos.toByteArray();
        if (bStream != null)
            Log.d("commonsdk", "图片appResData != null");
        else
            Log.d("commonsdk", "图片appResData == null");
        // Amount is divided by 100 before the rate is applied, as saveNum in createOrder.
        String money = (sdkChargeInfo.getAmount() / 100) * sdkChargeInfo.getRate() + "";
        String zoneId = metaDataUtil.getServerSeqNumString(activity);
        LogUtil.log("money = " + money);
        LogUtil.log("zoneId = " + zoneId);
        // The extra data is the callback info and the user's openid joined by "||"; recharge
        // results go to a YsdkCallbackListener.
        YSDKApi.recharge(zoneId, money, false, bStream, sdkChargeInfo.getCallBackInfo() + "||" + userInfo.openid,
                new YsdkCallbackListener());

    }

    @Override
    public String getChannelName() {
        return "qqjc";
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfos, Activity mainActivity) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("appid", metaDataUtil.getAppId(activity) + "");
            obj.put("openkey", userInfo.accessToken);
            obj.put("openid", userInfo.openid);
            obj.put("pf", userInfo.pf);
            obj.put("type", environment);
            // saveNum is amount / 100 * rate; for example, 600 at rate 10 gives 60, the same value
            // charge passes as money.
            obj.put("saveNum", chargeInfos.getAmount() / 100 * chargeInfos.getRate() + "");
            obj.put("zoneid", metaDataUtil.getServerSeqNum(activity) + "");
            // Only QQ logins carry pay_token; any other login type is sent as wx.
            if (userInfo.loginType.equals("qq")) {
                obj.put("login_type", "qq");
                obj.put("pay_token", userInfo.payToken);
            } else
                obj.put("login_type", "wx");
            // Reset before the query, so a failed query, a non-zero code or unparsable data leaves
            // the YSDK path selected and the order carries pfkey.
            isThreeKPay = false;
            obj.put("income_way", getChannelName());
            HashMap<String, String> param = new HashMap<>();
            param.put("user_id", chargeInfos.getUid());
            // The query gets the raw amount, not the scaled saveNum.
            param.put("amount", chargeInfos.getAmount() + "");
            ResultInfo resultInfo = serverCallback.queryPayWay(getChannelName(), param);
            if (resultInfo != null && resultInfo.code == 0) {
                try {
                    LogUtil.log("payway:" + resultInfo.data);
                    // Only an income_way of exactly "jc" selects ThreeKPay; a missing key throws
                    // and keeps the flag false.
                    if (new JSONObject(resultInfo.data)
                            .getString("income_way").equals("jc"))
                        isThreeKPay = true;
                    else
                        isThreeKPay = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The ThreeKPay path sends income_way "jc" without pfkey, and the YSDK path sends
                // the channel name with pfkey.
                if (isThreeKPay)
                    obj.put("income_way", "jc");
                else {
                    obj.put("income_way", getChannelName());
                    obj.put("pfkey", userInfo.pkey);
                }
            } else
                obj.put("pfkey", userInfo.pkey);
            obj.put("sdk_type", "ysdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order is requested on every path, and the server's reply is returned as is.
        return serverCallback.requestOrder(obj, chargeInfos);
    }
}
