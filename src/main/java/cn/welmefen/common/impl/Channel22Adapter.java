/*
 * Its one constructor fills the inherited metaDataUtil field from the caller's reader, storing
 * null unchecked.
 */
package cn.welmefen.common.impl;

import cn.welmefen.common.util.ManifestMetaReader;

/**
 * Adds nothing but the constructor the factories call; all behaviour comes from ThreeKSdkImpl unchanged.
 */
public class Channel22Adapter extends ThreeKSdkImpl {

	public Channel22Adapter(ManifestMetaReader metaReader) {
		metaDataUtil = metaReader;
	}
}
