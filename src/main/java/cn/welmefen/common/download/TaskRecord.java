/*
 * Mutable public fields that FileDownloader and TaskRecordMapper read and write directly, with no
 * checks.
 */
package cn.welmefen.common.download;

/** One row of the download table. */
public class TaskRecord
{
  public int id;
  public String name;
  public String url;
  public String file;
  public long totalsize;
  public long downloadedsize;
  public int state;
  public int mode;
  public String eTag;
  public byte[] image;
  public int type;
  public String attach1;
  public String attach2;
  public String attach3;
}
