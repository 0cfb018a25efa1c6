// Stand-in for the channel 11 game center SDK (login, pay, exit) and its push SDK: not the real SDK.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
    private final String uid;

    public MiAccountInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() { return uid; }

    public String getSessionId() { return "session-" + uid; }

    public String getNikename() { return uid; }
}
