/*
 * Converts a TaskRecord to and from a database row. It uses the same fourteen column names, one
 * per public field, in both directions. fromCursor reads only the cursor's current row, so the
 * caller must move the cursor there first. toValues builds a full set of values with the id
 * included, so each write covers every column.
 */
package cn.welmefen.common.download;

import android.content.ContentValues;
import android.database.Cursor;

public class TaskRecordMapper
{
  public TaskRecord fromCursor(Cursor cursor)
  {
    TaskRecord record = new TaskRecord();
    // getColumnIndex gives -1 for a column the query did not return, so the cursor must include
    // all fourteen columns.
    record.id = cursor.getInt(cursor.getColumnIndex("id"));
    record.name = cursor.getString(cursor.getColumnIndex("name"));
    record.url = cursor.getString(cursor.getColumnIndex("url"));
    record.file = cursor.getString(cursor.getColumnIndex("file"));
    record.totalsize = cursor.getLong(cursor.getColumnIndex("totalsize"));
    record.downloadedsize = cursor.getLong(cursor.getColumnIndex("downloadedsize"));
    record.state = cursor.getInt(cursor.getColumnIndex("state"));
    record.mode = cursor.getInt(cursor.getColumnIndex("mode"));
    record.eTag = cursor.getString(cursor.getColumnIndex("eTag"));
    record.image = cursor.getBlob(cursor.getColumnIndex("image"));
    record.type = cursor.getInt(cursor.getColumnIndex("type"));
    record.attach1 = cursor.getString(cursor.getColumnIndex("attach1"));
    record.attach2 = cursor.getString(cursor.getColumnIndex("attach2"));
    record.attach3 = cursor.getString(cursor.getColumnIndex("attach3"));
    return record;
  }

  public ContentValues toValues(TaskRecord record)
  {
    ContentValues values = new ContentValues();
    // Null strings and a null image are stored as SQL NULL.
    values.put("id", record.id);
    values.put("name", record.name);
    values.put("url", record.url);
    values.put("file", record.file);
    values.put("totalsize", record.totalsize);
    values.put("downloadedsize", record.downloadedsize);
    values.put("state", record.state);
    values.put("mode", record.mode);
    values.put("eTag", record.eTag);
    values.put("image", record.image);
    values.put("type", record.type);
    values.put("attach1", record.attach1);
    values.put("attach2", record.attach2);
    values.put("attach3", record.attach3);
    return values;
  }
}
