/*
 * Keeps a fixed in-memory catalog of quick-art entries and merges per-id media URLs from
 * QuickArtDbRepository onto them. getAllQuickArtItems builds a fresh list of new QuickArtItem
 * objects on every call. The two by-id lookups pick one entry from that list and copy the list,
 * simple and video URLs from the database bean. The flow turns each database emission into catalog
 * items in database order, and the simple-image lookups resolve simpleUrl to a local file through
 * QuickArtFunDataRepository. The only shared state is the lazily created singleton.
 */
package com.sysalor.editor.repository.dynamicface

import android.net.Uri
import com.sysalor.common.BaseContext
import com.sysalor.common.bean.GalleryImage
import com.sysalor.editor.R
import com.sysalor.editor.bean.QuickArtItem
import com.sysalor.editor.db.repository.QuickArtDbRepository
import com.sysalor.editor.extension.resToString
import com.sysalor.editor.repository.QuickArtFunDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * The repository has no instance fields, and every lookup rebuilds the catalog. Changes a caller
 * makes to a returned item, such as URLs or vipFeatures, are therefore never seen by later calls.
 */
class QuickArtRepository {

    companion object {

        /**
         * The one shared repository, created by the first getInstance call and returned by every
         * later call.
         */
        @JvmStatic
        private var instance: QuickArtRepository? = null

        @JvmStatic
        fun getInstance(): QuickArtRepository {
            // The outer check skips locking once the instance exists. The inner check inside
            // synchronized stops two threads that both saw null from each creating an instance.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = QuickArtRepository()
                    }
                }
            }
            // The value is non-null here because either this call or an earlier one assigned it.
            return instance!!
        }
    }

    /**
     * Non-suspending twin of getQuickArtItemById that calls getQuickArtFunByIdNormal instead of
     * the suspend getQuickArtFunById. The flow's map and getSimpleImageByQuickArtId2 use it. For
     * an id with no catalog entry, the bean is still fetched but the result is null. If the bean
     * is null, the entry keeps its default URLs.
     */
    private fun getQuickArtItemById2(id: Int): QuickArtItem? {
        // Catalog ids are unique, so firstOrNull returns the only match. Ids run from 1 to 29
        // except 5, so id 5 always yields null.
        val item = getAllQuickArtItems().firstOrNull {
            it.id == id
        }
        val bean = QuickArtDbRepository.getInstance().getQuickArtFunByIdNormal(id)
        if (bean != null) {
            item?.imageUrl = bean.listImageUrl
            item?.simpleUrl = bean.simpleImageUrl
            item?.videoUrl = bean.videoUrl
        }
        return item
    }

    /**
     * Builds 28 new entries per call. Name and title stay resource ids, but each description is
     * resolved to a String now, so every call reads string resources for all entries even when
     * only one is wanted. Insertion order matters only to callers of this list, because lookups go
     * by id and the flow follows database order.
     */
    private fun getAllQuickArtItems(): ArrayList<QuickArtItem> {
        val list = arrayListOf<QuickArtItem>()
        list.add(
            QuickArtItem(
                id = 17,
                name = R.string.simple_magnifier_contrast,
                titleResId = R.string.simple_magnifier_desc_title,
                contentResId = R.string.simple_magnifier_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 16,
                name = R.string.ballpoint_pen_effect,
                titleResId = R.string.ballpoint_pen_desc_title,
                contentResId = R.string.ballpoint_pen_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 14,
                name = R.string.simple_double_exposure_contrast,
                titleResId = R.string.simple_double_exposure_desc_title,
                contentResId = R.string.simple_double_exposure_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 15,
                name = R.string.simple_spiral_contrast,
                titleResId = R.string.simple_spiral_desc_title,
                contentResId = R.string.simple_spiral_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 12,
                name = R.string.chalk_drawing_contrast,
                titleResId = R.string.chalk_drawing_desc_title,
                contentResId = R.string.chalk_drawing_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 3,
                name = R.string.radical_contrast,
                titleResId = R.string.radical_contrast_desc_title,
                contentResId = R.string.radical_contrast_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        // This entry reads its description through BaseContext.getString rather than resToString.
        // Both produce the String stored in contentResId.
        list.add(
            QuickArtItem(
                id = 8,
                name = R.string.replace_sky,
                titleResId = R.string.replace_sky_desc_title,
                contentResId = BaseContext.getString(R.string.replace_sky_desc_content),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 13,
                name = R.string.simple_color_contrast,
                titleResId = R.string.simple_color_desc_title,
                contentResId = R.string.simple_color_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        // The name and title resource ids are used as given here.
        list.add(
            QuickArtItem(
                id = 9,
                name = R.string.g109,
                titleResId = R.string.p477,
                contentResId = R.string.cartoon_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 7,
                name = R.string.bias_color_contrast,
                titleResId = R.string.bias_color_desc_title,
                contentResId = R.string.bias_color_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 6,
                name = R.string.rescue_backlight_photo,
                titleResId = R.string.rescue_backlight_photo_desc_title,
                contentResId = R.string.rescue_backlight_photo_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 4,
                name = R.string.starry_avatar,
                titleResId = R.string.starry_avatar_desc_title,
                contentResId = R.string.starry_avatar_desc_content.resToString(),
                vipFeatures = false,
            )
        )

        list.add(
            QuickArtItem(
                id = 1,
                name = R.string.sketch_effects,
                titleResId = R.string.sketch_effects_desc_title,
                contentResId = R.string.sketch_effects_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        // The pencil entry reuses the sketch entry's description resource, so both show the same
        // text.
        list.add(
            QuickArtItem(
                id = 2,
                name = R.string.pencil_effect,
                titleResId = R.string.pencil_effect_desc_title,
                contentResId = R.string.sketch_effects_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 10,
                name = R.string.paper_contrast,
                titleResId = R.string.paper_desc_title,
                contentResId = R.string.paper_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 11,
                name = R.string.color_sketch_contrast,
                titleResId = R.string.color_sketch_desc_title,
                contentResId = R.string.color_sketch_desc_content.resToString(),
                vipFeatures = false,
            )
        )

        // Ids 19 and 18 share the a009 description.
        list.add(
            QuickArtItem(
                id = 19,
                name = R.string.remove_brush,
                titleResId = R.string.a244,
                contentResId = R.string.a009.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 18,
                name = R.string.a021,
                titleResId = R.string.a022,
                contentResId = R.string.a009.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 20,
                name = R.string.id_photo,
                titleResId = R.string.p109,
                contentResId = R.string.simple_color_desc_content.resToString(),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 23,
                name = R.string.c117,
                titleResId = R.string.c118,
                contentResId = R.string.p508.resToString(),
                vipFeatures = false,
            )
        )

        // The z105 template is formatted with the resolved c102 string as its single argument. Ids
        // 24 and 25 below follow the same pattern with p113 and p108.
        list.add(
            QuickArtItem(
                id = 21,
                name = R.string.c100,
                titleResId = R.string.c101,
                contentResId = BaseContext.context
                    .getString(R.string.z105, R.string.c102.resToString()),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 24,
                name = R.string.p111,
                titleResId = R.string.p112,
                contentResId = BaseContext.context
                    .getString(R.string.z105, R.string.p113.resToString()),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 22,
                name = R.string.c115,
                titleResId = R.string.c116,
                contentResId = BaseContext.getString(R.string.simple_spiral_desc_content),
                vipFeatures = false,
            )
        )
        list.add(
            QuickArtItem(
                id = 25,
                name = R.string.p106,
                titleResId = R.string.p107,
                contentResId = BaseContext.context
                    .getString(R.string.z105, R.string.p108.resToString()),
                vipFeatures = false,
            )
        )
        // Entries 26 through 29 omit vipFeatures, so they take whatever default QuickArtItem
        // declares.
        list.add(
            QuickArtItem(
                id = 26,
                name = R.string.p221,
                titleResId = R.string.p510,
                contentResId = R.string.color_sketch_desc_content.resToString(),
            )
        )
        list.add(
            QuickArtItem(
                id = 27,
                name = R.string.p336,
                titleResId = R.string.p390,
                contentResId = R.string.color_sketch_desc_content.resToString(),
            )
        )

        list.add(
            QuickArtItem(
                id = 28,
                name = R.string.p347,
                titleResId = R.string.p394,
                contentResId = BaseContext.getString(R.string.simple_spiral_desc_content),
            )
        )

        list.add(
            QuickArtItem(
                id = 29,
                name = R.string.p424,
                titleResId = R.string.p428,
                contentResId = BaseContext.getString(R.string.cartoon_desc_content),
            )
        )
        return list
    }


    /**
     * Each database emission becomes a list of catalog items in the same order as the rows. A row
     * whose quickArtId has no catalog entry, such as 5, is dropped. Every row rebuilds the catalog
     * and makes a blocking database lookup, so n rows cost n catalog builds. flowOn moves the
     * upstream and this map onto the IO dispatcher.
     */
    fun getQuickArtItemsFlow(): Flow<MutableList<QuickArtItem>> =
        QuickArtDbRepository.getInstance().getQuickArtItemsFlow()
            .map { list, ->
                val listQuickArt = arrayListOf<QuickArtItem>()
                // An empty emission produces an empty list, not null.
                if (list.isNotEmpty()) {
                    list.forEach { dbItem ->
                        getQuickArtItemById2(dbItem.quickArtId)?.apply {
                            // Every emitted item has vipFeatures forced to false, whatever the
                            // catalog entry set.
                            vipFeatures = false
                            listQuickArt.add(this)
                        }
                    }
                }
                listQuickArt
            }
            .flowOn(Dispatchers.IO)

    /**
     * 获取对于item
     */
    suspend fun getQuickArtItemById(id: Int): QuickArtItem? {
        // Same merge as getQuickArtItemById2, but the database read goes through the suspending
        // getQuickArtFunById.
        val item = getAllQuickArtItems().firstOrNull {
            it.id == id
        }
        val bean = QuickArtDbRepository.getInstance().getQuickArtFunById(id)
        if (bean != null) {
            item?.imageUrl = bean.listImageUrl
            item?.simpleUrl = bean.simpleImageUrl
            item?.videoUrl = bean.videoUrl
        }
        return item
    }

    /**
     * 通过QuickArt的ID找到对应的simpleImage
     */
    suspend fun getSimpleImageByQuickArtId(id: Int): GalleryImage? {
        // Returns null in four cases: the id is unknown, simpleUrl is empty, urlLocalPath returns
        // null, or the path is not an existing regular file. For example, an entry whose simple
        // image has not yet been stored locally returns null.
        getQuickArtItemById(id)?.let {
            // Returning here means urlLocalPath is never asked to resolve an empty URL.
            if (it.simpleUrl.isEmpty()) {
                return null
            }
            val file = QuickArtFunDataRepository.getInstance().urlLocalPath(it.simpleUrl)
            // The isFile check rejects a path that exists but is a directory.
            if (file != null && file.isFile && file.exists()) {
                val image = GalleryImage()
                // The image is built from a file-scheme Uri of the local path, so callers read the
                // stored copy rather than the remote URL.
                image.uri = Uri.fromFile(file)
                return image
            }
        }
        return null
    }

    /**
     * Non-suspending variant built on getQuickArtItemById2. Unlike the suspend version, it passes
     * an empty simpleUrl through to urlLocalPath. It also checks only exists(), so any existing
     * path, a directory included, produces an image.
     */
    fun getSimpleImageByQuickArtId2(id: Int): GalleryImage? {
        getQuickArtItemById2(id)?.let {
            val file = QuickArtFunDataRepository.getInstance().urlLocalPath(it.simpleUrl)
            if (file != null && file.exists()) {
                val image = GalleryImage()
                image.uri = Uri.fromFile(file)
                return image
            }
        }
        return null
    }
}
