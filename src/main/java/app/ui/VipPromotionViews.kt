package app.ui

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import cardbinding.VipCardBinding
import com.sysalor.common.databinding.LayoutViewLoadingBinding

/**
 * The views of activity_vip_promotion that the promotion screen keeps, set one by one once the
 * layout has been checked.
 */
class VipPromotionViews {
    lateinit var root: ConstraintLayout
    lateinit var payLayout: ConstraintLayout
    lateinit var vipCard: VipCardBinding
    lateinit var loadingBinding: LayoutViewLoadingBinding
    lateinit var closeIcon: AppCompatImageView
    lateinit var rightIcon: AppCompatImageView
    lateinit var freePlanResetTime: AppCompatTextView
    lateinit var productInfo: AppCompatTextView
    lateinit var title: AppCompatTextView
}
