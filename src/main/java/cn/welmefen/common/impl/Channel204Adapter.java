package cn.welmefen.common.impl;

import android.app.Activity;

import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;

/**
 * Behaviour comes from ThreeKSdkImpl; as a self-order channel it places its order through the
 * ChargeCallback, with no channel fields.
 */
public class Channel204Adapter extends ThreeKSdkImpl {

	@Override
	public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
		return loginCallback.requestOrder(null, chargeInfo);
	}
}
