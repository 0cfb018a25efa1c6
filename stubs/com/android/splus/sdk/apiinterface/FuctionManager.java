// Stand-in for the Splus channel SDK's feature switches: not the real SDK.
package com.android.splus.sdk.apiinterface;

/** No own exit view (the adapter then confirms the exit itself); account switch is offered. */
public class FuctionManager {
    public boolean isExitGame() {
        return false;
    }

    public boolean isSwitchAccount() {
        return true;
    }
}
