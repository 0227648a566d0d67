/*
 * Room DAO for OrderInfo, inheriting every operation from BaseDao.
 */
package com.ys.db.dao

import androidx.room.Dao
import com.ys.db.entity.OrderInfo

@Dao
interface OrderInfoDao: BaseDao<OrderInfo>
