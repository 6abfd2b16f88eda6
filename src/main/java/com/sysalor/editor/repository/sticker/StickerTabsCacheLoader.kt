/*
 * Caches and replays the sticker category list for one page. As a Function it saves the raw JSON
 * response under a key built from page and pageSize, then emits each parsed package; as an
 * ObservableOnSubscribe it reads that same key back and emits the cached packages as tab beans.
 * Both roles must use the same page and pageSize for the cache to be found.
 */
package com.sysalor.editor.repository.sticker

import android.text.TextUtils
import com.sysalor.common.util.ApiCacheUtil
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.editor.bean.sticker.StickerTabBean
import com.sysalor.editor.util.GsonUtil
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

/**
 * 缓存接口返回的贴纸分类数据，或仅加载缓存的数据
 */
class StickerTabsCacheLoader(private val page: Int, private val pageSize: Int) :
    ObservableOnSubscribe<List<StickerTabBean>>, Function<String, Observable<MaterialPackageBean>> {
    override fun apply(json: String): Observable<MaterialPackageBean> {
        // The key for page 1 and pageSize 20 is Stickers_polish_edit_1_20; it is saved before
        // parsing, so the cache keeps the response even when parsing then fails.
        ApiCacheUtil.saveApi("Stickers_polish_edit_${page}_${pageSize}", json)
        return Observable.fromIterable(GsonUtil.fromJsonToList(json, MaterialPackageBean::class.java))
    }

    override fun subscribe(emitter: ObservableEmitter<List<StickerTabBean>>) {
        try {
            val stickerCache =
                ApiCacheUtil.getApiCache("Stickers_polish_edit_${page}_${pageSize}")
            // Without a cached value the source completes without emitting anything.
            if (!TextUtils.isEmpty(stickerCache)) {
                val materialPackageBeans =
                    Gson().fromJson<List<MaterialPackageBean>>(
                        stickerCache,
                        object : TypeToken<List<MaterialPackageBean>>() {}.type
                    )
                val datas: MutableList<StickerTabBean> = mutableListOf()
                materialPackageBeans.forEach {
                    // The VIP flag comes from the first material only. Null materials count as not
                    // VIP, and so does an empty list.
                    val materialBean = it.materialBeans?.firstOrNull()
                    datas.add(
                        StickerTabBean(
                            MaterialLoadSealed.FileMaterial(it.themePackageMainPic ?: ""),
                            materialBean?.isVipMaterial() ?: false,
                            it.themePackageId,
                            themePackageDescription = it.themePackageDescription,
                            themePackageMainPic = it.themePackageMainPic,
                            adLock = it.adLock,
                            stickerType = 3
                        )
                    )
                }
                // One list holds a tab per cached package, in cached order.
                emitter.onNext(datas)
                emitter.onComplete()
            } else {
                emitter.onComplete()
            }
        } catch (e: Exception) {
            // Parse errors also end in completion rather than onError, so callers see an empty
            // stream, not a failure.
            emitter.onComplete()
        }
    }

}
