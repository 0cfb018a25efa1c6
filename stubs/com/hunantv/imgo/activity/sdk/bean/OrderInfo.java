// Stand-in for the Mango TV channel SDK's paid order: not the real SDK.
package com.hunantv.imgo.activity.sdk.bean;

public class OrderInfo {
}
