package cn.draritro.commonsdk.entry;

/**
 * 概述：通用SDK用户帐号数据。
 */
public class CommonSdkLoginInfo {
}
