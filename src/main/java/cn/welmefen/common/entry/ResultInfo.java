/*
 * Public fields with no parsing of their own; data stays raw text.
 */
package cn.welmefen.common.entry;

/**
 * Server reply {code, msg, data}; code 0 is success and data holds the JSON text of "data".
 */
public class ResultInfo {
	public int code;
	public String msg;
	public String data;
}
