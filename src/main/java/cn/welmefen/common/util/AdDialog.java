/*
 * Shows a notice dialog made of one image and a close button. The constructor picks a portrait or
 * landscape layout for the given SdkFlag, looking up layouts and view ids by name in the host
 * app's package at runtime. A tap on the close button dismisses the dialog. A tap on the image
 * dismisses it and then opens actionUrl, either in an external viewer or in WebActivity.
 * createAdDialog wraps the constructor and sets how the dialog may be cancelled.
 */
package cn.welmefen.common.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.welmefen.common.entry.SdkFlag;
import cn.welmefen.control.WebActivity;
import cn.welmefen.control.http.ImageLoader;

/**
 * Dialog:公告展示弹窗
 */
public class AdDialog extends Dialog {

    /**
     * Orientation is read once here, so the layout matches the screen as it was when the dialog
     * was built.
     */
    public AdDialog(final Context context, final String imageUrl, final String actionUrl,
                    String title, final String actionType, SdkFlag sdkFlag) {
        super(context);
        // A BitmapDrawable with no bitmap draws nothing, so the window's default framed background
        // is replaced and only the inflated layout is visible.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Window features must be requested before any content is added, which is why
        // setContentView runs at the very end of the constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = null;
        ImageView iv_close;
        ImageView iv_img;
        iv_close = null;
        iv_img = null;
        // FISH and JCPLAY share the same fish_ layouts and ids, and KKK uses its own kkk_ set.
        switch (sdkFlag) {
            case KKK:
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    contentView = LayoutInflater.from(context).inflate(getResourceId(context, "layout", "kkk_commonsdk_notice_ad"), null);
                } else {
                    contentView = LayoutInflater.from(context).inflate(getResourceId(context, "layout", "kkk_commonsdk_notice_ad_land"), null);
                }
                iv_close = (ImageView) contentView.findViewById(getResourceId(context, "id", "kkk_commonsdk_notice_ad_close"));
                iv_img = (ImageView) contentView.findViewById(getResourceId(context, "id", "kkk_commonsdk_notice_ad_img"));
                break;
            case FISH:
            case JCPLAY:
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    contentView = LayoutInflater.from(context).inflate(getResourceId(context, "layout", "fish_commonsdk_notice_ad"), null);
                } else {
                    contentView = LayoutInflater.from(context).inflate(getResourceId(context, "layout", "fish_commonsdk_notice_ad_land"), null);
                }
                iv_close = (ImageView) contentView.findViewById(getResourceId(context, "id", "fish_commonsdk_notice_ad_close"));
                iv_img = (ImageView) contentView.findViewById(getResourceId(context, "id", "fish_commonsdk_notice_ad_img"));
                break;
        }

        // The isShowing check keeps a second tap from dismissing a dialog that is already gone.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdDialog.this.isShowing()) {
                    AdDialog.this.dismiss();
                }
            }
        });
        // The dialog closes before any navigation. An empty or null actionUrl makes the tap only
        // close it.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdDialog.this.isShowing()) {
                    AdDialog.this.dismiss();
                }
                if (TextUtils.isEmpty(actionUrl)) {
                    return;
                }
                // actionType is compared as a string, so only exactly "1" opens the URL with
                // ACTION_VIEW, and any other value, such as "0", goes to WebActivity.
                if (actionType.equals("1")) {
                    Uri uri = Uri.parse(actionUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(context, WebActivity.class);
                    // If the host manifest does not declare WebActivity, the query returns an
                    // empty list and a toast is shown instead of startActivity throwing.
                    if (context.getPackageManager().queryIntentActivities(intent, 0).size() == 0) {
                        ToastUtils.showShortToast(context, "WebActivity未配置");
                        return;
                    }
                    intent.putExtra("gm_url", actionUrl);
                    context.startActivity(intent);
                }
            }
        });

        // Image loading errors are printed and swallowed, so the dialog is still shown, just
        // without the picture.
        try {
            ImageLoader.loadImage(context, imageUrl, iv_img);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setContentView(contentView);
    }

    /**
     * With cancelable true and cancel-on-outside false, the back key can close the dialog but a
     * tap outside it cannot.
     */
    public static Dialog createAdDialog(final Context context, String imageUrl, final String actionUrl,
                                        String title, final String actionType, SdkFlag sdkFlag) {
        AdDialog adDialog = new AdDialog(context, imageUrl, actionUrl, title, actionType, sdkFlag);
        adDialog.setCancelable(true);
        adDialog.setCanceledOnTouchOutside(false);
        return adDialog;
    }

    /**
     * getIdentifier returns 0 when no resource with that name and type exists in the app's
     * package.
     */
    private int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
