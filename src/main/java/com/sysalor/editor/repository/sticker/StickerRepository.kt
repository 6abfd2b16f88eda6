/*
 * Supplies the fixed set of sticker editing tools through a lazily created singleton.
 */
package com.sysalor.editor.repository.sticker

import com.sysalor.editor.R
import com.sysalor.editor.bean.sticker.StickerFunBean

class StickerRepository {
    companion object {
        /**
         * Backing field for the singleton; null until instance is first read.
         */
        private var STICKER_REPOSITORY_INSTANCE: StickerRepository? = null

        @JvmStatic
        fun getInstance() = instance
        @get:JvmName("instance") val instance: StickerRepository
            get() {
                // The outer check skips the lock once the instance exists; the inner check, under
                // the lock, stops two threads that both saw null from each creating one.
                if (STICKER_REPOSITORY_INSTANCE == null) {
                    synchronized(this) {
                        if (STICKER_REPOSITORY_INSTANCE == null) {
                            STICKER_REPOSITORY_INSTANCE = StickerRepository()
                        }
                    }
                }
                // Non-null here because the block above has assigned it.
                return STICKER_REPOSITORY_INSTANCE!!
            }
    }

    /**
     * Builds a new list on each call: sticker, blend, deform, flip horizontal, flip vertical and
     * rotation, with ids 1 to 6 in that order and the last flag false for all.
     */
    fun getFunList(): List<StickerFunBean> = ArrayList<StickerFunBean>().apply {
        add(
            StickerFunBean(
                R.string.e_sticker_sticker,
                R.drawable.e_ic_stickers,
                1,
                false
            )
        )
        add(
            StickerFunBean(
                R.string.e_sticker_blend,
                R.drawable.e_ic_text_blend,
                2,
                false
            )
        )
        add(
            StickerFunBean(
                R.string.e_deform,
                R.drawable.e_ic_text_convert,
                3,
                false
            )
        )
        add(
            StickerFunBean(
                R.string.e_flip_horizontal,
                R.drawable.e_crop_flip_horizontal,
                4,
                false
            )
        )
        add(
            StickerFunBean(
                R.string.e_flip_vertical,
                R.drawable.e_crop_flip_vertically,
                5,
                false
            )
        )
        add(
            StickerFunBean(
                R.string.e_rotation,
                R.drawable.e_crop_spin,
                6,
                false
            )
        )
    }
}
