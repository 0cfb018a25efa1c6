/*
 * Shows a status-bar notification for a download as a FileDownloader reports state changes and
 * progress. onStateChanged fetches the NotificationManager and picks an icon from the state code.
 * showNotification builds and posts the notification, and gives only the done icon a click action
 * that opens the downloaded file as an Android package. onProgress thins progress updates to
 * roughly five-percent steps. The notification id is the downloader's id, so each post replaces
 * the previous notification for that download.
 */
package cn.welmefen.common.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class NotificationHelper
  implements DownloadListener
{
  private PendingIntent pendingIntent;
  private Notification notification;
  private Context context;
  private NotificationManager notificationManager;
  /**
   * progress and lastProgress belong to the helper, not to a downloader, so every download
   * reported to one instance goes through the same counter.
   */
  private int progress = 0;
  private int lastProgress = 0;

  public NotificationHelper(Context context)
  {
    this.context = context;
  }

  public void onStateChanged(FileDownloader fileDownloader, int state)
  {
    // onProgress calls showNotification, which uses this field, so at least one onStateChanged
    // call must come before the first onProgress.
    this.notificationManager = ((NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE));
    // State 2 uses the ongoing-download icon, 4 the done icon, 5 the warning icon and 3 the pause
    // icon. Any other value posts nothing.
    switch (state)
    {
      case 2:
        showNotification(fileDownloader, fileDownloader.getName(), "", "", fileDownloader.getId(), android.R.drawable.stat_sys_download);
        break;
      case 4:
        // Cancelling removes the current notification for this id before the new one is posted.
        // States 5 and 3 do the same.
        this.notificationManager.cancel(fileDownloader.getId());
        showNotification(fileDownloader, fileDownloader.getName(), fileDownloader.getName() + "", "", fileDownloader.getId(), android.R.drawable.stat_sys_upload_done);
        break;
      case 5:
        this.notificationManager.cancel(fileDownloader.getId());
        showNotification(fileDownloader, fileDownloader.getName(), fileDownloader.getName() + "", "", fileDownloader.getId(), android.R.drawable.stat_sys_warning);
        break;
      case 3:
        this.notificationManager.cancel(fileDownloader.getId());
        showNotification(fileDownloader, fileDownloader.getName(), fileDownloader.getName() + "", "", fileDownloader.getId(), android.R.drawable.ic_media_pause);
    }
  }

  private void showNotification(FileDownloader fileDownloader, String Ticker, String title, String text, int id, int type)
  {
    this.notification = new Notification(type, Ticker, System.currentTimeMillis());
    // Only the ongoing-download notification gets FLAG_NO_CLEAR, so it cannot be cleared by the
    // user. Every other one gets FLAG_AUTO_CANCEL and disappears when tapped. The flags are
    // assigned rather than OR-ed, so exactly one of them is set.
    if (type == android.R.drawable.stat_sys_download) {
      this.notification.flags = Notification.FLAG_NO_CLEAR;
    } else {
      this.notification.flags = Notification.FLAG_AUTO_CANCEL;
    }
    Intent intent = null;
    // Only the done icon gets a real click action: it views the downloaded file with the package
    // archive MIME type, using request code 1.
    if (type == android.R.drawable.stat_sys_upload_done)
    {
      intent = new Intent(Intent.ACTION_VIEW);
      intent.setDataAndType(Uri.fromFile(fileDownloader.getFile()), "application/vnd.android.package-archive");
      // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a context that may not
      // be an Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.pendingIntent = PendingIntent.getActivity(this.context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      this.notification.setLatestEventInfo(this.context, title, text, this.pendingIntent);
    }
    else
    {
      // Other states attach a PendingIntent wrapping an empty Intent with request code 0.
      intent = new Intent();
      this.pendingIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
      this.notification.setLatestEventInfo(this.context, title, text, this.pendingIntent);
    }
    // Posting with an id already in use replaces that notification.
    this.notificationManager.notify(id, this.notification);
  }

  public void onProgress(FileDownloader fileDownloader, long size)
  {
    // The percentage comes from the downloader. lastProgress starts at 0, so the first call always
    // gets past both checks.
    this.progress = fileDownloader.getProgress();
    // Once anything has been posted, updates at 100 or above are dropped. If nothing has been
    // posted yet, one such update still goes through.
    if ((this.progress >= 100) && (this.lastProgress != 0)) {
      return;
    }
    // A post happens only when progress exceeds lastProgress by more than 5. For example, the
    // first call at 3 posts and sets lastProgress to 5. A call at 10 is skipped, since 10 - 5 = 5
    // <= 5, and a call at 11 posts and sets lastProgress to 10.
    if ((this.lastProgress != 0) && (this.progress - 5 <= this.lastProgress)) {
      return;
    }
    // lastProgress moves by exactly 5 per post, not to the current value. After a jump from 11 to
    // 50 it reaches only 15, so the following calls keep posting until it catches up.
    this.lastProgress += 5;
    // The percentage is shown as the content text, and the name as both ticker and title.
    showNotification(fileDownloader, fileDownloader.getName(), fileDownloader.getName() + "", this.progress + "", fileDownloader.getId(), android.R.drawable.stat_sys_download);
  }
}
