/*
 * Empty class; FileDownloader's constructor takes one but does not keep it.
 */
package cn.welmefen.common.download;

public class DownloadManager
{
}
