/*
 * Public string fields for one friend link of a role.
 */
package cn.draritro.commonsdk.entry;

/**
 * 好友信息
 */
public class RoleFriend {
	public String roleid;
	public String intimacy;
	public String nexusid;
	public String nexusName;
}
