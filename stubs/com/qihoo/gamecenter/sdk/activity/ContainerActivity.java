// Stand-in for the channel 3 game center SDK (login, pay, exit): not the real SDK.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
