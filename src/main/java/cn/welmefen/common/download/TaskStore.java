/*
 * Keeps the in-memory list of FileDownloader objects and mirrors their records in the download
 * table. The constructor opens a writable database and loads every stored row, turning each row
 * into a FileDownloader through TaskRecordMapper. Rows found in state 0, 1 or 2 become state 5 on
 * load. addTask puts a task in the list, saving its record first unless its mode is 2. updateTask
 * rewrites an existing row matched by url and file.
 */
package cn.welmefen.common.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TaskStore
{
  /**
   * getTasks returns this list itself, so callers see and can change the same list.
   */
  private List<FileDownloader> tasks = new ArrayList();
  private SQLiteDatabase database;
  private DownloadManager downloadManager;

  public TaskStore(Context context, DownloadManager downloadManager)
  {
    this.downloadManager = downloadManager;
    // The database must be open before loadTasks queries it, hence this order in the constructor.
    this.database = new DatabaseHelper(context).getWritableDatabase();
    loadTasks(context);
  }

  private void loadTasks(Context context)
  {
    if (this.database == null) {
      return;
    }
    // No selection or ordering is given, so every row is read in the table's default order.
    Cursor cursor = this.database.query("download", null, null, null, null, null, null);
    if (cursor.moveToFirst()) {
      while (!cursor.isAfterLast())
      {
        FileDownloader task = new FileDownloader(context, this.downloadManager, new TaskRecordMapper().fromCursor(cursor));
        switch (task.getState())
        {
          case 1:
          case 2:
          case 0:
            // The state is changed in memory only; the stored row keeps its old value until
            // updateTask is called. State 3 and any other value are kept as loaded.
            task.state = 5;
            break;
          case 3:
        }
        this.tasks.add(task);
        cursor.moveToNext();
      }
    }
    cursor.close();
  }

  public boolean addTask(FileDownloader task)
  {
    // Mode 2 tasks live only in memory and are never written to the table.
    if (task.getMode() == 2)
    {
      this.tasks.add(task);
      return true;
    }
    // Any other task joins the list only after saveTask succeeds.
    if (saveTask(task.getRecord()))
    {
      this.tasks.add(task);
      return true;
    }
    return false;
  }

  private boolean saveTask(TaskRecord taskRecord)
  {
    if (this.database == null) {
      return false;
    }
    ContentValues values = new TaskRecordMapper().toValues(taskRecord);
    String[] whereArgs = { taskRecord.url, taskRecord.file };
    String where = "url=? and file=? ";
    // The update is tried first. If a row already matches url and file, it is overwritten but
    // saveTask returns false, so addTask does not add a duplicate to the list.
    long result = this.database.update("download", values, where, whereArgs);
    if (result == 0L) {
      // insert returns -1 on error and the new row id otherwise.
      result = this.database.insert("download", null, values);
      if (result == -1L) {
        return false;
      }
      return true;
    }
    return false;
  }

  protected boolean updateTask(TaskRecord taskRecord)
  {
    if (this.database == null) {
      return false;
    }
    ContentValues values = new TaskRecordMapper().toValues(taskRecord);
    String[] whereArgs = { taskRecord.url, taskRecord.file };
    String where = "url=? and file=? ";
    long result = this.database.update("download", values, where, whereArgs);
    // Succeeds only when at least one row matched, and never inserts a missing row.
    if (result < 1L) {
      return false;
    }
    return true;
  }

  public List<FileDownloader> getTasks()
  {
    return this.tasks;
  }
}
