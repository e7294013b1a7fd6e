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

import app.screens.callbacks2.b0_2;
import app.screens.callbacks2.c0_2;
import app.screens.callbacks2.k_2;
import app.screens.callbacks2.q;

/**
 * Room database for the single `cpd` table; schema version 2, as passed to c0_2.a_2.
 */
public final class AppDatabase_Impl extends AppDatabase {
  
  public volatile CpdDaoImpl cpdDaoInstance;
  
  @Override
  public w1.c_2 e(k_2 config) {
    c0_2 openHelper = new c0_2(config, new c0_2.a_2(2) {
          @Override
          public void a(x1.a_2 db) {
            // The column list must stay in step with the check in g below, or opening fails schema
            // validation.
            db.o("CREATE TABLE IF NOT EXISTS `cpd` (`id` INTEGER NOT NULL, `title` TEXT, `excerpt` TEXT, `description` TEXT, `author_name` TEXT, `entry_url` TEXT, `image_url` TEXT, `points` TEXT, `sponsor` TEXT, `packages` TEXT, `group_id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            db.o("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // The identity hash written here has to equal the first hash passed to c0_2 below; a
            // change in one without the other shows up as a schema mismatch.
            db.o("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '973d9fd034bd76525b823ccabac067d0')");
          }
          
          @Override
          public void b(x1.a_2 db) {
            // Deletes the table so it can be rebuilt from scratch; rows in `cpd` are not kept.
            db.o("DROP TABLE IF EXISTS `cpd`");
            List<b0_2.b_2> _dbCallbacks = AppDatabase_Impl.this.f;
            if (_dbCallbacks != null) {
              for (int _i = 0, _size = _dbCallbacks.size(); _i < _size; _i++) {
                _dbCallbacks.get(_i).getClass();
              }
            }
          }
          
          @Override
          public void c() {
            List<b0_2.b_2> _dbCallbacks = AppDatabase_Impl.this.f;
            if (_dbCallbacks != null) {
              for (int _i = 0, _size = _dbCallbacks.size(); _i < _size; _i++) {
                _dbCallbacks.get(_i).getClass();
              }
            }
          }
          
          @Override
          public void d(x1.a_2 db) {
            // The handle is stored before j(db) and the callbacks run, so code they call sees an
            // open database.
            AppDatabase_Impl.this.a = db;
            AppDatabase_Impl.this.j(db);
            List<b0_2.b_2> _dbCallbacks = AppDatabase_Impl.this.f;
            if (_dbCallbacks != null) {
              for (int _i = 0, _size = _dbCallbacks.size(); _i < _size; _i++) {
                _dbCallbacks.get(_i).a(db);
              }
            }
          }
          
          @Override
          public void f(x1.a_2 db) {
            u1.c_2.a(db);
          }
          
          @Override
          public void e() {
          }
          
          @Override
          public c0_2.b_2 g(x1.a_2 db) {
            // For each column: whether it is in the primary key, its affinity flag, name, type, no
            // default, and whether it is NOT NULL. Only `id` is the key; `id` and `group_id` are
            // NOT NULL, matching the CREATE statement.
            HashMap _columnsCpd = new HashMap(11);
            _columnsCpd.put("id", new u1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
            _columnsCpd.put("title", new u1.d_2.a_2(0, 1, "title", "TEXT", null, false));
            _columnsCpd.put("excerpt", new u1.d_2.a_2(0, 1, "excerpt", "TEXT", null, false));
            _columnsCpd.put("description", new u1.d_2.a_2(0, 1, "description", "TEXT", null, false));
            _columnsCpd.put("author_name", new u1.d_2.a_2(0, 1, "author_name", "TEXT", null, false));
            _columnsCpd.put("entry_url", new u1.d_2.a_2(0, 1, "entry_url", "TEXT", null, false));
            _columnsCpd.put("image_url", new u1.d_2.a_2(0, 1, "image_url", "TEXT", null, false));
            _columnsCpd.put("points", new u1.d_2.a_2(0, 1, "points", "TEXT", null, false));
            _columnsCpd.put("sponsor", new u1.d_2.a_2(0, 1, "sponsor", "TEXT", null, false));
            _columnsCpd.put("packages", new u1.d_2.a_2(0, 1, "packages", "TEXT", null, false));
            _columnsCpd.put("group_id", new u1.d_2.a_2(0, 1, "group_id", "INTEGER", null, true));
            HashSet _foreignKeysCpd = new HashSet(0);
            HashSet _indicesCpd = new HashSet(0);
            u1.d_2 _infoCpd = new u1.d_2("cpd", _columnsCpd, _foreignKeysCpd, _indicesCpd);
            u1.d_2 _existingCpd = u1.d_2.a(db, "cpd");
            // Compares the expected table with the one on disk; any difference returns false along
            // with both descriptions for the error message.
            if (!_infoCpd.equals(_existingCpd)) {
              return new c0_2.b_2(false, "cpd(com.normezo.v5.db.entities.CpdEntity).\n"
                      + " Expected:\n" + _infoCpd + "\n"
                      + " Found:\n" + _existingCpd);
            }
            return new c0_2.b_2(true, null);
          }
        }, "973d9fd034bd76525b823ccabac067d0", "12df83c0e61475ad914eb34e84dc7c30");
    final Context _context = config.b;
    final String _name = config.c;
    // Fails early, because the helper factory can't build a database without a context.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final w1.c_2.b_2 _sqliteConfig = new w1.c_2.b_2(_context, _name, openHelper, false);
    final w1.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }
  
  @Override
  public q d() {
    HashMap _shadowTablesMap = new HashMap(0);
    HashMap _viewTables = new HashMap(0);
    // `cpd` is the only table watched for invalidation; there are no shadow or view tables.
    return new q(this, _shadowTablesMap, _viewTables, "cpd");
  }
  
  @Override
  public Map<Class<?>, List<Class<?>>> h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // FeedDataSource needs no type converters.
    _typeConvertersMap.put(FeedDataSource.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
  
  @Override
  public Set<Class<? extends t1.a_2>> g() {
    final HashSet<Class<? extends t1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends t1.a_2>>();
    return _autoMigrationSpecsSet;
  }
  
  @Override
  public List<t1.b_2> f() {
    // No auto-migrations are declared, so an empty list is returned.
    final List<t1.b_2> _autoMigrations = Arrays.asList(new t1.b_2[0]);
    return _autoMigrations;
  }
  
  @Override
  public FeedDataSource getCpdDao() {
    // Double-checked lazy creation. The volatile field makes a published DAO visible to other
    // threads, and the lock makes sure only one CpdDaoImpl is ever created.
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
