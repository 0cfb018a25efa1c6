// Stand-in for the BlueStacks channel SDK's environment values: not the real SDK.
package com.shunwang.bluestack.open;

public enum BSEnvironment {
    ONLINE
}
