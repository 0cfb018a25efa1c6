// Stand-in for the channel 190 (quxuan) GM and message SDK: not the real SDK.
package com.webus.sdk.utils;

public interface USListener {
    void qdServiceCallFunc();
}
