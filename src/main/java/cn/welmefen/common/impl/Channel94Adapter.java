package cn.welmefen.common.impl;

/**
 * Adds nothing; all behaviour comes from ThreeKSdkImpl unchanged.
 */
public class Channel94Adapter extends ThreeKSdkImpl {

}
