// Stand-in for the search-ads CPS promotion SDK: not the real SDK.
package com.baidu.fy.cps;

public class OrderInfo {
    public String orderSerial, iapId;
    public int paymentType, amount, virtualAmount;

    public void setOrderSerial(String orderSerial) { this.orderSerial = orderSerial; }
    public void setIapId(String iapId) { this.iapId = iapId; }
    public void setPaymentType(int paymentType) { this.paymentType = paymentType; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setVirtualAmount(int virtualAmount) { this.virtualAmount = virtualAmount; }
}
