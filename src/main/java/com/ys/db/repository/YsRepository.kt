/*
 * Stores payment configurations in a Room database keyed by pay method, and passes reads and
 * writes to the DAO it gets from that database on each access. init must run and succeed first,
 * because mYsDatabase is lateinit and any earlier call throws. Saving a config and swapping
 * positions each run in one transaction, so the lookup and the write that depends on it see the
 * same row. Queries may run on the main thread.
 */
package com.ys.db.repository

import android.content.Context
import androidx.room.Room
import com.ys.db.dao.PayConfigDao
import com.ys.db.entity.PayConfig
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

class YsRepository {

    private lateinit var mYsDatabase: YsDatabase

    private val payConfigDao: PayConfigDao
        get() = mYsDatabase.getPayConfigDao()

    /**
     * 创建数据库，结果通过 callBack 返回：0 成功，1 失败
     */
    fun init(context: Context, callBack: (Int, String) -> Unit) {
        try {
            // 界面在主线程直接读写配置
            mYsDatabase = Room.databaseBuilder(context.applicationContext, YsDatabase::class.java, "ys_pay.db")
                .allowMainThreadQueries()
                .build()
            // Room opens the database lazily, so touching writableDatabase here creates and opens
            // the file now and lets a failure reach the catch and code 1 instead of the first
            // query.
            mYsDatabase.openHelper.writableDatabase
            callBack(0, "success")
        } catch (e: Exception) {
            callBack(1, e.toString())
        }
    }

    /**
     * 按支付方法保存：已存在则覆盖该条记录，否则新增
     */
    fun insertOrUpdatePayConfig(payConfig: PayConfig): Long? = mYsDatabase.runInTransaction(Callable {
        // A null payMethod skips the lookup, so the copy gets a null id and is stored as a new
        // row.
        val stored = payConfig.payMethod?.let { payConfigDao.getPayConfig(it) }
        // Reusing the stored row's id makes the insert target that row. The result is the first
        // returned row id, or null if the DAO returns none.
        payConfigDao.insert(listOf(payConfig.copy(id = stored?.id))).firstOrNull()
    })

    val dbFirstData: PayConfig?
        get() = payConfigDao.getDbFirstData()

    fun getPayConfig(payMethod: String) = payConfigDao.getPayConfig(payMethod)

    /**
     * Methods with no stored row are dropped, and the results follow the order of the arguments.
     */
    fun getPayConfigList(vararg payMethods: String) = payMethods.mapNotNull { payConfigDao.getPayConfig(it) }

    /**
     * A null list from the DAO becomes an empty list.
     */
    fun getPayConfigList(): List<PayConfig> = payConfigDao.getPayConfigList() ?: listOf()

    fun getPayConfigListByEnableMode(enableMode: Int) = payConfigDao.getPayConfigListByEnableMode(enableMode)

    fun getPayConfigListFlow(): Flow<List<PayConfig>> = payConfigDao.getPayConfigListFlow()

    fun getListPayConfigLikeByNameFlow(searchPayName: String): Flow<List<PayConfig>> =
        payConfigDao.getListPayConfigLikeByNameFlow(searchPayName)

    /**
     * 交换两个支付方式的排序位置
     */
    fun swapPosition(payMethod1: String, payMethod2: String) = mYsDatabase.runInTransaction(Runnable {
        val config1 = payConfigDao.getPayConfig(payMethod1)
        val config2 = payConfigDao.getPayConfig(payMethod2)
        // If either method has no row, nothing changes. Otherwise each takes the other's old
        // position, so positions 1 and 3 become 3 and 1.
        if (config1 != null && config2 != null) {
            payConfigDao.updatePosition(config2.position, payMethod1)
            payConfigDao.updatePosition(config1.position, payMethod2)
        }
    })

    fun updateEnableMode(enableMode: Int, payMethod: String) = payConfigDao.updateEnableMode(enableMode, payMethod)

    /**
     * 只更新支付方式的参数列表
     */
    fun updatePayConfigParams(payConfig: PayConfig): Long? = payConfig.payMethod?.let { payConfigDao.getPayConfig(it) }
        ?.let { payConfigDao.update(it.copy(payParamsList = payConfig.payParamsList)).toLong() }
}
