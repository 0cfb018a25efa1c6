/*
 * Splash screen that asks the SDK handler for a welcome image, shows it for about a second, then
 * launches the game's activity and finishes itself. The handler's callbacks decide when to leave:
 * an image schedules a delayed message on the handler field, and a success message may first run a
 * permission request for one channel. Both paths end in goGameActivity. Install and init events
 * are reported as soon as the welcome request is issued, without waiting for its callbacks.
 */
package cn.draritro.commonsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.welmefen.common.callback.CallbackListener;
import cn.welmefen.common.callback.SdkHandler;
import cn.welmefen.common.entry.SdkChanleIdKKK;
import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.common.util.AppUtils;
import cn.welmefen.common.util.LogUtil;
import cn.welmefen.common.util.PermissionsGrantActivity;
import cn.welmefen.common.util.PermissionsUtil;
import cn.draritro.commonsdk.entry.CommonEvent;

/**
 * 这里显示欢迎界面
 */
public class WelcomeAcitivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("commonsdk", "WelcomeAcitivity oncreate");
		showSplash();
	}

	/**
	 * Created with the activity, so it runs on the main thread. Any message it receives leaves for
	 * the game; its contents are not read.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			goGameActivity();
		}
	};


	private void showSplash() {
		SdkHandler sdkImpl = SdkProvider.getSdk(this, SdkFlag.KKK);
		// A failed construction gives no handler: the game starts without the splash.
		if (sdkImpl == null) {
			goGameActivity();
			return;
		}
		sdkImpl.initWelcomeActivity(this, new CallbackListener() {

			@Override
			public void onImage(Bitmap bitmap) {
				// 显示闪屏图片，1秒后进入游戏
				if (bitmap != null) {
					LogUtil.log("initWelcomeActivity load image");
					ImageView view = new ImageView(WelcomeAcitivity.this);
					view.setScaleType(ImageView.ScaleType.FIT_XY);
					view.setImageBitmap(bitmap);
					setContentView(view);
					// The 1000 ms delay keeps the image on screen for one second before
					// goGameActivity runs.
					handler.sendEmptyMessageDelayed(0, 1000L);
				}
			}

			@Override
			public void onResult(String msg, int code) {
				// Logs the failure and nothing more.
				LogUtil.log("dexLoader().initWelcomeActivity().onFailure");
			}

			@Override
			public void onMessage(String message) {
				LogUtil.log("initWelcomeActivity .onSuccess");
				SdkHandler module = SdkProvider.getSdk(WelcomeAcitivity.this, SdkFlag.KKK);
				int id = module.getPlatformChannelId(WelcomeAcitivity.this);
				// 是否是华为渠道
				if (id == SdkChanleIdKKK.HUAWEI) {//华为
					String[] permissions = PermissionsUtil.getRequiredPermissions();
					if (!PermissionsGrantActivity
							.checkAllPermissionsGranted(WelcomeAcitivity.this,
									permissions)) {
						PermissionsGrantActivity.PermissionResultListener listener = new PermissionsGrantActivity.PermissionResultListener() {

							@Override
							public void onPermissionsResult(String[] permissions,
										  String[] deniedPermissions) {

								// Leaves for the game once the grant flow returns, whether or not
								// any permission was denied.
								goGameActivity();
							}
						};
						PermissionsGrantActivity.grantPermissions(
								WelcomeAcitivity.this, permissions, listener);
					} else {
						goGameActivity();
					}

				} else {
					goGameActivity();
				}
			}

		});

		// Set just before the two events below, which are sent right after the welcome request is
		// made.
		AppUtils.initEventsSent = true;

		CommonSdkManger.getInstance().onEvent(WelcomeAcitivity.this,
				CommonEvent.SDK_INSTALL, null);

		CommonSdkManger.getInstance().onEvent(WelcomeAcitivity.this,
				CommonEvent.SDK_INIT, null);
	}

	/**
	 * 跳到游戏界面
	 */
	public void goGameActivity() {
		// Reports the splash event on every call.
		CommonSdkManger.getInstance().onEvent(WelcomeAcitivity.this,
				CommonEvent.SDK_EVENT_SPLASH, null);
		String packageName = getPackageName();
		LogUtil.log("goGameActivity()->跳到游戏界面 action = " + packageName);
		// An implicit intent whose action is the package name, so the game activity must declare
		// an intent filter with that action. finish then removes the splash from the back stack.
		Intent it = new Intent(packageName);
		startActivity(it);
		finish();
	}

	public void setView(Animation anim) {
		// Picks the landscape or portrait drawable by name. Any other orientation, or a missing
		// resource, leaves the id at 0 and goes straight to the game; otherwise the animation is
		// attached to a plain layout using the drawable as its background.
		int drawableId = 0;
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			drawableId = getResources().getIdentifier("kkk_welecome_land", "drawable",
					getPackageName());
		} else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			drawableId = getResources().getIdentifier("kkk_welecome", "drawable",
					getPackageName());
		}

		if (drawableId == 0) {
			goGameActivity();
			return;
		}
		LinearLayout ll = new LinearLayout(this);
		ll.setBackgroundResource(drawableId);
		ll.setAnimation(anim);
		setContentView(ll);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

}
