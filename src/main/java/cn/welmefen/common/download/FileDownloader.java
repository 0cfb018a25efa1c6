/*
 * Runs one HTTP download on a ThreadManager worker, writing into record.file and resuming from the
 * bytes already on disk. start() and pause() change the state and bump the run counter. Each
 * worker keeps its own copy of that counter and stops writing, without reporting, once the two
 * differ, so a pause or restart wins over an old worker. State and sizes live in the TaskRecord,
 * which setState keeps in step with the state field. The listener hears every state change and
 * every step of a whole percent.
 */
package cn.welmefen.common.download;

import android.app.Activity;
import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads record.url into record.file on a worker thread. States: 0/1 pending, 2 downloading,
 * 3 paused, 4 done, 5 failed. start() resumes from the bytes already in the file (Range header).
 */
public class FileDownloader
{
  /**
   * Mirrors record.state; setState always writes both together.
   */
  public int state;
  private TaskRecord record;
  private DownloadListener listener;
  // bumped by every start() and pause(): a worker whose number is stale stops quietly
  private volatile int run;

  /**
   * State comes from the stored record, so a restored download keeps its last state; context and
   * manager are not kept.
   */
  public FileDownloader(Context context, DownloadManager downloadManager, TaskRecord record)
  {
    this.record = record;
    this.state = record.state;
  }

  /**
   * The id is the URL's hashCode, so two downloaders of one URL share an id; the state starts at
   * 0.
   */
  public FileDownloader(Activity activity, String url, File file, int mode)
  {
    this.record = new TaskRecord();
    this.record.id = url.hashCode();
    this.record.url = url;
    this.record.file = file.getAbsolutePath();
    this.record.mode = mode;
  }

  public void setThreadCount(int threadCount)
  {
    // one connection per download
  }

  public void setTitle(String title)
  {
    this.record.name = title;
  }

  public void setListener(DownloadListener listener)
  {
    this.listener = listener;
  }

  public void start()
  {
    // Starting while downloading or done does nothing; from pending, paused or failed the download
    // restarts and resumes from the file length.
    if ((this.state == 2) || (this.state == 4)) {
      return;
    }
    // The new number retires any worker from before, for example run 1, paused to 2, restarted to
    // 3: the old worker holds 1 and stops.
    final int current = ++this.run;
    setState(2);
    ThreadManager.getInstance().execute(new Runnable()
    {
      public void run()
      {
        download(current);
      }
    });
  }

  public void pause()
  {
    // Only a running download can pause; the bump makes its worker leave the read loop after the
    // current chunk and keeps the partial file for a later start.
    if (this.state != 2) {
      return;
    }
    this.run++;
    setState(3);
  }

  private void download(int current)
  {
    HttpURLConnection connection = null;
    try
    {
      // Resume point: the file's current length, which is 0 when the file does not exist yet.
      long done = getFile().length();
      connection = (HttpURLConnection)new URL(this.record.url).openConnection();
      connection.setConnectTimeout(15000);
      connection.setReadTimeout(15000);
      // Only a resume asks for a range; a fresh download sends a plain GET.
      if (done > 0L) {
        connection.setRequestProperty("Range", "bytes=" + done + "-");
      }
      int code = connection.getResponseCode();
      // A 200 reply means the range was ignored, so done resets to 0 and the file is overwritten
      // instead of appended to.
      if (code == 200) {
        done = 0L;
      } else if (code != 206) {
        throw new IOException("HTTP " + code);
      }
      long length = connection.getContentLengthLong();
      // An unknown length (-1) sets the total to -1, so progress reads 0. Otherwise the resumed
      // bytes are added: 300 bytes on disk plus a 700-byte 206 body gives 1000.
      this.record.totalsize = length < 0L ? -1L : done + length;
      this.record.downloadedsize = done;
      InputStream in = connection.getInputStream();
      // Appends only when resuming, so a 200 reply truncates the old partial file.
      FileOutputStream out = new FileOutputStream(getFile(), done > 0L);
      try
      {
        byte[] buffer = new byte[8192];
        int progress = getProgress();
        int n;
        // The run check comes after each read, so a stale worker may read one more chunk but never
        // writes it.
        while (((n = in.read(buffer)) != -1) && (current == this.run))
        {
          out.write(buffer, 0, n);
          this.record.downloadedsize += n;
          // Reports only when the whole percent changes, about 100 calls at most; with an unknown
          // total the value stays 0 and nothing is reported until the end.
          if (getProgress() != progress)
          {
            progress = getProgress();
            reportProgress();
          }
        }
      }
      finally
      {
        out.close();
        in.close();
      }
      // A stale worker leaves the state to whoever bumped run, so a pause stays at 3.
      if (current != this.run) {
        return;
      }
      // With an unknown length, the total becomes the bytes read, so progress jumps to 100 in one
      // report.
      if (this.record.totalsize < 0L)
      {
        this.record.totalsize = this.record.downloadedsize;
        reportProgress();
      }
      setState(4);
    }
    catch (Exception e)
    {
      // Errors from a stale worker are dropped, so a failure after a pause does not overwrite the
      // paused state.
      if (current == this.run) {
        setState(5);
      }
    }
    finally
    {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

  private void reportProgress()
  {
    if (this.listener != null) {
      this.listener.onProgress(this, this.record.downloadedsize);
    }
  }

  private void setState(int state)
  {
    // The listener is called on the caller's thread, which is the worker thread for states 4 and
    // 5.
    this.state = state;
    this.record.state = state;
    if (this.listener != null) {
      this.listener.onStateChanged(this, state);
    }
  }

  public int getProgress()
  {
    if (this.record.totalsize <= 0L) {
      return 0;
    }
    // Whole percent, rounded down: 999 of 1000 bytes gives 99. It is 0 while the total is unknown
    // or zero.
    return (int)(this.record.downloadedsize * 100L / this.record.totalsize);
  }

  public int getState()
  {
    return this.state;
  }

  public int getMode()
  {
    return this.record.mode;
  }

  public TaskRecord getRecord()
  {
    return this.record;
  }

  public int getId()
  {
    return this.record.id;
  }

  public String getName()
  {
    return this.record.name;
  }

  public File getFile()
  {
    // Builds a new File from the stored path on every call.
    return new File(this.record.file);
  }
}
