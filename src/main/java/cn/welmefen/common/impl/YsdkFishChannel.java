/*
 * Adds a per-order choice of payment path to the YSDK adapter it extends. createOrder asks the
 * server which income way to use for this user and amount, records the answer in the inherited
 * isThreeKPay flag, and builds the order request to match. charge then reads that flag. When it is
 * set, the order goes to ThreeKPay; otherwise charge calls YSDK recharge with the game's pay icon
 * and a money value computed with the same formula as saveNum.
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
 * The payment path is chosen per order. createOrder sets isThreeKPay, and charge then uses either
 * ThreeKPay or YSDK recharge, so createOrder must come first.
 */
public class YsdkFishChannel extends YsdkPlatformAdapter {

    @Override
    public void init(final Activity mainActivity, SdkInitInfo sdkInitInfo, EventCallback xPlatformCallback,
                      ChargeCallback xUserCallback) {
        // The parent's init runs first. ThreeKPay is started only while threeKPayInited is unset,
        // and the flag is set right after, so later init calls skip it.
        super.init(mainActivity, sdkInitInfo, xPlatformCallback, xUserCallback);
        if (!threeKPayInited) {
            ThreeKPay.init(activity, sdkInitInfo);
            threeKPayInited = true;
        }
    }

    @Override
    public void charge(Activity mainActivity, SdkChargeInfo sdkChargeInfo) {
        this.activity = mainActivity;
        // Rate and order id are stored on the adapter before the branch, so both payment paths
        // have them set.
        rate = sdkChargeInfo.getRate();
        orderId = sdkChargeInfo.getOrderId();
        LogUtil.log("is fish Pay = " + isThreeKPay);
        if (isThreeKPay) {
            ThreeKPay.charge(activity, sdkChargeInfo, metaDataUtil);
            return;
        }

        // Looks up a drawable named pay_icon in the app's own package and passes it to recharge as
        // PNG bytes at quality 100.
        Bitmap appRes = BitmapFactory.decodeResource(mainActivity.getResources(), mainActivity.getResources()
                .getIdentifier("pay_icon", "drawable", mainActivity.getPackageName()));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        appRes.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bStream = baos.toByteArray();
        if (bStream != null)
            Log.d("commonsdk", "图片appResData != null");
        else
            Log.d("commonsdk", "图片appResData == null");
        // The same number as saveNum in createOrder: divides by 100 and then multiplies by rate.
        String money = (sdkChargeInfo.getAmount() / 100 * sdkChargeInfo.getRate()) + "";
        // Uses the string form of the server sequence number, while createOrder sends the numeric
        // getter's value as zoneid.
        String zoneId = metaDataUtil.getServerSeqNumString(activity);
        LogUtil.log("money = " + money);
        LogUtil.log("zoneId = " + zoneId);
        // The extra data joins the order's callback info and the user's openid with "||"; recharge
        // results go to a YsdkCallbackListener.
        YSDKApi.recharge(zoneId, money, false, bStream, sdkChargeInfo.getCallBackInfo() + "||" + userInfo.openid,
                new YsdkCallbackListener());

    }

    @Override
    public String getChannelName() {
        return "qqfish";
    }

    @Override
    public ResultInfo createOrder(SdkChargeInfo chargeInfos, Activity mainActivity) {
        JSONObject obj = new JSONObject();
        try {
            // Each field comes from login info and metadata held by the parent. saveNum is amount
            // / 100 * rate, so 600 at rate 10 gives 60.
            obj.put("appid", metaDataUtil.getAppId(activity) + "");
            obj.put("openkey", userInfo.accessToken);
            obj.put("openid", userInfo.openid);
            obj.put("pf", userInfo.pf);
            obj.put("type", environment);
            obj.put("saveNum", chargeInfos.getAmount() / 100 * chargeInfos.getRate() + "");
            obj.put("zoneid", metaDataUtil.getServerSeqNum(activity) + "");
            // QQ logins add pay_token, and every other login type is sent as wx without one.
            if (userInfo.loginType.equals("qq")) {
                obj.put("login_type", "qq");
                obj.put("pay_token", userInfo.payToken);
            } else
                obj.put("login_type", "wx");
            // Reset before the query. A failed query, a non-zero code or unparsable data all leave
            // the YSDK path selected, and the order then carries pfkey.
            isThreeKPay = false;
            obj.put("income_way", getChannelName());
            HashMap<String, String> param = new HashMap<>();
            // The pay-way query gets the raw amount, not the divided and scaled saveNum.
            param.put("user_id", chargeInfos.getUid());
            param.put("amount", chargeInfos.getAmount() + "");
            ResultInfo resultInfo = serverCallback.queryPayWay(getChannelName(), param);
            if (resultInfo != null && resultInfo.code == 0) {
                try {
                    LogUtil.log("payway:" + resultInfo.data);
                    // Only an income_way of exactly "fish" selects ThreeKPay. A reply without that
                    // key throws, so the flag stays false.
                    if (new JSONObject(resultInfo.data)
                            .getString("income_way").equals("fish"))
                        isThreeKPay = true;
                    else
                        isThreeKPay = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The ThreeKPay path sends income_way "fish" with no pfkey; the YSDK path sends
                // the channel name plus pfkey.
                if (isThreeKPay)
                    obj.put("income_way", "fish");
                else {
                    obj.put("income_way", getChannelName());
                    obj.put("pfkey", userInfo.pkey);
                }
            } else {
                obj.put("pfkey", userInfo.pkey);
            }
            obj.put("sdk_type", "ysdk");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The order is requested whichever path was chosen, and the server's reply is returned to
        // the caller.
        return serverCallback.requestOrder(obj, chargeInfos);
    }
}
