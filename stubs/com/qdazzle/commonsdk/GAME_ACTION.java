// Stand-in for the channel 190 (quxuan) SDK (login, pay, exit, roles, real name): not the real SDK.
package com.qdazzle.commonsdk;

public enum GAME_ACTION {
    ENTER_SERVER, CREATE_ROLE, ROLE_LEVEL_UP
}
