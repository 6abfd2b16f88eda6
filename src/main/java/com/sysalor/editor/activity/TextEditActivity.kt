/*
 * Hosts the text-layer editor screen: it builds an EditorView holding one TextLayer, mirrors the
 * EditText into that layer, and serves the typeface, color and setting fragments through the IText
 * getters and setters. Startup runs in order: onCreate, then a coroutine that creates the
 * EditorView, then a posted setupTextLayer, which calls initIndexAndData before initFragment, so
 * the layer and index beans exist before any fragment reads them. Style values go straight to
 * textLayer, while list-position indexes are staged in pendingLayerIndexBean and merged into
 * layerIndexBean only when Done is tapped. Done saves the layer data and trimmed bitmap into
 * LayerCache and BitmapCache and finishes with RESULT_OK; delete finishes with the delete button's
 * id as result code.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.KeyboardUtil
import com.sysalor.common.view.colorpicker.ColorPickerView
import com.sysalor.common.view.dragconslayout.DragConsLayout
import com.sysalor.common.view.dragconslayout.DragConsLayout.OnExpandListener
import com.sysalor.editor.EditorLib
import com.sysalor.editor.R
import com.sysalor.editor.bean.IndexBean
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.cache.LayerCache
import com.sysalor.editor.fragment.texteditor.TextColorFragment
import com.sysalor.editor.fragment.texteditor.TextFontFragment
import com.sysalor.editor.fragment.texteditor.TextSettingFragment
import com.sysalor.editor.interfaces.IText
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.TextLayer
import com.sysalor.editor.view.editor.layer.data.TextLayerData
import com.sysalor.editor.view.editor.model.TypefaceData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextEditActivity : BaseActivity(), IText {
    companion object {
        /**
         * Cursor position used when the EditText has no text to measure, which puts the selection
         * at 0.
         */
        const val DEFAULT_VALUE = 0

        /**
         * 是否触摸再EditText内
         */
        fun isTouchInside(view: View?, event: MotionEvent): Boolean {
            // A null view counts as outside, so dispatchTouchEvent treats a missing button or
            // field as a tap elsewhere.
            if (view != null) {
                val leftTop = intArrayOf(0, 0)
                //获取输入框当前的location位置
                view.getLocationInWindow(leftTop)
                // The view's window position and size give its box, and the comparisons are
                // strict, so a touch exactly on an edge is outside. Example: a 50x40 view at (100,
                // 200) accepts x in (100, 150) and y in (200, 240), so x = 100 returns false.
                val left = leftTop[0]
                val top = leftTop[1]
                val bottom: Int = top + view.height
                val right: Int = left + view.width
                return if (event.x > left && event.x < right
                    && event.y > top && event.y < bottom
                ) {
                    // 点击的是输入框区域，保留点击EditText的事件
                    true
                } else false
            }
            return false
        }

    }

    /**
     * The one layer edited here. It stays null until setupTextLayer runs after the EditorView is
     * created, so every IText call before that is a no-op or returns null.
     */
    internal var textLayer: TextLayer? = null

    internal var mEditorView: EditorView? = null

    /**
     * Committed list indexes for this layer, read by the IText index getters. It is the
     * LayerCache.indexMap entry for the layer's name when one exists.
     */
    internal var layerIndexBean: IndexBean? = null
    /**
     * Indexes staged by the IText index setters; Done copies its non-null fields into
     * layerIndexBean and then sets this to null.
     */
    internal var pendingLayerIndexBean: IndexBean? = null

    /**
     * Callbacks registered by the fragments. colorChangedListener routes each picked color to one
     * of them by colorTarget, and onDestroy clears them all.
     */
    private var shadowColorListener: ((color: Int, alpha: Int) -> Unit)? = null
    private var strokeColorListener: ((color: Int, alpha: Int) -> Unit)? = null
    private var strikethroughColorListener: ((color: Int, alpha: Int) -> Unit)? = null
    private var underLineColorListener: ((color: Int, alpha: Int) -> Unit)? = null
    private var bgColorListener: ((color: Int, alpha: Int) -> Unit)? = null
    private var textColorListener: ((color: Int, alpha: Int) -> Unit)? = null
    private var bgTypeListener: ((type: Int, isVertical: Boolean) -> Unit)? = null

    /**
     * 当前颜色选择器作用的目标
     */
    private var colorTarget: Int = 0

    /**
     * 颜色选择回调
     */
    private var colorChangedListener: ((color: Int, alpha: Int) -> Unit)? = null

    /**
     * 点击屏幕外区域隐藏键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Only ACTION_DOWN is checked, and the event always reaches super whichever branch runs.
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            // A press on the keyboard button is passed on untouched, so its click handler toggles
            // the keyboard without this handler hiding it first.
            if (isTouchInside(keyboardButton, ev))
                return super.dispatchTouchEvent(ev)
            else {
                // Presses inside the text field keep the focus and the keyboard; any other press
                // hides the keyboard and clears the field's focus.
                if (isTouchInside(textEditText, ev)) {
                    //当前点击的区域在编辑框区域内
                } else {
                    keyboardUtil.hideSoftKeyboard(this@TextEditActivity);
                    textEditText?.clearFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * 键盘
     */
    internal val keyboardUtil = KeyboardUtil()

    /**
     * 保存的草稿路径
     */
    private val recordPath: String = EditorLib.getContext().filesDir.absolutePath + "/project-text-record"

    private var typefacePanel: View? = null
    private var colorPanel: View? = null
    private var settingPanel: View? = null

    private var keyboardButton: AppCompatImageView? = null
    private var typefaceButton: AppCompatImageView? = null
    private var colorButton: AppCompatImageView? = null
    private var settingButton: AppCompatImageView? = null

    private var editorContainer: FrameLayout? = null
    private var layerPanelRoot: FrameLayout? = null
    internal var textEditText: AppCompatEditText? = null
    internal var dragLayout: DragConsLayout? = null
    private var handleLayout: ConstraintLayout? = null
    private var colorPicker: ColorPickerView? = null

    private var doneButton: AppCompatImageView? = null
    private var deleteButton: AppCompatImageView? = null

    private var typefaceDivider: View? = null
    private var colorDivider: View? = null
    private var settingDivider: View? = null
    private var bgView: View? = null

    internal var keyboardEnabled = true
    /**
     * Id of the last tool button clicked. onCreate starts it at the typeface button, and the
     * keyboard-hide branch uses it to restore the highlight.
     */
    internal var selectedToolId: Int = View.NO_ID
    /**
     * Id of the chosen typeface: read from the layer in initIndexAndData, passed to
     * TextFontFragment, and updated when a typeface is clicked.
     */
    private var typefaceId: String = ""

    /**
     * 点击键盘弹出监听
     */
    private inner class KeyboardVisibilityListener(val id: Int) : KeyboardUtil.OnSoftKeyboardVisibilityListener {

        override fun onVisibilityChanged(visible: Boolean, keyboardHeight: Int) {
            when {
                // Keyboard shown: only the keyboard button is highlighted, and the typeface and
                // setting buttons lose their highlight.
                visible -> {
                    keyboardButton?.isSelected = true
                    typefaceButton?.isSelected = false
                    settingButton?.isSelected = false
                }

                // Registered only with iv_keyboard. When the keyboard hides, the highlight follows
                // the selected tool, or moves to the typeface button if no panel is selected.
                id == R.id.iv_keyboard -> {
                    keyboardButton?.isSelected = false
                    if (selectedToolId == R.id.iv_keyboard) typefaceButton?.isSelected = true
                    else updateToolHighlight(selectedToolId)
                }

                else -> {
                    keyboardButton?.isSelected = false
                }
            }
        }
    }

    /**
     * 按钮的点击事件监听
     */
    private inner class TextEditClickListener(
        val id: Int
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            if (v == null) return

            // The keyboard button returns early, so it never rescales the layer. Passing its id to
            // the two update methods clears every highlight and divider and hides all three
            // panels, since neither method has a branch for it.
            if (id == R.id.iv_keyboard) {
                keyboardUtil.toggleSoftKeyboard(textEditText, this@TextEditActivity)
                updateToolHighlight(id)
                updatePanelVisibility(id)
                selectedToolId = id
                return
            }

            when (id) {
                R.id.iv_done -> {
                    // Done and the background tap pass 5, and the panel tools pass 3.
                    scaleTextLayer(5)

                    // Merges staged indexes field by field, so a field left null in the pending
                    // bean keeps its committed value. When layerIndexBean is null the block is
                    // skipped and the pending bean survives. A bean that came from
                    // LayerCache.indexMap is updated in place; one created fresh in
                    // initIndexAndData is not put into the map here.
                    layerIndexBean?.apply target@{
                        pendingLayerIndexBean?.apply {
                            foutIndex?.also {
                                this@target.foutIndex = it
                            }

                            seamlessIndex?.also {
                                this@target.seamlessIndex = it
                            }

                            gradientIndex?.also {
                                this@target.gradientIndex = it
                            }

                            gradientDirection?.also {
                                this@target.gradientDirection = it
                            }

                            ninePatchIndex?.also {
                                this@target.ninePatchIndex = it
                            }

                            fixStyleIndex?.also {
                                this@target.fixStyleIndex = it
                            }
                        }
                        pendingLayerIndexBean = null
                    }

                    // Everything below runs only if the EditorView exists; without it, Done stops
                    // after the rescale and the merge.
                    mEditorView?.let { ev ->
                        lifecycleScope.launch {
                            // 没有输入文字时使用默认提示文字
                            if (textLayer?.text?.isEmpty() == true) {
                                // The placeholder becomes the layer's text, and the layer's bounds
                                // are recomputed for the new string.
                                textLayer?.text = getText(R.string.please_enter_text).toString()
                                textLayer?.limitTextBounds()
                            }

                            //保存 layer 图层
                            LayerCache.layerData = ev.transform(textLayer) as? TextLayerData

                            // The layer data stored just above comes from an as? cast, so it is
                            // null if transform returns anything other than TextLayerData. enable
                            // is true only while ev.save() renders and is reset right after. The
                            // saved bitmap is trimmed by BitmapUtil.deleteBitmapUselessSpace
                            // before it goes to BitmapCache for the caller.
                            textLayer?.enable = true
                            val bitmap = ev.save()
                            textLayer?.enable = false
                            BitmapCache.outputBitmap = BitmapUtil.deleteBitmapUselessSpace(bitmap)

                            // The result is set only after a 300 ms pause. Because this runs in
                            // lifecycleScope, the coroutine is cancelled if the activity is
                            // destroyed first.
                            delay(300)
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }

                // The snackbar only asks. The activity finishes only when its action is tapped,
                // returning the delete button's id as the result code so the caller can tell a
                // delete from RESULT_OK. If the snackbar times out, editing continues.
                R.id.iv_delete_text -> showDeleteLayerSnackbarDialog {
                    setResult(R.id.iv_delete_text)
                    finish()
                }

                // Panel tools rescale the layer with 3, highlight the tool, show its panel and
                // remember the tool for the keyboard-hide branch.
                R.id.iv_setting,
                R.id.iv_typeface,
                R.id.iv_color -> {
                    scaleTextLayer(3)
                    updateToolHighlight(id)
                    updatePanelVisibility(id)
                    selectedToolId = id
                }

                // The background, visible only while the drag layout is expanded, just rescales
                // the layer with 5; nothing here collapses the picker.
                R.id.view_bg -> {
                    scaleTextLayer(5)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.e_activity_text_editor)
        analysis(R.string.anal_com_editor, R.string.anal_word, R.string.anal_page_open)

        //1. finds view
        editorContainer = findViewById(R.id.fl_container)
        // Panels are looked up under panel_root, and initFragment later puts the fragments into
        // these same container ids.
        layerPanelRoot = findViewById(R.id.panel_root)
        textEditText = findViewById(R.id.et_text)
        dragLayout = findViewById(R.id.dcl_root)
        handleLayout = findViewById(R.id.cl_handle)
        colorPicker = findViewById(R.id.color_picker_view)
        typefacePanel = layerPanelRoot?.findViewById(R.id.fl_text_typeface)
        colorPanel = layerPanelRoot?.findViewById(R.id.fl_text_color)
        settingPanel = layerPanelRoot?.findViewById(R.id.fl_text_setting)

        keyboardButton = findViewById(R.id.iv_keyboard)
        typefaceButton = findViewById(R.id.iv_typeface)
        colorButton = findViewById(R.id.iv_color)
        settingButton = findViewById(R.id.iv_setting)

        doneButton = findViewById(R.id.iv_done)
        deleteButton = findViewById(R.id.iv_delete_text)

        typefaceDivider = findViewById(R.id.divider_typeface)
        colorDivider = findViewById(R.id.divider_color)
        settingDivider = findViewById(R.id.divider_setting)

        bgView = findViewById(R.id.view_bg)

        // Local copies let the expand listener capture fixed references instead of re-reading the
        // mutable fields.
        val dragLayout = dragLayout
        val handleLayout = handleLayout
        val bgView = bgView
        // The handle and the background tap target are shown only while the drag layout is
        // expanded. INVISIBLE keeps their space in the layout.
        dragLayout?.setOnExpandListener(object : OnExpandListener {
            override fun onExpand(expand: Boolean) {
                handleLayout?.visibility = if (expand) View.VISIBLE else View.INVISIBLE
                bgView?.visibility = if (expand) View.VISIBLE else View.INVISIBLE
            }
        })

        //  颜色改变
        colorPicker?.apply {
            // colorChangedListener is already set here, because the init block runs while the
            // activity is constructed, before onCreate.
            onActionColorChangedListener = colorChangedListener
        }

        // The listener is registered with iv_keyboard's id, which selects its restore-highlight
        // branch when the keyboard hides.
        keyboardUtil.addOnSoftKeyBoardVisibleListener(this, KeyboardVisibilityListener(R.id.iv_keyboard))

        // 初始化展示的布局
        selectedToolId = R.id.iv_typeface
        //2. listeners
        keyboardButton?.setOnClickListener(TextEditClickListener(R.id.iv_keyboard))
        typefaceButton?.setOnClickListener(TextEditClickListener(R.id.iv_typeface))
        colorButton?.setOnClickListener(TextEditClickListener(R.id.iv_color))
        settingButton?.setOnClickListener(TextEditClickListener(R.id.iv_setting))
        doneButton?.setOnClickListener(TextEditClickListener(R.id.iv_done))
        deleteButton?.setOnClickListener(TextEditClickListener(R.id.iv_delete_text))
        bgView?.setOnClickListener(TextEditClickListener(R.id.view_bg))

        // 默认展示字体的Fragment界面
        typefaceButton?.performClick()

        // The EditorView is built asynchronously; until it exists, the typeface click performed
        // just above finds no layer to scale.
        lifecycleScope.launch {
            val bitmap = withContext(Dispatchers.IO) {
                // The 800x800 ALPHA_8 base bitmap is created on the IO dispatcher, off the main
                // thread.
                Bitmap.createBitmap(800, 800, Bitmap.Config.ALPHA_8)
            }

            //3. editor-view
            mEditorView = EditorView(this@TextEditActivity, bitmap, recordPath)
            // Index 0 places the editor beneath the container's other children.
            editorContainer?.addView(mEditorView, 0)

            // setupTextLayer is posted so that it runs on the main thread after the EditorView is
            // attached and the current message finishes.
            mEditorView?.post {
                setupTextLayer()
            }

            // Waits 1.5 s, then opens the keyboard on the text field.
            withContext(Dispatchers.IO) {
                delay(1500)
            }
            keyboardUtil.showSoftKeyboard(textEditText, this@TextEditActivity)
        }

        textEditText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Each change copies the whole field into the layer and recomputes its bounds. The
                // setText in setupTextLayer also passes through here, writing the layer's own text
                // back to it.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    textLayer?.text = s.toString()

                    limitTextBounds()
                }
            })
        }
    }

    /**
     * 根据选择的颜色进行颜色的回调处理
     */
    init {
        // Routes one picker color to the fragment listener chosen by colorTarget, which
        // showColorPicker sets: 1 text, 2 shadow, 3 stroke, 4 background, 5 strikethrough, 6
        // underline. Any other value, including the initial 0, drops the color, as does a target
        // whose listener is null.
        colorChangedListener = { color, alpha ->
            when (colorTarget) {
                // 文字颜色
                1 -> {
                    textColorListener?.invoke(color, alpha)
                }

                // 阴影颜色
                2 -> {
                    shadowColorListener?.invoke(color, alpha)
                }

                // 描边颜色
                3 -> {
                    strokeColorListener?.invoke(color, alpha)
                }

                // 背景颜色
                4 -> {
                    bgColorListener?.invoke(color, alpha)
                }

                // 删除线颜色
                5 -> {
                    strikethroughColorListener?.invoke(color, alpha)
                }

                // 下划线颜色
                6 -> {
                    underLineColorListener?.invoke(color, alpha)
                }
            }
        }
    }

    /**
     * Asks before the text is deleted: a snackbar whose Yes action runs [onDelete].
     */
    private fun showDeleteLayerSnackbarDialog(onDelete: () -> Unit) {
        // Anchored to the content view and shown for LENGTH_LONG; nothing happens if it is
        // dismissed without the action.
        Snackbar.make(findViewById(android.R.id.content), R.string.app_delete, Snackbar.LENGTH_LONG)
            .setAction(R.string.app_yes) { onDelete() }
            .show()
    }

    internal fun setupTextLayer() {
        // Needs mEditorView, and does nothing if it is null.
        mEditorView?.also { editorView ->
            //3. text-layer
            textLayer =
                if (LayerCache.layerData != null) {
                    LayerCache.layerData?.transform(editorView) as? TextLayer
                } else {
                    TextLayer(editorView).apply {
                        this.layerName = "TextLayer-${System.currentTimeMillis()}"
                    }
                }

            textLayer?.apply {
                // The layer stays disabled while editing; Done enables it only for the save.
                enable = false

                init()

                // Reapplies the layer's own background image and insets through its setter.
                setBackgroundImage(imageBitmap, imageInsets)

                editorView.addLayer(this)
            }

            // 自动对齐线关闭
            editorView.enableAuxLine = false
            // Auxiliary alignment lines are turned off for this screen, then the view redraws with
            // the new layer.
            editorView.refresh()

            // The field starts with the layer's text and the cursor at its end. If the text is
            // null, the selection falls back to DEFAULT_VALUE.
            textEditText?.setText(textLayer?.text)
            textEditText?.setSelection(textEditText?.text?.length ?: DEFAULT_VALUE)

            // Fragments are created only after the layer exists, so their IText reads see its
            // values. initIndexAndData runs first, so typefaceId and the indexes are set before
            // the fragments are created.
            initIndexAndData()
            initFragment()
        }
    }

    /**
     * 当前页面所有数据加载完成之后再初始化Fragment中数据
     */
    private fun initFragment() {
        // The typeface fragment gets the current typefaceId. Its click callback updates the
        // layer's typeface data, typeface and bounds.
        TextFontFragment.newInstance(typefaceId).apply fontFragment@{
            addClickTypefaceListener { tfId, typeface, typefacePath, typefaceType ->
                typefaceId = tfId
                // The resource type is 1 for a file font and 0 for an asset font.
                textLayer?.textTypefaceData = TypefaceData(typeface, tfId, typefacePath, if (typefaceType) 1 else 0)
                textLayer?.typeface = typeface
                textLayer?.limitTextBounds()
            }

            // The typeface fragment replaces whatever its container holds, while the color and
            // setting fragments are added. commitAllowingStateLoss lets each commit go through
            // even after the activity state has been saved.
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fl_text_typeface, this@fontFragment, null)
            }.commitAllowingStateLoss()
        }

        TextColorFragment.newInstance().apply colorFragment@{

            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_text_color, this@colorFragment, null)
            }.commitAllowingStateLoss()
        }
        TextSettingFragment.newInstance().apply settingFragment@{

            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_text_setting, this@settingFragment, null)
            }.commitAllowingStateLoss()
        }
    }

    private fun initIndexAndData() {
        // With no layer, the lookup key and typefaceId are both empty strings.
        val curLayerBgName = textLayer?.layerName ?: ""
        typefaceId = textLayer?.typefaceId ?: ""
        val map: Map<String, IndexBean> = LayerCache.indexMap
        var findIndexBean = map[curLayerBgName]
        // If there is no saved entry for this name, a fresh IndexBean is used, and it is not added
        // to LayerCache.indexMap here.
        if (findIndexBean == null) {
            findIndexBean = IndexBean()
        }
        layerIndexBean = findIndexBean

        // 初始化进行缓存数据，方便保存的时候进行复制。
        if (pendingLayerIndexBean == null) {
            // An existing pending bean is kept, so staged indexes are not lost if this runs again.
            pendingLayerIndexBean = IndexBean()
        }
    }

    /**
     * 根据选中的工具更新高亮
     */
    internal fun updateToolHighlight(optionId: Int) {
        // Clears the setting and typeface selection and all three dividers first, so only the
        // chosen tool ends up marked. The color tool gets only its divider, and any other id, such
        // as iv_keyboard, leaves everything cleared.
        settingButton?.isSelected = false
        typefaceButton?.isSelected = false
        settingDivider?.visibility = View.GONE
        typefaceDivider?.visibility = View.GONE
        colorDivider?.visibility = View.GONE
        when (optionId) {
            R.id.iv_setting -> {
                settingButton?.isSelected = true
                settingDivider?.visibility = View.VISIBLE
            }

            R.id.iv_typeface -> {
                typefaceButton?.isSelected = true
                typefaceDivider?.visibility = View.VISIBLE
            }

            R.id.iv_color -> {
                colorDivider?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 更新面板的状态
     */
    internal fun updatePanelVisibility(optionId: Int) {
        // All panels are hidden first, and INVISIBLE keeps them in the layout. An id without a
        // branch leaves all three hidden.
        typefacePanel?.visibility = View.INVISIBLE
        colorPanel?.visibility = View.INVISIBLE
        settingPanel?.visibility = View.INVISIBLE
        when (optionId) {
            R.id.iv_color  -> {
                colorPanel?.visibility = View.VISIBLE
            }

            R.id.iv_typeface -> {
                typefacePanel?.visibility = View.VISIBLE
            }

            R.id.iv_setting -> {
                settingPanel?.visibility = View.VISIBLE
            }
        }
    }

    fun getEditorView(): EditorView? = mEditorView

    /**
     * Only swaps the reference; it neither adds the view to editorContainer nor rebuilds the
     * layer.
     */
    fun setEditorView(editorView: EditorView?) {
        mEditorView = editorView
    }

    /**
     * Drops every fragment callback and detaches the picker from colorChangedListener, then
     * releases the EditorView before the base class is destroyed.
     */
    override fun onDestroy() {
        shadowColorListener = null
        strokeColorListener = null
        strikethroughColorListener = null
        underLineColorListener = null
        bgColorListener = null
        textColorListener = null
        colorChangedListener = null

        bgTypeListener = null

        colorPicker?.onActionColorChangedListener = null
        mEditorView?.release()

        super.onDestroy()
    }

    /**
     * The style getters read live values from textLayer and return null, or a fallback, while no
     * layer exists.
     */
    override fun getTextAlign(): Int? = textLayer?.textAlign

    override fun getTextAlpha(): Int? = textLayer?.textAlpha

    override fun getColsSpacing(): Float? = textLayer?.colsSpacing

    override fun getRowSpacing(): Float? = textLayer?.rowSpacing

    override fun getTextColor(): Int? = textLayer?.textColor

    override fun setOnTextColorListener(listener: ((color: Int, alpha: Int) -> Unit)?) {
        textColorListener = listener
    }

    override fun getTextGradientBitmap(): Bitmap? = textLayer?.textGradientColor

    /**
     * Index getters read the committed layerIndexBean, while the matching setters write
     * pendingLayerIndexBean, so a value set here reads back unchanged until Done merges it.
     */
    override fun getTextFontIndex(): Int? = layerIndexBean?.foutIndex

    override fun isBold(): Boolean? = textLayer?.isBold

    override fun setOnStrokeColorListener(listener: ((color: Int, alpha: Int) -> Unit)?) {
        strokeColorListener = listener
    }

    override fun getStrokeColor(): Int? = textLayer?.strokeColor

    override fun getTextStrokeAlpha(): Int? = textLayer?.textStrokeAlpha

    override fun getTextStrokeWidth(): Float? = textLayer?.textStrokeWidth

    override fun isItalic(): Boolean? = textLayer?.isItalic

    override fun setOnShadowColorListener(listener: ((color: Int, alpha: Int) -> Unit)?) {
        shadowColorListener = listener
    }

    override fun getShadowColor(): Int? = textLayer?.shadowColor

    override fun getTextShadowX(): Float? = textLayer?.textShadowX

    override fun getTextShadowY(): Float? = textLayer?.textShadowY

    override fun getTextShadowRadius(): Float? = textLayer?.textShadowRadius

    override fun setOnStrikethroughColorListener(listener: ((color: Int, alpha: Int) -> Unit)?) {
        strikethroughColorListener = listener
    }

    override fun getTextDeleteLineAlpha(): Int? = textLayer?.textDeleteLineAlpha

    override fun getTextDeleteLineColor(): Int? = textLayer?.textDeleteLineColor

    override fun setOnUnderLineColorListener(listener: ((color: Int, alpha: Int) -> Unit)?) {
        underLineColorListener = listener
    }

    override fun getTextUnderLineAlpha(): Int? = textLayer?.textUnderLineAlpha

    override fun getTextUnderLineColor(): Int? = textLayer?.textUnderLineColor

    override fun setOnBgTypeListener(listener: ((type: Int, isVertical: Boolean) -> Unit)?) {
        bgTypeListener = listener
    }

    /**
     * Returns 0 when no layer exists.
     */
    override fun getBgType(): Int = textLayer?.backgroundType ?: 0

    override fun getTextBackgroundAlpha(): Int? = textLayer?.textBackgroundAlpha

    override fun getTextBackgroundColor(): Int? = textLayer?.textBackgroundColor

    override fun setOnBgColorListener(listener: ((color: Int, alpha: Int) -> Unit)?) {
        bgColorListener = listener
    }

    override fun getBackgroundBitmap(): Bitmap? = textLayer?.shaderBitmap

    override fun getImageBgIndex(): Int? = layerIndexBean?.ninePatchIndex

    override fun getShaderBgIndex(): Int? = layerIndexBean?.seamlessIndex

    override fun getTextStyleIndex(): Int? = layerIndexBean?.fixStyleIndex

    /**
     * Halves the stored size for the slider, matching setTextSize, which doubles it: slider 30
     * stores 60 and reads back 30. With no layer it returns 50.
     */
    override fun getTextSize(): Float = (textLayer?.textSize ?: 100f) / 2

    override fun getStyleVertical(): Boolean? = textLayer?.isVertical

    override fun getGradientIndex(): Int? = layerIndexBean?.gradientIndex

    override fun getGradientDirectionIndex(): Int? = layerIndexBean?.gradientDirection
    /**
     * Turns the stored bend back into slider units by dividing by 3.6, the inverse of
     * setTextBendValue. With no layer it returns about 0.28.
     */
    override fun getTextBendValue(): Float = (textLayer?.bendValue ?: 1.0f) / 3.6f

    override fun setTextFontIndex(index: Int) {
        // Staged only; the value reaches layerIndexBean when Done is tapped.
        pendingLayerIndexBean?.foutIndex = index
    }

    override fun setIsBold(isBold: Boolean) {
        textLayer?.isBold = isBold
    }

    override fun setIsItalic(isItalic: Boolean) {
        textLayer?.isItalic = isItalic
    }

    override fun showColorPicker(target: Int) {
        // The target is set before the picker opens, so colorChangedListener routes colors to the
        // right listener. Expanding the drag layout also shows the handle and background through
        // its expand listener.
        colorTarget = target
        dragLayout?.setExpand(true)
    }

    override fun setTextColor(color: Int) {
        textLayer?.textColor = color
    }

    override fun setTextAlign(align: Int) {
        textLayer?.textAlign = align
    }

    override fun setTextAlpha(alpha: Int) {
        textLayer?.textAlpha = alpha
    }

    override fun setColsSpacing(spacing: Float) {
        textLayer?.colsSpacing = spacing
    }

    override fun setRowSpacing(spacing: Float) {
        textLayer?.rowSpacing = spacing
    }

    override fun setTextBendValue(value: Int) {
        // Slider value times 3.6, clamped to ±359.99: 50 gives 180, 100 gives 360 and is clamped
        // to 359.99, and -120 gives -432 and is clamped to -359.99.
        val tempValue = (value * 3.6f).let {
            var result = it
            if (result < -359.99f) {
                result = -359.99f
            }

            if (result > 359.99f) {
                result = 359.99f
            }

            result
        }

        textLayer?.setTextBendValue(tempValue)
    }

    /**
     * Multiplies by 10 before passing to the layer: Done and background taps send 50, and panel
     * tools send 30.
     */
    override fun scaleTextLayer(viewId: Int) {
        // in tenths of the size slider's steps (50 is the text's own size): done gives it its
        // own size back, an open panel shows it at 0.6
        textLayer?.scaleTextLayer(viewId * 10)
    }

    override fun setGradientTextColor(bitmap: Bitmap?) {
        textLayer?.setGradientTextColor(bitmap)
    }

    override fun setTextStyleIndex(index: Int) {
        pendingLayerIndexBean?.fixStyleIndex = index
    }

    override fun setStyleVertical(isVertical: Boolean) {
        textLayer?.isVertical = isVertical
    }

    override fun setType(type: Int) {
        // Sets the background type, then tells the registered listener, passing the layer's
        // vertical flag, or false when there is no layer.
        textLayer?.backgroundType = type
        bgTypeListener?.invoke(type, textLayer?.isVertical ?: false)
    }

    override fun setBackgroundColor(color: Int) {
        textLayer?.textBackgroundColor = color
    }

    override fun setBackgroundShader(asset: Bitmap?) {
        textLayer?.shaderBitmap = asset
    }

    override fun setShaderBgIndex(index: Int) {
        pendingLayerIndexBean?.seamlessIndex = index
    }

    override fun setBackgroundImage(bitmap: Bitmap?, insets: RectF) {
        textLayer?.setBackgroundImage(bitmap, insets)
    }

    override fun setImageBgIndex(index: Int) {
        pendingLayerIndexBean?.ninePatchIndex = index
    }

    override fun setTextSize(size: Float) {
        // Doubles the slider size into layer units; getTextSize halves it back.
        textLayer?.textSize = (size * 2)
    }

    override fun setGradientIndex(index: Int) {
        pendingLayerIndexBean?.gradientIndex = index
    }

    override fun setGradientDirectionIndex(index: Int) {
        pendingLayerIndexBean?.gradientDirection = index
    }

    override fun setSingleLine(enable: Boolean) {
        textLayer?.setSingleLine(enable)
    }

    override fun setTextDeleteLineColor(color: Int) {
        textLayer?.textDeleteLineColor = color
    }

    override fun setTextDeleteLineAlpha(alpha: Int) {
        textLayer?.textDeleteLineAlpha = alpha
    }

    override fun setTextDeleteLineState(isOpen: Boolean) {
        textLayer?.setTextDeleteLineState(isOpen)
    }

    override fun setTextUnderLineColor(color: Int) {
        textLayer?.textUnderlineColor = color
    }

    override fun setTextUnderLineAlpha(alpha: Int) {
        textLayer?.textUnderlineAlpha = alpha
    }

    override fun setTextUnderLineState(isOpen: Boolean) {
        textLayer?.setTextUnderLineState(isOpen)
    }

    override fun setTextShadowColor(color: Int) {
        textLayer?.textShadowColor = color
    }

    override fun setTextShadowX(x: Float) {
        textLayer?.textShadowX = x
    }

    override fun setTextShadowY(y: Float) {
        textLayer?.textShadowY = y
    }

    override fun setTextShadowRadius(radius: Float) {
        textLayer?.textShadowRadius = radius
    }

    override fun setTextShadowState(isOpen: Boolean) {
        textLayer?.setTextShadowState(isOpen)
    }

    override fun setTextStrokeWidth(width: Float) {
        textLayer?.textStrokeWidth = width
    }

    override fun setTextStrokeAlpha(alpha: Int) {
        textLayer?.textStrokeAlpha = alpha
    }

    override fun setTextStrokeColor(color: Int) {
        textLayer?.textStrokeColor = color
    }

    override fun setTextBackgroundAlpha(alpha: Int) {
        textLayer?.textBackgroundAlpha = alpha
    }

    /**
     * Recomputes the layer's bounds for its current text and style; the TextWatcher calls it after
     * each edit.
     */
    override fun limitTextBounds() {
        textLayer?.limitTextBounds()
    }
}
