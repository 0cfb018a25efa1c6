// Stand-in for the Gfan channel SDK's pay result: not the real SDK.
package com.mappn.sdk.gfanpay;

public class GfanPayResult {
    public enum StatusCode { Success, UserBreak, Fail }

    private final StatusCode statusCode;
    private final Object tag;

    public GfanPayResult(StatusCode statusCode, Object tag) {
        this.statusCode = statusCode;
        this.tag = tag;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public Object getTag() {
        return tag;
    }
}
