// Stand-in for the Lenovo channel SDK's login and quit listener: not the real SDK.
package com.lenovo.lsf.gamesdk;

public interface IAuthResult {
    void onFinished(boolean success, String result);
}
