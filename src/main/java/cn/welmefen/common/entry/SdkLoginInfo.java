package cn.welmefen.common.entry;

/**
 * 登录参数，各渠道目前不读取任何字段
 */
public class SdkLoginInfo {
}
