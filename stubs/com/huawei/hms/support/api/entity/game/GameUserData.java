// Stand-in for the channel 8 phone-maker game services SDK (connect, login, pay): not the real SDK.
package com.huawei.hms.support.api.entity.game;

public class GameUserData {
    private final String playerId;
    private final String ts = String.valueOf(System.currentTimeMillis());

    public GameUserData(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() { return playerId; }

    public String getDisplayName() { return playerId; }

    public Integer getIsAuth() { return 1; }

    public Integer getPlayerLevel() { return 1; }

    public String getTs() { return ts; }

    public String getGameAuthSign() { return "sign-" + playerId + "-" + ts; }
}
