/*
 * Serves many callback types from one class, with the mode fixed at construction choosing the
 * behaviour: RxJava Function, Consumer, Predicate and BiConsumer, the Commons IO IOFunction, the
 * AndroidX arch Function, a splash-screen keep condition and a window-insets listener. The apply
 * modes fit together by type. Mode 14 yields the package list that modes 15, 17 and 21 take as
 * input. Mode 17 yields the theme list that mode 18 takes. Mode 15 yields the path that mode 16
 * takes. Mode is the only state, so one instance can be reused.
 */
package app.dispatch

import android.os.Build
import android.view.View
import androidx.core.splashscreen.SplashScreen
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import io.reactivex.Observable
import com.sysalor.common.BaseContext
import com.sysalor.common.util.FileUtil
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.api.RetouchApi
import com.sysalor.material.bean.ThemePkg
import com.sysalor.editor.bean.`fun`.NewFunGuideBean
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import app.debug.RetouchRegistry
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.util.ArrayList
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.input.UnsynchronizedByteArrayInputStream
import org.apache.commons.io.output.AbstractByteArrayOutputStream

// 同一个类按 mode 实现多个回调
class ThemeActionFunction(val mode: Int) : IOFunction<Any?, Any?>, SplashScreen.KeepOnScreenCondition, androidx.arch.core.util.Function<Any?, Any?>, Function<Any?, Any?>, OnApplyWindowInsetsListener, Consumer<Any?>, Predicate<Any?>, BiConsumer<Any?, Any?> {
    /**
     * Returning false lets the splash screen leave as soon as the app is ready, whatever the mode.
     */
    override fun shouldKeepOnScreen(): Boolean {
        return false
    }

    /**
     * Modes 0 and 5 pass the input through unchanged; mode 23 and any mode not listed return null.
     */
    override fun apply(t: Any?): Any? {
        when (mode) {
            0 -> return t
            2 -> {
                // Turns each work-spec record into its WorkInfo; a null list gives null, not an
                // empty list.
                val list = t as List<androidx.work.impl.model.WorkSpec.WorkInfoPojo>?
                return list?.map { it.toWorkInfo() }
            }
            5 -> return t
            14 -> {
                val data = t as ThemePkg
                // An empty package list is answered with a new empty ArrayList.
                if (ListUtil.isEmpty(data.data.themePackageList)){
                    return ArrayList<ThemePkg.DataBean.ThemePackageListBean>()
                }
                return data.data.themePackageList
            }
            15 -> {
                val data = t as List<ThemePkg.DataBean.ThemePackageListBean>
                // Only the first picture of the first app of the first theme in the first package
                // is read, so the list must hold a package; null theme, app or picture lists give
                // an empty string.
                val themePackageListBean = data[0]
                val themeListBean = themePackageListBean.themeList?.get(0)
                val appPicListBean = themeListBean?.appList?.get(0)?.picList?.get(0)
                return appPicListBean?.pic ?: ""
            }
            16 -> {
                val filePath = t as String
                // An empty path, such as the empty string mode 15 gives when no picture exists,
                // skips the download and yields Observable.just(null).
                return if (filePath.isNotEmpty()) {
                    // Files go into a vip folder under the app's private files directory, passed
                    // to FileUtil.deleteDir before each download.
                    val saveFolderPath = "${BaseContext.getContext().filesDir.absolutePath}${File.separator}vip"
                    FileUtil.deleteDir(File(saveFolderPath), false)
                    val saveFileName = FileUtil.getFileName(filePath)
                    RetouchApi.downloadFile(filePath, saveFolderPath, saveFileName)
                } else {
                    Observable.just(null)
                }
            }
            17 -> {
                val data = t as List<ThemePkg.DataBean.ThemePackageListBean>
                val themeListBeans: MutableList<ThemePkg.DataBean.ThemePackageListBean.ThemeListBean> = ArrayList()
                // Flattens every package's themes into one list in package order; packages with 2
                // and 3 themes give 5.
                for (themePackageListBean in data) {
                    themeListBeans.addAll(themePackageListBean.themeList)
                }
                return themeListBeans
            }
            18 -> {
                val data = t as List<ThemePkg.DataBean.ThemePackageListBean.ThemeListBean>
                // Emits the themes one by one, so a Predicate such as test can filter them.
                return Observable.fromIterable(data)
            }
            21 -> {
                val data = t as List<ThemePkg.DataBean.ThemePackageListBean>
                val beans: MutableList<NewFunGuideBean> = ArrayList()
                for (themePackageListBean in data) {
                    // Packages with a null or empty theme list are skipped, so the result can be
                    // shorter than the input; only each package's first theme becomes a guide
                    // bean.
                    if (!themePackageListBean.themeList.isNullOrEmpty()) {
                        val themeListBean = themePackageListBean.themeList[0] as ThemePkg.DataBean.ThemePackageListBean.ThemeListBean
                        val picListBean: ThemePkg.DataBean.ThemePackageListBean.ThemeListBean.AppListBean.PicListBean? = themeListBean.appList.firstOrNull()?.picList?.firstOrNull()
                        var pic = picListBean?.icon
                        // A missing icon becomes an empty string, which then counts as type 0.
                        if (pic == null) {
                            pic = ""
                        }
                        val image = themeListBean.themeImage
                        val desc = themeListBean.themeDescription
                        val webLink = themeListBean.themeWebLink
                        // The type is 1 when the icon ends in .mp4 in any case, for example
                        // clip.MP4, and 0 otherwise.
                        beans.add(NewFunGuideBean(pic, if (pic.endsWith(".mp4", true)) 1 else 0, image, desc, webLink))
                    }
                }
                return beans
            }
            23 -> return null
            else -> return null
        }
    }

    /**
     * The same check runs in every mode: a theme passes only when ListUtil does not report its app
     * list as empty.
     */
    override fun test(t: Any?): Boolean {
        val data = t as ThemePkg.DataBean.ThemePackageListBean.ThemeListBean
        return !ListUtil.isEmpty(data.appList)
    }

    /**
     * Listed modes other than 8 ignore the value. Mode 8 prints the Throwable's stack trace. Any
     * other mode casts the value to Throwable for RetouchRegistry.log, so those modes must only
     * receive errors.
     */
    override fun accept(p0: Any?) {
        when (mode) {
            10 -> {}
            11 -> {}
            13 -> {}
            12 -> {}
            9 -> {}
            8 -> {
                val e = p0 as Throwable
                e.printStackTrace()
            }
            22 -> {}
            25 -> {}
            26 -> {}
            27 -> {}
            28 -> {}
            else -> {
                RetouchRegistry.log(p0 as Throwable)
            }
        }
    }

    /**
     * This is not an interface override. Mode 3 builds the synchronized ByteArrayInputStream, and
     * other modes the unsynchronized Commons IO one. Both cover the same slice: offset 4 and
     * length 10 read bytes 4 to 13.
     */
    fun construct(data: ByteArray?, offset: Int, length: Int): InputStream {
        when (mode) {
            3 -> return ByteArrayInputStream(data, offset, length)
            else -> return UnsynchronizedByteArrayInputStream(data, offset, length)
        }
    }

    override fun accept(p0: Any?, p1: Any?) {
        // 结果和错误都不处理
    }

    /**
     * Both branches return the insets unchanged and touch padding only on API 35 and above.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            6 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    //版本>=15时，设置底部padding不至于被底部导航遮挡
                    val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    // Left, top and right padding are kept; only the bottom takes the
                    // navigation-bar height.
                    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInsets.bottom)
                }
                return insets
            }
            else -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    //版本>=15时，设置顶部和底部padding不至于被状态栏和底部导航遮挡
                    val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                    val statusInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
                    // Top padding is replaced by the status-bar height, dropping any top padding
                    // the view had.
                    v.setPadding(v.paddingLeft, statusInsets.top, v.paddingRight, bottomInsets.bottom)
                }
                return insets
            }
        }

    }
}
