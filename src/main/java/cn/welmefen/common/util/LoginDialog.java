/*
 * Builds a transparent, title-less login dialog in code and switches it between two modes. One
 * mode shows two login buttons; the other shows an auto-login countdown with links to log in now
 * or to switch account. Drawables are chosen by SdkFlag at construction, and show() clears the
 * state and returns to button mode. showAutoLoginCountdown calls show(), swaps the visible views
 * and starts a worker thread that ticks once per second. The thread posts to a Handler, which
 * updates the text or hides the dialog and calls LoginListener.onLogin. The volatile flags
 * loginDone and cancelled are shared between that thread and the UI callbacks, and either one
 * stops the countdown.
 */
package cn.welmefen.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.welmefen.common.entry.SdkFlag;

public class LoginDialog extends Dialog {

    /**
     * Written by UI callbacks and the handler and read by the countdown thread; volatile makes
     * each write visible to that thread at its next check.
     */
    private volatile boolean loginDone = false; // 已自动登录
    private volatile boolean cancelled = false; // 取消自动登录

    private Button qqLoginButton;  // QQ登录按钮
    private Button wxLoginButton;  // 微信登录按钮

    private TextView directLoginText;  // 直接登录
    private TextView switchAccountText; // 切换账号
    private TextView countdownText;    // 倒计时提示

    /**
     * Must be set through setListener before the direct-login or switch-account text is clicked,
     * since those click handlers call it directly.
     */
    LoginListener listener;

    // 登录回调
    public interface LoginListener {
        void onLogin();

        void onSwitchAccount();
    }

    public LoginDialog(Context context, SdkFlag flag) {
        super(context);

        initViews(flag);
    }

    private void initViews(SdkFlag flag) {
        // The back key dismisses the dialog, but touches outside it do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Must run before setContentView below, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 适配手机
        int buttonHeight = 0, windowTop = 0, buttonWidth = 0, dlineWidth;
        // Sizes are converted from dp to pixels and truncated to int; for example, at density 3.0
        // a 60 dp button is 180 px high.
        int orientation = this.getContext().getResources().getConfiguration().orientation;
        if (Configuration.ORIENTATION_PORTRAIT == orientation) {   // 竖屏
            windowTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getContext().getResources().getDisplayMetrics());
            buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getContext().getResources().getDisplayMetrics());
            buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180, getContext().getResources().getDisplayMetrics());
            dlineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getContext().getResources().getDisplayMetrics());
        } else {
            windowTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
            buttonHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getContext().getResources().getDisplayMetrics());
            buttonWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 185, getContext().getResources().getDisplayMetrics());
            dlineWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        }

        // 游戏标识
        int loginRes = 0;  // dialog背景
        int qqLoginRes = 0; // QQ登录按钮
        int wxLoginRes = 0; // 微信登录按钮

        // getIdentifier looks drawables up by name in the host package and returns 0 when one is
        // absent. JCPLAY reuses the fish drawables, and any other flag keeps 0, which leaves that
        // view without a background.
        switch (flag) {
            case KKK:
                loginRes = this.getContext().getResources().getIdentifier("kkk_qq_login_bg", "drawable", getContext().getPackageName());
                qqLoginRes = this.getContext().getResources().getIdentifier("kkk_qqlogin_btn_selector", "drawable", getContext().getPackageName());
                wxLoginRes = this.getContext().getResources().getIdentifier("kkk_wxlogin_btn_selector", "drawable", getContext().getPackageName());
                break;
            case FISH:
                loginRes = this.getContext().getResources().getIdentifier("fish_qq_login_bg", "drawable", getContext().getPackageName());
                qqLoginRes = this.getContext().getResources().getIdentifier("fish_qqlogin_btn_selector", "drawable", getContext().getPackageName());
                wxLoginRes = this.getContext().getResources().getIdentifier("fish_wxlogin_btn_selector", "drawable", getContext().getPackageName());
                break;
            case JCPLAY:
                loginRes = this.getContext().getResources().getIdentifier("fish_qq_login_bg", "drawable", getContext().getPackageName());
                qqLoginRes = this.getContext().getResources().getIdentifier("fish_qqlogin_btn_selector", "drawable", getContext().getPackageName());
                wxLoginRes = this.getContext().getResources().getIdentifier("fish_wxlogin_btn_selector", "drawable", getContext().getPackageName());
                break;
            default:
                break;
        }

        // 外部布局
        LinearLayout loginLayout = new LinearLayout(getContext());
        loginLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams loginParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        loginLayout.setBackgroundResource(loginRes);
        loginLayout.setLayoutParams(loginParams);

        // 内部布局
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        // Sized to the full display, in pixels, as measured at construction time.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels));

        // QQ登录
        RelativeLayout.LayoutParams qqParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        qqParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        qqParams.addRule(RelativeLayout.CENTER_VERTICAL);

        qqLoginButton = new Button(getContext());
        qqLoginButton.setId(4);
        qqLoginButton.setLayoutParams(qqParams);
        qqLoginButton.setBackgroundResource(qqLoginRes);
        relativeLayout.addView(qqLoginButton);

        // 微信登录
        RelativeLayout.LayoutParams wxParams = new RelativeLayout.LayoutParams(buttonWidth, buttonHeight);
        wxParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        if (Configuration.ORIENTATION_PORTRAIT == orientation) {   // 竖屏
            // Places the second button below the centre: for example, a 1920 px tall display at
            // density 3.0 gives 960 + 240 = 1200 px from the top.
            int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getContext().getResources().getDisplayMetrics());
            wxParams.topMargin = (getContext().getResources().getDisplayMetrics().heightPixels) / 2 + bottom;
        } else {
            int bottom = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getContext().getResources().getDisplayMetrics());
            // In landscape the button is pinned to the bottom edge instead, 60 dp above it.
            wxParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            wxParams.bottomMargin = bottom;
        }

        wxLoginButton = new Button(getContext());
        wxLoginButton.setLayoutParams(wxParams);
        wxLoginButton.setBackgroundResource(wxLoginRes);
        relativeLayout.addView(wxLoginButton);

        // 直接登录
        RelativeLayout.LayoutParams directLoginParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        directLoginParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // These margins are raw pixels, not dp.
        directLoginParams.setMargins(0, 40, 0, 40);

        directLoginText = new TextView(getContext());
        // Id 7 is the anchor for the BELOW and ABOVE rules of the switch-account and countdown
        // texts, so it must stay unique within relativeLayout.
        directLoginText.setId(7);
        directLoginText.setText("直接登录");
        directLoginText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        directLoginText.getPaint().setFakeBoldText(true);  // 是否加粗
        directLoginText.setLayoutParams(directLoginParams);
        directLoginText.setTextColor(Color.parseColor("#FD9027"));
        directLoginText.setTextSize(18); // 单位sp
        directLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides rather than dismisses, so the same dialog can be shown again. Setting
                // loginDone makes a running countdown stop at its next tick without firing a
                // second login.
                hide();
                loginDone = true;
                listener.onLogin();
            }
        });
        relativeLayout.addView(directLoginText);

        // 切换账号
        RelativeLayout.LayoutParams switchAccountParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switchAccountParams.addRule(RelativeLayout.BELOW, 7);  // 居于id为7的控件下面
        switchAccountParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        switchAccountParams.setMargins(0, 20, 0, 0);

        switchAccountText = new TextView(getContext());
        switchAccountText.setId(5);
        switchAccountText.setText("切换账号");
        switchAccountText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        switchAccountText.getPaint().setFakeBoldText(true);  // 是否加粗
        switchAccountText.setLayoutParams(switchAccountParams);
        switchAccountText.setTextColor(Color.parseColor("#FD9027"));
        switchAccountText.setTextSize(18); // 单位sp
        switchAccountText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the countdown thread at its next tick; the dialog stays open and the
                // listener decides what happens next.
                cancelled = true;   // 取消自动登录判断
                listener.onSwitchAccount();
            }
        });
        relativeLayout.addView(switchAccountText);

        // 倒计时提示
        RelativeLayout.LayoutParams countDownlayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Placed above directLoginText (id 7) and centred horizontally.
        countDownlayoutParams.addRule(RelativeLayout.ABOVE, 7);
        countDownlayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        countDownlayoutParams.setMargins(0, 0, 0, 20);

        countdownText = new TextView(getContext());
        countdownText.setId(6);
        countdownText.setLayoutParams(countDownlayoutParams);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setTextSize(18); // 单位sp
        relativeLayout.addView(countdownText);

        loginLayout.addView(relativeLayout);

        // 最后内容绑定到窗口
        setContentView(loginLayout);
    }

    public void setQqLoginClickListener(View.OnClickListener listener) {
        if (null != listener) {
            qqLoginButton.setOnClickListener(listener);
        }
    }

    public void setWxLoginClickListener(View.OnClickListener listener) {
        if (null != listener) {
            wxLoginButton.setOnClickListener(listener);
        }
    }

    // 显示弹框
    @Override
    public void show() {
        super.show();

        // Cleared after super.show(), so each showing starts with neither a login nor a cancel
        // recorded.
        loginDone = false;
        cancelled = false;

        showLoginButtons();
    }

    // 显示登录按钮
    public void showLoginButtons() {
        if (countdownText != null) {
            countdownText.setVisibility(View.GONE);
        }

        if (switchAccountText != null) {
            switchAccountText.setVisibility(View.GONE);
        }

        if (directLoginText != null) {
            directLoginText.setVisibility(View.GONE);
        }

        qqLoginButton.setVisibility(View.VISIBLE);
        wxLoginButton.setVisibility(View.VISIBLE);
    }

    // 显示自动登录倒计时
    public void showAutoLoginCountdown(String loginName) {
        // show() first switches to button mode and clears the flags, and the lines below then
        // switch to countdown mode; this order must be kept.
        show();

        if (countdownText != null) {
            countdownText.setVisibility(View.VISIBLE);
            countdownText.setText(loginName + "已授权，将自动登录游戏");
        }
        if (switchAccountText != null) {
            switchAccountText.setVisibility(View.VISIBLE);
        }
        if (directLoginText != null) {
            directLoginText.setVisibility(View.VISIBLE);
        }

        qqLoginButton.setVisibility(View.GONE);
        wxLoginButton.setVisibility(View.GONE);

        // 开始自动登录的线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 3;
                while (i >= 0) {
                    try {
                        Thread.sleep(1000);

                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = i;

                        // The flags are checked after each sleep, so a click stops the loop within
                        // about a second; breaking out also skips the final login below.
                        if (loginDone) {
                            LogUtil.log("dialog -> 提前自动登录");
                            break;
                        } else if (cancelled) {
                            LogUtil.log("dialog -> 取消自动登录");
                            break;
                        }

                        handler.sendMessage(msg);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    i--;
                }

                // Reached with both flags clear only when the countdown ran out; loginDone is set
                // before posting so the other paths see the login as done.
                if (!cancelled && !loginDone) {
                    loginDone = true;
                    handler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    public void setListener(LoginListener listener) {
        this.listener = listener;
    }

    /**
     * Records the login, which stops a running countdown at its next tick. It then posts the
     * message that hides the dialog and calls onLogin on the handler's thread.
     */
    public void loginImmediately() {
        loginDone = true;
        handler.sendEmptyMessage(0);
    }

    public void cancelAutoLogin() {
        // Only records the cancel; the dialog stays visible and no callback fires.
        cancelled = true;
    }

    //由子线程来通知主线程
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (1 == msg.what) {
                // Message 1 carries the remaining seconds as an Integer; message 0 hides the
                // dialog and reports the login.
                int t = (Integer) msg.obj;
                countdownText.setText(t + "秒后自动登录");
            } else if (0 == msg.what) {
                loginDone = true;
                hide();
                if (listener != null) {
                    listener.onLogin();
                }
            }
        }
    };

}
