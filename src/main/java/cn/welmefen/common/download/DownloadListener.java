/*
 * FileDownloader calls this with the byte count when the percent changes, and with each new state.
 */
package cn.welmefen.common.download;

public interface DownloadListener
{
  void onProgress(FileDownloader fileDownloader, long size);

  void onStateChanged(FileDownloader fileDownloader, int state);
}
