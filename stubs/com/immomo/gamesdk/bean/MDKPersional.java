// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.bean;

public class MDKPersional {
    private final String userId;

    public MDKPersional(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
