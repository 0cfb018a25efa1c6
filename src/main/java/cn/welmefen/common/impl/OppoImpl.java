/*
 * Opens the GM web page from the inherited activity, with KKK as the flag and the inherited gmUrl
 * as the address.
 */
package cn.welmefen.common.impl;

import android.content.Intent;

import cn.draritro.commonsdk.GmPageActivity;
import cn.welmefen.common.entry.SdkFlag;

/**
 * Channel 12: the platform's own login and pay (ThreeKSdkImpl), plus the GM link SdkController hands
 * to it, which opens the host's GM page.
 */
public class OppoImpl extends ThreeKSdkImpl {

	public void openGmPage() {
		Intent intent = new Intent(activity, GmPageActivity.class);
		intent.putExtra("sdkFlag", SdkFlag.KKK);
		intent.putExtra("gm_url", gmUrl);
		// The inherited activity must be set before this runs.
		activity.startActivity(intent);
	}
}
