/*
 * Carries the options a game sets before a channel starts, from where the floating view sits to
 * host URLs and the manifest reader, and is passed whole to SdkProxy.init. The Lenovo
 * implementation reads only the host config and the manifest reader. The 3K one also reads
 * orientation, location, offsets, the debug flag, fromId and the expand map. Values are set
 * through setters in any order and read during init.
 */
package cn.welmefen.common.entry;

import cn.welmefen.common.util.ManifestMetaReader;
import cn.welmefen.control.HostConfig;

import java.io.Serializable;
import java.util.Map;

/**
 * Initialization options handed to each channel implementation's init. Nothing here checks the
 * values; each implementation reads only the fields it needs.
 */
public class SdkInitInfo  implements Serializable {
	private boolean isLandScape;
	/**
	 * One of the SdkLocation constants; the 3K init turns it into screen coordinates only when
	 * xLocation and yLocation are both zero.
	 */
	private int location;
	private int xLocation;
	/**
	 * Unlike xLocation, which the 3K init passes on as pixels, this is a fraction of screen
	 * height: 0.25 on a 1920-pixel-high screen gives 480.
	 */
	private float yLocation;
	private int rate;
	private String productName;
	private Map<String, Object> expand;

	private boolean isMMPay;
	/**
	 * 游戏手动设置的3k渠道fromId，为-1时使用manifest中的渠道号
	 */
	private int fromId3k = -1;

	/**
	 * Exposed as isDebug/setDebug; the 3K init uses it to switch SDK debugging, LogUtil logging
	 * and debug toasts together.
	 */
	private boolean isTestDebug;

	private String launcherActivity;

	public HostConfig getHost() {
		return host;
	}

	public void setHost(HostConfig host) {
		this.host = host;
	}

	HostConfig host;

	public boolean isGetPayCallback() {
		return getPayCallback;
	}

	public void setGetPayCallback(boolean getPayCallback) {
		this.getPayCallback = getPayCallback;
	}

	public boolean getPayCallback;

	SdkFlag sdkFlag;
	ManifestMetaReader metaDataUtil;

    public SdkFlag getSdkFlag() {
        return sdkFlag;
    }

    public void setSdkFlag(SdkFlag sdkFlag) {
        this.sdkFlag = sdkFlag;
    }

    public String getLauncherActivity() {
		return launcherActivity;
	}

	public void setLauncherActivity(String launcherActivity) {
		this.launcherActivity = launcherActivity;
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

	public int getFromId3k() {
		return fromId3k;
	}

	public void setFromId3k(int fromId3k) {
		this.fromId3k = fromId3k;
	}

	public boolean isMMPay() {
		return isMMPay;
	}

	public void setMMPay(boolean isMMPay) {
		this.isMMPay = isMMPay;
	}

	public boolean isDebug() {
		return isTestDebug;
	}

	public void setDebug(boolean isTestDebug) {
		this.isTestDebug = isTestDebug;
	}

	public ManifestMetaReader getMetaDataUtil() {
		return metaDataUtil;
	}

	public void setMetaDataUtil(ManifestMetaReader metaDataUtil) {
		this.metaDataUtil = metaDataUtil;
	}

	public int getxLocation() {
		return xLocation;
	}

	/**
	 * The two offsets are set together; leaving both at 0 selects the preset location instead.
	 */
	public void setXYLocation(int xLocation, float yLocation) {
		this.xLocation = xLocation;
		this.yLocation = yLocation;
	}

	public float getyLocation() {
		return yLocation;
	}

	public Map<String, Object> getExpand() {
		return expand;
	}

	public void setExpand(Map<String, Object> expand) {
		this.expand = expand;
	}
}
