// Stand-in for the channel 19 app-market SDK (login, pay, exit): not the real SDK.
package com.anzhi.sdk.middle.manage;

public interface GameCallBack {
    void callBack(int type, String msg);
}
