// Stand-in for the channel 182 (tt) SDK (login, pay, exit, roles): not the real SDK.
package com.wett.cooperation.container.bean;

public class PayInfo {
    public String roleId, roleName, body, cpTradeNo, serverName, exInfo, subject, payMethod, ts;
    public float cpFee;
    public int serverId;
    public long chargeDate;

    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setBody(String body) { this.body = body; }
    public void setCpFee(float cpFee) { this.cpFee = cpFee; }
    public void setCpTradeNo(String cpTradeNo) { this.cpTradeNo = cpTradeNo; }
    public void setServerId(int serverId) { this.serverId = serverId; }
    public void setServerName(String serverName) { this.serverName = serverName; }
    public void setExInfo(String exInfo) { this.exInfo = exInfo; }
    public void setSubject(String subject) { this.subject = subject; }
    public void setPayMethod(String payMethod) { this.payMethod = payMethod; }
    public void setChargeDate(long chargeDate) { this.chargeDate = chargeDate; }
    public void setTs(String ts) { this.ts = ts; }
}
