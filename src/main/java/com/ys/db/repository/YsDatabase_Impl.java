/*
 * Backs the YsDatabase with a SQLite file holding two tables, pay_config and order_info, and hands
 * out one DAO of each kind per database instance. When the database is built, createOpenHelper
 * wires a RoomOpenHelper whose delegate creates the tables on a new file, checks the live schema
 * against the expected columns and indices on open, and then records the connection and starts
 * change tracking. The invalidation tracker watches the same two table names so DAO queries can be
 * told of writes. clearAllTables empties both tables in one transaction, then checkpoints and
 * vacuums the file.
 */
package com.ys.db.repository;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ys.db.dao.OrderInfoDao;
import com.ys.db.dao.OrderInfoDao_Impl;
import com.ys.db.dao.PayConfigDao;
import com.ys.db.dao.PayConfigDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("deprecation")
public final class YsDatabase_Impl extends YsDatabase {
  /**
   * Volatile so that a thread reading a non-null reference on the lock-free path sees a fully
   * constructed DAO; the other field relies on the same rule.
   */
  private volatile PayConfigDao _payConfigDao;

  private volatile OrderInfoDao _orderInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The two strings after the delegate are compared with
    // the hash stored in room_master_table on open; the first must equal the value written by
    // createAllTables below, and the second is an alternate form the helper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Columns marked NOT NULL DEFAULT 0 may be left out of an insert, but position is NOT NULL
        // with no default, so every insert must supply it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pay_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pay_method` TEXT, `pay_method_type` TEXT, `pay_method_type_logo_url` TEXT, `pay_name` TEXT, `logo_url` TEXT, `pkg_name` TEXT, `service_provider_code` TEXT, `country_or_region` TEXT, `position` INTEGER NOT NULL, `commu_frame_type` INTEGER NOT NULL DEFAULT 0, `recommended_pay` INTEGER NOT NULL DEFAULT 0, `enable_mode` INTEGER NOT NULL DEFAULT 0, `sup_refund_mode` INTEGER NOT NULL DEFAULT 0, `enable_auto_refund` INTEGER NOT NULL DEFAULT 0, `pay_params_list` TEXT, `description` TEXT, `ext_field` TEXT, `modify_at` TEXT DEFAULT CURRENT_TIMESTAMP, `create_at` TEXT DEFAULT CURRENT_TIMESTAMP)");
        // Unique on pay_method, so a second row with the same non-null pay_method violates the
        // constraint; SQLite still allows several rows whose pay_method is NULL.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_pay_config_pay_method` ON `pay_config` (`pay_method`)");
        // Unlike pay_config, modify_at and create_at here are NOT NULL with no default, so the
        // caller must always provide both timestamps.
        db.execSQL("CREATE TABLE IF NOT EXISTS `order_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `order_no` TEXT, `third_order_no` TEXT, `device_sn` TEXT, `termina_id` TEXT, `business_termina_id` TEXT, `cardId` TEXT, `price` TEXT, `pay_amount` TEXT, `pay_method` TEXT, `pay_method_sub` TEXT, `pay_status` INTEGER NOT NULL, `refund_status` INTEGER NOT NULL, `refund_amount` TEXT, `business_trans_id` TEXT, `req_pay_at` TEXT, `pay_result_at` TEXT, `total_amount` TEXT, `order_desc_json` TEXT, `upload_count` INTEGER NOT NULL DEFAULT 0, `upload_status` INTEGER NOT NULL DEFAULT 0, `ext_field` TEXT, `modify_at` TEXT NOT NULL, `create_at` TEXT NOT NULL)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_order_info_order_no` ON `order_info` (`order_no`)");
        // The master table records the schema hash; the fixed row id with INSERT OR REPLACE keeps
        // it at a single row however many times this runs.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ccbb5fdcbf5235f4935a08c19abbff92')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs for destructive migrations and drops only the two entity tables, leaving
        // room_master_table in place for the new hash.
        db.execSQL("DROP TABLE IF EXISTS `pay_config`");
        db.execSQL("DROP TABLE IF EXISTS `order_info`");
        // mCallbacks is null when no callbacks were registered, so each callback loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables, only when the file was newly created.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase must be set before internalInitInvalidationTracker, which sets up change
        // tracking on this connection; user callbacks come last so they see a tracked database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS content-sync triggers before migrations run; neither table here is
        // registered as an FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table, reads the real one with TableInfo.read and
      // compares them; pay_config is checked first, so an order_info mismatch is only reported
      // once pay_config matches. A false result carries the expected and found text for the error.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsPayConfig = new HashMap<String, TableInfo.Column>(20);
        // Arguments are name, type, notNull, primary key position and default; id is the sole
        // primary key column (position 1) yet is not marked notNull, matching the CREATE
        // statement.
        _columnsPayConfig.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("pay_method", new TableInfo.Column("pay_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("pay_method_type", new TableInfo.Column("pay_method_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("pay_method_type_logo_url", new TableInfo.Column("pay_method_type_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("pay_name", new TableInfo.Column("pay_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("pkg_name", new TableInfo.Column("pkg_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("service_provider_code", new TableInfo.Column("service_provider_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("country_or_region", new TableInfo.Column("country_or_region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true with a null default, matching the NOT NULL column that has no DEFAULT
        // clause.
        _columnsPayConfig.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default must be given as the same text that appears in the SQL, here "0", or the
        // comparison fails.
        _columnsPayConfig.put("commu_frame_type", new TableInfo.Column("commu_frame_type", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("recommended_pay", new TableInfo.Column("recommended_pay", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("enable_mode", new TableInfo.Column("enable_mode", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("sup_refund_mode", new TableInfo.Column("sup_refund_mode", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("enable_auto_refund", new TableInfo.Column("enable_auto_refund", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("pay_params_list", new TableInfo.Column("pay_params_list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("ext_field", new TableInfo.Column("ext_field", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Defaults are compared as SQL text, so the expected value is the literal
        // CURRENT_TIMESTAMP rather than a time.
        _columnsPayConfig.put("modify_at", new TableInfo.Column("modify_at", "TEXT", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        _columnsPayConfig.put("create_at", new TableInfo.Column("create_at", "TEXT", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPayConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPayConfig = new HashSet<TableInfo.Index>(1);
        // The index must match in name, uniqueness, column list and sort order; a non-unique index
        // of the same name would fail validation.
        _indicesPayConfig.add(new TableInfo.Index("index_pay_config_pay_method", true, Arrays.asList("pay_method"), Arrays.asList("ASC")));
        final TableInfo _infoPayConfig = new TableInfo("pay_config", _columnsPayConfig, _foreignKeysPayConfig, _indicesPayConfig);
        final TableInfo _existingPayConfig = TableInfo.read(db, "pay_config");
        if (!_infoPayConfig.equals(_existingPayConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "pay_config(com.ys.db.entity.PayConfig).\n"
                  + " Expected:\n" + _infoPayConfig + "\n"
                  + " Found:\n" + _existingPayConfig);
        }
        // Capacity 24 equals the number of order_info columns put below, as 20 does for
        // pay_config.
        final HashMap<String, TableInfo.Column> _columnsOrderInfo = new HashMap<String, TableInfo.Column>(24);
        _columnsOrderInfo.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("order_no", new TableInfo.Column("order_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("third_order_no", new TableInfo.Column("third_order_no", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("device_sn", new TableInfo.Column("device_sn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("termina_id", new TableInfo.Column("termina_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("business_termina_id", new TableInfo.Column("business_termina_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("cardId", new TableInfo.Column("cardId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Amounts are stored as TEXT, so SQL comparisons on them are textual: '9.50' sorts after
        // '10.00'.
        _columnsOrderInfo.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("pay_amount", new TableInfo.Column("pay_amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("pay_method", new TableInfo.Column("pay_method", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("pay_method_sub", new TableInfo.Column("pay_method_sub", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("pay_status", new TableInfo.Column("pay_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("refund_status", new TableInfo.Column("refund_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("refund_amount", new TableInfo.Column("refund_amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("business_trans_id", new TableInfo.Column("business_trans_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("req_pay_at", new TableInfo.Column("req_pay_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("pay_result_at", new TableInfo.Column("pay_result_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("total_amount", new TableInfo.Column("total_amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("order_desc_json", new TableInfo.Column("order_desc_json", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("upload_count", new TableInfo.Column("upload_count", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("ext_field", new TableInfo.Column("ext_field", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These two are notNull here, unlike the pay_config timestamps, matching the NOT NULL
        // columns in createAllTables.
        _columnsOrderInfo.put("modify_at", new TableInfo.Column("modify_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOrderInfo.put("create_at", new TableInfo.Column("create_at", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderInfo = new HashSet<TableInfo.Index>(1);
        _indicesOrderInfo.add(new TableInfo.Index("index_order_info_order_no", true, Arrays.asList("order_no"), Arrays.asList("ASC")));
        final TableInfo _infoOrderInfo = new TableInfo("order_info", _columnsOrderInfo, _foreignKeysOrderInfo, _indicesOrderInfo);
        final TableInfo _existingOrderInfo = TableInfo.read(db, "order_info");
        if (!_infoOrderInfo.equals(_existingOrderInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "order_info(com.ys.db.entity.OrderInfo).\n"
                  + " Expected:\n" + _infoOrderInfo + "\n"
                  + " Found:\n" + _existingOrderInfo);
        }
        // Reached only when both tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ccbb5fdcbf5235f4935a08c19abbff92", "a20dc7ca5dca2eaa182ce530f5be3d0a");
    // The file name comes from the DatabaseConfiguration; the open helper is given the
    // RoomOpenHelper above as its callback, so create, open and upgrade events reach the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    // The configured factory chooses which SQLite implementation opens the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and the tracker observes exactly
    // the two table names given.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "pay_config","order_info");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes and VACUUM below can block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables end up empty or neither changes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `pay_config`");
      _db.execSQL("DELETE FROM `order_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In the finally block so it runs even when a delete failed; the full WAL checkpoint writes
      // pending pages back to the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller's outer transaction
      // is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs, letting the
    // database check them against the converters it was given.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PayConfigDao.class, PayConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OrderInfoDao.class, OrderInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required, so the set is empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are defined, so an upgrade must rely on migrations supplied elsewhere or
    // on destructive fallback.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PayConfigDao getPayConfigDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two racing threads from each creating an instance.
    if (_payConfigDao != null) {
      return _payConfigDao;
    } else {
      synchronized(this) {
        if(_payConfigDao == null) {
          _payConfigDao = new PayConfigDao_Impl(this);
        }
        return _payConfigDao;
      }
    }
  }

  @Override
  public OrderInfoDao getOrderInfoDao() {
    // Same double-checked pattern as getPayConfigDao, locking on this database instance, so both
    // DAOs share one monitor.
    if (_orderInfoDao != null) {
      return _orderInfoDao;
    } else {
      synchronized(this) {
        if(_orderInfoDao == null) {
          _orderInfoDao = new OrderInfoDao_Impl(this);
        }
        return _orderInfoDao;
      }
    }
  }
}
