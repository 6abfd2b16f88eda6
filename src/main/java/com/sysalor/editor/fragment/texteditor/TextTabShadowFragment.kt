/*
 * Lets the user edit the text's shadow: color from a list, and distance, angle and blur from three
 * seek bars. loadData turns the proxy's shadow X/Y offsets into polar form to place the bars. It
 * then wires listeners that turn bar values back into X/Y offsets or a radius on textProxy.
 * Activity-scoped LiveData from TextEditViewModel keeps the bars and the color list in step when
 * the shadow changes elsewhere. The distance and angle listeners share the shadowDistance and
 * shadowAngle fields, so each bar change is combined with the other bar's last value.
 */
package com.sysalor.editor.fragment.texteditor

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.view.TextGreatSeekBar
import com.sysalor.editor.R
import com.sysalor.editor.adapter.textcolor.ColorAdapter2
import com.sysalor.editor.bean.ColorBean
import com.sysalor.editor.viewmodel.ColorViewModel
import com.sysalor.editor.viewmodel.TextEditViewModel
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin

class TextTabShadowFragment : BaseTextFragment() {

    companion object {
        fun newInstance(): TextTabShadowFragment {
            return TextTabShadowFragment()
        }
    }

    internal var colorPreview: AppCompatImageView? = null
    internal var colorRecyclerView: RecyclerView? = null
    internal var colorAdapter: ColorAdapter2? = null

    /**
     * Distance and angle bars both feed setShadowEffect. The blur bar runs inverse to the radius,
     * so a higher bar value means a smaller radius, while 0 means no blur.
     */
    internal var distanceSeekBar: TextGreatSeekBar? = null
    internal var angleSeekBar: TextGreatSeekBar? = null
    internal var blurSeekBar: TextGreatSeekBar? = null

    /**
     * colorViewModel is scoped to this fragment, while textEditViewModel is shared with the
     * activity and carries updates from other screens.
     */
    private val colorViewModel by viewModels<ColorViewModel>()
    internal val textEditViewModel by activityViewModels<TextEditViewModel>()
    override fun loadData() {
        // With no proxy, both offsets fall back to 0, which gives angle 0 and distance 0.
        val shadowX = textProxy?.textShadowX ?: 0f
        var shadowY = textProxy?.textShadowY ?: 0f
        // A zero shadowX is handled apart so no division by zero occurs; the angle then points
        // straight up or down and the distance is shadowY as it stands.
        val shadowPoint = if (shadowX == 0f) {
            toShadowRadian(shadowX, shadowY) to shadowY
        } else {
            val angle = toShadowRadian(shadowX, shadowY)
            // At these exact angles sin is 0 (π occurs for negative X with zero Y), so dividing Y
            // by sin would be 0/0; X / cos is used instead. For x = -2 and y = 0 the angle is π
            // and the distance is -2 / -1 = 2.
            if (angle == 0f ||angle == PI.toFloat() || angle == (2 * PI.toFloat())){
                shadowY = shadowX / cos(angle)
            }else{
                shadowY /= sin(angle)
            }
            angle to shadowY
        }

        // This reverses setShadowEffect: angle progress = |radian| * 100 / 2π and distance
        // progress = |distance| * 10. With x = 3 and y = 4, atan gives 0.927 and 4 / 0.8 = 5, so
        // the bars show 14.76 and 50. The angle is taken within 0..2π, so the restored angle
        // covers the whole 0..100 range.
        angleSeekBar?.setProgress(abs(shadowPoint.first) * 100 / (2 * PI.toFloat()))
        distanceSeekBar?.setProgress((abs(shadowPoint.second)) * 10)
        shadowAngle = abs(shadowPoint.first) * 100 / (2 * PI.toFloat())
        shadowDistance = (abs(shadowPoint.second)) * 10

        val radius = textProxy?.textShadowRadius ?: 0f
        // The radius is scaled by 3 and flipped against 101. For example, radius 10 gives 30, so
        // the bar shows 71; the blur listener maps 71 back to (101 - 71) / 3 = 10.
        val progress = 3f * radius
        if (progress == 0f) {
            blurSeekBar?.setProgress(0f)
        } else {
            blurSeekBar?.setProgress((101f - progress).toFloat())
        }

        distanceSeekBar?.setOnSeekBarChangeListener(object :
            TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: TextGreatSeekBar?, progress: Int, fromUser: Boolean) {
                // The distance is stored in bar units (ten times the offset length). It is paired
                // with the last angle so both offsets are rewritten together.
                shadowDistance = progress.toFloat()
                setShadowEffect(shadowDistance, shadowAngle)
            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {
            }
        })

        angleSeekBar?.setOnSeekBarChangeListener(object : TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: TextGreatSeekBar?, progress: Int, fromUser: Boolean) {
                shadowAngle = progress.toFloat()
                setShadowEffect(shadowDistance, shadowAngle)

            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {
            }
        })

        blurSeekBar?.setOnSeekBarChangeListener(object :
            TextGreatSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: TextGreatSeekBar?, progress: Int, fromUser: Boolean) {
                // Bar value 0 clears the radius. Any other value v sets the radius to (101 - v) /
                // 3, the inverse of the mapping in loadData.
                if (progress == 0) {
                    textProxy?.setTextShadowRadius(0f)
                } else {
                    textProxy?.setTextShadowRadius((101 - progress).toFloat() / 3f)
                }
            }

            override fun onStartTrackingTouch(seekBar: TextGreatSeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: TextGreatSeekBar?) {
            }
        })

        // With no proxy, black is used to pick the initial list item.
        val color = textProxy?.shadowColor ?: Color.BLACK
        selectItemByColor(colorAdapter, color)

        textEditViewModel.selectShadowColorLiveData.observe(viewLifecycleOwner, Observer {
            // A value that is not an Int becomes null when passed to selectItemByColor.
            selectItemByColor(colorAdapter, it as? Int)
        })
        //阴影位置
        textEditViewModel.shadowXLiveData.observe(viewLifecycleOwner, Observer {
            it as Float
            val shadowY = textProxy?.textShadowY ?: 0f
            // This path uses atan of Y/X, which lies within -π/2..π/2, so after abs the angle bar
            // lands in 0..25. For x = -1 and y = 1: atan gives -π/4, the bar shows 12.5, and hypot
            // √2 ≈ 1.414 gives distance 14.14. Only the bars are moved here; shadowAngle and
            // shadowDistance are left as they were.
            val shadowPoint = if (it == 0f) {
                0f to shadowY
            } else {
                val angle = atan(shadowY / it)
                angle to hypot(it, shadowY)
            }
            angleSeekBar?.setProgress(abs(shadowPoint.first) * 100 / (2 * PI.toFloat()))
            distanceSeekBar?.setProgress((abs(shadowPoint.second)) * 10)
        })

        textEditViewModel.shadowYLiveData.observe(viewLifecycleOwner, Observer {
            it as Float
            val shadowX = textProxy?.textShadowX ?: 0f
            // This mirrors the X observer: the new Y is paired with the proxy's current X, and
            // zero X gives angle 0 with Y as the distance.
            val shadowPoint = if (shadowX == 0f) {
                0f to it
            } else {
                val angle = atan(it / shadowX)
                angle to hypot(shadowX, it)
            }
            angleSeekBar?.setProgress(abs(shadowPoint.first) * 100 / (2 * PI.toFloat()))
            distanceSeekBar?.setProgress((abs(shadowPoint.second)) * 10)
        })
        //阴影透明度
        textEditViewModel.shadowAlphaLiveData.observe(viewLifecycleOwner, Observer {
            // The emitted value is not read; the radius is re-read from the proxy and placed on
            // the bar with the same inverse mapping as loadData.
            val radius = textProxy?.textShadowRadius ?: 0f
            val progress = 3f * radius
            if (progress == 0f) {
                blurSeekBar?.setProgress(0f)
            } else {
                blurSeekBar?.setProgress((101f - progress).toFloat())
            }

        })
    }

    /**
     * 设置阴影效果
     *
     * @param distance 阴影距离
     * @param angel    阴影角度
     */
    private fun setShadowEffect(distance: Float, angel: Float) {
        // The angle bar covers one full turn over 0..100, and distance is divided by 10. For angle
        // 25 and distance 50 the radian is π/2, which sets X ≈ 0 and Y = 5.
        val radian = angel / 100f * 2 * Math.PI
        val dis = (distance / 10f)
        textProxy?.setTextShadowX((cos(radian) * dis).toFloat())
        textProxy?.setTextShadowY((sin(radian) * dis).toFloat())
    }

    private fun toShadowRadian(x: Float, y: Float): Float {
        // The origin returns 0 directly. Otherwise negative atan2 results are shifted by 2π, so
        // (1, -1) gives -π/4 + 2π = 7π/4 and the result stays within 0..2π.
        if (x == 0f && y == 0f) return 0f
        val radian = atan2(y, x)
        return if (radian < 0f) radian + 2 * PI.toFloat() else radian
    }

    /**
     * 阴影距离
     */
    var shadowDistance = 0f

    /**
     * 阴影角度
     */
    var shadowAngle = 0f


    override fun initView(rootView: View) {
        colorPreview = rootView.findViewById(R.id.iv_color)
        colorRecyclerView = rootView.findViewById(R.id.rv_color_select)
        distanceSeekBar = rootView.findViewById(R.id.sb_distance)
        angleSeekBar = rootView.findViewById(R.id.sb_angle)
        blurSeekBar = rootView.findViewById(R.id.sb_opacity)
        // The adapter gets its own mutable copy of the pure color list, so inserts at position 0
        // change only that copy.
        val data = colorViewModel.getPureColors()
        colorAdapter = ColorAdapter2(data.toMutableList())
        colorRecyclerView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        colorAdapter?.setOnItemClickListener(TextColorClickListener(this, 1))// 列表点击
        colorRecyclerView?.adapter = colorAdapter

        // The proxy reports a picked shadow color here. Item 0 is either a fresh inserted entry or
        // is overwritten, and in both cases the color is applied and the shadow is turned on.
        textProxy?.setOnShadowColorListener { source, color ->
            colorAdapter?.getItem(0)?.let {
                if (it.isAdded) { //如果添加了颜色直接插入到第一项（先加色后拾色）
                    val bean = ColorBean()
                    bean.color = color
                    bean.isAdded = false
                    bean.isSelected = false
                    colorAdapter?.addData(0, bean)
                    textProxy?.setTextShadowColor(color)
                    textProxy?.setTextShadowState(true)
                    colorRecyclerView?.smoothScrollToPosition(0)
                } else {
                    //更新第一项颜色
                    it.color = color
                    textProxy?.setTextShadowColor(color)
                    textProxy?.setTextShadowState(true)
                    colorAdapter?.notifyItemChanged(0)
                }
                // Only source 1 moves the selection to item 0; other sources change the color
                // without reselecting.
                if (source == 1) {
                    colorAdapter?.select(colorRecyclerView, 0)
                }
            }
        }
        // Tapping the preview forwards to TextToolClickListener with code 4.
        colorPreview?.setOnClickListener(TextToolClickListener(this, 4))
    }

    override fun getLayoutId() = R.layout.e_fragment_text_tab_shadow

    override fun onDestroyView() {
        // This clears the callback before the view goes away, so the proxy stops holding a lambda
        // that touches this fragment's list and recycler view.
        textProxy?.setOnShadowColorListener(null)
        super.onDestroyView()
    }
}
