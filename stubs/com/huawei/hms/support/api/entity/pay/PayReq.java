// Stand-in for the channel 8 phone-maker game services SDK (connect, login, pay): not the real SDK.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String country;
    public String currency;
    public int sdkChannel;
    public String urlVer;
    public String merchantName;
    public String serviceCatalog;
    public String extReserved;
    public String sign;

    public String getProductName() { return productName; }

    public String getProductDesc() { return productDesc; }

    public String getMerchantId() { return merchantId; }

    public String getApplicationID() { return applicationID; }

    public String getAmount() { return amount; }

    public String getRequestId() { return requestId; }

    public String getCountry() { return country; }

    public String getCurrency() { return currency; }

    public int getSdkChannel() { return sdkChannel; }

    public String getUrlVer() { return urlVer; }

    /**
     * These three return null in this stub, whereas the HMS PayReq returns the values set on the
     * request.
     */
    public String getPartnerIDs() { return null; }

    public String getUrl() { return null; }

    public String getExpireTime() { return null; }
}
