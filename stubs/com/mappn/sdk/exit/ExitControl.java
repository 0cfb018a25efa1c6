// Stand-in for the Gfan channel SDK's exit listener holder: not the real SDK.
package com.mappn.sdk.exit;

public class ExitControl {
    public interface Listener {
        void exit(boolean ok);
    }
}
