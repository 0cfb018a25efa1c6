/*
 * Returns a new SdkProxy for id 0 or 33, ids that the service factories map to other adapters; any
 * other id returns null.
 */
package cn.welmefen.control;

import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.impl.FishSdkAdapter;
import cn.welmefen.common.impl.YsdkFishChannel;

public class ProviderFactory {

	// Returns the provider for the given id, or null for unknown ids.
	public static SdkProxy createProvider(int channelId) {
		SdkProxy res = null;
		switch (channelId) {
			case 0:
				res = new FishSdkAdapter();
				break;
			case 33:
				res = new YsdkFishChannel();
				break;
			default:
				break;
		}
		return res;
	}
}
