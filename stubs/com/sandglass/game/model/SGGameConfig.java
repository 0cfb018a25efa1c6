// Stand-in for the channel 75 SDK: not the real SDK.
package com.sandglass.game.model;

import android.os.Bundle;

public class SGGameConfig {
    public boolean debugState;
    public String location, advertiseId, productId, signKey;
    public int orientation;
    public Bundle channelParameter;

    public void setDebugState(boolean debugState) { this.debugState = debugState; }
    public void setLocation(String location) { this.location = location; }
    public void setorientation(int orientation) { this.orientation = orientation; }
    public void setAdvertiseId(String advertiseId) { this.advertiseId = advertiseId; }
    public void setProductId(String productId) { this.productId = productId; }
    public void setSignKey(String signKey) { this.signKey = signKey; }
    public void setChannelParameter(Bundle channelParameter) { this.channelParameter = channelParameter; }
}
