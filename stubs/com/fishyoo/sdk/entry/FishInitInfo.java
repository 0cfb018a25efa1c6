// Stand-in for the account and pay SDK of FishSdkAdapter and SdkCenterAdapter (init info): not the real SDK.
package com.fishyoo.sdk.entry;

public class FishInitInfo {

    public String fromId, gameId;
    public boolean landS;
    public int xLocation, yLocation;

    public String getFromId() { return fromId; }
    public void setFromId(String fromId) { this.fromId = fromId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public void setLandS(boolean landS) { this.landS = landS; }
    public void setxLocation(int x) { xLocation = x; }
    public void setyLocation(int y) { yLocation = y; }
}
