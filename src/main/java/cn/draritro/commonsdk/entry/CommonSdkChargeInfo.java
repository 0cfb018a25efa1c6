/*
 * Plain holder for one charge request that the game fills in before opening the charge view. It
 * carries the amount in fen, a rate, product and role fields, and the game's callback info and
 * notify URL. Every field has an unchecked getter and setter, so nulls and zeros pass through
 * unchanged. SdkChargeInfo extends it with what the server adds when it creates the order.
 */
package cn.draritro.commonsdk.entry;

import java.util.Map;

/**
 * 概 述：充值所需要的订单信息，amount 单位为分
 */
public class CommonSdkChargeInfo {

    /**
     * Optional extra map; ThreeKPay copies it unchanged into the pay info.
     */
    private Map<String, Object> expand;
    /**
     * Whole fen: 600 is 6 yuan. ThreeKPay divides by 100 with integer division, so 650 would also
     * pay 6.
     */
    private int amount;
    /**
     * The example sets 10 here and the same rate in its init info.
     */
    private int rate;
    /**
     * A separate int from amount; it stays 0 unless set.
     */
    private int chargeMount;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /**
     * Levels and money are kept as text, for example "12" and "50", and are never parsed here.
     */
    private String roleLevel;
    private String vipLevel;
    private String lastMoney;
    private String sociaty;
    private String productName;
    private String productId;
    /**
     * A separate field from productId; setting one leaves the other as it was.
     */
    private String productIdCp;
    private String des;
    /**
     * ThreeKPay sends the server's order id as the pay callback info, not this value.
     */
    private String callBackInfo;
    /**
     * ThreeKPay picks a host-config URL by channel instead of using this one.
     */
    private String callbackURL;

    public Map<String, Object> getExpand() {
        return expand;
    }

    public void setExpand(Map<String, Object> expand) {
        this.expand = expand;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getChargeMount() {
        return chargeMount;
    }

    public void setChargeMount(int chargeMount) {
        this.chargeMount = chargeMount;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getSociaty() {
        return sociaty;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductIdCp() {
        return productIdCp;
    }

    public void setProductIdCp(String productIdCp) {
        this.productIdCp = productIdCp;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getCallBackInfo() {
        return callBackInfo;
    }

    public void setCallBackInfo(String callBackInfo) {
        this.callBackInfo = callBackInfo;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }
}
