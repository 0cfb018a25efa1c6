/*
 * Holds a game role's profile as a mutable bean: its identity, level, server, VIP level, balance,
 * profession, gender, power, guild data and friends. Every value is stored and read back as given,
 * and no setter checks, trims or converts its input. Most text fields start as empty strings,
 * power starts as "0", the two int ids start at 0 and the friend list starts as null, so an
 * untouched instance still prints. toString gathers all eighteen fields into one line.
 */
package cn.draritro.commonsdk.entry;

import java.util.List;

public class CommonSdkExtendData {

    /** 角色id */
    private String roleId = "";

    /** 角色名 */
    private String roleName = "";

    /** 角色等级 */
    private String roleLevel = "";

    /** 角色创建时间 */
    private String roleCTime = "";

    /** 角色最后一次修改等级时间 */
    private String roleLevelMTime = "";

    /** 区服名称 */
    private String serviceName = "";

    /** 区服id */
    private String serviceId = "";

    /** vip等级 */
    private String vipLevel = "";

    /** 玩家余额 */
    private String userMoney = "";

    /** 角色的职业 id */
    private int professionId = 0;

    /** 角色的职业 */
    private String profession = "";

    /** 角色的性别 */
    private String gender = "";

    /** 角色的战力 */
    private String power = "0";

    /** 角色的帮派/宗族的id */
    private String partyId = "";

    /** 角色的帮派/宗族的名称 */
    private String partyName = "";

    /** 角色在帮派/宗族的职位id */
    private int partyRoleId = 0;

    /** 角色在帮派/宗族的职位名称 */
    private String partyRoleName = "";

    /** 好友列表信息 */
    private List<RoleFriend> friendList = null;

    /**
     * 角色的职业 id
     * @return
     */
    public int getProfessionid() {
        // Returns 0 until setProfessionid is called; because the accessor is spelled Professionid,
        // bean-style tools see the property as professionid rather than professionId.
        return professionId;
    }

    /**
     * 角色的职业 id
     * @param roleid
     */
    public void setProfessionid(int roleid) {
        // Whatever int is passed, despite the parameter name roleid, is stored as the profession
        // id; zero and negative values are kept unchanged.
        this.professionId = roleid;
    }

    /**
     * 角色的职业 名称
     * @return
     */
    public String getProfession() {
        return profession;
    }

    /**
     * 角色的职业 名称
     * @param role
     */
    public void setProfession(String role) {
        this.profession = role;
    }

    /**
     * 角色性别
     * @return
     */
    public String getGender() {
        return gender;
    }

    /**
     * 角色性别
     * @param lv
     */
    public void setGender(String lv) {
        this.gender = lv;
    }

    /**
     * 角色实力
     * @return
     */
    public String getPower() {
        return power;
    }

    /**
     * 角色实力
     * @param ctime
     */
    public void setPower(String ctime) {
        // The argument, whatever its parameter name, becomes the power text; passing null replaces
        // the "0" default, and toString then shows power=null.
        this.power = ctime;
    }

    /**
     * 角色的帮派/宗族的id
     * @return
     */
    public String getPartyid() {
        return partyId;
    }

    /**
     * 角色的帮派/宗族的id
     * @param partyId
     */
    public void setPartyid(String partyId) {
        this.partyId = partyId;
    }

    /**
     * 角色的帮派/宗族的名称
     * @return
     */
    public String getPartyname() {
        return partyName;
    }

    /**
     * 角色的帮派/宗族的名称
     * @param partyName
     */
    public void setPartyname(String partyName) {
        this.partyName = partyName;
    }

    /**
     * 角色在帮派的职位id
     * @return
     */
    public int getPartyroleid() {
        return partyRoleId;
    }

    /**
     * 角色在帮派的职位id
     * @param partyRoleId
     */
    public void setPartyroleid(int partyRoleId) {
        this.partyRoleId = partyRoleId;
    }

    /**
     * 角色在帮派的职位名称
     * @return
     */
    public String getPartyrolename() {
        return partyRoleName;
    }

    /**
     * 角色在帮派的职位名称
     * @param partyRoleName
     */
    public void setPartyrolename(String partyRoleName) {
        this.partyRoleName = partyRoleName;
    }

    /**
     * 好友列表信息
     * @return
     */
    public List<RoleFriend> getFriendlist() {
        // Returns the stored list itself, or null if no list was ever set, so callers must check
        // for null before iterating.
        return friendList;
    }

    /**
     * 好友列表信息
     * @param friendList
     */
    public void setFriendlist(List<RoleFriend> friendList) {
        // Keeps a reference to the caller's list rather than a copy, so items added to that list
        // later also show up here and in toString.
        this.friendList = friendList;
    }

    /**
     * 角色等级修改时间
     * @return
     */
    public String getRoleLevelMTime() {
        return roleLevelMTime;
    }

    /**
     * 角色等级修改时间
     * @param roleLevelMTime
     */
    public void setRoleLevelMTime(String roleLevelMTime) {
        // Stored as plain text; this class never parses it or compares it with roleCTime, so
        // whatever time format the caller chooses is kept.
        this.roleLevelMTime = roleLevelMTime;
    }

    /**
     * 角色创建时间
     * @return
     */
    public String getRoleCTime() {
        return roleCTime;
    }

    /**
     * 角色创建时间
     * @param roleCTime
     */
    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    /**
     * 角色id
     * @return
     */
    public String getRoleId() {
        return roleId;
    }

    /**
     * 角色id
     * @param roleId
     */
    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * 角色名称
     * @return
     */
    public String getRoleName() {
        return roleName;
    }

    /**
     * 角色名称
     * @param roleName
     */
    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    /**
     * 角色等级
     * @return
     */
    public String getRoleLevel() {
        return roleLevel;
    }

    /**
     * 角色等级
     * @param roleLevel
     */
    public void setRoleLevel(String roleLevel) {
        // Level, VIP level and balance are all held as strings, so a level of 10 is passed as "10"
        // and no numeric range is enforced.
        this.roleLevel = roleLevel;
    }

    /**
     * 服务器/区服名称
     * @return
     */
    public String getServceName() {
        // Reads serviceName; outside code has to use the servce spelling found in these accessor
        // names and in the toString labels.
        return serviceName;
    }

    /**
     * 服务器/区服名称
     * @param servceName
     */
    public void setServceName(String servceName) {
        this.serviceName = servceName;
    }

    /**
     * 服务器/区服id
     * @return
     */
    public String getServceId() {
        return serviceId;
    }

    /**
     * 服务器/区服id
     * @param servceId
     */
    public void setServceId(String servceId) {
        this.serviceId = servceId;
    }

    /**
     * 角色的vip 等级
     * @return
     */
    public String getVipLevel() {
        return vipLevel;
    }

    /**
     * 角色的vip 等级
     * @param vipLevel
     */
    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    /**
     * 角色的游戏币余额
     * @return
     */
    public String getUserMoney() {
        return userMoney;
    }

    /**
     * 角色的游戏币余额
     * @param userMoney
     */
    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as the word null and prints the friend list
        // through its own toString; for example, an untouched instance ends with partyrolename=,
        // friendlist=null].
        return "CommonSdkExtendData [roleId=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", roleCTime=" + roleCTime + ", roleLevelMTime="
                + roleLevelMTime + ", servceName=" + serviceName + ", servceId=" + serviceId + ", vipLevel=" + vipLevel + ", userMoney=" + userMoney
                + ", professionid=" + professionId + ", profession=" + profession + ", gender=" + gender + ", power=" + power + ", partyid=" + partyId + ", partyname="
                + partyName + ", partyroleid=" + partyRoleId + ", partyrolename=" + partyRoleName + ", friendlist=" + friendList + "]";
    }
}
