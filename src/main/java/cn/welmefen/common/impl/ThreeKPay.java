/*
 * init sets up the platform pay SDK and keeps the host config in a static field. charge then
 * builds a pay-only request from an order the server has already made. init must run before
 * charge, because charge reads host for its callback URL.
 */
package cn.welmefen.common.impl;

import android.app.Activity;

import cn.welmefen.common.entry.SdkChargeInfo;
import cn.welmefen.common.entry.SdkInitInfo;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.control.HostConfig;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;

/**
 * Pays a Tencent-channel order through the platform's own pay SDK when the server answers the
 * "3k" income way. The player signed in through the channel, so only the own SDK's pay is used.
 */
class ThreeKPay {

	/**
	 * Set by init and read by charge; null until init has run.
	 */
	private static HostConfig host;

	static void init(Activity activity, SdkInitInfo sdkInitInfo) {
		host = sdkInitInfo.getHost();
		ManifestMetaReader metaDataUtil = sdkInitInfo.getMetaDataUtil();
		KkkinitInfo initInfo = new KkkinitInfo();
		// A fromId of -1 means none was given, so the manifest channel id is used instead.
		initInfo.setFromId((sdkInitInfo.getFromId3k() != -1 ? sdkInitInfo.getFromId3k()
				: metaDataUtil.getChannelId(activity)) + "");
		initInfo.setGameId(metaDataUtil.getAppId(activity) + "");
		initInfo.setLandS(sdkInitInfo.isLandScape());
		SdkCenterManger.getInstance().init(activity, initInfo, new InitCallBack() {
			@Override
			public void callback(int code, String desc) {
				// The init result is only logged; charge neither waits for it nor checks it.
				LogUtil.log("3k pay init code: " + code + " ,desc: " + desc);
			}
		});
	}

	static void charge(Activity activity, SdkChargeInfo chargeInfo, ManifestMetaReader metaDataUtil) {
		KkkPayInfo info = new KkkPayInfo();
		info.setExpand(chargeInfo.getExpand());
		// The platform user id the server gave for the channel account.
		info.setUid(chargeInfo.getUid());
		// Marks the request as pay only, using the uid set above.
		info.setIsOnlyPay(true);
		// Converts fen to yuan with integer division: 600 becomes 6, and 650 also becomes 6.
		info.setAmount(chargeInfo.getAmount() / 100);
		// The server's order id, not the game's callBackInfo, goes in as the callback info.
		info.setCallbackInfo(chargeInfo.getOrderId());
		// Channel 20 (QqSdkAdapter) is the "yyb3k" way, the YSDK adapters are "qq3k".
		info.setCallbackURL(metaDataUtil.getPlatformChannelId(activity) == 20 ? host.yybHunhe3kPayUrl
				: host.txHunhe3kPayUrl);
		info.setServerId(chargeInfo.getServerId());
		info.setServerName(chargeInfo.getServerName());
		info.setRoleId(chargeInfo.getRoleId());
		// The current time in milliseconds, as text.
		info.setTimesTamp(System.currentTimeMillis() + "");
		// The manifest app key is sent as the client secret.
		info.setClientSecret(metaDataUtil.getAppKey(activity));
		SdkCenterManger.getInstance().showChargeView(activity, info);
	}
}
