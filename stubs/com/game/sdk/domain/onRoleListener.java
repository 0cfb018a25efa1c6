// Stand-in for the channel 116/186 game SDK (login, pay, role data): not the real SDK.
package com.game.sdk.domain;

public interface onRoleListener {
    void onSuccess(RolecallBack back);

    void onError(RolecallBack back);
}
