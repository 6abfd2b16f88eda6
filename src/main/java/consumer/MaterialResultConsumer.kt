package consumer

import com.sysalor.material.MaterialOptions
import com.sysalor.material.ui.activity.MultipleTypeMaterialCenterActivity
import io.reactivex.functions.Consumer

/**
 * Takes the category the material type's first package belongs to (0 when there is none) as
 * the options' category and shows those options as the centre's single tab.
 */
class MaterialResultConsumer(
    val mode: Int,
    private val options: MaterialOptions,
    private val activity: MultipleTypeMaterialCenterActivity
) : Consumer<Any?> {

    override fun accept(categoryId: Any?) {
        options.categoryIds = arrayListOf((categoryId as Int?) ?: 0)
        activity.tabOptions.add(options)
        activity.setupViewPager()
    }
}
