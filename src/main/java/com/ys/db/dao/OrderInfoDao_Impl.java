/*
 * Implements OrderInfoDao against a RoomDatabase. Four statement adapters, built once in the
 * constructor, hold the insert, delete and two update SQL strings, and they bind all 24 OrderInfo
 * columns by position. Each adapter-backed write method runs inside a database transaction. The
 * raw-query methods run caller-supplied SQL through a cursor and turn each row into an OrderInfo
 * with a name-based column reader, and the String-based default methods route back into those
 * raw-query methods. One TimestampConverter turns the four Date fields into strings on the way in
 * and back into Dates on the way out.
 */
package com.ys.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ys.db.converters.TimestampConverter;
import com.ys.db.entity.OrderInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderInfoDao_Impl implements OrderInfoDao {
  // Database that every query and transaction in this class goes through.
  private final RoomDatabase __db;

  // Builds and binds the INSERT OR REPLACE statement used by insert.
  private final EntityInsertionAdapter<OrderInfo> __insertionAdapterOfOrderInfo;

  // Binds only the id; it serves both delete and deleteList.
  private final EntityDeletionOrUpdateAdapter<OrderInfo> __deletionAdapterOfOrderInfo;

  // UPDATE OR REPLACE adapter, used by update.
  private final EntityDeletionOrUpdateAdapter<OrderInfo> __updateAdapterOfOrderInfo;

  // UPDATE OR ABORT adapter, used by updateList; the two update strategies mirror the onConflict
  // settings declared on BaseDao.update and BaseDao.updateList.
  private final EntityDeletionOrUpdateAdapter<OrderInfo> __updateAdapterOfOrderInfo_1;

  // One converter instance shared by all four adapters and by the row reader, for req_pay_at,
  // pay_result_at, modify_at and create_at.
  private final TimestampConverter __timestampConverter = new TimestampConverter();

  // Receives the database and builds all four adapters against it before any DAO call can run.
  public OrderInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderInfo = new EntityInsertionAdapter<OrderInfo>(__db) {
      @Override
      protected String createQuery() {
        // The 24 placeholders are positional: bind must fill index 1 with id through index 24 with
        // create_at in exactly this column order. Adding a column therefore means editing this
        // list and the bind indexes together. In SQLite, OR REPLACE deletes a row that clashes on
        // a unique constraint, such as an existing id, and then inserts the new one.
        return "INSERT OR REPLACE INTO `order_info` (`id`,`order_no`,`third_order_no`,`device_sn`,`termina_id`,`business_termina_id`,`cardId`,`price`,`pay_amount`,`pay_method`,`pay_method_sub`,`pay_status`,`refund_status`,`refund_amount`,`business_trans_id`,`req_pay_at`,`pay_result_at`,`total_amount`,`order_desc_json`,`upload_count`,`upload_status`,`ext_field`,`modify_at`,`create_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderInfo value) {
        // A null field is bound as SQL NULL rather than skipped, because every placeholder needs a
        // value. The Integer id is widened to long for bindLong.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderNo());
        }
        if (value.getThirdOrderNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThirdOrderNo());
        }
        if (value.getDeviceSn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceSn());
        }
        if (value.getTerminaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTerminaId());
        }
        if (value.getBusinessTerminaId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBusinessTerminaId());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCardId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrice());
        }
        if (value.getPayAmount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPayAmount());
        }
        if (value.getPayMethod() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPayMethod());
        }
        if (value.getPayMethodSub() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPayMethodSub());
        }
        // pay_status and refund_status come from primitive int getters, so they need no null check
        // and are always bound as numbers.
        stmt.bindLong(12, value.getPayStatus());
        stmt.bindLong(13, value.getRefundStatus());
        if (value.getRefundAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRefundAmount());
        }
        if (value.getBusinessTransId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBusinessTransId());
        }
        // Each Date is first turned into a String by TimestampConverter; when the converter
        // returns null, NULL is stored instead.
        final String _tmp;
        _tmp = __timestampConverter.dateToTimestamp(value.getReqPayAt());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __timestampConverter.dateToTimestamp(value.getPayResultAt());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        if (value.getTotalAmount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTotalAmount());
        }
        if (value.getOrderDescJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOrderDescJson());
        }
        // upload_count and upload_status are also primitive and bound as longs.
        stmt.bindLong(20, value.getUploadCount());
        stmt.bindLong(21, value.getUploadStatus());
        if (value.getExtField() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getExtField());
        }
        final String _tmp_2;
        _tmp_2 = __timestampConverter.dateToTimestamp(value.getModifyAt());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3;
        // create_at fills the last placeholder, 24, closing the INSERT column list.
        _tmp_3 = __timestampConverter.dateToTimestamp(value.getCreateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
      }
    };
    this.__deletionAdapterOfOrderInfo = new EntityDeletionOrUpdateAdapter<OrderInfo>(__db) {
      @Override
      protected String createQuery() {
        // Only the id selects the row to delete. With a null id, the WHERE clause compares against
        // NULL, which matches no row in SQL, so nothing is deleted and the count is 0.
        return "DELETE FROM `order_info` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfOrderInfo = new EntityDeletionOrUpdateAdapter<OrderInfo>(__db) {
      @Override
      protected String createQuery() {
        // SET rewrites all 24 columns, including id, from the entity, and a 25th placeholder
        // repeats the id for the WHERE clause. The row is therefore found by the same id it is
        // written back with. OR REPLACE lets the update overwrite another row that would clash on
        // a unique constraint instead of failing.
        return "UPDATE OR REPLACE `order_info` SET `id` = ?,`order_no` = ?,`third_order_no` = ?,`device_sn` = ?,`termina_id` = ?,`business_termina_id` = ?,`cardId` = ?,`price` = ?,`pay_amount` = ?,`pay_method` = ?,`pay_method_sub` = ?,`pay_status` = ?,`refund_status` = ?,`refund_amount` = ?,`business_trans_id` = ?,`req_pay_at` = ?,`pay_result_at` = ?,`total_amount` = ?,`order_desc_json` = ?,`upload_count` = ?,`upload_status` = ?,`ext_field` = ?,`modify_at` = ?,`create_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderInfo value) {
        // Indexes 1 to 24 are bound exactly as in the insert adapter; only the extra WHERE
        // parameter differs.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderNo());
        }
        if (value.getThirdOrderNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThirdOrderNo());
        }
        if (value.getDeviceSn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceSn());
        }
        if (value.getTerminaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTerminaId());
        }
        if (value.getBusinessTerminaId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBusinessTerminaId());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCardId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrice());
        }
        if (value.getPayAmount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPayAmount());
        }
        if (value.getPayMethod() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPayMethod());
        }
        if (value.getPayMethodSub() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPayMethodSub());
        }
        stmt.bindLong(12, value.getPayStatus());
        stmt.bindLong(13, value.getRefundStatus());
        if (value.getRefundAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRefundAmount());
        }
        if (value.getBusinessTransId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBusinessTransId());
        }
        final String _tmp;
        _tmp = __timestampConverter.dateToTimestamp(value.getReqPayAt());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __timestampConverter.dateToTimestamp(value.getPayResultAt());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        if (value.getTotalAmount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTotalAmount());
        }
        if (value.getOrderDescJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOrderDescJson());
        }
        stmt.bindLong(20, value.getUploadCount());
        stmt.bindLong(21, value.getUploadStatus());
        if (value.getExtField() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getExtField());
        }
        final String _tmp_2;
        _tmp_2 = __timestampConverter.dateToTimestamp(value.getModifyAt());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __timestampConverter.dateToTimestamp(value.getCreateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        // Placeholder 25 is the WHERE id; a null id matches no row, so update reports 0.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getId());
        }
      }
    };
    this.__updateAdapterOfOrderInfo_1 = new EntityDeletionOrUpdateAdapter<OrderInfo>(__db) {
      @Override
      protected String createQuery() {
        // Same SET list as the REPLACE adapter, but OR ABORT makes a constraint clash throw
        // instead. The exception ends the surrounding transaction without the success mark.
        return "UPDATE OR ABORT `order_info` SET `id` = ?,`order_no` = ?,`third_order_no` = ?,`device_sn` = ?,`termina_id` = ?,`business_termina_id` = ?,`cardId` = ?,`price` = ?,`pay_amount` = ?,`pay_method` = ?,`pay_method_sub` = ?,`pay_status` = ?,`refund_status` = ?,`refund_amount` = ?,`business_trans_id` = ?,`req_pay_at` = ?,`pay_result_at` = ?,`total_amount` = ?,`order_desc_json` = ?,`upload_count` = ?,`upload_status` = ?,`ext_field` = ?,`modify_at` = ?,`create_at` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OrderInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getOrderNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderNo());
        }
        if (value.getThirdOrderNo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getThirdOrderNo());
        }
        if (value.getDeviceSn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceSn());
        }
        if (value.getTerminaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTerminaId());
        }
        if (value.getBusinessTerminaId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBusinessTerminaId());
        }
        if (value.getCardId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCardId());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrice());
        }
        if (value.getPayAmount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPayAmount());
        }
        if (value.getPayMethod() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPayMethod());
        }
        if (value.getPayMethodSub() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPayMethodSub());
        }
        stmt.bindLong(12, value.getPayStatus());
        stmt.bindLong(13, value.getRefundStatus());
        if (value.getRefundAmount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRefundAmount());
        }
        if (value.getBusinessTransId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getBusinessTransId());
        }
        final String _tmp;
        _tmp = __timestampConverter.dateToTimestamp(value.getReqPayAt());
        if (_tmp == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __timestampConverter.dateToTimestamp(value.getPayResultAt());
        if (_tmp_1 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_1);
        }
        if (value.getTotalAmount() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTotalAmount());
        }
        if (value.getOrderDescJson() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOrderDescJson());
        }
        stmt.bindLong(20, value.getUploadCount());
        stmt.bindLong(21, value.getUploadStatus());
        if (value.getExtField() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getExtField());
        }
        final String _tmp_2;
        _tmp_2 = __timestampConverter.dateToTimestamp(value.getModifyAt());
        if (_tmp_2 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __timestampConverter.dateToTimestamp(value.getCreateAt());
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        // As in the REPLACE adapter, the id is bound twice: once as a SET value and once as the
        // WHERE key.
        if (value.getId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getId());
        }
      }
    };
  }

  // Runs the whole batch in one transaction. If any row throws, setTransactionSuccessful is
  // skipped and endTransaction in the finally block rolls every row back.
  @Override
  public List<Long> insert(final List<? extends OrderInfo> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in the order of the given list.
      List<Long> _result = __insertionAdapterOfOrderInfo.insertAndReturnIdsList(obj);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final OrderInfo t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the id-only DELETE for one entity and returns how many rows it removed.
      int _total = __deletionAdapterOfOrderInfo.handle(t);
      // The success mark comes only after the statement finished; the return inside try still
      // passes through finally, where endTransaction then commits.
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteList(final List<? extends OrderInfo> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per entity and adds up the counts: three entities, one
      // of them already gone, give 2.
      int _total = __deletionAdapterOfOrderInfo.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final OrderInfo t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // update goes through the OR REPLACE adapter, matching the REPLACE strategy declared on
      // BaseDao.update.
      int _total = __updateAdapterOfOrderInfo.handle(t);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateList(final List<? extends OrderInfo> obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // updateList uses the _1 adapter with OR ABORT. Because the whole list shares one
      // transaction, an abort on any entity also discards the updates already made to earlier
      // ones.
      int _total = __updateAdapterOfOrderInfo_1.handleMultiple(obj);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int doDeleteAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The query runs on a cursor, so the SQL is whatever the caller built, such as the DELETE FROM
    // text made by BaseDao.deleteAll.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      // The result is the integer in the first column of the first row, or 0 when the cursor has
      // no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when reading throws.
      _cursor.close();
    }
  }

  @Override
  public List<OrderInfo> doGetAll(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // The list is pre-sized from the row count. moveToNext starts before the first row, so every
      // row is visited once and an empty result gives an empty list.
      final List<OrderInfo> _result = new ArrayList<OrderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderInfo _item;
        // Each row goes through the name-based reader below, so the query may select any subset of
        // order_info columns.
        _item = __entityCursorConverter_comYsDbEntityOrderInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Takes SimpleSQLiteQuery, as BaseDao declares it, so the String overload can hand its wrapper
  // over directly.
  @Override
  public OrderInfo getEntityBySql(final SimpleSQLiteQuery rawQuery) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, rawQuery, false, null);
    try {
      final OrderInfo _result;
      // Only the first row is read; further rows are ignored, and an empty result returns null.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comYsDbEntityOrderInfo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public List<OrderInfo> getListBySql(final SupportSQLiteQuery query) {
    // Same row-to-entity loop as doGetAll, also reached from the String overload in BaseDao.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final List<OrderInfo> _result = new ArrayList<OrderInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OrderInfo _item;
        _item = __entityCursorConverter_comYsDbEntityOrderInfo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public int deleteAll(final String tableName) {
    // The interface's default bodies are reached through OrderInfoDao.DefaultImpls. Passing this
    // makes their inner calls land on the methods above, so deleteAll("order_info") runs DELETE
    // FROM order_info through doDeleteAll's cursor path.
    return OrderInfoDao.DefaultImpls.deleteAll(this, tableName);
  }

  @Override
  public OrderInfo getEntityBySql(final String sql) {
    // Wraps the SQL in a SimpleSQLiteQuery and hands it to the overload above. A query filtering
    // on order_no thus returns the first matching order, or null.
    return OrderInfoDao.DefaultImpls.getEntityBySql(this, sql);
  }

  @Override
  public List<OrderInfo> getListBySql(final String sql) {
    // Same routing for lists, ending in getListBySql(SupportSQLiteQuery).
    return OrderInfoDao.DefaultImpls.getListBySql(this, sql);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Builds an OrderInfo from the cursor's current row by looking up each column by name, so a
  // missing column never throws: object fields become null and the four int fields 0. For SELECT
  // order_no, pay_status FROM order_info, those two values are set, while id, the other strings
  // and the dates are null and refund_status, upload_count and upload_status are 0.
  private OrderInfo __entityCursorConverter_comYsDbEntityOrderInfo(final Cursor cursor) {
    final Integer _tmpId;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    // getColumnIndex gives -1 for an absent column; both that and a SQL NULL give a null id.
    if (_cursorIndexOfId == -1 || cursor.isNull(_cursorIndexOfId)) {
      _tmpId = null;
    } else {
      // The id is read with getInt to match the Integer field.
      _tmpId = cursor.getInt(_cursorIndexOfId);
    }
    final String _tmpOrderNo;
    // String columns use the same rule: absent or NULL both read as null, otherwise getString.
    final int _cursorIndexOfOrderNo = CursorUtil.getColumnIndex(cursor, "order_no");
    if (_cursorIndexOfOrderNo == -1 || cursor.isNull(_cursorIndexOfOrderNo)) {
      _tmpOrderNo = null;
    } else {
      _tmpOrderNo = cursor.getString(_cursorIndexOfOrderNo);
    }
    final String _tmpThirdOrderNo;
    final int _cursorIndexOfThirdOrderNo = CursorUtil.getColumnIndex(cursor, "third_order_no");
    if (_cursorIndexOfThirdOrderNo == -1 || cursor.isNull(_cursorIndexOfThirdOrderNo)) {
      _tmpThirdOrderNo = null;
    } else {
      _tmpThirdOrderNo = cursor.getString(_cursorIndexOfThirdOrderNo);
    }
    final String _tmpDeviceSn;
    final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndex(cursor, "device_sn");
    if (_cursorIndexOfDeviceSn == -1 || cursor.isNull(_cursorIndexOfDeviceSn)) {
      _tmpDeviceSn = null;
    } else {
      _tmpDeviceSn = cursor.getString(_cursorIndexOfDeviceSn);
    }
    final String _tmpTerminaId;
    final int _cursorIndexOfTerminaId = CursorUtil.getColumnIndex(cursor, "termina_id");
    if (_cursorIndexOfTerminaId == -1 || cursor.isNull(_cursorIndexOfTerminaId)) {
      _tmpTerminaId = null;
    } else {
      _tmpTerminaId = cursor.getString(_cursorIndexOfTerminaId);
    }
    final String _tmpBusinessTerminaId;
    final int _cursorIndexOfBusinessTerminaId = CursorUtil.getColumnIndex(cursor, "business_termina_id");
    if (_cursorIndexOfBusinessTerminaId == -1 || cursor.isNull(_cursorIndexOfBusinessTerminaId)) {
      _tmpBusinessTerminaId = null;
    } else {
      _tmpBusinessTerminaId = cursor.getString(_cursorIndexOfBusinessTerminaId);
    }
    final String _tmpCardId;
    final int _cursorIndexOfCardId = CursorUtil.getColumnIndex(cursor, "cardId");
    if (_cursorIndexOfCardId == -1 || cursor.isNull(_cursorIndexOfCardId)) {
      _tmpCardId = null;
    } else {
      _tmpCardId = cursor.getString(_cursorIndexOfCardId);
    }
    final String _tmpPrice;
    final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(cursor, "price");
    if (_cursorIndexOfPrice == -1 || cursor.isNull(_cursorIndexOfPrice)) {
      _tmpPrice = null;
    } else {
      _tmpPrice = cursor.getString(_cursorIndexOfPrice);
    }
    final String _tmpPayAmount;
    final int _cursorIndexOfPayAmount = CursorUtil.getColumnIndex(cursor, "pay_amount");
    if (_cursorIndexOfPayAmount == -1 || cursor.isNull(_cursorIndexOfPayAmount)) {
      _tmpPayAmount = null;
    } else {
      _tmpPayAmount = cursor.getString(_cursorIndexOfPayAmount);
    }
    final String _tmpPayMethod;
    final int _cursorIndexOfPayMethod = CursorUtil.getColumnIndex(cursor, "pay_method");
    if (_cursorIndexOfPayMethod == -1 || cursor.isNull(_cursorIndexOfPayMethod)) {
      _tmpPayMethod = null;
    } else {
      _tmpPayMethod = cursor.getString(_cursorIndexOfPayMethod);
    }
    final String _tmpPayMethodSub;
    final int _cursorIndexOfPayMethodSub = CursorUtil.getColumnIndex(cursor, "pay_method_sub");
    if (_cursorIndexOfPayMethodSub == -1 || cursor.isNull(_cursorIndexOfPayMethodSub)) {
      _tmpPayMethodSub = null;
    } else {
      _tmpPayMethodSub = cursor.getString(_cursorIndexOfPayMethodSub);
    }
    final int _tmpPayStatus;
    final int _cursorIndexOfPayStatus = CursorUtil.getColumnIndex(cursor, "pay_status");
    // For the primitive fields only a missing column is checked; an existing column is read with
    // getInt without an isNull test.
    if (_cursorIndexOfPayStatus == -1) {
      _tmpPayStatus = 0;
    } else {
      _tmpPayStatus = cursor.getInt(_cursorIndexOfPayStatus);
    }
    final int _tmpRefundStatus;
    final int _cursorIndexOfRefundStatus = CursorUtil.getColumnIndex(cursor, "refund_status");
    if (_cursorIndexOfRefundStatus == -1) {
      _tmpRefundStatus = 0;
    } else {
      _tmpRefundStatus = cursor.getInt(_cursorIndexOfRefundStatus);
    }
    final String _tmpRefundAmount;
    final int _cursorIndexOfRefundAmount = CursorUtil.getColumnIndex(cursor, "refund_amount");
    if (_cursorIndexOfRefundAmount == -1 || cursor.isNull(_cursorIndexOfRefundAmount)) {
      _tmpRefundAmount = null;
    } else {
      _tmpRefundAmount = cursor.getString(_cursorIndexOfRefundAmount);
    }
    final String _tmpBusinessTransId;
    final int _cursorIndexOfBusinessTransId = CursorUtil.getColumnIndex(cursor, "business_trans_id");
    if (_cursorIndexOfBusinessTransId == -1 || cursor.isNull(_cursorIndexOfBusinessTransId)) {
      _tmpBusinessTransId = null;
    } else {
      _tmpBusinessTransId = cursor.getString(_cursorIndexOfBusinessTransId);
    }
    final Date _tmpReqPayAt;
    final int _cursorIndexOfReqPayAt = CursorUtil.getColumnIndex(cursor, "req_pay_at");
    // Date columns are read as strings and turned back into Date by the converter used for
    // binding. A missing column skips the converter and yields null, while a NULL value is still
    // passed to it as null.
    if (_cursorIndexOfReqPayAt == -1) {
      _tmpReqPayAt = null;
    } else {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfReqPayAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfReqPayAt);
      }
      // The converter alone decides the resulting Date; this reader does no parsing of its own.
      _tmpReqPayAt = __timestampConverter.fromTimestamp(_tmp);
    }
    final Date _tmpPayResultAt;
    final int _cursorIndexOfPayResultAt = CursorUtil.getColumnIndex(cursor, "pay_result_at");
    if (_cursorIndexOfPayResultAt == -1) {
      _tmpPayResultAt = null;
    } else {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfPayResultAt)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfPayResultAt);
      }
      _tmpPayResultAt = __timestampConverter.fromTimestamp(_tmp_1);
    }
    final String _tmpTotalAmount;
    final int _cursorIndexOfTotalAmount = CursorUtil.getColumnIndex(cursor, "total_amount");
    if (_cursorIndexOfTotalAmount == -1 || cursor.isNull(_cursorIndexOfTotalAmount)) {
      _tmpTotalAmount = null;
    } else {
      _tmpTotalAmount = cursor.getString(_cursorIndexOfTotalAmount);
    }
    final String _tmpOrderDescJson;
    final int _cursorIndexOfOrderDescJson = CursorUtil.getColumnIndex(cursor, "order_desc_json");
    if (_cursorIndexOfOrderDescJson == -1 || cursor.isNull(_cursorIndexOfOrderDescJson)) {
      _tmpOrderDescJson = null;
    } else {
      _tmpOrderDescJson = cursor.getString(_cursorIndexOfOrderDescJson);
    }
    // upload_count and upload_status follow the same rule as the two status fields: an absent
    // column means 0.
    final int _tmpUploadCount;
    final int _cursorIndexOfUploadCount = CursorUtil.getColumnIndex(cursor, "upload_count");
    if (_cursorIndexOfUploadCount == -1) {
      _tmpUploadCount = 0;
    } else {
      _tmpUploadCount = cursor.getInt(_cursorIndexOfUploadCount);
    }
    final int _tmpUploadStatus;
    final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndex(cursor, "upload_status");
    if (_cursorIndexOfUploadStatus == -1) {
      _tmpUploadStatus = 0;
    } else {
      _tmpUploadStatus = cursor.getInt(_cursorIndexOfUploadStatus);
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
    // The arguments follow the constructor's parameter order, which matches the column order of
    // the INSERT statement.
    return new OrderInfo(_tmpId,_tmpOrderNo,_tmpThirdOrderNo,_tmpDeviceSn,_tmpTerminaId,_tmpBusinessTerminaId,_tmpCardId,_tmpPrice,_tmpPayAmount,_tmpPayMethod,_tmpPayMethodSub,_tmpPayStatus,_tmpRefundStatus,_tmpRefundAmount,_tmpBusinessTransId,_tmpReqPayAt,_tmpPayResultAt,_tmpTotalAmount,_tmpOrderDescJson,_tmpUploadCount,_tmpUploadStatus,_tmpExtField,_tmpModifyAt,_tmpCreateAt);
  }
}
