// Stand-in for the BlueStacks channel SDK's orientation values: not the real SDK.
package com.shunwang.bluestack.open;

public enum BSOrientation {
    SENSOR
}
