// Stand-in for the channel 81/201 game SDK (login, pay): not the real SDK.
package com.ss.android.sdk.pay;

public class PayRequestData {
    public final String orderNo;
    public final int price;

    public PayRequestData(String orderNo, String description, int price) {
        this.orderNo = orderNo;
        this.price = price;
    }
}
