// Stand-in for the channel 32 phone-maker game SDK (login, pay, exit): not the real SDK.
package com.meizu.gamesdk.online.common.exception;

public class ParamsException extends Exception {
}
