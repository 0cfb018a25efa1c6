// Stand-in for the Gionee channel SDK's float position values: not the real SDK.
package com.gionee.gsp;

public enum GnEFloatingBoxPositionModel {
    LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
}
