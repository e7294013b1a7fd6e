/*
 * Reads and deletes rows of the cpd table through Room, turning each selected row into a
 * CpdEntity. The three delete statement objects are created once in the constructor and reused.
 * Each write method acquires its statement, binds any arguments from index 1, runs it inside a
 * transaction and releases it in a finally block. The two select methods use pooled
 * RoomSQLiteQuery objects instead and share the same row-mapping steps. In those steps the points
 * and packages columns are read as text and handed to PointsConverter and CoroutineLauncher to
 * become lists. Every method checks for a suspending transaction before it touches the database.
 */
package app.cpd.db;

import android.database.Cursor;

import converters.PointsConverter;

import cpd.CpdEntity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.misc.CoroutineLauncher;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.RoomSQLiteQuery;
import androidx.room.RoomDatabase;

@SuppressWarnings("all")
public final class CpdDaoImpl implements FeedDataSource {
  /**
   * Room database that all queries and transactions go through; it is also handed to each shared
   * delete statement when that statement is built.
   */
  public final RoomDatabase database;

  /**
   * Shared statements for the three deletes; each is acquired before use and released afterwards
   * in a finally block, so a failed execute still hands the statement back for reuse.
   */
  public final DeleteAllStatement deleteAllStatement;

  public final DeleteByGroupAndSponsorStatement deleteByGroupAndSponsorStatement;

  public final DeleteByIdStatement deleteByIdStatement;

  /**
   * Converter instances kept for the points and packages columns; the list conversions themselves
   * are called statically in the mapping loops below.
   */
  public final PointsConverter pointConverter = new PointsConverter();

  public final CoroutineLauncher packageConverter = new CoroutineLauncher();

  /**
   * Binds the three shared delete statements to the given database; the fields are final, so an
   * instance always works through the same statements.
   */
  public CpdDaoImpl(RoomDatabase database) {
    this.database = database;
    new AtomicBoolean(false);
    this.deleteAllStatement = new DeleteAllStatement(database);
    this.deleteByGroupAndSponsorStatement = new DeleteByGroupAndSponsorStatement(database);
    this.deleteByIdStatement = new DeleteByIdStatement(database);
  }

  /**
   * Deletes the cpd rows whose id equals the argument, through DELETE FROM cpd WHERE id = ?; the
   * int is bound as a long at index 1, since SQLite parameters count from 1.
   */
  @Override
  public final void setPageSize(int groupId) {
    database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    // The delete runs in its own transaction: if executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back; the number of
    // rows removed is discarded here.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByIdStatement.release(_stmt);
    }
  }

  /**
   * Removes every row of the cpd table in one transaction; nothing is bound because the shared
   * statement has no placeholders.
   */
  @Override
  public final void clearCache() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  /**
   * Returns all cpd rows matching both group_id and sponsor as a new list in cursor order; no
   * match gives an empty list, not null. The pooled query is sized for exactly two arguments, so
   * the binds use indexes 1 and 2.
   */
  @Override
  public final ArrayList<CpdEntity> loadPosts(int groupId, String sponsor) {
    final String _sql = "SELECT * FROM cpd WHERE group_id = (?) AND sponsor = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, groupId);
    _argIndex = 2;
    {
      _statement.bindString(_argIndex, sponsor);
    }
    database.assertNotSuspendingTransaction();
    // The query runs outside any transaction; the cursor and the pooled query are both released in
    // finally even if mapping a row throws.
    final Cursor _cursor = database.query(_statement);
    try {
      // Column positions are looked up once by name before the loop. A missing column throws
      // rather than reading a wrong index, so a renamed column in the table needs the same rename
      // here.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfExcerpt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAuthorName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfEntryUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "entry_url");
      final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfPoints = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfSponsor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
      final int _cursorIndexOfPackages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packages");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      // Capacity equals the row count, so the list does not grow while it fills.
      final ArrayList<CpdEntity> _result = new ArrayList<CpdEntity>(_cursor.getCount());
      // Each row becomes one CpdEntity: id and group_id are read as ints, and every text column
      // turns SQL NULL into a Java null instead of calling getString on it.
      while (_cursor.moveToNext()) {
        final CpdEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpExcerpt;
        if (_cursor.isNull(_cursorIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpEntryUrl;
        if (_cursor.isNull(_cursorIndexOfEntryUrl)) {
          _tmpEntryUrl = null;
        } else {
          _tmpEntryUrl = _cursor.getString(_cursorIndexOfEntryUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPoints);
        }
        pointConverter.getClass();
        // The points text becomes a list through PointsConverter; a NULL column passes null into
        // that conversion.
        final ArrayList _tmpPoints = PointsConverter.toPointsList(_tmp);
        final String _tmpSponsor;
        if (_cursor.isNull(_cursorIndexOfSponsor)) {
          _tmpSponsor = null;
        } else {
          _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPackages)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPackages);
        }
        packageConverter.getClass();
        // The packages text becomes a list through CoroutineLauncher.toStringList, with null
        // passed on for a NULL column.
        final ArrayList _tmpPackages = CoroutineLauncher.toStringList(_tmp_1);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        // Arguments follow the constructor's order: id, title, excerpt, description, author name,
        // entry URL, image URL, points, sponsor, packages, group id. Swapping two String columns
        // here would still compile but put data in the wrong field.
        _item = new CpdEntity(_tmpId,_tmpTitle,_tmpExcerpt,_tmpDescription,_tmpAuthorName,_tmpEntryUrl,_tmpImageUrl,_tmpPoints,_tmpSponsor,_tmpPackages,_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes the cpd rows matching both group_id and sponsor and returns the count from
   * executeUpdateDelete. For example, if three rows have group_id 5 and the given sponsor, the
   * call returns 3 and an identical second call returns 0.
   */
  @Override
  public final int getPostCount(int groupId, String sponsor) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByGroupAndSponsorStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, groupId);
    _argIndex = 2;
    {
      _stmt.bindString(_argIndex, sponsor);
    }
    // The count is captured before setTransactionSuccessful and returned from inside try, so the
    // finally block still ends the transaction and releases the statement.
    database.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
      deleteByGroupAndSponsorStatement.release(_stmt);
    }
  }

  /**
   * Loads the cpd rows whose id is in the array; the SQL is built per call because the placeholder
   * count depends on ids.length. For ids {4, 7, 9} the text becomes SELECT * FROM cpd WHERE id IN
   * (?,?,?) and 4, 7 and 9 are bound to indexes 1 to 3. An empty array yields IN () with nothing
   * bound, and a null array throws at ids.length.
   */
  @Override
  public final ArrayList<CpdEntity> loadPostsByIds(int[] ids) {
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM cpd WHERE id IN (");
    final int _inputSize = ids.length;
    // One "?" placeholder per id, separated by commas
    for (int _i = 0; _i < _inputSize; _i++) {
      _stringBuilder.append("?");
      // The comma is skipped after the last placeholder, so the list never ends in a trailing
      // comma.
      if (_i < _inputSize - 1) {
        _stringBuilder.append(",");
      }
    }
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids, which sizes the pooled query for the binds that
    // follow.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in array order starting at index 1, matching the placeholders one to one. A
    // repeated id is bound twice, but IN still returns its row once, and rows come back in query
    // order rather than array order.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = database.query(_statement);
    try {
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfExcerpt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "excerpt");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfAuthorName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
      final int _cursorIndexOfEntryUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "entry_url");
      final int _cursorIndexOfImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOfPoints = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "points");
      final int _cursorIndexOfSponsor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sponsor");
      final int _cursorIndexOfPackages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "packages");
      final int _cursorIndexOfGroupId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
      final ArrayList<CpdEntity> _result = new ArrayList<CpdEntity>(_cursor.getCount());
      // This mapping repeats loadPosts step for step, so a change to the columns or to CpdEntity
      // has to be made in both loops.
      while (_cursor.moveToNext()) {
        final CpdEntity _item_1;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpExcerpt;
        if (_cursor.isNull(_cursorIndexOfExcerpt)) {
          _tmpExcerpt = null;
        } else {
          _tmpExcerpt = _cursor.getString(_cursorIndexOfExcerpt);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpAuthorName;
        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
          _tmpAuthorName = null;
        } else {
          _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
        }
        final String _tmpEntryUrl;
        if (_cursor.isNull(_cursorIndexOfEntryUrl)) {
          _tmpEntryUrl = null;
        } else {
          _tmpEntryUrl = _cursor.getString(_cursorIndexOfEntryUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPoints)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPoints);
        }
        pointConverter.getClass();
        final ArrayList _tmpPoints = PointsConverter.toPointsList(_tmp);
        final String _tmpSponsor;
        if (_cursor.isNull(_cursorIndexOfSponsor)) {
          _tmpSponsor = null;
        } else {
          _tmpSponsor = _cursor.getString(_cursorIndexOfSponsor);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPackages)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPackages);
        }
        packageConverter.getClass();
        final ArrayList _tmpPackages = CoroutineLauncher.toStringList(_tmp_1);
        final int _tmpGroupId;
        _tmpGroupId = _cursor.getInt(_cursorIndexOfGroupId);
        _item_1 = new CpdEntity(_tmpId,_tmpTitle,_tmpExcerpt,_tmpDescription,_tmpAuthorName,_tmpEntryUrl,_tmpImageUrl,_tmpPoints,_tmpSponsor,_tmpPackages,_tmpGroupId);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
