// Stand-in for the CH channel SDK's role level listener: not the real SDK.
package com.chsdk.api;

public interface UpdateRoleCallBack {
    void success();

    void failed(String message);
}
