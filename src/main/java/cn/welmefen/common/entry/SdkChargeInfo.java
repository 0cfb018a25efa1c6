/*
 * Adds to the game's charge fields what ordering produces: the order id and sign, the game's
 * callback data, the platform uid and a message. ThreeKPay reads the uid and order id from it when
 * it builds the pay request.
 */
package cn.welmefen.common.entry;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;

/**
 * 订单：游戏的充值信息，加上服务器下单后的订单号和签名
 */
public class SdkChargeInfo extends CommonSdkChargeInfo {
	private String orderId;
	private String orderSign;
	private String callBackInfoCP;
	private String uid;
	private String msg;
	private String vivoSign;
	/**
	 * state has a getter and a setter; onlyNeedPay has only a getter, so it keeps its default of
	 * false.
	 */
	private boolean state;
	private boolean onlyNeedPay;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderSign(String orderSign) {
		this.orderSign = orderSign;
	}

	public String getCallBackInfoCP() {
		return callBackInfoCP;
	}

	public void setCallBackInfoCP(String callBackInfoCP) {
		this.callBackInfoCP = callBackInfoCP;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getVivoSign() {
		return vivoSign;
	}

	public void setVivoSign(String vivoSign) {
		this.vivoSign = vivoSign;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	public boolean isOnlyNeedPay() {
		return onlyNeedPay;
	}
}
