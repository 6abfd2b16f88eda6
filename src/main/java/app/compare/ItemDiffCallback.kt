/*
 * Tells a RecyclerView diff whether two list entries are the same item and whether their shown
 * contents match, choosing the item class from the constructor's type flag.
 */
package app.compare

import androidx.recyclerview.widget.DiffUtil
import com.sysalor.material.bean.MaterialCenterMultiple
import com.prirara.retouch.bean.home.ProjectDraftBean

/** Type 0 compares [MaterialCenterMultiple] items, any other type compares [ProjectDraftBean] items. */
class ItemDiffCallback<T : Any>(val type: Int): DiffUtil.ItemCallback<T>() {

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        if (type == 0) {
            val oldItem = oldItem as MaterialCenterMultiple
            val newItem = newItem as MaterialCenterMultiple

            // Type 0 items always count as changed, so every matched material entry is rebound on
            // each diff.
            return false
        } else {
            val oldItem = oldItem as ProjectDraftBean
            val newItem = newItem as ProjectDraftBean

            // Drafts match only when both path and lastModified are equal, so a draft saved again
            // at the same path is redrawn.
            return oldItem.path == newItem.path && oldItem.lastModified==newItem.lastModified

        }
    }

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        if (type == 0) {
            val oldItem = oldItem as MaterialCenterMultiple
            val newItem = newItem as MaterialCenterMultiple
            // Identity is the pic of the first material bean; a present but empty materialBeans
            // list makes get(0) throw.
            return oldItem.materialPackageBean?.materialBeans?.get(0)?.pic.equals(newItem.materialPackageBean?.materialBeans?.get(0)?.pic)

        } else {
            val oldItem = oldItem as ProjectDraftBean
            val newItem = newItem as ProjectDraftBean
            return oldItem.path == newItem.path

        }
    }

}
