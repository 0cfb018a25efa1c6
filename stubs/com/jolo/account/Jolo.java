// Stand-in for the Jolo channel SDK's account listener holder: not the real SDK.
package com.jolo.account;

import android.content.Intent;

public class Jolo {
    public interface onAccountResult {
        void onAccount(int resultCode, Intent data);
    }
}
