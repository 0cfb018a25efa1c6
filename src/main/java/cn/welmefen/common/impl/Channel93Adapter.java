package cn.welmefen.common.impl;

/**
 * Adds nothing; all behaviour comes from ThreeKSdkImpl unchanged.
 */
public class Channel93Adapter extends ThreeKSdkImpl {

}
