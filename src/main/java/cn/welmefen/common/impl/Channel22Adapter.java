package cn.welmefen.common.impl;

import android.app.Activity;

import cn.welmefen.common.entry.ResultInfo;
import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.util.ManifestMetaReader;

/**
 * Adds the constructor the factories call; behaviour comes from ThreeKSdkImpl. As a self-order
 * channel it places its order through the ChargeCallback, with no channel fields.
 */
public class Channel22Adapter extends ThreeKSdkImpl {

	public Channel22Adapter(ManifestMetaReader metaReader) {
		metaDataUtil = metaReader;
	}

	@Override
	public ResultInfo createOrder(SdkChargeInfo chargeInfo, Activity activity) {
		return loginCallback.requestOrder(null, chargeInfo);
	}
}
