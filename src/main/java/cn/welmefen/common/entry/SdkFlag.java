/*
 * Four flavours; OppoImpl passes KKK as the GM page's sdkFlag extra.
 */
package cn.welmefen.common.entry;

/**
 * Which platform flavour the facade, hosts and manifest keys belong to.
 */
public enum SdkFlag {
	KKK, FISH, JCPLAY, NONE
}
