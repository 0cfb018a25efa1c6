// Stand-in for the platform's own account and pay SDK: not the real SDK.
package cn.draritro.sdk.entry;

import java.util.Map;

public class KkkinitInfo {
    public String fromId, gameId;
    public boolean landS;
    public int xLocation, yLocation;
    public Map<String, Object> expand;

    public void setFromId(String fromId) { this.fromId = fromId; }
    public String getFromId() { return fromId; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public void setLandS(boolean landS) { this.landS = landS; }
    public void setxLocation(int x) { xLocation = x; }
    public void setyLocation(int y) { yLocation = y; }
    public void setExpand(Map<String, Object> expand) { this.expand = expand; }
}
