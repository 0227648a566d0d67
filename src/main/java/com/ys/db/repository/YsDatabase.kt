/*
 * Room database base type that provides the order-info and pay-config DAOs.
 */
package com.ys.db.repository

import androidx.room.RoomDatabase
import com.ys.db.dao.OrderInfoDao
import com.ys.db.dao.PayConfigDao

abstract class YsDatabase : RoomDatabase() {
    abstract fun getOrderInfoDao(): OrderInfoDao
    abstract fun getPayConfigDao(): PayConfigDao
}
