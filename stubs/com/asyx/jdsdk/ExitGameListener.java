// Stand-in for the Asyx channel SDK's exit listener: not the real SDK.
package com.asyx.jdsdk;

public interface ExitGameListener {
    void exitGameSuccess();

    void exitGameFail();
}
