// Stand-in for the channel 48 social-app game SDK (login, pay, share): not the real SDK.
package com.immomo.gamesdk.http;

public interface HttpCallBack<T> {
    void doSucess(T result, String... values);

    void doFailure(Exception error, int resultCode);

    void doCancel();
}
