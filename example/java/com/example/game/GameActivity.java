/*
 * Drives the game's side of the SDK as one chain of callbacks. onCreate starts init; a code-0 init
 * opens login, and a code-0 login reports the role and then opens the charge view. Any charge
 * result opens the exit view, and the exit callback sets the static flag the test polls. Each next
 * step goes through runOnUiThread instead of running inside the callback. Every callback prints
 * its name, result and code, so the output shows the whole order of events.
 */
package com.example.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.commonsdk.CommonSdkManger;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;

/**
 * The example game: the activity WelcomeAcitivity starts. It plays the game's part only: init,
 * log in, report its role, buy once, show the exit view, printing every callback it gets.
 */
public class GameActivity extends Activity {

    /**
     * Volatile because it may be written and read on different threads; nothing here resets it, so
     * once true it stays true.
     */
    public static volatile boolean exited;

    private final CommonSdkManger sdk = CommonSdkManger.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rate 10 and the product name given here match what order() puts in the charge info.
        CommonSdkInitInfo info = new CommonSdkInitInfo();
        info.setProductName("元宝");
        info.setRate(10);
        sdk.initCommonSdk(this, info, new CommonSdkCallBack() {
            public void initOnFinish(String result, int code) {
                print("initOnFinish", result, code);
                // Login opens only after init returns code 0; any other code ends the chain,
                // exited never turns true, and the test stops at its round limit.
                if (code == 0) {
                    next(new Runnable() {
                        public void run() {
                            // The login view gets null as its second argument.
                            sdk.showLoginView(GameActivity.this, null);
                        }
                    });
                }
            }

            public void loginOnFinish(String result, int code) {
                print("loginOnFinish", result, code);
                if (code == 0) {
                    next(new Runnable() {
                        public void run() {
                            // Both calls run in one UI task, so the role data always goes out
                            // before the charge view opens.
                            sdk.sendExtendData(GameActivity.this, role());
                            sdk.showChargeView(GameActivity.this, order());
                        }
                    });
                }
            }

            public void chargeOnFinish(String result, int code) {
                print("chargeOnFinish", result, code);
                // Unlike init and login, the code is not checked here, so a failed or cancelled
                // charge still leads to the exit view.
                next(new Runnable() {
                    public void run() {
                        sdk.ShowExitView(GameActivity.this);
                    }
                });
            }

            public void exitViewOnFinish(String result, int code) {
                print("exitViewOnFinish", result, code);
                // The flag is set only after printing, so the test loop ends once this callback
                // has fully run.
                exited = true;
            }

            public void getAdultOnFinish(String result, int code) {
                print("getAdultOnFinish", result, code);
            }

            public void ReloginOnFinish(String result, int code) {
                print("ReloginOnFinish", result, code);
            }

            public void logoutOnFinish(String result, int code) {
                print("logoutOnFinish", result, code);
            }

            public void realNameOnFinish(int ageType) {
                print("realNameOnFinish", "", ageType);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to the SDK; super is not called.
        sdk.onActivityResult(requestCode, resultCode, data);
    }

    private void next(Runnable call) {
        // runOnUiThread runs the step at once when already on the UI thread and posts it
        // otherwise, so SDK calls land on the UI thread either way.
        runOnUiThread(call);
    }

    private static void print(String callback, String result, int code) {
        System.out.println("game <- " + callback + "(" + result + ", " + code + ")");
    }

    /** The example game's role. */
    public static CommonSdkExtendData role() {
        // Every field is a string, levels and money included; the role id, levels and money are
        // the same values order() uses.
        CommonSdkExtendData role = new CommonSdkExtendData();
        role.setServceId("1");
        role.setServceName("S1");
        role.setRoleId("r100");
        role.setRoleName("hero");
        role.setRoleLevel("12");
        role.setVipLevel("2");
        role.setUserMoney("50");
        role.setRoleCTime("1700000000");
        return role;
    }

    /** The example game's order: 6 yuan of 元宝. */
    public static CommonSdkChargeInfo order() {
        CommonSdkChargeInfo order = new CommonSdkChargeInfo();
        // Amount is in fen, so 600 is the 6 yuan named above.
        order.setAmount(600);
        order.setRate(10);
        order.setProductName("元宝");
        order.setProductId("1");
        order.setServerId("1");
        order.setServerName("S1");
        order.setRoleId("r100");
        order.setRoleName("hero");
        order.setRoleLevel("12");
        order.setVipLevel("2");
        order.setLastMoney("50");
        // The game's own order reference, kept apart from the order id that the server fills into
        // SdkChargeInfo.
        order.setCallBackInfo("game-order-1");
        order.setCallbackURL("http://game.example/pay_notify");
        return order;
    }
}
