// Stand-in for the channel 97 SDK: not the real SDK.
package com.sdklm.entity;

import android.app.Activity;

public class SDKLoginInfo {
    public Activity activity;

    public void setActivity(Activity activity) { this.activity = activity; }
}
