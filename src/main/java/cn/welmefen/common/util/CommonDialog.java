/*
 * Builds a notice dialog with a title, scrollable content, and either a single action button or a
 * left/right button pair. The createDialog factories decide the action. When a url is present, the
 * button opens it externally (type "1") or in the web activity chosen by SdkFlag. Otherwise the
 * button shows an acknowledge text and dismisses. init inflates the layout for the SdkFlag, hides
 * the close button and swallows the back key. setContentText sizes the scroll view from the text
 * length and the screen orientation. openUrl repeats the URL-launching logic for a caller-supplied
 * Activity, without any dialog dismissal.
 */
package cn.welmefen.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fish.common.FishWebActivity;
import cn.welmefen.common.entry.SdkFlag;
import cn.jcplay.common.JCPlayWebActivity;
import cn.draritro.commonsdk.GmPageActivity;

public class CommonDialog extends Dialog {
    /**
     * Chooses the layout resources in init and the target web activity in setUrlAction and
     * openUrl.
     */
    SdkFlag sdkFlag;
    /**
     * Kept for setContentText, which casts it to Activity to read the screen size.
     */
    Context context;
    public TextView titleView;
    private ImageView closeView;
    public ScrollView scrollView;
    public TextView contentView;
    public TextView actionView;
    /**
     * Holds leftButton and rightButton; only showButtonLayout makes it visible, and it hides
     * actionView at the same time.
     */
    private LinearLayout actionLayout;
    public TextView leftButton;
    public TextView rightButton;

    /**
     * Passes null for both side listeners, so the result always uses the single action button.
     */
    public static Dialog createDialog(final Context context, final String url, String title, String content,
                                      View.OnClickListener actionListener, final String type, final SdkFlag sdkFlag, String actionText) {
        return createDialog(context, url, title, content, actionListener, type, sdkFlag,
                null, null, actionText);

    }

    /**
     * Title and content are set first, then the action button. When both side listeners are given,
     * the button pair is shown as well.
     */
    public static Dialog createDialog(final Context context, final String url, String title, String content,
                                      View.OnClickListener actionListener, final String type, final SdkFlag sdkFlag,
                                      View.OnClickListener leftListener, View.OnClickListener rightListener, String actionText) {
        final CommonDialog dialog = new CommonDialog(context, sdkFlag);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        // setUrlAction installs its own click listener; a non-null actionListener then replaces
        // it, because a view keeps only one click listener.
        if (!TextUtils.isEmpty(url)) {
            dialog.setUrlAction(context, url, type, actionText);
            if (actionListener != null) {
                dialog.setActionListener(actionListener);
            }
        } else {
            // Without a url, a null or empty actionText falls back to "我知道了". By contrast,
            // setUrlAction only replaces null, so an empty string there stays blank.
            if (actionText == null || actionText.isEmpty()) {
                dialog.setActionText("我知道了");
            } else {
                dialog.setActionText(actionText);
            }
            if (actionListener == null) {
                actionListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                };
            }
            dialog.setActionListener(actionListener);
        }
        // Both listeners are required. If only one is given, this method neither shows the pair
        // nor attaches either listener.
        if (leftListener != null && rightListener != null) {
            dialog.showButtonLayout();
            dialog.setLeftRightListeners(leftListener, rightListener);
        }
        return dialog;
    }


    public CommonDialog(Context context, SdkFlag sdkFlag) {
        super(context);
        init(context, sdkFlag);
    }

    /**
     * Must run once per instance, before any content exists. A second call would request a window
     * feature after setContentView, which Android rejects with an exception.
     */
    public void init(Context context, SdkFlag sdkFlag) {
        this.context = context;
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.sdkFlag = sdkFlag;
        // FISH and JCPLAY load identical fish_ resources; they differ only in the web activity
        // picked later for URL actions.
        switch (sdkFlag) {
            case KKK:
                setContentView(context.getResources().getIdentifier("kkk_commonsdk_dialog", "layout", context.getPackageName()));
                titleView = (TextView) findViewById(context.getResources().getIdentifier("kkk_commonsdk_tv_title", "id", context.getPackageName()));
                scrollView = (ScrollView) findViewById(context.getResources().getIdentifier("kkk_commonsdk_sv", "id", context.getPackageName()));
                contentView = (TextView) findViewById(context.getResources().getIdentifier("kkk_commonsdk_tv_content", "id", context.getPackageName()));
                actionView = (TextView) findViewById(context.getResources().getIdentifier("kkk_commonsdk_tv_action", "id", context.getPackageName()));
                closeView = (ImageView) findViewById(context.getResources().getIdentifier("kkk_commonsdk_iv_close", "id", context.getPackageName()));
                actionLayout = (LinearLayout) findViewById(context.getResources().getIdentifier("kkk_commonsdk_ll_action", "id", context.getPackageName()));
                leftButton = (TextView) findViewById(context.getResources().getIdentifier("kkk_commonsdk_tv_left", "id", context.getPackageName()));
                rightButton = (TextView) findViewById(context.getResources().getIdentifier("kkk_commonsdk_tv_right", "id", context.getPackageName()));

                break;
            case FISH:
                setContentView(context.getResources().getIdentifier("fish_commonsdk_dialog", "layout", context.getPackageName()));
                titleView = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_title", "id", context.getPackageName()));
                scrollView = (ScrollView) findViewById(context.getResources().getIdentifier("fish_commonsdk_sv", "id", context.getPackageName()));
                contentView = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_content", "id", context.getPackageName()));
                actionView = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_action", "id", context.getPackageName()));
                closeView = (ImageView) findViewById(context.getResources().getIdentifier("fish_commonsdk_iv_close", "id", context.getPackageName()));
                actionLayout = (LinearLayout) findViewById(context.getResources().getIdentifier("fish_commonsdk_ll_action", "id", context.getPackageName()));
                leftButton = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_left", "id", context.getPackageName()));
                rightButton = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_right", "id", context.getPackageName()));

                break;
            case JCPLAY:
                setContentView(context.getResources().getIdentifier("fish_commonsdk_dialog", "layout", context.getPackageName()));
                titleView = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_title", "id", context.getPackageName()));
                scrollView = (ScrollView) findViewById(context.getResources().getIdentifier("fish_commonsdk_sv", "id", context.getPackageName()));
                contentView = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_content", "id", context.getPackageName()));
                actionView = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_action", "id", context.getPackageName()));
                closeView = (ImageView) findViewById(context.getResources().getIdentifier("fish_commonsdk_iv_close", "id", context.getPackageName()));
                actionLayout = (LinearLayout) findViewById(context.getResources().getIdentifier("fish_commonsdk_ll_action", "id", context.getPackageName()));
                leftButton = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_left", "id", context.getPackageName()));
                rightButton = (TextView) findViewById(context.getResources().getIdentifier("fish_commonsdk_tv_right", "id", context.getPackageName()));
                break;
        }

        // The close button starts hidden. Only setCloseButton makes it visible.
        closeView.setVisibility(View.GONE);
        setCanceledOnTouchOutside(false);
        // Consuming KEYCODE_BACK here stops the key before Dialog's own cancel handling. Even
        // though createDialog sets cancelable true, back never closes the dialog, and it closes
        // only through its buttons or code.
        setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return false;
            }
        });

        // This default dismiss handler stays in place unless setCloseButton is called with show
        // true.
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(final String title) {
        titleView.setText(title);
    }

    /**
     * HTML in content is reduced to trimmed plain text. Null or empty content leaves the existing
     * text untouched, but the scroll view is still resized.
     */
    public void setContentText(final String content) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(Html.fromHtml(content).toString().trim());
        }
        if (scrollView != null) {
            int height = 0;
            int width = 0;
            // The cap is 600 px, dropping to 400 px when width exceeds height. If context is not
            // an Activity, the cast throws, the error is printed and 600 is kept.
            int scrollViewHeight = 600;
            try {
                Activity act = (Activity) context;
                height = DeviceInfo.getScreenHeight(act);
                width = DeviceInfo.getScreenWidth(act);
                if (width > height) {
                    scrollViewHeight = 400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int lines = 0;
            int lineHeight = 54;
            // Estimates 18 characters per line at 54 px each, with a minimum of 3 lines. For
            // example, 40 characters gives 40/18+1 = 3 lines, or 162 px. 300 characters gives 17
            // lines, or 918 px, which is capped to 600 in portrait or 400 in landscape.
            lines = ((contentView.getText().toString().trim()).length()) / 18 + 1;
            if (lines <= 2) {
                lines = 3;
            }
            int textHeight = lines * lineHeight;
            if (textHeight > scrollViewHeight) {
                textHeight = scrollViewHeight;
            }
            // New params replace the old ones, so the BELOW-title rule has to be added again here.
            // This assumes the scroll view's parent is a RelativeLayout.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, textHeight);
            lp.addRule(RelativeLayout.BELOW, titleView.getId());
            scrollView.setLayoutParams(lp);
        }
    }

    public void setActionText(final String actionText) {
        actionView.setText(actionText);
    }

    /**
     * The button becomes visible whatever show is. With show false, the dismiss-only handler from
     * init stays.
     */
    public void setCloseButton(boolean show, final View.OnClickListener listener) {
        closeView.setVisibility(View.VISIBLE);
        if (show) {
            // With no listener given, a tap dismisses the dialog and ends the whole process with
            // System.exit(0).
            if (listener == null) {
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtil.log("公告关闭，退出游戏");
                        dismiss();
                        System.exit(0);
                    }
                });
            } else {
                closeView.setOnClickListener(listener);
            }
        }

    }

    /**
     * Swaps the single action button for the left/right pair.
     */
    public void showButtonLayout() {
        actionView.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces any listener set earlier, including the one installed by setUrlAction.
     */
    public void setActionListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

    public void setLeftRightListeners(View.OnClickListener leftListener, View.OnClickListener rightListener) {
        leftButton.setOnClickListener(leftListener);
        rightButton.setOnClickListener(rightListener);
    }

    /**
     * Only a null actionText becomes "查看详情"; an empty string is shown as is.
     */
    public void setUrlAction(final Context context, final String url, final String type, String actionText) {
        if (actionText == null) {
            setActionText("查看详情");
        } else {
            setActionText(actionText);
        }
        setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before launching, so it is gone even when the launch is
                // refused below.
                if (CommonDialog.this.isShowing()) {
                    CommonDialog.this.dismiss();
                }
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // type must be non-null whenever url is non-empty. Only exactly "1" takes the
                // external ACTION_VIEW route.
                if (type.equals("1")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    switch (sdkFlag) {
                        case KKK:
                            intent.setClass(context, GmPageActivity.class);
                            break;
                        case FISH:
                            intent.setClass(context, FishWebActivity.class);
                            break;
                        case JCPLAY:
                            intent.setClass(context, JCPlayWebActivity.class);
                            break;
                    }

                    // An empty query result means the chosen activity is not declared in the host
                    // manifest, so the user sees a toast instead of a startActivity exception.
                    if (context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
                        ToastUtils.showShortToast(context, "WebActivity未配置");
                        return;
                    }
                    intent.putExtra("gm_url", url);
                    // The enum is put as a Serializable extra, so the opened activity can tell
                    // which SdkFlag launched it.
                    intent.putExtra("sdkFlag", sdkFlag);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Uses the same rules as setUrlAction's listener, but starts from the given Activity and does
     * not touch the dialog. An empty url does nothing.
     */
    public void openUrl(final Activity activity, final String url, final String type) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (type.equals("1")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            switch (sdkFlag) {
                case KKK:
                    intent.setClass(activity, GmPageActivity.class);
                    break;
                case FISH:
                    intent.setClass(activity, FishWebActivity.class);
                    break;
                case JCPLAY:
                    intent.setClass(activity, JCPlayWebActivity.class);
                    break;
            }

            if (activity.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
                ToastUtils.showShortToast(activity, "WebActivity未配置");
                return;
            }
            intent.putExtra("gm_url", url);
            intent.putExtra("sdkFlag", sdkFlag);
            activity.startActivity(intent);
        }
    }
}
