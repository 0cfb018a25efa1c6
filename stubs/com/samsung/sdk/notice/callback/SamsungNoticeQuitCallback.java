// Stand-in for the device store's pay and notice SDK: not the real SDK.
package com.samsung.sdk.notice.callback;

public interface SamsungNoticeQuitCallback {
    void noticeQuitCallBack(int code, String msg);
}
