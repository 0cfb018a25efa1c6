// Stand-in for the Gfan channel SDK's login listener holder: not the real SDK.
package com.mappn.sdk.uc;

public class LoginControl {
    public interface Listener {
        void onComplete(LoginResult loginResult);
    }
}
