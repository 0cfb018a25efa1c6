// Stand-in for the channel 32 phone-maker game SDK (login, pay, exit): not the real SDK.
package com.meizu.gamesdk.model.model;

import android.os.Bundle;

import com.meizu.gamesdk.online.common.exception.ParamsException;

public class GameRoleInfo {
    private final Bundle bundle = new Bundle();

    public void setRoleId(String v) { bundle.putString("roleId", v); }

    public void setRoleName(String v) { bundle.putString("roleName", v); }

    public void setRoleZone(String v) { bundle.putString("roleZone", v); }

    public void setRoleLevel(int v) { bundle.putInt("roleLevel", v); }

    public void setRoleVip(int v) { bundle.putInt("roleVip", v); }

    public Bundle toBundle() throws ParamsException {
        return bundle;
    }
}
