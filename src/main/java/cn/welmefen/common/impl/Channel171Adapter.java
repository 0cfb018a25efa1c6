package cn.welmefen.common.impl;

/**
 * Adds nothing; all behaviour comes from ThreeKSdkImpl unchanged.
 */
public class Channel171Adapter extends ThreeKSdkImpl {

}
