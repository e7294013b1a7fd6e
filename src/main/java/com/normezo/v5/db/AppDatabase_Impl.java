/*
 * Builds the SQLite open helper for a Room database holding one table, cpd, and supplies what Room
 * asks for: table creation, schema validation, invalidation tracking and the DAO. createOpenHelper
 * wraps a RoomOpenHelper delegate. Its callbacks create the table, compare an existing table
 * column by column with the expected layout, and on open store the database and start invalidation
 * tracking. clearAllTables empties cpd inside a transaction. getCpdDao lazily creates one
 * CpdDaoImpl shared by all callers.
 */
package com.normezo.v5.db;

import android.content.Context;

import app.cpd.db.CpdDaoImpl;
import app.cpd.db.FeedDataSource;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database for the single `cpd` table; schema version 2, as passed to RoomOpenHelper.Delegate.
 */
public final class AppDatabase_Impl extends AppDatabase {
  
  /**
   * Volatile so the unsynchronized first read in getCpdDao sees an instance fully built by another
   * thread.
   */
  public volatile CpdDaoImpl cpdDaoInstance;
  
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Room compares the delegate's version with the one stored in the database file to choose
    // between creating the tables, migrating and a plain open.
    RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
          @Override
          public void createAllTables(SupportSQLiteDatabase db) {
            // Column types and nullability here must stay in step with onValidateSchema: id and
            // group_id are NOT NULL integers, and the other nine columns are nullable TEXT.
            db.execSQL("CREATE TABLE IF NOT EXISTS `cpd` (`id` INTEGER NOT NULL, `title` TEXT, `excerpt` TEXT, `description` TEXT, `author_name` TEXT, `entry_url` TEXT, `image_url` TEXT, `points` TEXT, `sponsor` TEXT, `packages` TEXT, `group_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The identity hash written here has to equal the first hash passed to RoomOpenHelper below; a
            // change in one without the other shows up as a schema mismatch.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '973d9fd034bd76525b823ccabac067d0')");
          }
          
          @Override
          public void dropAllTables(SupportSQLiteDatabase db) {
            // Only cpd is dropped; room_master_table keeps its row, and createAllTables rewrites
            // it through INSERT OR REPLACE.
            db.execSQL("DROP TABLE IF EXISTS `cpd`");
            List<RoomDatabase.Callback> _dbCallbacks = AppDatabase_Impl.this.mCallbacks;
            if (_dbCallbacks != null) {
              for (int _i = 0, _size = _dbCallbacks.size(); _i < _size; _i++) {
                _dbCallbacks.get(_i).getClass();
              }
            }
          }
          
          @Override
          protected void onCreate(SupportSQLiteDatabase db) {
            List<RoomDatabase.Callback> _dbCallbacks = AppDatabase_Impl.this.mCallbacks;
            if (_dbCallbacks != null) {
              for (int _i = 0, _size = _dbCallbacks.size(); _i < _size; _i++) {
                _dbCallbacks.get(_i).getClass();
              }
            }
          }
          
          @Override
          public void onOpen(SupportSQLiteDatabase db) {
            // mDatabase is set first, so the connection is in place before tracking starts and
            // before the registered callbacks receive onOpen.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<RoomDatabase.Callback> _dbCallbacks = AppDatabase_Impl.this.mCallbacks;
            if (_dbCallbacks != null) {
              for (int _i = 0, _size = _dbCallbacks.size(); _i < _size; _i++) {
                _dbCallbacks.get(_i).onOpen(db);
              }
            }
          }
          
          @Override
          public void onPreMigrate(SupportSQLiteDatabase db) {
            DBUtil.dropFtsSyncTriggers(db);
          }
          
          @Override
          public void onPostMigrate(SupportSQLiteDatabase db) {
          }
          
          @Override
          protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            HashMap _columnsCpd = new HashMap(11);
            // Each Column takes a name, a type, a not-null flag, its position in the primary key
            // (1 for id, 0 for every other column), a default value and a source flag.
            _columnsCpd.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            _columnsCpd.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
            _columnsCpd.put("excerpt", new TableInfo.Column("excerpt", "TEXT", false, 0, null, 1));
            _columnsCpd.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
            _columnsCpd.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, 1));
            _columnsCpd.put("entry_url", new TableInfo.Column("entry_url", "TEXT", false, 0, null, 1));
            _columnsCpd.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
            _columnsCpd.put("points", new TableInfo.Column("points", "TEXT", false, 0, null, 1));
            _columnsCpd.put("sponsor", new TableInfo.Column("sponsor", "TEXT", false, 0, null, 1));
            _columnsCpd.put("packages", new TableInfo.Column("packages", "TEXT", false, 0, null, 1));
            _columnsCpd.put("group_id", new TableInfo.Column("group_id", "INTEGER", true, 0, null, 1));
            // Both sets are empty, so the existing table must have no foreign keys and no indices
            // for the comparison to pass.
            HashSet _foreignKeysCpd = new HashSet(0);
            HashSet _indicesCpd = new HashSet(0);
            TableInfo _infoCpd = new TableInfo("cpd", _columnsCpd, _foreignKeysCpd, _indicesCpd);
            TableInfo _existingCpd = TableInfo.read(db, "cpd");
            // Any difference, for example group_id found nullable, fails validation, and the
            // message prints the expected and found tables so the mismatching column can be
            // spotted.
            if (!_infoCpd.equals(_existingCpd)) {
              return new RoomOpenHelper.ValidationResult(false, "cpd(com.normezo.v5.db.entities.CpdEntity).\n"
                      + " Expected:\n" + _infoCpd + "\n"
                      + " Found:\n" + _existingCpd);
            }
            return new RoomOpenHelper.ValidationResult(true, null);
          }
        }, "973d9fd034bd76525b823ccabac067d0", "12df83c0e61475ad914eb34e84dc7c30");
    final Context _context = config.context;
    final String _name = config.name;
    // The SQLite configuration builder needs a context, so a configuration without one is rejected
    // before the factory is called.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(openHelper).build();
    // The configured factory chooses the SQLite implementation; openHelper receives its create,
    // upgrade and open callbacks.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
  
  /** Empties the one table (RoomDatabase's abstract member, as Room generates it). */
  @Override
  public void clearAllTables() {
    // Rejects calls from the main thread, since the delete, the checkpoint and VACUUM can all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `cpd`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even if the delete fails; the full WAL checkpoint writes
      // pending pages to the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open after the nested one ends.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap _shadowTablesMap = new HashMap(0);
    HashMap _viewTables = new HashMap(0);
    // Only cpd is observed; with no view or shadow tables, observers are told when rows of cpd
    // change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "cpd");
  }
  
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(FeedDataSource.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
  
  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }
  
  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
    // With no auto migrations, moving from an older version relies on whatever the configuration
    // supplies.
    final List<androidx.room.migration.Migration> _autoMigrations = Arrays.asList(new androidx.room.migration.Migration[0]);
    return _autoMigrations;
  }
  
  @Override
  public FeedDataSource getCpdDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null test inside the lock stops two threads from each creating one.
    if (this.cpdDaoInstance != null) {
      return this.cpdDaoInstance;
    } else {
      synchronized(this) {
        if(this.cpdDaoInstance == null) {
          this.cpdDaoInstance = new CpdDaoImpl(this);
        }
        return this.cpdDaoInstance;
      }
    }
  }
}
