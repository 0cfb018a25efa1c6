/*
 * Carries the settings an SDK needs at start-up: the launcher activity class name, orientation,
 * product name, rate, floating-ball location and default coordinates, channel id, payment and test
 * flags, plus a free-form map. It is a plain serializable holder, and every setter just stores its
 * arguments.
 */
package cn.draritro.commonsdk.entry;

import java.io.Serializable;
import java.util.Map;

/**
 * 概 述：SDK初始化所需要的一些属性。
 */
public class CommonSdkInitInfo implements Serializable {

    /** 游戏悬浮球的默认X坐标 */
    public int xLocation;
    /** 游戏悬浮球的默认Y坐标 */
    public float yLocation;

    /**
     * mainActivity的全类名
     */
    private String launcherActivity;

    /**
     * 概 述：sdk界面是否横屏
     */
    private boolean isLandScape;

    private String productName;

    private int rate;

    /**
     * Any int is accepted; left unset it stays 0, which is the same value as LOCATION_LEFT_TOP in
     * CommonLocation.
     */
    private int location;

    /**
     * Because the class is Serializable, writing it with Java serialization fails if this map or
     * any value inside it cannot be serialized.
     */
    private Map<String, Object> expand;
    /**
     * 渠道ID，默认为 -1
     */
    private int fromId3k = -1;

    /**
     * 概 述：MM是否具有支付权限
     */
    private boolean isMMPay;

    /**
     * 概 述：是否为测试状态
     */
    private boolean isTestDebug;

    public String getLauncherActivity() {
        return launcherActivity;
    }

    public void setLauncherActivity(String mainActivityFullName) {
        this.launcherActivity = mainActivityFullName;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public boolean isLandScape() {
        return isLandScape;
    }

    public void setLandScape(boolean isLandScape) {
        this.isLandScape = isLandScape;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    /**
     * Returns -1 until setFromId3k is called.
     */
    public int getFromId3k() {
        return fromId3k;
    }

    public void setFromId3k(int fromId3k) {
        this.fromId3k = fromId3k;
    }

    /**
     * 概 述：MM是否具有支付权限
     */
    public boolean isMMPay() {
        return isMMPay;
    }

    public void setMMPay(boolean isMMPay) {
        this.isMMPay = isMMPay;
    }

    /**
     * 概 述：请求测试环境
     */
    public boolean isDebug() {
        // Reads isTestDebug; its getter and setter are named isDebug and setDebug rather than
        // after the field.
        return isTestDebug;
    }

    /**
     * 概 述：请求测试环境
     *
     * @param isTestDebug
     */
    public void setDebug(boolean isTestDebug) {
        this.isTestDebug = isTestDebug;
    }

    /**
     * 设置游戏默认的悬浮球的默认位置
     *
     * @param x
     * @param y
     */
    public void setXYLocation(int x, float y) {
        // Sets both public coordinate fields at once; x is an int while y is a float, and either
        // field may also be written directly.
        this.xLocation = x;
        this.yLocation = y;
    }

    public Map<String, Object> getExpand() {
        return expand;
    }

    public void setExpand(Map<String, Object> expand) {
        this.expand = expand;
    }
}
