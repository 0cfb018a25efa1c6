// Stand-in for the channel 25 SDK: not the real SDK.
package net.ouwan.umipay.android.api;

public class UmipaymentInfo {
    public int serviceType, amount, minFee, payMoney;
    public boolean singlePayMode;
    public String desc, tradeno, roleGrade, roleId, roleName, serverId, customInfo;

    public void setServiceType(int serviceType) { this.serviceType = serviceType; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setSinglePayMode(boolean singlePayMode) { this.singlePayMode = singlePayMode; }
    public void setMinFee(int minFee) { this.minFee = minFee; }
    public void setPayMoney(int payMoney) { this.payMoney = payMoney; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setTradeno(String tradeno) { this.tradeno = tradeno; }
    public void setRoleGrade(String roleGrade) { this.roleGrade = roleGrade; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setServerId(String serverId) { this.serverId = serverId; }
    public void setCustomInfo(String customInfo) { this.customInfo = customInfo; }
}
