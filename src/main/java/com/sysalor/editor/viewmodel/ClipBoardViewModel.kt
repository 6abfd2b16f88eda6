/*
 * Supplies a clipboard editing screen with function, outline, background and photo-frame data by
 * forwarding to singleton repositories, and refreshes material free-period dates from local
 * storage. The suspend methods move repository and database work onto Dispatchers.IO. Beans passed
 * to the update methods are changed in place, so callers see the new date on the same objects.
 * themeIndexMap is shared state filled by getBackgroundListByThemeId and emptied only by clearMap.
 */
package com.sysalor.editor.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import io.reactivex.Observable

import com.sysalor.editor.bean.ClipboardFunBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.OutlineItemBean
import com.sysalor.editor.bean.clipboard.BackgroundItemBean
import com.sysalor.editor.repository.ClipboardRepository
import com.sysalor.editor.repository.clipboard.ClipboardBackgroundRepository
import com.sysalor.editor.repository.clipboard.ClipboardPhotoFrameRepository
import com.sysalor.editor.util.GsonUtil

import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClipBoardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Custom getter, so every read asks the repository again instead of keeping a list in the view
     * model.
     */
    val funList: List<ClipboardFunBean>
        get() = ClipboardRepository.getInstance().getFunList()

    val outlineList: List<OutlineItemBean>
        get() = ClipboardRepository.getInstance().getOutlineList()

    fun bgDefaultList(): List<BackgroundItemBean> {
        return ClipboardBackgroundRepository.getInstance().getBackgroundDefaultItem()
    }

    /**
     * Unlike funList, this is read once when the view model is built, so later repository changes
     * are not seen here.
     */
    val assetsBackgroundList: List<BackgroundItemBean> =
        ClipboardBackgroundRepository.getInstance().assetsBackgroundDatas

    fun getPhotoFrameDataLists(eventId: Int): Observable<List<MaterialDataItemBean>> =
            ClipboardPhotoFrameRepository.getInstance()
                    .getServiceMaterialDatas(eventId, "Edit_Clipboard_Frame")

    fun getBackgroundDataLists(eventId: Int): Observable<List<BackgroundItemBean>> =
            ClipboardBackgroundRepository.getInstance()
                    .getLocalBackgroundDataList(eventId)
                    .map {
                        it
                    }

    fun downloadPhotoFrame(materialDataItemBean: MaterialDataItemBean): Observable<Int> {
        return ClipboardPhotoFrameRepository.getInstance().downloadPhotoFrame(materialDataItemBean)
    }

    suspend fun getFrameInfoBean(materialDataItemBean: MaterialDataItemBean) = withContext(Dispatchers.IO) {
        ClipboardPhotoFrameRepository.getInstance().getFrameInfoBean(materialDataItemBean)
    }

    /**
     * 更新素材免费期限
     */
    suspend fun updateBackgroundData(backgroundItemBean: BackgroundItemBean) {
        withContext(Dispatchers.IO) {
            val pic = backgroundItemBean.materialDbBean?.pic ?: ""
            val themeId = backgroundItemBean.themeId
            // The free date is written first and the stored package is then read back as JSON, so
            // the in-memory bean takes the value storage now holds; reading before writing would
            // copy the old date.
            MaterialLocalData.getInstance().updateMaterialFreeDate(themeId, pic)
            GsonUtil.fromJson(
                MaterialLocalData.getInstance()
                    .byNormal().getMaterialPackageBeanByThemeId(themeId, pic),
                MaterialPackageBean::class.java
            )?.materialBeans?.get(0)?.let {
                // Only the first material of the parsed package supplies the date; if parsing
                // gives null or the bean has no materialDbBean, nothing changes.
                backgroundItemBean.materialDbBean?.freePeriodDate = it.freePeriodDate
            }
        }
    }

    suspend fun updatePhotoFrameData(materialDataItemBean: MaterialDataItemBean) {
        withContext(Dispatchers.IO) {
            val pic = materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""
            val themeId = materialDataItemBean.materialPackageBean?.themeId ?: ""
            MaterialLocalData.getInstance().updateMaterialFreeDate(themeId, pic)
            // Unlike updateBackgroundData, this lookup passes only themeId, not pic.
            GsonUtil.fromJson(
                MaterialLocalData.getInstance().byNormal().getMaterialPackageBeanByThemeId(themeId),
                MaterialPackageBean::class.java
            )?.materialBeans?.get(0)?.let {
                materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.freePeriodDate =
                    it.freePeriodDate
            }
        }
    }

    /**
     * Maps a themeId to the first list index where it appeared, and keeps entries across calls
     * until clearMap.
     */
    internal val themeIndexMap = HashMap<String, Int>()

    /**
     * 获取 目录下的素材列表, 并记录每个 themeId 在列表中首次出现的索引
     */
    suspend fun getBackgroundListByThemeId(themeId: String) =
        withContext(Dispatchers.IO) {
            ClipboardBackgroundRepository.getInstance().getBackgroundMaterialsByThemeId(
                themeId,
            ).apply {
                // Example: items with themeIds a, a, b give a→0 and b→2. Null or empty ids are
                // skipped, and an id already in the map keeps its earlier index.
                forEachIndexed { index, materialDataItemBean ->
                    materialDataItemBean.themeId?.let {
                        if (it.isNotEmpty()) {
                            if (!themeIndexMap.containsKey(it)) {
                                themeIndexMap[it] = index
                            }
                        }
                    }
                }
            }
        }

    /**
     * 重置 themeId 索引
     */
    fun clearMap() {
        // Needed before indexing a new list, because getBackgroundListByThemeId never overwrites
        // an existing key.
        themeIndexMap.clear()
    }
}
