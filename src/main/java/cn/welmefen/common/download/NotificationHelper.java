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
  private int progress = 0;
  private int lastProgress = 0;

  public NotificationHelper(Context context)
  {
    this.context = context;
  }

  public void onStateChanged(FileDownloader fileDownloader, int state)
  {
    this.notificationManager = ((NotificationManager)this.context.getSystemService("notification"));
    switch (state)
    {
      case 2:
        showNotification(fileDownloader, fileDownloader.getName(), "", "", fileDownloader.getId(), 17301633);
        break;
      case 4:
        this.notificationManager.cancel(fileDownloader.getId());
        showNotification(fileDownloader, fileDownloader.getName(), fileDownloader.getName() + "", "", fileDownloader.getId(), 17301641);
        break;
      case 5:
        this.notificationManager.cancel(fileDownloader.getId());
        showNotification(fileDownloader, fileDownloader.getName(), fileDownloader.getName() + "", "", fileDownloader.getId(), 17301642);
        break;
      case 3:
        this.notificationManager.cancel(fileDownloader.getId());
        showNotification(fileDownloader, fileDownloader.getName(), fileDownloader.getName() + "", "", fileDownloader.getId(), 17301539);
    }
  }

  private void showNotification(FileDownloader fileDownloader, String Ticker, String title, String text, int id, int type)
  {
    this.notification = new Notification(type, Ticker, System.currentTimeMillis());
    if (type == 17301633) {
      this.notification.flags = 32;
    } else {
      this.notification.flags = 16;
    }
    Intent intent = null;
    if (type == 17301641)
    {
      intent = new Intent("android.intent.action.VIEW");
      intent.setDataAndType(Uri.fromFile(fileDownloader.getFile()), "application/vnd.android.package-archive");
      intent.addFlags(268435456);
      this.pendingIntent = PendingIntent.getActivity(this.context, 1, intent, 134217728);
      this.notification.setLatestEventInfo(this.context, title, text, this.pendingIntent);
    }
    else
    {
      intent = new Intent();
      this.pendingIntent = PendingIntent.getActivity(this.context, 0, intent, 134217728);
      this.notification.setLatestEventInfo(this.context, title, text, this.pendingIntent);
    }
    this.notificationManager.notify(id, this.notification);
  }

  public void onProgress(FileDownloader fileDownloader, long size)
  {
    this.progress = fileDownloader.getProgress();
    if ((this.progress >= 100) && (this.lastProgress != 0)) {
      return;
    }
    if ((this.lastProgress != 0) && (this.progress - 5 <= this.lastProgress)) {
      return;
    }
    this.lastProgress += 5;
    showNotification(fileDownloader, fileDownloader.getName(), fileDownloader.getName() + "", this.progress + "", fileDownloader.getId(), 17301633);
  }
}
