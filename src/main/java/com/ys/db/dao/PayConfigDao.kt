/*
 * Room data access for the pay-config table, keyed by payment method name in lookups, deletes and
 * single-column updates. Listing queries return rows sorted by position, either once or as a Flow
 * that re-emits when the table changes, and getMaxPosition supplies the top position value.
 * Inserts replace rows on conflict.
 */
package com.ys.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.ys.db.constant.TableName
import com.ys.db.entity.PayConfig
import kotlinx.coroutines.flow.Flow

@Dao
interface PayConfigDao: BaseDao<PayConfig> {
    @Query("SELECT * FROM ${TableName.PAY_CONFIG} ORDER BY position ASC")
    fun getPayConfigList(): MutableList<PayConfig>?

    @Query("SELECT * FROM ${TableName.PAY_CONFIG} ORDER BY position ASC")
    fun getPayConfigListFlow(): Flow<MutableList<PayConfig>>

    /**
     * Substring match on mPayMethod: for example, searching "ali" matches any method containing
     * it. Note that this query sorts by descending position.
     */
    @Query("SELECT * FROM ${TableName.PAY_CONFIG} WHERE mPayMethod like '%' || :searchPayName || '%' ORDER BY position DESC")
    fun getListPayConfigLikeByNameFlow(searchPayName: String): Flow<MutableList<PayConfig>>

    /**
     * Returns rows only when the argument has the bit with value 2 set and shares at least one bit
     * with the row's enableMode. For example, argument 3 matches a row with mode 1, while argument
     * 1 matches nothing.
     */
    @Query("SELECT * FROM ${TableName.PAY_CONFIG} WHERE " +
            "(:enableMode & 2) != 0 AND (enableMode & :enableMode) != 0  ORDER BY position ASC")
    fun getPayConfigListByEnableMode(enableMode: Int): MutableList<PayConfig>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg list: PayConfig?): LongArray?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(order: PayConfig): Long

    @Query("SELECT max(position) from ${TableName.PAY_CONFIG}")
    suspend fun getMaxPosition(): Int

    @Query("SELECT * FROM ${TableName.PAY_CONFIG} WHERE mPayMethod= :payMethod  LIMIT 1" )
    fun getPayConfig(payMethod: String): PayConfig?

    @Query("SELECT * FROM ${TableName.PAY_CONFIG} LIMIT 1" )
    fun getDbFirstData(): PayConfig?

    @Query("DELETE FROM ${TableName.PAY_CONFIG} WHERE mPayMethod= :payMethod")
    fun deletePayConfig(payMethod: String): Int

    /**
     * Each update returns the count of rows changed, so 0 means no row had that payMethod.
     */
    @Query("UPDATE ${TableName.PAY_CONFIG} SET payParamsList = :payParamsList WHERE mPayMethod = :payMethod")
    fun updatePayParamsList(payParamsList: Int, payMethod: String): Int

    @Query("UPDATE ${TableName.PAY_CONFIG} SET supRefundMode = :supRefundMode WHERE mPayMethod = :payMethod")
    fun updateSupRefundMode(supRefundMode: Int, payMethod: String): Int

    @Query("UPDATE ${TableName.PAY_CONFIG} SET enableAutoRefund = :enableAutoRefund WHERE mPayMethod = :payMethod")
    fun updateEnableAutoRefund(enableAutoRefund: Int, payMethod: String): Int

    @Query("UPDATE ${TableName.PAY_CONFIG} SET enableMode = :enableMode WHERE mPayMethod = :payMethod")
    fun updateEnableMode(enableMode: Int, payMethod: String): Int

    @Query("UPDATE ${TableName.PAY_CONFIG} SET position = :position WHERE mPayMethod = :payMethod")
    fun updatePosition(position: Int, payMethod: String): Int
}
