/*
 * Takes one page of frame materials from an RxJava stream, appends it to the adapter and advances
 * paging, or ends load-more when the page is null or empty. The error consumer marks load-more as
 * failed instead. Both consumers clear the fragment's jump data when isRefresh is 1. After every
 * result, even an empty one, each adapter item is matched against the fragment's material id and
 * picture file name. The match sets or clears selection flags and can schedule a one-time scroll
 * to the matching item.
 */
package com.sysalor.editor.fragment.frame

import android.annotation.SuppressLint
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.util.UrlUtil
import app.debug.LoggerHolder as LogProvider

@SuppressLint("NotifyDataSetChanged")
class FrameLoadConsumer(
    private val fragment: FrameFragment,
    private val isRefresh:Int
) : io.reactivex.functions.Consumer<List<MaterialDataItemBean>?> {

    override fun accept(result: List<MaterialDataItemBean>?) {
        if (null != result && result.isNotEmpty()) {
            fragment.frameAdapter?.data?.addAll(result)
            fragment.frameAdapter?.notifyDataSetChanged()
            fragment.frameAdapter?.loadMoreModule?.loadMoreComplete()
            // The page counter only advances during normal paging; while jump data is set it stays
            // where it is.
            if (null == fragment.materialJumpData) {
                fragment.page++
            }
        } else {
            // A null or empty page marks paging as finished.
            fragment.frameAdapter?.loadMoreModule?.loadMoreEnd()
        }

        // For a refresh, jump data is cleared after this batch whatever the batch contained.
        if (isRefresh==1) {
            fragment.materialJumpData = null
        }



        fragment.frameAdapter?.data?.let {
            // If no file name can be taken from picPath, an empty name is used for the comparisons
            // below.
            var materialPicName = UrlUtil.getUrlFileName(fragment.picPath)
            if (materialPicName == null) {
                materialPicName = ""
            }

            val logger = LogProvider.logger
            logger.tag("更新")
            logger.log("materialPicName:${materialPicName}")
            logger.tag("更新")
            logger.log("materialId:${fragment.materialId}")
            logger.tag("更新")
            logger.log("needSelect:${fragment.needSelect}")
            logger.tag("更新")
            logger.log("needScroll:${fragment.needReload}")

            it.forEachIndexed { index, materialDataItemBean ->

                val itemMaterialId =
                    materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.id ?: ""
                val itemPicUrl =
                    materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.pic ?: ""

                val tempItemPicName = UrlUtil.getUrlFileName(itemPicUrl)

                logger.tag("更新")
                logger.log("itemMaterialId :${itemMaterialId}, itemPicName:${tempItemPicName}")

                val itemPicName = tempItemPicName ?: ""

                // A match needs equal ids and the item's picture name contained in the current
                // one. An item with no picture name matches on id alone, because every string
                // contains the empty string. For example, a current name frame_01.png and an item
                // name 01.png match when the ids agree.
                if (fragment.materialId == itemMaterialId && materialPicName.contains(itemPicName)) {
                    materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.isSelect =
                        fragment.needSelect

                    // With needSelect the match is only flagged. Without it, the match is scrolled
                    // to once, and needReload is then set false so that later pages do not scroll
                    // again.
                    if (!fragment.needSelect) {
                        if (fragment.needReload) {
                            logger.tag("更新")
                            logger.log("selectPosition 滑动到顶部")
                            // The scroll is posted to the list, so it runs after this method
                            // returns and after the notify below.
                            fragment.binding?.rvFrame?.post(FrameScrollRunnable(fragment, index))
                            // 只滑动一次
                            fragment.needReload = false
                        }
                    }


                } else {
                    // Items that don't match are cleared only in select mode; otherwise their
                    // flags are left unchanged.
                    if (fragment.needSelect) {

                        materialDataItemBean.materialPackageBean?.materialBeans?.get(0)?.isSelect =
                            false
                    }

                }
            }
            // A second full refresh shows the selection flags changed in the loop.
            fragment.frameAdapter?.notifyDataSetChanged()

        }

    }
}

/**
 * Marks load-more as failed and, for a refresh load, clears jump data the same way the success
 * path does.
 */
class FrameLoadErrorConsumer(
    private val fragment: FrameFragment,
    private val isRefresh:Int
) : io.reactivex.functions.Consumer<Throwable> {

    override fun accept(error: Throwable) {
        fragment.frameAdapter?.loadMoreModule?.loadMoreFail()
        if (isRefresh==1) {
            fragment.materialJumpData = null
        }
    }
}
