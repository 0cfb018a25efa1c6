// Stand-in for the channel 122 SDK: not the real SDK.
package com.pptv.vassdk.agent.model;

public class PayResult {
}
