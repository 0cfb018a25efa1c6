// Stand-in for the channel 182 (tt) SDK (login, pay, exit, roles): not the real SDK.
package com.wett.cooperation.container.bean;

public class GameInfo {
}
