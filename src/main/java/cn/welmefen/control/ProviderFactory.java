package cn.welmefen.control;

import cn.welmefen.common.callback.SdkProxy;
import cn.welmefen.common.impl.FishSdkAdapter;
import cn.welmefen.common.impl.YsdkFishChannel;

public class ProviderFactory {

	// Returns the provider for the given id, or null for unknown ids.
	public static SdkProxy createProvider(int lock) {
		SdkProxy res = null;
		switch (lock) {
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
