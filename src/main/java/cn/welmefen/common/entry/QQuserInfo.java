/*
 * Bundles credential strings in public fields. payToken starts as an empty string and the others
 * start as null.
 */
package cn.welmefen.common.entry;

public class QQuserInfo {
	public String payToken="";
	public String pkey;
	public String pf;
	public String accessToken;
	public String openid;
	public String loginType;
	@Override
	public String toString() {
		return "QQuserInfo [payToken=" + payToken + ", pkey=" + pkey + ", pf="
				+ pf + ", accessToken=" + accessToken + ", openid=" + openid
				+ ", loginType=" + loginType + "]";
	}
	
}
