// Stand-in for the channel 8 phone-maker game services SDK (connect, login, pay): not the real SDK.
package com.huawei.hms.support.api.entity.game;

public class GamePlayerInfo {
    public String area;
    public String rank;
    public String role;
}
