// Stand-in for the channel 32 phone-maker game SDK (login, pay, exit): not the real SDK.
package com.meizu.gamesdk.model.model;

public class MzAccountInfo {
    private final String uid;

    public MzAccountInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() { return uid; }

    public String getName() { return uid; }

    public String getSession() { return "session-" + uid; }
}
