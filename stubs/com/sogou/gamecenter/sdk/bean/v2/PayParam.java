// Stand-in for the channel 76 SDK: not the real SDK.
package com.sogou.gamecenter.sdk.bean.v2;

public class PayParam {
    public String currency, productName, appData;
    public float rate;
    public int amount;
    public boolean appModes;

    public static class Builder {
        private final PayParam p = new PayParam();

        public Builder setCurrency(String currency) { p.currency = currency; return this; }
        public Builder setRate(float rate) { p.rate = rate; return this; }
        public Builder setProductName(String productName) { p.productName = productName; return this; }
        public Builder setAmount(int amount) { p.amount = amount; return this; }
        public Builder setAppData(String appData) { p.appData = appData; return this; }
        public Builder setAppModes(boolean appModes) { p.appModes = appModes; return this; }
        public PayParam build() { return p; }
    }
}
