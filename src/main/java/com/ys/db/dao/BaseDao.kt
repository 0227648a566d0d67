/*
 * Generic Room DAO contract shared by entity DAOs. Room implements the annotated methods for the
 * concrete entity type. The three default methods wrap a raw SQL string in a SimpleSQLiteQuery and
 * forward it to the matching @RawQuery method.
 */
package com.ys.db.dao

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

interface BaseDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(obj: List<T>): List<Long>

    @Delete
    fun delete(t: T): Int

    @Delete
    fun deleteList(obj: List<T>): Int

    /**
     * update replaces on conflict, while updateList keeps Room's default abort strategy.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(t: T): Int

    @Update
    fun updateList(obj: List<T>): Int

    @RawQuery
    fun doDeleteAll(query: SupportSQLiteQuery): Int

    @RawQuery
    fun doGetAll(query: SupportSQLiteQuery): List<T>

    @RawQuery
    fun getEntityBySql(rawQuery: SimpleSQLiteQuery): T?

    @RawQuery
    fun getListBySql(query: SupportSQLiteQuery): List<T>

    fun deleteAll(tableName: String): Int = doDeleteAll(SimpleSQLiteQuery("DELETE FROM $tableName"))

    fun getEntityBySql(sql: String): T? = getEntityBySql(SimpleSQLiteQuery(sql))

    fun getListBySql(sql: String): List<T> = getListBySql(SimpleSQLiteQuery(sql))
}
