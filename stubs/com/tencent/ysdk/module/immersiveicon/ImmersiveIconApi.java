// Stand-in for the YSDK app-store channel SDK (login, pay, share): not the real SDK.
package com.tencent.ysdk.module.immersiveicon;

import standin.StandIn;

public class ImmersiveIconApi {
    private static final ImmersiveIconApi instance = new ImmersiveIconApi();

    public static ImmersiveIconApi getInstance() { return instance; }

    public void performFeature(String feature) { StandIn.record("ysdk", "performFeature", feature); }
}
