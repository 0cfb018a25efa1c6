// Stand-in for the Asyx channel SDK's role data bean: not the real SDK.
package com.asyx.jdsdk;

public class RoleData {
    String roleID, roleName, roleLevel, serverID, serverName, moneyNum, roleCreateTime, roleLevelUpTime, vip,
            roleGender, professionID, professionName, power, partyID, partyName, partyMasterID, partyMasterName;

    public void setRoleID(String roleID) { this.roleID = roleID; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

    public void setServerID(String serverID) { this.serverID = serverID; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setMoneyNum(String moneyNum) { this.moneyNum = moneyNum; }

    public void setRoleCreateTime(String roleCreateTime) { this.roleCreateTime = roleCreateTime; }

    public void setRoleLevelUpTime(String roleLevelUpTime) { this.roleLevelUpTime = roleLevelUpTime; }

    public void setVip(String vip) { this.vip = vip; }

    public void setRoleGender(String roleGender) { this.roleGender = roleGender; }

    public void setProfessionID(String professionID) { this.professionID = professionID; }

    public void setProfessionName(String professionName) { this.professionName = professionName; }

    public void setPower(String power) { this.power = power; }

    public void setPartyID(String partyID) { this.partyID = partyID; }

    public void setPartyName(String partyName) { this.partyName = partyName; }

    public void setPartyMasterID(String partyMasterID) { this.partyMasterID = partyMasterID; }

    public void setPartyMasterName(String partyMasterName) { this.partyMasterName = partyMasterName; }
}
