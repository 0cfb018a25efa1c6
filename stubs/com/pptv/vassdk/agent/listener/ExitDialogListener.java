// Stand-in for the channel 122 SDK: not the real SDK.
package com.pptv.vassdk.agent.listener;

public interface ExitDialogListener {
    void onExit();

    void onContinue();
}
