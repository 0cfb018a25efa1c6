/*
 * Wraps the update layout in a dialog that the caller drives in order: it sets the text and
 * listeners, then calls setMode, which picks the visible views and shows the dialog. During a
 * download the caller feeds setProgress and setDownloadedSize, and setInstallFile turns the update
 * button into an install button bound to the finished file. Views are looked up by name in the
 * activity's package through getIdentifier rather than through R.
 */
package cn.welmefen.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;

/**
 * The update dialog (layout kkk_update_dialog). Mode 1 forced: update button only; 2: download
 * progress, then an install button once setInstallFile is called; 3 optional: update and close.
 * Back never closes it: the buttons are the only way out.
 */
public class UpdateProgressDialog extends Dialog {
    private Activity activity;
    private TextView titleView;
    private TextView contentView;
    private ProgressBar progressBar;
    private TextView statusView;
    private Button updateButton;
    private Button closeButton;
    private File downloadFile;
    private File installFile;

    public UpdateProgressDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // getIdentifier returns 0 for a name it cannot find, so a renamed layout or id leaves
        // these fields null and later calls throw.
        setContentView(getId("kkk_update_dialog", "layout"));
        titleView = (TextView) findViewById(getId("kkk_update_title", "id"));
        contentView = (TextView) findViewById(getId("kkk_update_content", "id"));
        progressBar = (ProgressBar) findViewById(getId("kkk_update_progress", "id"));
        statusView = (TextView) findViewById(getId("kkk_update_status", "id"));
        updateButton = (Button) findViewById(getId("kkk_update_confirm", "id"));
        closeButton = (Button) findViewById(getId("kkk_update_close", "id"));
        setCancelable(false);
    }

    private int getId(String name, String type) {
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    public void setTitleAndContent(String title, String content) {
        titleView.setText(title);
        if (!TextUtils.isEmpty(content)) {
            // Content is read as HTML; empty content keeps the layout's own text.
            contentView.setText(Html.fromHtml(content));
        }
    }

    // ProgressBar.setProgress may be called from the download thread.
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setDownloadedSize(long size) {
        // Bytes are shown as megabytes with two decimals: 5242880 bytes shows 5.00M.
        statusView.setText(String.format("已下载 %.2fM", size / 1048576f));
    }

    public void setStatusText(String text) {
        statusView.setText(text);
    }

    public void setDownloadFile(File file) {
        downloadFile = file;
    }

    /** Null means the file given to setDownloadFile. */
    public void setInstallFile(File file) {
        // Rebinding the listener here replaces the one setButtons gave the update button.
        installFile = file == null ? downloadFile : file;
        updateButton.setText("立即安装");
        updateButton.setVisibility(View.VISIBLE);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.installApk(activity, installFile);
            }
        });
    }

    public void setButtons(View.OnClickListener updateListener, View.OnClickListener closeListener) {
        updateButton.setOnClickListener(updateListener);
        closeButton.setOnClickListener(closeListener);
    }

    public void setMode(int mode) {
        boolean downloading = mode == 2;
        progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        statusView.setVisibility(downloading ? View.VISIBLE : View.GONE);
        // In mode 2 the update button appears only once an install file is set; every other mode
        // always shows it.
        updateButton.setVisibility(!downloading || installFile != null ? View.VISIBLE : View.GONE);
        closeButton.setVisibility(mode == 3 ? View.VISIBLE : View.GONE);
        // Each call shows the dialog, so setMode is also what opens it.
        show();
    }
}
