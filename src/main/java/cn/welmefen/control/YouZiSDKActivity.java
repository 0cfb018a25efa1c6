/*
 * Empty activity exposing one static EventCallback for other code to set.
 */
package cn.welmefen.control;

import android.app.Activity;

import cn.welmefen.common.callback.EventCallback;

public class YouZiSDKActivity extends Activity {
	
   public static EventCallback  callBack;
	
}
