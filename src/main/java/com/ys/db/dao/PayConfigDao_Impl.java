/*
 * Maps PayConfig objects to and from rows of the pay_config table, so callers work with entities
 * while SQLite stores twenty columns. Writes go through insert, delete and update helpers and
 * shared single-column statements, all built on the one RoomDatabase held in __db. Each write runs
 * inside a begin / mark-successful / end transaction, so a throw before the mark rolls the whole
 * call back. Reads look up column indexes on a cursor, turn list and date columns back into
 * objects with the three converter fields, and call the twenty-argument PayConfig constructor in
 * column order. The two Flow queries and getMaxPosition hand a Callable to CoroutinesRoom instead
 * of querying on the caller's thread, and the raw-query methods use a lenient row converter that
 * tolerates missing columns.
 */
package com.ys.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ys.db.converters.ParamsListConvert;
import com.ys.db.converters.StringListConvert;
import com.ys.db.converters.TimestampConverter;
import com.ys.db.entity.PayConfig;
import com.ys.db.entity.PayParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Holds one instance of each write helper for as long as the DAO lives, so a statement compiled
 * for one call can be reused by the next. The unchecked and deprecation warnings come from the
 * Room helper types used throughout, not from any caller-facing behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PayConfigDao_Impl implements PayConfigDao {
  // Every statement, query and transaction here runs against this database. Its transaction calls
  // group each write, and the Flow queries register the pay_config table with it so they rerun
  // when that table changes.
  private final RoomDatabase __db;

  // Insert helper used only by the List overload of insert. Its SQL is INSERT OR REPLACE, so a row
  // that breaks a unique or primary-key constraint is first deleted and the new row is then
  // written in its place.
  private final EntityInsertionAdapter<PayConfig> __insertionAdapterOfPayConfig;

  // Insert helper used by the varargs and single-object insert overloads. Its SQL is INSERT OR
  // IGNORE, so on a constraint conflict the existing row stays unchanged, the new row is dropped
  // and its returned id is -1.
  private final EntityInsertionAdapter<PayConfig> __insertionAdapterOfPayConfig_1;

  // Delete helper keyed only on the id column; delete and deleteList both go through it, and every
  // other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<PayConfig> __deletionAdapterOfPayConfig;

  // Update helper used by update(PayConfig). Its SQL is UPDATE OR REPLACE, so if the new values
  // clash with another row's unique key, that other row is removed instead of the update failing.
  private final EntityDeletionOrUpdateAdapter<PayConfig> __updateAdapterOfPayConfig;

  // Update helper used by updateList. Its SQL is UPDATE OR ABORT, so a constraint clash throws
  // and, because the mark-successful call is then skipped, the whole list update rolls back.
  private final EntityDeletionOrUpdateAdapter<PayConfig> __updateAdapterOfPayConfig_1;

  // Shared statement that sets enable_mode for every row with a given pay_method. It is acquired
  // and released around each call so the compiled form can be reused.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableMode;

  // Shared statement that sets sup_refund_mode for every row whose pay_method equals the bound
  // value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSupRefundMode;

  // Shared statement that sets enable_auto_refund for every row whose pay_method equals the bound
  // value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnableAutoRefund;

  // Shared statement that writes the pay_params_list column for every row whose pay_method equals
  // the bound value.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePayParamsList;

  // Shared statement that sets position for every row whose pay_method equals the bound value.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePosition;

  // Turns the countryOrRegion list into the text stored in country_or_region (converter) and back
  // again (revert). One instance is shared by all adapters and readers in this DAO.
  private final StringListConvert __stringListConvert = new StringListConvert();

  // Turns the payParamsList of PayParams into the text stored in pay_params_list and back again.
  // Like the other converters it is created once per DAO, not per row.
  private final ParamsListConvert __paramsListConvert = new ParamsListConvert();

  // Turns Date values into the String stored in modify_at and create_at (dateToTimestamp) and back
  // again (fromTimestamp). Unlike the list converters, both directions are called with null values
  // too.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // Only stores the SQL text each helper will use. A helper compiles its statement the first time
  // it is acquired, so constructing the DAO does not touch the database.
  public PayConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Field-by-field binder for the REPLACE insert. Each getter's value goes to the placeholder
    // with the same position as its column in the INSERT column list.
    this.__insertionAdapterOfPayConfig = new EntityInsertionAdapter<PayConfig>(__db) {
      @Override
      protected String createQuery() {
        // The twenty placeholders match bind indexes 1 to 20 in the order the columns are listed
        // here. Adding, removing or reordering a column means changing this list, the bind calls
        // and the PayConfig constructor call in every reader together.
        return "INSERT OR REPLACE INTO `pay_config` (`id`,`pay_method`,`pay_method_type`,`pay_method_type_logo_url`,`pay_name`,`logo_url`,`pkg_name`,`service_provider_code`,`country_or_region`,`position`,`commu_frame_type`,`recommended_pay`,`enable_mode`,`sup_refund_mode`,`enable_auto_refund`,`pay_params_list`,`description`,`ext_field`,`modify_at`,`create_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PayConfig value) {
        // id is a nullable Integer, so a missing id is written as SQL NULL rather than 0. What the
        // table does with a NULL id depends on its schema.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPayMethod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPayMethod());
        }
        if (value.getPayMethodType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPayMethodType());
        }
        if (value.getPayMethodTypeLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayMethodTypeLogoUrl());
        }
        if (value.getPayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPayName());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogoUrl());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPkgName());
        }
        if (value.getServiceProviderCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceProviderCode());
        }
        // The list is converted to text only when it is present. The converter's result is checked
        // again below, so a converter that returns null also ends up as SQL NULL, not as an empty
        // string.
        final String _tmp;
        if (value.getCountryOrRegion() == null) {
          _tmp = null;
        } else {
          _tmp = __stringListConvert.converter(value.getCountryOrRegion());
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // These six int properties are bound with bindLong and never as NULL, so a default of 0 in
        // the entity is stored as 0. Each int is widened to long without any change in value.
        stmt.bindLong(10, value.getPosition());
        stmt.bindLong(11, value.getCommuFrameType());
        stmt.bindLong(12, value.getRecommendedPay());
        stmt.bindLong(13, value.getEnableMode());
        stmt.bindLong(14, value.getSupRefundMode());
        stmt.bindLong(15, value.getEnableAutoRefund());
        // Same two-step null handling as for countryOrRegion: a null list skips the converter, and
        // a null converter result becomes SQL NULL in column 16.
        final String _tmp_1;
        if (value.getPayParamsList() != null) {
          _tmp_1 = __paramsListConvert.converter(value.getPayParamsList());
        } else {
          _tmp_1 = null;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtField());
        }
        // Unlike the list fields, the Date is passed to the converter even when it is null, so the
        // converter decides what a null date becomes. Whatever String it returns is stored as
        // text, and a null result becomes SQL NULL.
        final String _tmp_2;
        _tmp_2 = __timestampConverter.dateToTimestamp(value.getModifyAt());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __timestampConverter.dateToTimestamp(value.getCreateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_3);
        }
      }
    };
    // Binder for the IGNORE insert. It binds exactly like the REPLACE binder, so the two
    // statements differ only in how SQLite treats a conflicting row.
    this.__insertionAdapterOfPayConfig_1 = new EntityInsertionAdapter<PayConfig>(__db) {
      @Override
      protected String createQuery() {
        // Same column list and placeholder order as the REPLACE insert. Only the OR IGNORE clause
        // differs, so a conflict is skipped silently instead of replacing the existing row.
        return "INSERT OR IGNORE INTO `pay_config` (`id`,`pay_method`,`pay_method_type`,`pay_method_type_logo_url`,`pay_name`,`logo_url`,`pkg_name`,`service_provider_code`,`country_or_region`,`position`,`commu_frame_type`,`recommended_pay`,`enable_mode`,`sup_refund_mode`,`enable_auto_refund`,`pay_params_list`,`description`,`ext_field`,`modify_at`,`create_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PayConfig value) {
        // A null id binds SQL NULL here as well, which lets the table's own key rules decide the
        // id of the inserted row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPayMethod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPayMethod());
        }
        if (value.getPayMethodType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPayMethodType());
        }
        if (value.getPayMethodTypeLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayMethodTypeLogoUrl());
        }
        if (value.getPayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPayName());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogoUrl());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPkgName());
        }
        if (value.getServiceProviderCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceProviderCode());
        }
        // country_or_region is written as the converter's text, or as NULL when either the list or
        // the converted text is null.
        final String _tmp;
        if (value.getCountryOrRegion() == null) {
          _tmp = null;
        } else {
          _tmp = __stringListConvert.converter(value.getCountryOrRegion());
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // Positions 10 to 15 are the plain int columns, bound directly with no converter.
        stmt.bindLong(10, value.getPosition());
        stmt.bindLong(11, value.getCommuFrameType());
        stmt.bindLong(12, value.getRecommendedPay());
        stmt.bindLong(13, value.getEnableMode());
        stmt.bindLong(14, value.getSupRefundMode());
        stmt.bindLong(15, value.getEnableAutoRefund());
        // pay_params_list is filled the same way as in the REPLACE binder, through the params
        // converter and only when the list is non-null.
        final String _tmp_1;
        if (value.getPayParamsList() != null) {
          _tmp_1 = __paramsListConvert.converter(value.getPayParamsList());
        } else {
          _tmp_1 = null;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtField());
        }
        // Both timestamps go through dateToTimestamp without a null check, so this binder and the
        // REPLACE binder store identical text for the same entity.
        final String _tmp_2;
        _tmp_2 = __timestampConverter.dateToTimestamp(value.getModifyAt());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __timestampConverter.dateToTimestamp(value.getCreateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_3);
        }
      }
    };
    // Delete binder that uses only the id. For a null id it binds NULL, and since NULL = NULL is
    // not true in SQL, no row matches and the delete reports 0 rows.
    this.__deletionAdapterOfPayConfig = new EntityDeletionOrUpdateAdapter<PayConfig>(__db) {
      @Override
      protected String createQuery() {
        // Only the id decides which row goes. Two entities with the same id but different other
        // fields delete the same row.
        return "DELETE FROM `pay_config` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PayConfig value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Binder for the UPDATE OR REPLACE statement. It needs 21 bindings: the twenty new column
    // values, then the id again for the WHERE clause.
    this.__updateAdapterOfPayConfig = new EntityDeletionOrUpdateAdapter<PayConfig>(__db) {
      @Override
      protected String createQuery() {
        // The SET list includes id itself, so the row is rewritten with the entity's own id. Any
        // clash this causes with another row's unique value is settled by REPLACE, which removes
        // that other row.
        return "UPDATE OR REPLACE `pay_config` SET `id` = ?,`pay_method` = ?,`pay_method_type` = ?,`pay_method_type_logo_url` = ?,`pay_name` = ?,`logo_url` = ?,`pkg_name` = ?,`service_provider_code` = ?,`country_or_region` = ?,`position` = ?,`commu_frame_type` = ?,`recommended_pay` = ?,`enable_mode` = ?,`sup_refund_mode` = ?,`enable_auto_refund` = ?,`pay_params_list` = ?,`description` = ?,`ext_field` = ?,`modify_at` = ?,`create_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PayConfig value) {
        // Index 1 is the new value of the id column. Index 21 below, bound from the same getter,
        // selects which row is changed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPayMethod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPayMethod());
        }
        if (value.getPayMethodType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPayMethodType());
        }
        if (value.getPayMethodTypeLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayMethodTypeLogoUrl());
        }
        if (value.getPayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPayName());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogoUrl());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPkgName());
        }
        if (value.getServiceProviderCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceProviderCode());
        }
        // The converted country list is bound at index 9, or NULL when the list or its text is
        // null.
        final String _tmp;
        if (value.getCountryOrRegion() == null) {
          _tmp = null;
        } else {
          _tmp = __stringListConvert.converter(value.getCountryOrRegion());
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // Plain int columns are rewritten on every update, so an entity built with default 0s will
        // overwrite stored non-zero values.
        stmt.bindLong(10, value.getPosition());
        stmt.bindLong(11, value.getCommuFrameType());
        stmt.bindLong(12, value.getRecommendedPay());
        stmt.bindLong(13, value.getEnableMode());
        stmt.bindLong(14, value.getSupRefundMode());
        stmt.bindLong(15, value.getEnableAutoRefund());
        // The params list is converted and bound at index 16 exactly as in the insert binders.
        final String _tmp_1;
        if (value.getPayParamsList() != null) {
          _tmp_1 = __paramsListConvert.converter(value.getPayParamsList());
        } else {
          _tmp_1 = null;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtField());
        }
        // Both dates are rewritten from the entity on each update, so a null modifyAt or createAt
        // replaces the stored value with whatever the converter returns for null.
        final String _tmp_2;
        _tmp_2 = __timestampConverter.dateToTimestamp(value.getModifyAt());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __timestampConverter.dateToTimestamp(value.getCreateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_3);
        }
        // The WHERE placeholder reads the same id as index 1. For example, an entity with id 7
        // runs SET id = 7, ... WHERE id = 7, and returns 1 if that row exists or 0 if not. A null
        // id matches nothing.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getId());
        }
      }
    };
    // Binder for the UPDATE OR ABORT statement used by updateList. Its bindings are the same 21
    // values as the REPLACE update, so only conflict handling differs.
    this.__updateAdapterOfPayConfig_1 = new EntityDeletionOrUpdateAdapter<PayConfig>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw from the statement. updateList then skips the
        // mark-successful call, so every row already updated in that list is rolled back.
        return "UPDATE OR ABORT `pay_config` SET `id` = ?,`pay_method` = ?,`pay_method_type` = ?,`pay_method_type_logo_url` = ?,`pay_name` = ?,`logo_url` = ?,`pkg_name` = ?,`service_provider_code` = ?,`country_or_region` = ?,`position` = ?,`commu_frame_type` = ?,`recommended_pay` = ?,`enable_mode` = ?,`sup_refund_mode` = ?,`enable_auto_refund` = ?,`pay_params_list` = ?,`description` = ?,`ext_field` = ?,`modify_at` = ?,`create_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PayConfig value) {
        // id goes to index 1 as the new column value. It is bound again at index 21 as the row
        // selector.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getPayMethod() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPayMethod());
        }
        if (value.getPayMethodType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPayMethodType());
        }
        if (value.getPayMethodTypeLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayMethodTypeLogoUrl());
        }
        if (value.getPayName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPayName());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLogoUrl());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPkgName());
        }
        if (value.getServiceProviderCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getServiceProviderCode());
        }
        // The country list becomes text through the shared string-list converter, or NULL when
        // absent.
        final String _tmp;
        if (value.getCountryOrRegion() == null) {
          _tmp = null;
        } else {
          _tmp = __stringListConvert.converter(value.getCountryOrRegion());
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // Indexes 10 to 15 carry the six int columns in the same order as the SET list.
        stmt.bindLong(10, value.getPosition());
        stmt.bindLong(11, value.getCommuFrameType());
        stmt.bindLong(12, value.getRecommendedPay());
        stmt.bindLong(13, value.getEnableMode());
        stmt.bindLong(14, value.getSupRefundMode());
        stmt.bindLong(15, value.getEnableAutoRefund());
        // pay_params_list is bound as converted text, or NULL when the list or its text is null.
        final String _tmp_1;
        if (value.getPayParamsList() != null) {
          _tmp_1 = __paramsListConvert.converter(value.getPayParamsList());
        } else {
          _tmp_1 = null;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_1);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescription());
        }
        if (value.getExtField() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExtField());
        }
        // The timestamp converter receives the raw Date, including null, and its String result is
        // bound as text.
        final String _tmp_2;
        _tmp_2 = __timestampConverter.dateToTimestamp(value.getModifyAt());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __timestampConverter.dateToTimestamp(value.getCreateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_3);
        }
        // Selects the row by the entity's own id. A null id binds NULL and therefore updates no
        // row.
        if (value.getId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getId());
        }
      }
    };
    // Two placeholders: 1 is the new enable_mode, 2 is the pay_method that picks the rows. More
    // than one row changes if several share that pay_method.
    this.__preparedStmtOfUpdateEnableMode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update pay_config set enable_mode = ? where pay_method = ?";
        return _query;
      }
    };
    // Same two-placeholder shape as the enable_mode statement: the value first, then the
    // pay_method filter.
    this.__preparedStmtOfUpdateSupRefundMode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update pay_config set sup_refund_mode = ? where pay_method = ?";
        return _query;
      }
    };
    // The value goes to placeholder 1 and the pay_method filter to placeholder 2, as in the other
    // single-column updates.
    this.__preparedStmtOfUpdateEnableAutoRefund = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update pay_config set enable_auto_refund = ? where pay_method = ?";
        return _query;
      }
    };
    // The new value is placeholder 1 and the pay_method filter is placeholder 2.
    this.__preparedStmtOfUpdatePayParamsList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update pay_config set pay_params_list = ? where pay_method = ?";
        return _query;
      }
    };
    // Writes a new position for the matching pay_method. Rows are matched on pay_method, not on
    // id.
    this.__preparedStmtOfUpdatePosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update pay_config set position = ? where pay_method = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction through the REPLACE helper and returns one row id
  // per element, in list order. If any insert throws, the earlier ones from this call roll back
  // too. An empty list returns an empty id list.
  @Override
  public List<Long> insert(final List<? extends PayConfig> obj) {
    // Throws if the current thread is inside a coroutine-based Room transaction, because a
    // blocking transaction started from there could deadlock against it.
    __db.assertNotSuspendingTransaction();
    // Groups all inserts, so either every element is written or, on an exception, none is.
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPayConfig.insertAndReturnIdsList(obj);
      // Without this call, endTransaction in the finally block would roll the inserts back even
      // though no exception was thrown.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure; whether it commits or rolls back depends on whether
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Inserts each argument with the IGNORE helper in one transaction. The returned array has one
  // slot per argument, and a slot is -1 where a conflict caused that row to be skipped.
  @Override
  public long[] insert(final PayConfig... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Unlike the List overload, which uses REPLACE, this overload keeps existing rows on
      // conflict.
      long[] _result = __insertionAdapterOfPayConfig_1.insertAndReturnIdsArray(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one entity with INSERT OR IGNORE and returns its new row id, or -1 when a conflict
  // meant nothing was written.
  @Override
  public long insert(final PayConfig obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id comes from the statement's insert result, so a caller that needs the new id must
      // read it from here rather than from the passed entity.
      long _result = __insertionAdapterOfPayConfig_1.insertAndReturnId(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id equals the entity's id and returns how many rows were removed: 1 if
  // it existed, 0 if not or if the id is null.
  @Override
  public int delete(final PayConfig t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the DELETE once, returning the affected row count.
      int _total = __deletionAdapterOfPayConfig.handle(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each entity by id in one transaction and returns the total rows removed. For example,
  // three entities of which one has no matching row return 2.
  @Override
  public int deleteList(final List<? extends PayConfig> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the same compiled DELETE once per element and adds up the counts.
      int _total = __deletionAdapterOfPayConfig.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row with the entity's id and returns 1 when it exists or 0 when
  // not. Because of OR REPLACE, a unique clash removes the other row instead of failing.
  @Override
  public int update(final PayConfig t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-entity update uses the REPLACE helper, while updateList uses the ABORT helper.
      int _total = __updateAdapterOfPayConfig.handle(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each entity by id in one transaction and returns the summed row count. A constraint
  // clash throws and rolls back the whole list.
  @Override
  public int updateList(final List<? extends PayConfig> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The ABORT helper is used here, so conflicts surface as exceptions instead of silently
      // deleting other rows.
      int _total = __updateAdapterOfPayConfig_1.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sets enable_mode on all rows with the given pay_method and returns how many changed. If no row
  // has that pay_method, it returns 0 and nothing is written.
  @Override
  public int updateEnableMode(final int enableMode, final String payMethod) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement when it is free, or a new one when another
    // call holds it. That is why the release in the outer finally must always run.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableMode.acquire();
    int _argIndex = 1;
    // Placeholder 1 receives the new mode and placeholder 2 the pay_method filter. Bindings happen
    // before the transaction starts.
    _stmt.bindLong(_argIndex, enableMode);
    _argIndex = 2;
    _stmt.bindString(_argIndex, payMethod);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows the UPDATE touched. For example, two rows
        // sharing pay_method "x" give 2.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is returned to its shared slot even if execution threw, so the next call can
      // reuse it instead of compiling a new one.
      __preparedStmtOfUpdateEnableMode.release(_stmt);
    }
  }

  // Sets sup_refund_mode on all rows matching payMethod inside a transaction and returns the
  // changed row count, 0 when nothing matches.
  @Override
  public int updateSupRefundMode(final int supRefundMode, final String payMethod) {
    __db.assertNotSuspendingTransaction();
    // Borrowed from the shared statement and handed back in the outer finally once the transaction
    // has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSupRefundMode.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, supRefundMode);
    _argIndex = 2;
    _stmt.bindString(_argIndex, payMethod);
    try {
      __db.beginTransaction();
      try {
        // The returned count is the number of rows SQLite updated, which is not necessarily the
        // number whose value actually changed, since rows already holding the value are still
        // counted.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSupRefundMode.release(_stmt);
    }
  }

  // Sets enable_auto_refund on all rows matching payMethod and returns how many rows the UPDATE
  // touched.
  @Override
  public int updateEnableAutoRefund(final int enableAutoRefund, final String payMethod) {
    __db.assertNotSuspendingTransaction();
    // The statement lives in a shared slot, so the release below is what lets the next call reuse
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnableAutoRefund.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, enableAutoRefund);
    _argIndex = 2;
    _stmt.bindString(_argIndex, payMethod);
    try {
      __db.beginTransaction();
      try {
        // The nested try makes endTransaction run before the statement is released, so the
        // statement is never returned while its transaction is still open.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateEnableAutoRefund.release(_stmt);
    }
  }

  // Binds the int argument and the payMethod filter into the shared pay_params_list statement,
  // runs it in a transaction and returns the number of rows touched.
  @Override
  public int updatePayParamsList(final int payParamsList, final String payMethod) {
    __db.assertNotSuspendingTransaction();
    // Acquired from the shared pay_params_list statement and released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePayParamsList.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, payParamsList);
    _argIndex = 2;
    _stmt.bindString(_argIndex, payMethod);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePayParamsList.release(_stmt);
    }
  }

  // Sets position on all rows matching payMethod and returns the count. getMaxPosition reads the
  // highest position stored, so the two are used together when positions are assigned.
  @Override
  public int updatePosition(final int position, final String payMethod) {
    __db.assertNotSuspendingTransaction();
    // The shared position statement is borrowed here and returned in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePosition.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, position);
    _argIndex = 2;
    _stmt.bindString(_argIndex, payMethod);
    try {
      __db.beginTransaction();
      try {
        // Returns 0 when payMethod matches no row, which callers can use to tell a missing pay
        // method from a successful update.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePosition.release(_stmt);
    }
  }

  // Returns one PayConfig built from the first row the query yields, or null when the table is
  // empty.
  @Override
  public PayConfig getDbFirstData() {
    // LIMIT 1 without ORDER BY leaves the choice of row to SQLite, so callers should not rely on
    // which row comes back when the table holds several.
    final String _sql = "SELECT * FROM pay_config LIMIT 1";
    // The query object comes from a shared pool and is returned by the release in the finally
    // block; it must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments ask for an uncopied cursor and pass no cancellation signal, so
    // the query runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up once before any row is read. The OrThrow form throws if a column
      // is missing, which cannot happen with SELECT * on this table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method");
      final int _cursorIndexOfPayMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type");
      final int _cursorIndexOfPayMethodTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type_logo_url");
      final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfServiceProviderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "service_provider_code");
      final int _cursorIndexOfCountryOrRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "country_or_region");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCommuFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "commu_frame_type");
      final int _cursorIndexOfRecommendedPay = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pay");
      final int _cursorIndexOfEnableMode = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_mode");
      final int _cursorIndexOfSupRefundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sup_refund_mode");
      final int _cursorIndexOfEnableAutoRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_auto_refund");
      final int _cursorIndexOfPayParamsList = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_params_list");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfExtField = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_field");
      final int _cursorIndexOfModifyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_at");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final PayConfig _result;
      // moveToFirst is false on an empty result, which is the only path that yields null.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        // The id column is read into an Integer so that a NULL stays null instead of becoming 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpPayMethod;
        if (_cursor.isNull(_cursorIndexOfPayMethod)) {
          _tmpPayMethod = null;
        } else {
          _tmpPayMethod = _cursor.getString(_cursorIndexOfPayMethod);
        }
        final String _tmpPayMethodType;
        if (_cursor.isNull(_cursorIndexOfPayMethodType)) {
          _tmpPayMethodType = null;
        } else {
          _tmpPayMethodType = _cursor.getString(_cursorIndexOfPayMethodType);
        }
        final String _tmpPayMethodTypeLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPayMethodTypeLogoUrl)) {
          _tmpPayMethodTypeLogoUrl = null;
        } else {
          _tmpPayMethodTypeLogoUrl = _cursor.getString(_cursorIndexOfPayMethodTypeLogoUrl);
        }
        final String _tmpPayName;
        if (_cursor.isNull(_cursorIndexOfPayName)) {
          _tmpPayName = null;
        } else {
          _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
        }
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpServiceProviderCode;
        if (_cursor.isNull(_cursorIndexOfServiceProviderCode)) {
          _tmpServiceProviderCode = null;
        } else {
          _tmpServiceProviderCode = _cursor.getString(_cursorIndexOfServiceProviderCode);
        }
        // Text is read first, and only non-null text goes through revert, so a NULL column gives a
        // null list rather than an empty one.
        final List<String> _tmpCountryOrRegion;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCountryOrRegion)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCountryOrRegion);
        }
        if (_tmp == null) {
          _tmpCountryOrRegion = null;
        } else {
          _tmpCountryOrRegion = __stringListConvert.revert(_tmp);
        }
        // These six columns are read with getInt and no null check, so a NULL stored in any of
        // them comes back as 0.
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpCommuFrameType;
        _tmpCommuFrameType = _cursor.getInt(_cursorIndexOfCommuFrameType);
        final int _tmpRecommendedPay;
        _tmpRecommendedPay = _cursor.getInt(_cursorIndexOfRecommendedPay);
        final int _tmpEnableMode;
        _tmpEnableMode = _cursor.getInt(_cursorIndexOfEnableMode);
        final int _tmpSupRefundMode;
        _tmpSupRefundMode = _cursor.getInt(_cursorIndexOfSupRefundMode);
        final int _tmpEnableAutoRefund;
        _tmpEnableAutoRefund = _cursor.getInt(_cursorIndexOfEnableAutoRefund);
        // pay_params_list follows the same NULL-to-null rule as country_or_region before revert is
        // applied.
        final List<PayParams> _tmpPayParamsList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPayParamsList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPayParamsList);
        }
        if (_tmp_1 == null) {
          _tmpPayParamsList = null;
        } else {
          _tmpPayParamsList = __paramsListConvert.revert(_tmp_1);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpExtField;
        if (_cursor.isNull(_cursorIndexOfExtField)) {
          _tmpExtField = null;
        } else {
          _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
        }
        // fromTimestamp is called even when the column is NULL, so the converter decides what a
        // missing date becomes.
        final Date _tmpModifyAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfModifyAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfModifyAt);
        }
        _tmpModifyAt = __timestampConverter.fromTimestamp(_tmp_2);
        final Date _tmpCreateAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _tmpCreateAt = __timestampConverter.fromTimestamp(_tmp_3);
        // Arguments go in table-column order, matching the order used by the insert and update
        // binders.
        _result = new PayConfig(_tmpId,_tmpPayMethod,_tmpPayMethodType,_tmpPayMethodTypeLogoUrl,_tmpPayName,_tmpLogoUrl,_tmpPkgName,_tmpServiceProviderCode,_tmpCountryOrRegion,_tmpPosition,_tmpCommuFrameType,_tmpRecommendedPay,_tmpEnableMode,_tmpSupRefundMode,_tmpEnableAutoRefund,_tmpPayParamsList,_tmpDescription,_tmpExtField,_tmpModifyAt,_tmpCreateAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose pay_method equals payMethod, or null when there is none. If
  // several rows share that pay_method, only the first the query yields is returned.
  @Override
  public PayConfig getPayConfig(final String payMethod) {
    // Equality on pay_method means a row whose pay_method is NULL is never returned, whatever is
    // passed.
    final String _sql = "select * from pay_config where pay_method = ?";
    // The pool entry is sized for one argument, matching the single placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, payMethod);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread with no transaction, since it only reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method");
      final int _cursorIndexOfPayMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type");
      final int _cursorIndexOfPayMethodTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type_logo_url");
      final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfServiceProviderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "service_provider_code");
      final int _cursorIndexOfCountryOrRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "country_or_region");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCommuFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "commu_frame_type");
      final int _cursorIndexOfRecommendedPay = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pay");
      final int _cursorIndexOfEnableMode = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_mode");
      final int _cursorIndexOfSupRefundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sup_refund_mode");
      final int _cursorIndexOfEnableAutoRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_auto_refund");
      final int _cursorIndexOfPayParamsList = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_params_list");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfExtField = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_field");
      final int _cursorIndexOfModifyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_at");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final PayConfig _result;
      // At most one row is turned into a PayConfig, and any further matching rows are left unread.
      if(_cursor.moveToFirst()) {
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpPayMethod;
        if (_cursor.isNull(_cursorIndexOfPayMethod)) {
          _tmpPayMethod = null;
        } else {
          _tmpPayMethod = _cursor.getString(_cursorIndexOfPayMethod);
        }
        final String _tmpPayMethodType;
        if (_cursor.isNull(_cursorIndexOfPayMethodType)) {
          _tmpPayMethodType = null;
        } else {
          _tmpPayMethodType = _cursor.getString(_cursorIndexOfPayMethodType);
        }
        final String _tmpPayMethodTypeLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPayMethodTypeLogoUrl)) {
          _tmpPayMethodTypeLogoUrl = null;
        } else {
          _tmpPayMethodTypeLogoUrl = _cursor.getString(_cursorIndexOfPayMethodTypeLogoUrl);
        }
        final String _tmpPayName;
        if (_cursor.isNull(_cursorIndexOfPayName)) {
          _tmpPayName = null;
        } else {
          _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
        }
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpServiceProviderCode;
        if (_cursor.isNull(_cursorIndexOfServiceProviderCode)) {
          _tmpServiceProviderCode = null;
        } else {
          _tmpServiceProviderCode = _cursor.getString(_cursorIndexOfServiceProviderCode);
        }
        // Country text is turned into a list only when it is not NULL.
        final List<String> _tmpCountryOrRegion;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCountryOrRegion)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCountryOrRegion);
        }
        if (_tmp == null) {
          _tmpCountryOrRegion = null;
        } else {
          _tmpCountryOrRegion = __stringListConvert.revert(_tmp);
        }
        // A NULL int column reads as 0, the same as a stored 0.
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpCommuFrameType;
        _tmpCommuFrameType = _cursor.getInt(_cursorIndexOfCommuFrameType);
        final int _tmpRecommendedPay;
        _tmpRecommendedPay = _cursor.getInt(_cursorIndexOfRecommendedPay);
        final int _tmpEnableMode;
        _tmpEnableMode = _cursor.getInt(_cursorIndexOfEnableMode);
        final int _tmpSupRefundMode;
        _tmpSupRefundMode = _cursor.getInt(_cursorIndexOfSupRefundMode);
        final int _tmpEnableAutoRefund;
        _tmpEnableAutoRefund = _cursor.getInt(_cursorIndexOfEnableAutoRefund);
        // The params text goes through revert only when present, otherwise the list is null.
        final List<PayParams> _tmpPayParamsList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPayParamsList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPayParamsList);
        }
        if (_tmp_1 == null) {
          _tmpPayParamsList = null;
        } else {
          _tmpPayParamsList = __paramsListConvert.revert(_tmp_1);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpExtField;
        if (_cursor.isNull(_cursorIndexOfExtField)) {
          _tmpExtField = null;
        } else {
          _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
        }
        // Both dates are rebuilt by fromTimestamp, which also receives null for NULL columns.
        final Date _tmpModifyAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfModifyAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfModifyAt);
        }
        _tmpModifyAt = __timestampConverter.fromTimestamp(_tmp_2);
        final Date _tmpCreateAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _tmpCreateAt = __timestampConverter.fromTimestamp(_tmp_3);
        // Same twenty-argument constructor call as in getDbFirstData.
        _result = new PayConfig(_tmpId,_tmpPayMethod,_tmpPayMethodType,_tmpPayMethodTypeLogoUrl,_tmpPayName,_tmpLogoUrl,_tmpPkgName,_tmpServiceProviderCode,_tmpCountryOrRegion,_tmpPosition,_tmpCommuFrameType,_tmpRecommendedPay,_tmpEnableMode,_tmpSupRefundMode,_tmpEnableAutoRefund,_tmpPayParamsList,_tmpDescription,_tmpExtField,_tmpModifyAt,_tmpCreateAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released in the finally block, on every exit
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row whose pay_method equals payMethod and returns the number removed, 0 when
  // none match.
  @Override
  public int deletePayConfig(final String payMethod) {
    final String _sql = "delete from pay_config where pay_method = ?";
    __db.assertNotSuspendingTransaction();
    // A fresh statement is compiled on each call instead of borrowing a shared one, so there is
    // nothing to release afterwards.
    final SupportSQLiteStatement _statement = __db.compileStatement(_sql);
    int _argIndex = 1;
    _statement.bindString(_argIndex, payMethod);
    // The single DELETE is still wrapped in a transaction, matching the other writes, and is
    // rolled back if it throws.
    __db.beginTransaction();
    try {
      final int _result = _statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row of pay_config into a new list. An empty table gives an empty list, never null,
  // and the order is whatever SQLite returns.
  @Override
  public List<PayConfig> getPayConfigList() {
    final String _sql = "select * from pay_config";
    // The query has no placeholders, so the pool entry is sized for zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method");
      final int _cursorIndexOfPayMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type");
      final int _cursorIndexOfPayMethodTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type_logo_url");
      final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfServiceProviderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "service_provider_code");
      final int _cursorIndexOfCountryOrRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "country_or_region");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCommuFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "commu_frame_type");
      final int _cursorIndexOfRecommendedPay = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pay");
      final int _cursorIndexOfEnableMode = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_mode");
      final int _cursorIndexOfSupRefundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sup_refund_mode");
      final int _cursorIndexOfEnableAutoRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_auto_refund");
      final int _cursorIndexOfPayParamsList = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_params_list");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfExtField = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_field");
      final int _cursorIndexOfModifyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_at");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      // The list is pre-sized to the row count so adding items never resizes it.
      final List<PayConfig> _result = new ArrayList<PayConfig>(_cursor.getCount());
      // moveToNext starts before the first row, so every row, including the first, is visited
      // exactly once.
      while(_cursor.moveToNext()) {
        final PayConfig _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpPayMethod;
        if (_cursor.isNull(_cursorIndexOfPayMethod)) {
          _tmpPayMethod = null;
        } else {
          _tmpPayMethod = _cursor.getString(_cursorIndexOfPayMethod);
        }
        final String _tmpPayMethodType;
        if (_cursor.isNull(_cursorIndexOfPayMethodType)) {
          _tmpPayMethodType = null;
        } else {
          _tmpPayMethodType = _cursor.getString(_cursorIndexOfPayMethodType);
        }
        final String _tmpPayMethodTypeLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPayMethodTypeLogoUrl)) {
          _tmpPayMethodTypeLogoUrl = null;
        } else {
          _tmpPayMethodTypeLogoUrl = _cursor.getString(_cursorIndexOfPayMethodTypeLogoUrl);
        }
        final String _tmpPayName;
        if (_cursor.isNull(_cursorIndexOfPayName)) {
          _tmpPayName = null;
        } else {
          _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
        }
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpServiceProviderCode;
        if (_cursor.isNull(_cursorIndexOfServiceProviderCode)) {
          _tmpServiceProviderCode = null;
        } else {
          _tmpServiceProviderCode = _cursor.getString(_cursorIndexOfServiceProviderCode);
        }
        // country_or_region becomes a list only when its text is not NULL.
        final List<String> _tmpCountryOrRegion;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCountryOrRegion)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCountryOrRegion);
        }
        if (_tmp == null) {
          _tmpCountryOrRegion = null;
        } else {
          _tmpCountryOrRegion = __stringListConvert.revert(_tmp);
        }
        // NULL in any of these int columns is read as 0.
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpCommuFrameType;
        _tmpCommuFrameType = _cursor.getInt(_cursorIndexOfCommuFrameType);
        final int _tmpRecommendedPay;
        _tmpRecommendedPay = _cursor.getInt(_cursorIndexOfRecommendedPay);
        final int _tmpEnableMode;
        _tmpEnableMode = _cursor.getInt(_cursorIndexOfEnableMode);
        final int _tmpSupRefundMode;
        _tmpSupRefundMode = _cursor.getInt(_cursorIndexOfSupRefundMode);
        final int _tmpEnableAutoRefund;
        _tmpEnableAutoRefund = _cursor.getInt(_cursorIndexOfEnableAutoRefund);
        // pay_params_list text is passed to revert only when present.
        final List<PayParams> _tmpPayParamsList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPayParamsList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPayParamsList);
        }
        if (_tmp_1 == null) {
          _tmpPayParamsList = null;
        } else {
          _tmpPayParamsList = __paramsListConvert.revert(_tmp_1);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpExtField;
        if (_cursor.isNull(_cursorIndexOfExtField)) {
          _tmpExtField = null;
        } else {
          _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
        }
        // modify_at text, or null, goes through fromTimestamp.
        final Date _tmpModifyAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfModifyAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfModifyAt);
        }
        _tmpModifyAt = __timestampConverter.fromTimestamp(_tmp_2);
        final Date _tmpCreateAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _tmpCreateAt = __timestampConverter.fromTimestamp(_tmp_3);
        _item = new PayConfig(_tmpId,_tmpPayMethod,_tmpPayMethodType,_tmpPayMethodTypeLogoUrl,_tmpPayName,_tmpLogoUrl,_tmpPkgName,_tmpServiceProviderCode,_tmpCountryOrRegion,_tmpPosition,_tmpCommuFrameType,_tmpRecommendedPay,_tmpEnableMode,_tmpSupRefundMode,_tmpEnableAutoRefund,_tmpPayParamsList,_tmpDescription,_tmpExtField,_tmpModifyAt,_tmpCreateAt);
        // Items are added in cursor order, so the list keeps the order of the rows as read.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen here, after the list is complete
      // or after a failure.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows whose enable_mode equals the given value, or an empty list when none do.
  @Override
  public List<PayConfig> getPayConfigListByEnableMode(final int enableMode) {
    final String _sql = "select * from pay_config where enable_mode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int filter is bound as a long into the one placeholder.
    _statement.bindLong(_argIndex, enableMode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method");
      final int _cursorIndexOfPayMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type");
      final int _cursorIndexOfPayMethodTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type_logo_url");
      final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_name");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
      final int _cursorIndexOfServiceProviderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "service_provider_code");
      final int _cursorIndexOfCountryOrRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "country_or_region");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfCommuFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "commu_frame_type");
      final int _cursorIndexOfRecommendedPay = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pay");
      final int _cursorIndexOfEnableMode = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_mode");
      final int _cursorIndexOfSupRefundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sup_refund_mode");
      final int _cursorIndexOfEnableAutoRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_auto_refund");
      final int _cursorIndexOfPayParamsList = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_params_list");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfExtField = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_field");
      final int _cursorIndexOfModifyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_at");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      // Capacity equals the number of matching rows, so the list never grows while filling.
      final List<PayConfig> _result = new ArrayList<PayConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayConfig _item;
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpPayMethod;
        if (_cursor.isNull(_cursorIndexOfPayMethod)) {
          _tmpPayMethod = null;
        } else {
          _tmpPayMethod = _cursor.getString(_cursorIndexOfPayMethod);
        }
        final String _tmpPayMethodType;
        if (_cursor.isNull(_cursorIndexOfPayMethodType)) {
          _tmpPayMethodType = null;
        } else {
          _tmpPayMethodType = _cursor.getString(_cursorIndexOfPayMethodType);
        }
        final String _tmpPayMethodTypeLogoUrl;
        if (_cursor.isNull(_cursorIndexOfPayMethodTypeLogoUrl)) {
          _tmpPayMethodTypeLogoUrl = null;
        } else {
          _tmpPayMethodTypeLogoUrl = _cursor.getString(_cursorIndexOfPayMethodTypeLogoUrl);
        }
        final String _tmpPayName;
        if (_cursor.isNull(_cursorIndexOfPayName)) {
          _tmpPayName = null;
        } else {
          _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
        }
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpPkgName;
        if (_cursor.isNull(_cursorIndexOfPkgName)) {
          _tmpPkgName = null;
        } else {
          _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        }
        final String _tmpServiceProviderCode;
        if (_cursor.isNull(_cursorIndexOfServiceProviderCode)) {
          _tmpServiceProviderCode = null;
        } else {
          _tmpServiceProviderCode = _cursor.getString(_cursorIndexOfServiceProviderCode);
        }
        // The country list is rebuilt only from non-NULL text.
        final List<String> _tmpCountryOrRegion;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCountryOrRegion)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCountryOrRegion);
        }
        if (_tmp == null) {
          _tmpCountryOrRegion = null;
        } else {
          _tmpCountryOrRegion = __stringListConvert.revert(_tmp);
        }
        // A NULL int column comes back as 0, so a row with NULL enable_mode never matches a filter
        // of 0 in SQL yet would read as 0 if fetched another way.
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpCommuFrameType;
        _tmpCommuFrameType = _cursor.getInt(_cursorIndexOfCommuFrameType);
        final int _tmpRecommendedPay;
        _tmpRecommendedPay = _cursor.getInt(_cursorIndexOfRecommendedPay);
        final int _tmpEnableMode;
        _tmpEnableMode = _cursor.getInt(_cursorIndexOfEnableMode);
        final int _tmpSupRefundMode;
        _tmpSupRefundMode = _cursor.getInt(_cursorIndexOfSupRefundMode);
        final int _tmpEnableAutoRefund;
        _tmpEnableAutoRefund = _cursor.getInt(_cursorIndexOfEnableAutoRefund);
        // The params list is rebuilt only from non-NULL text.
        final List<PayParams> _tmpPayParamsList;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPayParamsList)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPayParamsList);
        }
        if (_tmp_1 == null) {
          _tmpPayParamsList = null;
        } else {
          _tmpPayParamsList = __paramsListConvert.revert(_tmp_1);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpExtField;
        if (_cursor.isNull(_cursorIndexOfExtField)) {
          _tmpExtField = null;
        } else {
          _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
        }
        // The converter receives null for a NULL modify_at.
        final Date _tmpModifyAt;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfModifyAt)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfModifyAt);
        }
        _tmpModifyAt = __timestampConverter.fromTimestamp(_tmp_2);
        final Date _tmpCreateAt;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfCreateAt);
        }
        _tmpCreateAt = __timestampConverter.fromTimestamp(_tmp_3);
        // Each matching row becomes one PayConfig, built with the same argument order as
        // elsewhere.
        _item = new PayConfig(_tmpId,_tmpPayMethod,_tmpPayMethodType,_tmpPayMethodTypeLogoUrl,_tmpPayName,_tmpLogoUrl,_tmpPkgName,_tmpServiceProviderCode,_tmpCountryOrRegion,_tmpPosition,_tmpCommuFrameType,_tmpRecommendedPay,_tmpEnableMode,_tmpSupRefundMode,_tmpEnableAutoRefund,_tmpPayParamsList,_tmpDescription,_tmpExtField,_tmpModifyAt,_tmpCreateAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block returns the pooled query and closes the cursor whether or not mapping
      // succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a Flow that emits the full table as a list when collected, then emits again each time
  // pay_config is changed through this database.
  @Override
  public Flow<List<PayConfig>> getPayConfigListFlow() {
    final String _sql = "select * from pay_config";
    // The pooled query is created once per Flow and reused for every rerun, so it is not released
    // after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the Callable is not run inside a transaction. The table name is what the
    // database watches to decide when to rerun the Callable.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pay_config"}, new Callable<List<PayConfig>>() {
      @Override
      public List<PayConfig> call() throws Exception {
        // The cursor is opened anew on each emission and closed in its own finally block, while
        // the query object stays alive.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method");
          final int _cursorIndexOfPayMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type");
          final int _cursorIndexOfPayMethodTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type_logo_url");
          final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_name");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfServiceProviderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "service_provider_code");
          final int _cursorIndexOfCountryOrRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "country_or_region");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCommuFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "commu_frame_type");
          final int _cursorIndexOfRecommendedPay = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pay");
          final int _cursorIndexOfEnableMode = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_mode");
          final int _cursorIndexOfSupRefundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sup_refund_mode");
          final int _cursorIndexOfEnableAutoRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_auto_refund");
          final int _cursorIndexOfPayParamsList = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_params_list");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtField = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_field");
          final int _cursorIndexOfModifyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_at");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          // Each emission builds a new list, so a list already handed to a collector is not
          // changed by later table changes.
          final List<PayConfig> _result = new ArrayList<PayConfig>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PayConfig _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpPayMethod;
            if (_cursor.isNull(_cursorIndexOfPayMethod)) {
              _tmpPayMethod = null;
            } else {
              _tmpPayMethod = _cursor.getString(_cursorIndexOfPayMethod);
            }
            final String _tmpPayMethodType;
            if (_cursor.isNull(_cursorIndexOfPayMethodType)) {
              _tmpPayMethodType = null;
            } else {
              _tmpPayMethodType = _cursor.getString(_cursorIndexOfPayMethodType);
            }
            final String _tmpPayMethodTypeLogoUrl;
            if (_cursor.isNull(_cursorIndexOfPayMethodTypeLogoUrl)) {
              _tmpPayMethodTypeLogoUrl = null;
            } else {
              _tmpPayMethodTypeLogoUrl = _cursor.getString(_cursorIndexOfPayMethodTypeLogoUrl);
            }
            final String _tmpPayName;
            if (_cursor.isNull(_cursorIndexOfPayName)) {
              _tmpPayName = null;
            } else {
              _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpServiceProviderCode;
            if (_cursor.isNull(_cursorIndexOfServiceProviderCode)) {
              _tmpServiceProviderCode = null;
            } else {
              _tmpServiceProviderCode = _cursor.getString(_cursorIndexOfServiceProviderCode);
            }
            // country_or_region text is turned into a list only when present.
            final List<String> _tmpCountryOrRegion;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCountryOrRegion)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCountryOrRegion);
            }
            if (_tmp == null) {
              _tmpCountryOrRegion = null;
            } else {
              _tmpCountryOrRegion = __stringListConvert.revert(_tmp);
            }
            // The six int columns read NULL as 0.
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpCommuFrameType;
            _tmpCommuFrameType = _cursor.getInt(_cursorIndexOfCommuFrameType);
            final int _tmpRecommendedPay;
            _tmpRecommendedPay = _cursor.getInt(_cursorIndexOfRecommendedPay);
            final int _tmpEnableMode;
            _tmpEnableMode = _cursor.getInt(_cursorIndexOfEnableMode);
            final int _tmpSupRefundMode;
            _tmpSupRefundMode = _cursor.getInt(_cursorIndexOfSupRefundMode);
            final int _tmpEnableAutoRefund;
            _tmpEnableAutoRefund = _cursor.getInt(_cursorIndexOfEnableAutoRefund);
            // pay_params_list text is turned into PayParams only when present.
            final List<PayParams> _tmpPayParamsList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPayParamsList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPayParamsList);
            }
            if (_tmp_1 == null) {
              _tmpPayParamsList = null;
            } else {
              _tmpPayParamsList = __paramsListConvert.revert(_tmp_1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpExtField;
            if (_cursor.isNull(_cursorIndexOfExtField)) {
              _tmpExtField = null;
            } else {
              _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
            }
            // The date text, or null, goes through fromTimestamp.
            final Date _tmpModifyAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModifyAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfModifyAt);
            }
            _tmpModifyAt = __timestampConverter.fromTimestamp(_tmp_2);
            final Date _tmpCreateAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreateAt);
            }
            _tmpCreateAt = __timestampConverter.fromTimestamp(_tmp_3);
            _item = new PayConfig(_tmpId,_tmpPayMethod,_tmpPayMethodType,_tmpPayMethodTypeLogoUrl,_tmpPayName,_tmpLogoUrl,_tmpPkgName,_tmpServiceProviderCode,_tmpCountryOrRegion,_tmpPosition,_tmpCommuFrameType,_tmpRecommendedPay,_tmpEnableMode,_tmpSupRefundMode,_tmpEnableAutoRefund,_tmpPayParamsList,_tmpDescription,_tmpExtField,_tmpModifyAt,_tmpCreateAt);
            _result.add(_item);
          }
          // The list for this emission is returned and delivered downstream by the Flow.
          return _result;
        } finally {
          // Only the cursor is closed here, because the query must survive for the next emission.
          _cursor.close();
        }
      }

      // The pooled query is released when the Callable itself is garbage-collected, since no
      // single run knows it is the last one.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns a Flow of rows whose pay_name contains searchPayName anywhere, rerun whenever
  // pay_config changes.
  @Override
  public Flow<List<PayConfig>> getListPayConfigLikeByNameFlow(final String searchPayName) {
    // The pattern is built in SQL by concatenating '%' on both sides, so "ca" matches "Cash" and
    // "card", since LIKE ignores ASCII case by default. A '%' or '_' inside the search text also
    // acts as a wildcard, and rows with a NULL pay_name never match.
    final String _sql = "SELECT * FROM pay_config WHERE pay_name LIKE '%' || ? || '%'";
    // The query object and its bound search text are created once and shared by every rerun of
    // this Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound before the Flow is created, so changing the search means calling this
    // method again to get a new Flow.
    _statement.bindString(_argIndex, searchPayName);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"pay_config"}, new Callable<List<PayConfig>>() {
      @Override
      public List<PayConfig> call() throws Exception {
        // A new cursor per emission, closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method");
          final int _cursorIndexOfPayMethodType = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type");
          final int _cursorIndexOfPayMethodTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_method_type_logo_url");
          final int _cursorIndexOfPayName = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_name");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
          final int _cursorIndexOfServiceProviderCode = CursorUtil.getColumnIndexOrThrow(_cursor, "service_provider_code");
          final int _cursorIndexOfCountryOrRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "country_or_region");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfCommuFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "commu_frame_type");
          final int _cursorIndexOfRecommendedPay = CursorUtil.getColumnIndexOrThrow(_cursor, "recommended_pay");
          final int _cursorIndexOfEnableMode = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_mode");
          final int _cursorIndexOfSupRefundMode = CursorUtil.getColumnIndexOrThrow(_cursor, "sup_refund_mode");
          final int _cursorIndexOfEnableAutoRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_auto_refund");
          final int _cursorIndexOfPayParamsList = CursorUtil.getColumnIndexOrThrow(_cursor, "pay_params_list");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExtField = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_field");
          final int _cursorIndexOfModifyAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_at");
          final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
          // The list is sized to the number of matching rows in this emission.
          final List<PayConfig> _result = new ArrayList<PayConfig>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PayConfig _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final String _tmpPayMethod;
            if (_cursor.isNull(_cursorIndexOfPayMethod)) {
              _tmpPayMethod = null;
            } else {
              _tmpPayMethod = _cursor.getString(_cursorIndexOfPayMethod);
            }
            final String _tmpPayMethodType;
            if (_cursor.isNull(_cursorIndexOfPayMethodType)) {
              _tmpPayMethodType = null;
            } else {
              _tmpPayMethodType = _cursor.getString(_cursorIndexOfPayMethodType);
            }
            final String _tmpPayMethodTypeLogoUrl;
            if (_cursor.isNull(_cursorIndexOfPayMethodTypeLogoUrl)) {
              _tmpPayMethodTypeLogoUrl = null;
            } else {
              _tmpPayMethodTypeLogoUrl = _cursor.getString(_cursorIndexOfPayMethodTypeLogoUrl);
            }
            final String _tmpPayName;
            if (_cursor.isNull(_cursorIndexOfPayName)) {
              _tmpPayName = null;
            } else {
              _tmpPayName = _cursor.getString(_cursorIndexOfPayName);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpPkgName;
            if (_cursor.isNull(_cursorIndexOfPkgName)) {
              _tmpPkgName = null;
            } else {
              _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
            }
            final String _tmpServiceProviderCode;
            if (_cursor.isNull(_cursorIndexOfServiceProviderCode)) {
              _tmpServiceProviderCode = null;
            } else {
              _tmpServiceProviderCode = _cursor.getString(_cursorIndexOfServiceProviderCode);
            }
            // Country text is reverted to a list only when not NULL.
            final List<String> _tmpCountryOrRegion;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCountryOrRegion)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCountryOrRegion);
            }
            if (_tmp == null) {
              _tmpCountryOrRegion = null;
            } else {
              _tmpCountryOrRegion = __stringListConvert.revert(_tmp);
            }
            // NULL int columns come back as 0.
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final int _tmpCommuFrameType;
            _tmpCommuFrameType = _cursor.getInt(_cursorIndexOfCommuFrameType);
            final int _tmpRecommendedPay;
            _tmpRecommendedPay = _cursor.getInt(_cursorIndexOfRecommendedPay);
            final int _tmpEnableMode;
            _tmpEnableMode = _cursor.getInt(_cursorIndexOfEnableMode);
            final int _tmpSupRefundMode;
            _tmpSupRefundMode = _cursor.getInt(_cursorIndexOfSupRefundMode);
            final int _tmpEnableAutoRefund;
            _tmpEnableAutoRefund = _cursor.getInt(_cursorIndexOfEnableAutoRefund);
            // Params text is reverted only when present.
            final List<PayParams> _tmpPayParamsList;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPayParamsList)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPayParamsList);
            }
            if (_tmp_1 == null) {
              _tmpPayParamsList = null;
            } else {
              _tmpPayParamsList = __paramsListConvert.revert(_tmp_1);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpExtField;
            if (_cursor.isNull(_cursorIndexOfExtField)) {
              _tmpExtField = null;
            } else {
              _tmpExtField = _cursor.getString(_cursorIndexOfExtField);
            }
            // The date converter receives the text or null.
            final Date _tmpModifyAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModifyAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfModifyAt);
            }
            _tmpModifyAt = __timestampConverter.fromTimestamp(_tmp_2);
            final Date _tmpCreateAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreateAt);
            }
            _tmpCreateAt = __timestampConverter.fromTimestamp(_tmp_3);
            _item = new PayConfig(_tmpId,_tmpPayMethod,_tmpPayMethodType,_tmpPayMethodTypeLogoUrl,_tmpPayName,_tmpLogoUrl,_tmpPkgName,_tmpServiceProviderCode,_tmpCountryOrRegion,_tmpPosition,_tmpCommuFrameType,_tmpRecommendedPay,_tmpEnableMode,_tmpSupRefundMode,_tmpEnableAutoRefund,_tmpPayParamsList,_tmpDescription,_tmpExtField,_tmpModifyAt,_tmpCreateAt);
            _result.add(_item);
          }
          // Delivers this emission's matches. An empty list means no pay_name contains the text.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once this Flow's Callable is collected, because each emission
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending query for the largest position in the table. It resumes with null, not 0, when the
  // table is empty or every position is NULL.
  @Override
  public Object getMaxPosition(final Continuation<? super Integer> $completion) {
    // MAX over zero rows still yields one row holding NULL, which is why the null check below, not
    // the moveToFirst check, decides the empty-table case.
    final String _sql = "SELECT MAX(position) FROM pay_config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // execute runs the Callable on Room's query executor and resumes $completion with its result.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is the MAX result. NULL here means there were no non-NULL positions, and
            // the null is passed on so callers can tell an empty table from a maximum of 0.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the Flow queries, this query runs only once, so the pooled object is released
          // right after use.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Runs the given query and returns the int in the first column of its first row, or 0 when it
  // yields no rows. No transaction is opened here.
  @Override
  public int doDeleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The query is run as a read through a cursor, so the result depends on what the query
    // selects.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // Only the first row and column are read, and any further rows or columns are ignored.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs an arbitrary query and maps every row with the lenient converter, so a result set without
  // some of the columns still produces entities.
  @Override
  public List<PayConfig> doGetAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is sized to the result count, and an empty result gives an empty list.
      final List<PayConfig> _result = new ArrayList<PayConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayConfig _item;
        // The lenient converter looks up each column index per row, so it copes with queries that
        // select only some columns.
        _item = __entityCursorConverter_comYsDbEntityPayConfig(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Runs a raw query and returns the first row as a PayConfig, or null when there is none; any
  // further rows are ignored.
  @Override
  public PayConfig getEntityBySql(final SimpleSQLiteQuery rawQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, rawQuery, false, null);
    try {
      final PayConfig _result;
      if(_cursor.moveToFirst()) {
        // Columns the query did not select come back as null or 0 rather than causing a throw.
        _result = __entityCursorConverter_comYsDbEntityPayConfig(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Same row mapping as doGetAll: each row of the given query becomes a PayConfig through the
  // lenient converter.
  @Override
  public List<PayConfig> getListBySql(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<PayConfig> _result = new ArrayList<PayConfig>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PayConfig _item;
        _item = __entityCursorConverter_comYsDbEntityPayConfig(_cursor);
        // Rows are added in the order the query returns them.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Delegates to the PayConfigDao interface's DefaultImpls body, passing this DAO as the receiver
  // so that body runs against this implementation.
  @Override
  public int deleteAll(final String tableName) {
    return PayConfigDao.DefaultImpls.deleteAll(this, tableName);
  }

  // The String form of getEntityBySql is handled by the interface's DefaultImpls body, with this
  // DAO as its receiver.
  @Override
  public PayConfig getEntityBySql(final String sql) {
    return PayConfigDao.DefaultImpls.getEntityBySql(this, sql);
  }

  // The String form of getListBySql is handled by the interface's DefaultImpls body, with this DAO
  // as its receiver.
  @Override
  public List<PayConfig> getListBySql(final String sql) {
    return PayConfigDao.DefaultImpls.getListBySql(this, sql);
  }

  // Returns an empty list because the three converters used here are created directly as fields,
  // not supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds one PayConfig from the cursor's current row without throwing on missing columns. A
  // missing text, list, date or id column gives null, and a missing int column gives 0. Callers
  // must have moved the cursor to a row first.
  private PayConfig __entityCursorConverter_comYsDbEntityPayConfig(final Cursor cursor) {
    final Integer _tmpId;
    // getColumnIndex returns -1 when the query did not select that column, and the -1 check is
    // done before isNull, which would fail on a bad index.
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    // Both an absent column and a NULL value give a null id.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpPayMethod;
    final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndex(cursor, "pay_method");
    if (_cursorIndexOfPayMethod == -1 || cursor.isNull(_cursorIndexOfPayMethod)) {
      _tmpPayMethod = null;
    } else {
      _tmpPayMethod = cursor.getString(_cursorIndexOfPayMethod);
    }
    final String _tmpPayMethodType;
    final int _cursorIndexOfPayMethodType = CursorUtil.getColumnIndex(cursor, "pay_method_type");
    if (_cursorIndexOfPayMethodType == -1 || cursor.isNull(_cursorIndexOfPayMethodType)) {
      _tmpPayMethodType = null;
    } else {
      _tmpPayMethodType = cursor.getString(_cursorIndexOfPayMethodType);
    }
    final String _tmpPayMethodTypeLogoUrl;
    final int _cursorIndexOfPayMethodTypeLogoUrl = CursorUtil.getColumnIndex(cursor, "pay_method_type_logo_url");
    if (_cursorIndexOfPayMethodTypeLogoUrl == -1 || cursor.isNull(_cursorIndexOfPayMethodTypeLogoUrl)) {
      _tmpPayMethodTypeLogoUrl = null;
    } else {
      _tmpPayMethodTypeLogoUrl = cursor.getString(_cursorIndexOfPayMethodTypeLogoUrl);
    }
    final String _tmpPayName;
    final int _cursorIndexOfPayName = CursorUtil.getColumnIndex(cursor, "pay_name");
    if (_cursorIndexOfPayName == -1 || cursor.isNull(_cursorIndexOfPayName)) {
      _tmpPayName = null;
    } else {
      _tmpPayName = cursor.getString(_cursorIndexOfPayName);
    }
    final String _tmpLogoUrl;
    final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndex(cursor, "logo_url");
    if (_cursorIndexOfLogoUrl == -1 || cursor.isNull(_cursorIndexOfLogoUrl)) {
      _tmpLogoUrl = null;
    } else {
      _tmpLogoUrl = cursor.getString(_cursorIndexOfLogoUrl);
    }
    final String _tmpPkgName;
    final int _cursorIndexOfPkgName = CursorUtil.getColumnIndex(cursor, "pkg_name");
    if (_cursorIndexOfPkgName == -1 || cursor.isNull(_cursorIndexOfPkgName)) {
      _tmpPkgName = null;
    } else {
      _tmpPkgName = cursor.getString(_cursorIndexOfPkgName);
    }
    final String _tmpServiceProviderCode;
    final int _cursorIndexOfServiceProviderCode = CursorUtil.getColumnIndex(cursor, "service_provider_code");
    if (_cursorIndexOfServiceProviderCode == -1 || cursor.isNull(_cursorIndexOfServiceProviderCode)) {
      _tmpServiceProviderCode = null;
    } else {
      _tmpServiceProviderCode = cursor.getString(_cursorIndexOfServiceProviderCode);
    }
    final List<String> _tmpCountryOrRegion;
    final int _cursorIndexOfCountryOrRegion = CursorUtil.getColumnIndex(cursor, "country_or_region");
    // The list column is read only when selected. Absent or NULL text both end as a null list, and
    // only real text goes through revert.
    if (_cursorIndexOfCountryOrRegion != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfCountryOrRegion)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfCountryOrRegion);
      }
      if (_tmp != null) {
        _tmpCountryOrRegion = __stringListConvert.revert(_tmp);
      } else {
        _tmpCountryOrRegion = null;
      }
    } else  {
      _tmpCountryOrRegion = null;
    }
    final int _tmpPosition;
    final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(cursor, "position");
    // An unselected position becomes 0, and a selected NULL also reads as 0 through getInt, so the
    // two cases cannot be told apart here.
    if (_cursorIndexOfPosition == -1) {
      _tmpPosition = 0;
    } else {
      _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
    }
    final int _tmpCommuFrameType;
    final int _cursorIndexOfCommuFrameType = CursorUtil.getColumnIndex(cursor, "commu_frame_type");
    // Same rule for each int column: -1 means not selected and gives 0.
    if (_cursorIndexOfCommuFrameType == -1) {
      _tmpCommuFrameType = 0;
    } else {
      _tmpCommuFrameType = cursor.getInt(_cursorIndexOfCommuFrameType);
    }
    final int _tmpRecommendedPay;
    final int _cursorIndexOfRecommendedPay = CursorUtil.getColumnIndex(cursor, "recommended_pay");
    if (_cursorIndexOfRecommendedPay == -1) {
      _tmpRecommendedPay = 0;
    } else {
      _tmpRecommendedPay = cursor.getInt(_cursorIndexOfRecommendedPay);
    }
    final int _tmpEnableMode;
    final int _cursorIndexOfEnableMode = CursorUtil.getColumnIndex(cursor, "enable_mode");
    if (_cursorIndexOfEnableMode == -1) {
      _tmpEnableMode = 0;
    } else {
      _tmpEnableMode = cursor.getInt(_cursorIndexOfEnableMode);
    }
    final int _tmpSupRefundMode;
    final int _cursorIndexOfSupRefundMode = CursorUtil.getColumnIndex(cursor, "sup_refund_mode");
    if (_cursorIndexOfSupRefundMode == -1) {
      _tmpSupRefundMode = 0;
    } else {
      _tmpSupRefundMode = cursor.getInt(_cursorIndexOfSupRefundMode);
    }
    final int _tmpEnableAutoRefund;
    final int _cursorIndexOfEnableAutoRefund = CursorUtil.getColumnIndex(cursor, "enable_auto_refund");
    if (_cursorIndexOfEnableAutoRefund == -1) {
      _tmpEnableAutoRefund = 0;
    } else {
      _tmpEnableAutoRefund = cursor.getInt(_cursorIndexOfEnableAutoRefund);
    }
    final List<PayParams> _tmpPayParamsList;
    final int _cursorIndexOfPayParamsList = CursorUtil.getColumnIndex(cursor, "pay_params_list");
    // The params list follows the country-list rule: revert runs only on real text.
    if (_cursorIndexOfPayParamsList != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfPayParamsList)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfPayParamsList);
      }
      if (_tmp_1 != null) {
        _tmpPayParamsList = __paramsListConvert.revert(_tmp_1);
      } else {
        _tmpPayParamsList = null;
      }
    } else  {
      _tmpPayParamsList = null;
    }
    final String _tmpDescription;
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(cursor, "description");
    if (_cursorIndexOfDescription == -1 || cursor.isNull(_cursorIndexOfDescription)) {
      _tmpDescription = null;
    } else {
      _tmpDescription = cursor.getString(_cursorIndexOfDescription);
    }
    final String _tmpExtField;
    final int _cursorIndexOfExtField = CursorUtil.getColumnIndex(cursor, "ext_field");
    if (_cursorIndexOfExtField == -1 || cursor.isNull(_cursorIndexOfExtField)) {
      _tmpExtField = null;
    } else {
      _tmpExtField = cursor.getString(_cursorIndexOfExtField);
    }
    final Date _tmpModifyAt;
    final int _cursorIndexOfModifyAt = CursorUtil.getColumnIndex(cursor, "modify_at");
    // An unselected modify_at gives null without calling the converter, while a selected NULL is
    // passed to fromTimestamp. The two cases can therefore differ if the converter maps null to a
    // non-null Date.
    if (_cursorIndexOfModifyAt == -1) {
      _tmpModifyAt = null;
    } else {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfModifyAt)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfModifyAt);
      }
      _tmpModifyAt = __timestampConverter.fromTimestamp(_tmp_2);
    }
    final Date _tmpCreateAt;
    final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndex(cursor, "create_at");
    // create_at follows the same rule: the converter is skipped only when the column was not
    // selected.
    if (_cursorIndexOfCreateAt == -1) {
      _tmpCreateAt = null;
    } else {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfCreateAt)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfCreateAt);
      }
      _tmpCreateAt = __timestampConverter.fromTimestamp(_tmp_3);
    }
    // Uses the same argument order as the fixed-column readers, so entities from raw queries match
    // those from the typed queries.
    return new PayConfig(_tmpId,_tmpPayMethod,_tmpPayMethodType,_tmpPayMethodTypeLogoUrl,_tmpPayName,_tmpLogoUrl,_tmpPkgName,_tmpServiceProviderCode,_tmpCountryOrRegion,_tmpPosition,_tmpCommuFrameType,_tmpRecommendedPay,_tmpEnableMode,_tmpSupRefundMode,_tmpEnableAutoRefund,_tmpPayParamsList,_tmpDescription,_tmpExtField,_tmpModifyAt,_tmpCreateAt);
  }
}
