/*
 * Carries a charge result as a status code (0, -1 or -2 per the constants) with a description, and
 * renders it as JSON-like text.
 */
package cn.welmefen.common.entry;

public class CommonBackChargeInfo 
{

	
	public static final String success = "充值流程完成";
	public static final String fail = "充值流程未完成";
	
	/**
	 * 充值成功
	 */
	public static final int status_success = 0; 
	
	/**
	 * 充值失败
	 */
	public static final int status_fail = -1;
	
	/**
	 * 充值出错
	 */
	public static final int status_error = -2;
	
	/**
	 * 充值结果状态码
	 */
	public int statusCode;
	
	/**
	 * 充值结果描述
	 */
	public String desc;

	
	@Override
	public String toString() {
		// statusCode is written inside quotes, so -1 appears as "-1".
		return "{  \"statusCode\":  \"" + statusCode + "\", \"desc\":\"" + desc + "\"}";
	}
}
