/*
 * Acts as the single, process-wide entry point to the pay-config store, passing every call
 * straight to one YsRepository it owns. The instance is created lazily through a holder object,
 * and init must run once with a Context before the repository is used. Nullable pay-method names
 * are turned into empty strings, and null insert or update results become -1L.
 */
package com.ys.db.manager

import android.content.Context
import com.ys.db.entity.PayConfig
import com.ys.db.repository.YsRepository
import kotlinx.coroutines.flow.Flow

class YsDbManager private constructor() {
    companion object {

        internal val instance: YsDbManager
            get() = Helper.instance
        fun getInstance() = instance
    }

    /**
     * Holder object, so the single YsDbManager is built only on the first read of instance.
     */
    private object Helper {
        val instance = YsDbManager()
    }

    private val TAG = "YsDbManager"

    private var mYsRepository: YsRepository = YsRepository()

    /**
     * Set by the first init call, so every later init returns at once.
     */
    private var m_bIsInited = false

    /**
     * Only the first call reaches the repository. Later calls never invoke their callBack, and the
     * map argument is not read.
     */
    fun init(map: Map<String, Any>, context: Context, callBack: (Int, String) -> Unit) {
        if (m_bIsInited)
            return
        m_bIsInited = true
        mYsRepository.init(context,callBack)
    }

    fun getYsRepository(): YsRepository {
        return mYsRepository
    }

    /**
     * Returns the repository's result, or -1L when that result is null.
     */
    fun insertOrUpdatePayConfig(payConfig: PayConfig): Long = mYsRepository.insertOrUpdatePayConfig(payConfig) ?: -1L

    val dbFirstData get() = mYsRepository.dbFirstData

    fun getPayConfig(payMethod: String) = mYsRepository.getPayConfig(payMethod)

    fun getPayConfigList(vararg payMethods: String) = mYsRepository.getPayConfigList(*payMethods)

    fun getPayConfigList() = mYsRepository.getPayConfigList()

    fun getPayConfigListByEnableMode(enableMode: Int) = mYsRepository.getPayConfigListByEnableMode(enableMode)

    fun getPayConfigListFlow() = mYsRepository.getPayConfigListFlow()
    internal val payConfigListFlow get() = getPayConfigListFlow()

    fun getListPayConfigLikeByNameFlow(searchPayName: String) = mYsRepository.getListPayConfigLikeByNameFlow(searchPayName)

    /**
     * A null name is passed on as "", so the repository always receives two non-null strings.
     */
    fun swapPosition(payMethod1: String?, payMethod2: String?) = mYsRepository.swapPosition(payMethod1 ?: "", payMethod2 ?: "")

    fun updateEnableMode(enableMode: Int, payMethod: String?) = mYsRepository.updateEnableMode(enableMode, payMethod ?: "")

    fun updatePayConfigParams(payConfig: PayConfig): Long = mYsRepository.updatePayConfigParams(payConfig) ?: -1L
}
