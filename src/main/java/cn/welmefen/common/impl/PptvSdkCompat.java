/*
 * Empty subclass that keeps YsdkPlatformAdapter's behaviour under another class name.
 */
package cn.welmefen.common.impl;

public class PptvSdkCompat extends YsdkPlatformAdapter {

}
