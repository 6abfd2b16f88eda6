/*
 * Adapts many unrelated callback interfaces to one class: commons-io IOConsumer, a transform, a
 * filter, an RxJava ObservableOnSubscribe, an animation listener, a tab configuration strategy and
 * a datatransport critical section. Most of these methods switch on kind, cast target and the
 * incoming argument to the types that branch expects, and then do one of three things. They mutate
 * that object, build list data for the editor's material, background, font and filter screens, or
 * forward the call. The caller must pair each kind with a target of the matching type, because a
 * mismatch fails with a ClassCastException at the cast.
 */
package dispatch

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.text.TextUtils

import chain.ConsumerChain

import com.sysalor.aiservice.api.ServiceApis
import com.sysalor.aiservice.bean.AIServiceBean
import com.sysalor.aiservice.repository.removeobj.RemoveObjectRepository
import com.sysalor.common.BaseContext
import com.sysalor.common.bean.TypefaceSealed
import com.sysalor.common.exception.manager.ExceptionManager
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.FileUtil
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.ArtContRastBean
import com.sysalor.editor.bean.FilterItemBean
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.bean.IMaterialBean
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.material.bean.ThemePkg
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.clipboard.BackgroundItemBean
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.editor.extension.getCornerType as getExtCornerType
import com.sysalor.editor.manager.QuickArtLocalDataManager
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean
import com.sysalor.editor.replacesky.bean.ReplaceSkyConfig
import com.sysalor.editor.replacesky.repository.ReplaceSkyRepository
import com.sysalor.editor.repository.FontDataRepository
import com.sysalor.editor.repository.bg.ReplaceBgOnlineImageRepository
import com.sysalor.editor.repository.bg.ReplaceBgServiceImageRepository
import com.sysalor.editor.repository.dynamicface.DynamicFaceRepository
import com.sysalor.editor.repository.musicselect.MusicRepository
import com.sysalor.editor.util.ArttUtil
import com.sysalor.editor.util.GsonUtil
import com.sysalor.editor.util.TTFParser
import com.sysalor.editor.util.UrlUtil
import com.sysalor.editor.util.getColor
import com.sysalor.editor.util.getCornerType
import com.sysalor.editor.util.getIndex
import com.sysalor.editor.util.toBean
import com.sysalor.editor.view.remove.RemoveView
import com.sysalor.editor.view.remove.anim.BlemishRemovalAnimator
import com.sysalor.editor.viewmodel.ArtContRastViewModel
import com.sysalor.editor.viewmodel.ClipBoardViewModel
import com.sysalor.editor.viewmodel.FilterViewModel
import com.sysalor.editor.viewmodel.graffiti.GrafiitiViewModel
import com.sysalor.editor.viewmodel.text.TemplateTextViewModel
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.data.local.MaterialLocalData
import com.sysalor.material.ui.activity.MultipleTypeMaterialCenterActivity
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterDetailFragment
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.download.MaterialDownloadManager
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import androidx.core.content.ContextCompat as ColorCompat

import app.debug.LoggerHolder as Loggers

import functional.Callback
import functional.Transform
import functional.Filter

import helper.WindowHelper

import io.reactivex.disposables.Disposable

import java.io.File
import java.io.IOException
import java.util.regex.Pattern

import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.output.ProxyOutputStream
import org.apache.commons.io.output.ProxyWriter
import org.json.JSONArray

import io.reactivex.ObservableOnSubscribe as ImageSubscribeSource
import io.reactivex.ObservableEmitter as ValueEmitter

/**
 * Both fields are fixed at construction. Every when in this class has an else branch, so a kind
 * that a method does not list selects that method's fallback instead of matching nothing. The
 * fallback still casts target to its own type. onConfigureTab, test, timeUsToTargetTime and update
 * ignore kind and depend only on the target's type.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : IOConsumer<Any?>,
    Transform<Any?, Any?>, Filter<Any?>, Callback<Any?>, ImageSubscribeSource<Any?>,
    BlemishRemovalAnimator.OnAnimUpdateListener, TabLayoutMediator.TabConfigurationStrategy,
    SynchronizationGuard.CriticalSection<Any?> {

    /**
     * As an IOConsumer this handles kinds 0, 1, 4, 8 and 23. Any other kind treats the argument as
     * the Disposable of a download subscription and passes it, together with the builder target,
     * to MaterialDownloadManager.Builder.onDownloadSubscribed.
     */
    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                // The argument must be an IOException. It is passed to the target stream's own
                // handleIOException, so whatever that method does with the exception decides what
                // accept does.
                val exception = o as IOException
                // handleIOException is protected in commons-io, so it is reached reflectively.
                ProxyOutputStream::class.java.getDeclaredMethod("handleIOException", IOException::class.java)
                    .apply { isAccessible = true }.invoke(target as ProxyOutputStream, exception)
            }
            1 -> {
                val exception = o as IOException
                // Same as kind 0, but the target is a ProxyWriter, whose handleIOException is
                // likewise reached through reflection with accessibility forced on.
                ProxyWriter::class.java.getDeclaredMethod("handleIOException", IOException::class.java)
                    .apply { isAccessible = true }.invoke(target as ProxyWriter, exception)
            }
            4 -> {
                val manager = target as ExceptionManager
                // The current activity is read while holding the manager's lock. Both a null
                // holder and a null result from get() lead to the exit branch.
                val activity = synchronized(manager.lock) { manager.currentActivity?.get() as Activity? }
                if (activity == null) {
                    // With no activity left to close, the process ends with exit status 0.
                    // Otherwise only that activity is finished and the process keeps running.
                    System.exit(0)
                } else {
                    activity.finish()
                }
            }
            8 -> {
                val bean = target as IMaterialBean
                // Marks the bean as downloading; the accepted value itself is ignored.
                bean.isDownloading = true
            }
            23 -> {
                // Resets the fragment's progress bar to a disabled state showing 0%. Every access
                // goes through the nullable binding, so a fragment whose binding is null is left
                // untouched.
                with(target as BaseMaterialCenterDetailFragment) {
                    binding?.textProgressBar?.isEnabled = false
                    binding?.textProgressBar?.progress = 0
                    binding?.textProgressBar?.setText("0%")
                }
            }
            else -> MaterialDownloadManager.Builder.onDownloadSubscribed(
                target as MaterialDownloadManager.Builder,
                o as Disposable
            )
        }
    }

    /**
     * Composition is delegated to ConsumerChain.join, with this dispatcher passed first and the
     * given consumer second.
     */
    override fun andThen(after: IOConsumer<in Any?>): IOConsumer<Any?> {
        return ConsumerChain.join(this, after)
    }

    /**
     * As a Transform this maps its input to list data or a service result according to kind. The
     * fallback kind removes materials that a TemplateTextViewModel target already holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any?): Any? {
        when (kind) {
            2 -> {
                val imageBean = target as AIServiceBean
                // The key comes from the target bean, and null data becomes an empty string before
                // the service call. The input o is not used in this branch.
                return ServiceApis.getServiceImageByKey(imageBean.data ?: "")
            }
            5 -> {
                // Builds the sky replacement list. Each package with materials contributes one
                // TitleItem header followed by one ReplaceSkyBean per material. Packages with a
                // null or empty material list contribute nothing.
                val beans = o as List<MaterialPackageBean>
                val datas = ArrayList<Any>()
                for (bean in beans) {
                    val materials = bean.materialBeans
                    if (!materials.isNullOrEmpty()) {
                        datas.add(ReplaceSkyBean.TitleItem(bean.themePackageDescription ?: ""))
                        for (i in materials.indices) {
                            val materialDbBean = materials[i]
                            // categoryId, iconPath, themePackageDescription, titleBgColor, id and
                            // themeTitle are asserted non-null with !! outside the try. Any one of
                            // them missing throws and ends the whole transform.
                            val categoryId = materialDbBean.categoryId!!
                            val themeId = bean.themeId
                            val pic = materialDbBean.pic
                            //获取默认显示的背景封面，做单独处理
                            val defaultColor = try {
                                // The local database copy of the package is looked up by theme id
                                // and picture. For sky templates the cover is its first material's
                                // picBgImage; for other categories it is that material's pic. Any
                                // failure, including a missing record reached through !!, is
                                // caught and yields an empty string.
                                val materialPackageBean = MaterialLocalData.getInstance().byNormal()
                                    .getMaterialPackageBeanByThemeId(themeId, pic!!)
                                    .toBean(MaterialPackageBean::class.java)
                                if (categoryId == MaterialCategory.SKY_TEMPLATE_MATERIAL.categoryid) {
                                    materialPackageBean!!.materialBeans!![0].picBgImage ?: ""
                                } else {
                                    materialPackageBean!!.materialBeans!![0].pic ?: ""
                                }
                            } catch (t: Throwable) {
                                t.printStackTrace()
                                ""
                            }
                            // Each item gets a cloned package narrowed to this one material, so
                            // code reading the item's materialBeans sees a single entry.
                            val itemPackageBean = bean.clone()
                            itemPackageBean.materialBeans = arrayListOf(materialDbBean)
                            // A non-empty local cover is used as the picture source and also sets
                            // the flag built from it. Otherwise the remote pic is used. The title
                            // is themeDescription plus getIndex of the 1-based position, so the
                            // third material passes 3 to getIndex.
                            datas.add(
                                ReplaceSkyBean(
                                    itemPackageBean,
                                    materialDbBean.adLock,
                                    materialDbBean.themeDescription + (i + 1).getIndex(),
                                    bean.themePackageDescription!!,
                                    MaterialLoadSealed.FileMaterial(materialDbBean.iconPath!!),
                                    MaterialLoadSealed.FileMaterial(
                                        if (TextUtils.isEmpty(defaultColor)) materialDbBean.pic!! else defaultColor
                                    ),
                                    MaterialLoadSealed.FileMaterial(""),
                                    false,
                                    !TextUtils.isEmpty(defaultColor),
                                    2,
                                    getCornerType(i, materials),
                                    false,
                                    getColor(materialDbBean.titleBgColor!!, R.color.e_app_accent),
                                    materialDbBean.id!!,
                                    bean.themeId,
                                    materialDbBean.categoryId!!,
                                    materialDbBean.themeTitle!!
                                )
                            )
                        }
                    }
                }
                return datas
            }
            9 -> {
                // Flattens a ThemePkg into material items. Each theme with a first app list entry
                // yields one IMaterialBean per picture, followed by one LineItem. Themes whose
                // appList is null are skipped.
                val themePkg = o as ThemePkg
                val datas = ArrayList<Any>()
                if (!ListUtil.isEmpty(themePkg.data.themePackageList)) {
                    for (themePackageBean in themePkg.data.themePackageList) {
                        val packageData = ArrayList<Any>()
                        for (themeListBean in themePackageBean.themeList) {
                            val appListBean = themeListBean.appList?.get(0)
                            if (appListBean != null) {
                                appListBean.picList.forEachIndexed { index, picListBean ->
                                    val pair = QuickArtLocalDataManager.getLocalPicImage(picListBean.pic, appListBean.categoryId)
                                    packageData.add(IMaterialBean(
                                            themeDescriptionName = themeListBean.themeDescription + index.plus(1).getIndex(),
                                            themePackageDescriptionName = themePackageBean.themePackageDescription,
                                            iconMaterialLoadSealed = MaterialLoadSealed.FileMaterial(picListBean.icon),
                                            picMaterialLoadSealed = MaterialLoadSealed.FileMaterial(pair.first),
                                            fgMaterialLoadSealed = MaterialLoadSealed.FileMaterial(pair.second.orEmpty()),
                                            select = false,
                                            isExists = QuickArtLocalDataManager.picExists(picListBean.pic, appListBean.categoryId),
                                            type = 2,
                                            cornerType = getCornerType(index, appListBean.picList),
                                            isDownloading = false,
                                            titleBgColor = getColor(appListBean.color, R.color.e_colorAccent),
                                            id = appListBean.id,
                                            themeId = themeListBean.themeId,
                                            categoryId = appListBean.categoryId,
                                            themeTitle = themeListBean.themeTitle))
                                }
                                packageData.add(IMaterialBean.LineItem())
                            }
                        }
                        // Items are collected per package and appended once that package is done,
                        // so the output stays grouped by package in input order.
                        datas.addAll(packageData)
                    }
                }
                return datas
            }
            10 -> {
                val json = o as String
                val repository = target as ReplaceBgOnlineImageRepository
                // Parses a JSON array of image hits into BgBean entries. Missing strings default
                // to empty, and a missing width or height defaults to 100.
                val jsonArray = JSONArray(json)
                val builder = ArrayList<Any>()
                for (index in 0 until jsonArray.length()) {
                    val item = jsonArray.getJSONObject(index)
                    val largeImageURL = item.optString("largeImageURL", "")
                    val webformatWidth = item.optInt("webformatWidth", 100)
                    val webformatHeight = item.optInt("webformatHeight", 100)
                    val webformatURL = item.optString("webformatURL", "")
                    val id = item.optString("id", "")

                    // path of an already downloaded copy of this image, if any
                    val dir = File(repository.ONLINE_RESOUCE_CACHE_DIR)
                    if (!dir.exists()) {
                        dir.mkdir()
                    }
                    val localFile = File(dir, id)
                    // A file named by the hit id inside the cache directory counts as present. Its
                    // path then becomes the image source and isExists is true; without it,
                    // largeImageURL is the source and isExists is false.
                    val localPic = if (localFile.exists()) localFile.absolutePath else null
                    // Each hit is wrapped in a one-material package with the Background category,
                    // adLock 0 and the fixed theme id third_party_online_search. pic keeps the
                    // full-size URL even when a cached copy is shown.
                    val nMaterialDbBean = MaterialDbBean()
                    nMaterialDbBean.id = id
                    nMaterialDbBean.categoryId = MaterialCategory.Background.categoryid
                    nMaterialDbBean.pic = largeImageURL
                    val nMaterialPackageBeans = MaterialPackageBean()
                    nMaterialPackageBeans.categoryId = MaterialCategory.Background.categoryid
                    nMaterialPackageBeans.adLock = 0
                    nMaterialPackageBeans.themeId = "third_party_online_search"
                    nMaterialPackageBeans.materialBeans = arrayListOf(nMaterialDbBean)
                    // Item type 6 marks an online search result.
                    builder.add(BgBean(materialLoadSealed = MaterialLoadSealed.FileMaterial(
                                    if (localPic.isNullOrEmpty()) largeImageURL else localPic),
                            iconMaterialLoadSealed = MaterialLoadSealed.FileMaterial(webformatURL),
                            cornerType = CornerType.ALL,
                            itemType = 6,
                            imageWidth = webformatWidth,
                            imageHeight = webformatHeight,
                            materialPackageBean = nMaterialPackageBeans,
                            isExists = !(localPic.isNullOrEmpty())))
                }
                return builder
            }
            11 -> {
                val it = o as MaterialPackageBean
                val builder = ArrayList<Any>()
                (target as ReplaceBgServiceImageRepository).materialPackageBeanToBgBeans(it)?.run {
                    builder.add(this)
                }
                return builder
            }
            12 -> {
                val json = o as String
                // Any failure while parsing the JSON or converting it to dynamic face data yields
                // an empty list instead of an error.
                return try {
                    val materialPackageBeanList: List<MaterialPackageBean> = Gson().fromJson(
                        json,
                        object : TypeToken<List<MaterialPackageBean>>() {}.type
                    )
                    DynamicFaceRepository.toDynamicFaceInfos(materialPackageBeanList)
                } catch (e: Throwable) {
                    ArrayList<Any>()
                }
            }
            13 -> {
                val json = o as String
                // Unlike kind 12, a parse failure here is not caught and propagates to the caller.
                // Each package's materials become BaseMaterial items, followed by a BaseMaterial
                // separator with itemType 1. The separator is added only when the package produced
                // at least one item.
                val data: List<MaterialPackageBean> = Gson().fromJson(json, object : TypeToken<List<MaterialPackageBean>>() {}.type)
                val datas = ArrayList<Any>()
                val gson = Gson()
                data.forEach { packageBean ->
                    val materialBeans = packageBean.materialBeans
                    val packageMaterialData = ArrayList<Any>()
                    materialBeans?.forEachIndexed { position, materialData ->
                        val cornerType = getExtCornerType(position, materialBeans)
                        val number = position + 1
                        // themeDescription is changed in place with a two-digit, 1-based suffix.
                        // Position 0 appends 01, position 9 appends 10 and position 11 appends 12.
                        materialData.themeDescription =
                            materialData.themeDescription + (if (number < 10) "0$number" else number.toString())

                        val pic = materialData.pic
                        // The remote pic, parsed as a Uri, is the default source; a null pic gives
                        // Uri.EMPTY.
                        var defaultBgSealed: MaterialLoadSealed = MaterialLoadSealed.UriMaterial(pic?.let { Uri.parse(it) } ?: Uri.EMPTY)
                        var isShowVip = false
                        if (pic != null) {
                            // The source changes only if the database holds a readable local copy
                            // whose first material has a non-blank pic. In that case the local
                            // path replaces both materialData.pic and the source, and the item's
                            // exist flag becomes true.
                            val localJson = MaterialLocalData.getInstance().byNormal()
                                .getMaterialPackageBeanByThemeId(packageBean.themeId, pic)
                            if (localJson != null) {
                                var nextMaterialPackageBean: MaterialPackageBean? = null
                                try {
                                    nextMaterialPackageBean = gson.fromJson(localJson, MaterialPackageBean::class.java)
                                } catch (e: Exception) {
                                    // unreadable local data is treated as not downloaded
                                }
                                val localPic = nextMaterialPackageBean?.materialBeans?.get(0)?.pic
                                if (localPic != null && localPic.isNotBlank()) {
                                    materialData.pic = localPic
                                    defaultBgSealed = MaterialLoadSealed.FileMaterial(localPic)
                                    isShowVip = true
                                }
                            }
                        }
                        // A new package copies the parent's header fields but holds only this
                        // material, so each item carries its own single-material package. The
                        // parent package is left unchanged.
                        val itemPackageBean = MaterialPackageBean().apply {
                            this.categoryId = packageBean.categoryId
                            this.adLock = packageBean.adLock
                            this.themeId = packageBean.themeId
                            this.addTime = packageBean.addTime
                            this.themePackageDescription = packageBean.themePackageDescription
                            this.themePackageMainPic = packageBean.themePackageMainPic
                            this.materialBeans = arrayListOf(materialData)
                        }
                        val thumbFileMaterial = MaterialLoadSealed.FileMaterial(materialData.iconPath ?: "")
                        packageMaterialData.add(BaseMaterial(
                                2,
                                itemPackageBean,
                                defaultBgSealed,
                                thumbFileMaterial,
                                cornerType,
                                exist = isShowVip))
                    }
                    if (packageMaterialData.isNotEmpty()) {
                        datas.addAll(packageMaterialData)
                        // An itemType 1 BaseMaterial closes each non-empty package group.
                        datas.add(BaseMaterial(itemType = 1))
                    }
                }
                return datas
            }
            16 -> {
                return with(target as ClipBoardViewModel) {
                    val beans = o as MutableList<BackgroundItemBean>
                    // drop items whose theme is already listed, then index the remaining themes
                    for (i in beans.size - 1 downTo 0) {
                        if (themeIndexMap.contains(beans[i].themeId)) {
                            beans.removeAt(i)
                            if (i < beans.size && beans[i].itemType == 4)
                                beans.removeAt(i)
                        }
                    }
                    // The stored index is the position in the pruned list. Only the first position
                    // of each non-empty theme id is kept, so a theme spanning several items maps
                    // to its first one.
                    beans.forEachIndexed { index, backgroundItemBean ->
                        if (!backgroundItemBean.themeId.isNullOrEmpty()
                                && !themeIndexMap.contains(backgroundItemBean.themeId!!))
                            themeIndexMap[backgroundItemBean.themeId!!] = index
                    }
                    // An itemType 4 entry left alone is removed, so a batch that prunes down to
                    // just that entry comes back empty.
                    if (beans.size == 1 && beans[0].itemType == 4) {
                        beans.removeAt(0)
                    }
                    beans
                }
            }
            18 -> {
                // Same pruning as kind 16, but for filters. It is keyed by listFilterMap, and
                // itemType 1 is the trailing entry that goes with a dropped item. Recording the
                // surviving filters is left to applyFirstFilterToMap.
                return with(target as FilterViewModel) {
                    val beans = o as MutableList<FilterItemBean>
                    for (i in beans.size - 1 downTo 0) {
                        if (listFilterMap.containsKey(beans[i].themeId)) {
                            beans.removeAt(i)
                            if (i < beans.size && beans[i].itemType == 1) {
                                beans.removeAt(i)
                            }
                        }
                    }
                    applyFirstFilterToMap(listData = beans)
                    if (beans.size == 1 && beans[0].itemType == 1) {
                        beans.removeAt(0)
                    }
                    beans
                }
            }
            19 -> {
                return with(target as GrafiitiViewModel) {
                    val items = o as List<MaterialDataItemBean>
                    // the id of MaterialDbBean repeats, so the themeId is part of the key; ad items are filtered out
                    val filtered = items.filter {
                        val key = it.materialPackageBean?.themeId +
                                UrlUtil.getUrlFileName(it.materialPackageBean?.materialBeans?.get(0)?.pic ?: "")
                        !frameIndexMap.containsKey(key) && it.itemType != 1
                    }
                    // Kept items are reversed, so the last input item comes first. An empty result
                    // is replaced by a new mutable list and nothing is recorded.
                    var materialLocalDatas = filtered.asReversed().toMutableList()
                    if (materialLocalDatas.isEmpty()) {
                        materialLocalDatas = mutableListOf()
                    } else {
                        // The new items are recorded through putFrameIndices, using a copy of the
                        // list, before they are restyled.
                        putFrameIndices(ArrayList(materialLocalDatas))
                        // The first item's title colour and description become shared by all
                        // items, with #5edcdb and #GF as fallbacks. Digits are stripped from the
                        // description, and each item then gets getIndex of its own 1-based
                        // position appended.
                        val titleBgColor = materialLocalDatas[0].materialPackageBean?.materialBeans?.get(0)?.titleBgColor
                            ?: "#5edcdb"
                        val themeDescription = materialLocalDatas[0].materialPackageBean?.materialBeans?.get(0)?.themeDescription
                            ?: "#GF"
                        val description = Pattern.compile("[\\d]").matcher(themeDescription).replaceAll("".trim())
                        materialLocalDatas.forEachIndexed { index, item ->
                            item.materialPackageBean?.materialBeans?.get(0)?.titleBgColor = titleBgColor
                            item.materialPackageBean?.materialBeans?.get(0)?.cornerType = CornerType.NONE
                            item.materialPackageBean?.materialBeans?.get(0)?.themeDescription =
                                description + (index + 1).getIndex()
                        }
                        // Every item first gets CornerType.NONE. A single item then gets ALL;
                        // otherwise the first gets LEFT and the last gets RIGHT.
                        if (materialLocalDatas.size == 1) {
                            materialLocalDatas[0].materialPackageBean?.materialBeans?.get(0)?.cornerType = CornerType.ALL
                        } else {
                            materialLocalDatas.first().materialPackageBean?.materialBeans?.get(0)?.cornerType = CornerType.LEFT
                            materialLocalDatas.last().materialPackageBean?.materialBeans?.get(0)?.cornerType = CornerType.RIGHT
                        }
                    }
                    materialLocalDatas
                }
            }
            else -> {
                // removeExistMaterial runs in the view model's scope and its result is what gets
                // returned. addListFirstIndexToMap then receives the input list, not that result.
                val model = target as TemplateTextViewModel
                val list = o as MutableList<MaterialDataItemBean>
                val result = with(model) { list.removeExistMaterial() }
                model.addListFirstIndexToMap(list)
                return result
            }
        }
    }

    /**
     * As an ObservableOnSubscribe this emits one value for kinds 6, 7 and 15. Any other kind
     * treats target as an optional package, refreshes its free date and emits true.
     */
    override fun subscribe(emitter: ValueEmitter<Any?>) {
        when (kind) {
            6 -> {
                val replaceSkyBean = target as ReplaceSkyBean
                // A sky image needs only its picture path in the config. Any other category is
                // treated as a template directory whose first listed entry contains filter.json.
                if (replaceSkyBean.categoryId == MaterialCategory.SKY_IMAGE.categoryid) {
                    val config = ReplaceSkyConfig()
                    // A picture source that is not a FileMaterial fails this cast; a null source
                    // gives an empty id.
                    config.SkyMaterialId = (replaceSkyBean.picMaterialLoadSealed as MaterialLoadSealed.FileMaterial?)?.filePath
                            ?: ""
                    emitter.onNext(config)
                } else {
                    val skyTemplateDirPath =
                        (replaceSkyBean.picMaterialLoadSealed as MaterialLoadSealed.FileMaterial?)?.filePath
                            ?: ""
                    // File.list returns null for a missing path or a non-directory, and its order
                    // is not specified, so list[0] is whichever entry the file system reports
                    // first. A missing or empty directory ends in onError.
                    val list = File(skyTemplateDirPath).list()
                    if (list != null && list.isNotEmpty()) {
                        val configJsonDirKeyPath =
                            skyTemplateDirPath + File.separator + list[0]
                        val configJsonFile = File(configJsonDirKeyPath, "filter.json")
                        if (!configJsonFile.exists()) {
                            emitter.onError(Throwable("filter.json is not exists"))
                        } else {
                            // The file is read as UTF-8 and a null result is reported as an error.
                            // Otherwise Gson builds the config, and setRootPathUpdateAll receives
                            // the directory of that first entry.
                            val filterJson = FileUtil.readFile(configJsonFile.absolutePath, "utf-8")
                            if (filterJson == null) {
                                emitter.onError(Throwable("json data is null"))
                            } else {
                                val config =
                                    Gson().fromJson(filterJson.toString(), ReplaceSkyConfig::class.java)
                                config.setRootPathUpdateAll(skyTemplateDirPath + File.separator + list[0])
                                emitter.onNext(config)
                            }
                        }
                    } else {
                        emitter.onError(Throwable("sky template is not exists"))
                    }
                }
            }
            7 -> {
                // Builds the font list from font packages stored in the local database, then
                // appends the entries returned by getLocalFonts. Everything is emitted as one
                // list.
                val fontDataRepository = target as FontDataRepository
                val packageBeans = GsonUtil.fromJsonToList(
                    MaterialLocalData.getInstance().byNormal()
                        .getMaterialPackageBeans(arrayListOf(MaterialCategory.Font.categoryid)),
                    MaterialPackageBean::class.java
                )
                val data = ArrayList<Any>()
                // Packages are grouped by themePackageId, and one TTFParser is created per group
                // and reused for every font file in it.
                packageBeans.groupBy { it.themePackageId }.forEach { (_, groupBeans) ->
                    val ttfParser = TTFParser()
                    groupBeans.forEach { packageBean ->
                        packageBean.materialBeans?.forEach { item ->
                            item.pic?.run {
                                item.materialLoadSealed = MaterialLoadSealed.FileMaterial(this)
                            }
                            ttfParser.parse(item.pic)
                            // The name parsed from the font wins. The file name is kept only when
                            // the parser reports a null fontName.
                            var fontName = FileUtil.getFileName(item.pic)
                            val parsedFontName = ttfParser.fontName
                            if (parsedFontName != null) {
                                fontName = parsedFontName
                            }
                            item.themeName = fontName
                            // A font with no icon path gets a null thumbnail instead of an empty
                            // file source.
                            val thumbFileMaterial = if (!item.iconPath.isNullOrEmpty()) {
                                MaterialLoadSealed.FileMaterial(item.iconPath!!)
                            } else {
                                null
                            }
                            data.add(FontListItemBean(
                                    2,
                                    packageBean.themeId,
                                    item,
                                    thumbFileMaterial,
                                    TypefaceSealed.FileTypeface(item.pic ?: "")))
                        }
                    }
                }
                data.addAll(fontDataRepository.getLocalFonts(BaseContext.getContext()))
                emitter.onNext(data)
            }
            15 -> {
                // Emits a two-element list. The first element is a custom entry whose icon is a
                // 200 by 200 gradient bitmap built from ArttUtil's initial colours, with all
                // corners rounded and a white text background. The second is an ArtContRastBean(3,
                // false).
                val viewModel = target as ArtContRastViewModel
                val contRastBeans = arrayListOf<ArtContRastBean>()
                val originalContRast = ArtContRastBean()
                val bitmap = BitmapUtil.createGradientBitmap(
                        200,
                        200,
                        ArttUtil.getInitColor(),
                        ArttUtil.getColorFloat(null),
                        2)
                originalContRast.iconImage = MaterialLoadSealed.BitmapMaterial(bitmap)
                originalContRast.cornerType = CornerType.ALL
                originalContRast.softColorName = viewModel.getApplication<Application>().getString(R.string.custom)
                originalContRast.setSoftColorTextBackgroundColor(ColorCompat.getColor(BaseContext.getContext(), R.color.e_white))
                originalContRast.setItemType(1)
                originalContRast.materialId = "original01"
                val titleBean = ArtContRastBean(3, false)
                contRastBeans.add(originalContRast)
                contRastBeans.add(titleBean)
                emitter.onNext(contRastBeans)
            }
            else -> {
                // target may be null. The free date is updated only for a package with at least
                // one material, using its theme id and first picture. true is emitted either way.
                val packageBean = target as MaterialPackageBean?
                if (packageBean != null && !ListUtil.isEmpty(packageBean.materialBeans)) {
                    val pic = packageBean.materialBeans!![0].pic
                    MaterialLocalData.getInstance().updateMaterialFreeDate(packageBean.themeId, pic ?: "")
                }
                emitter.onNext(true)
            }
        }
    }

    /**
     * Kinds 25 and 26 are listed; every other kind has the WorkInitializer schedule the active
     * contexts through its public entry point.
     */
    override fun execute(): Any? {
        return when (kind) {
            // Each store call's result becomes the value this critical section returns to the
            // guard that runs it.
            25 -> (target as EventStore).cleanUp()
            26 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> (target as WorkInitializer).ensureContextsScheduled()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        with(target as MultipleTypeMaterialCenterActivity) {
            // The title for each position is read from the activity's tabOptions at the same
            // index, so tabOptions needs at least as many entries as there are tabs.
            tab.text = this.tabOptions[position].toolBarTitle
        }
    }

    /**
     * Acts as a filter on polling results. Each call counts one more attempt on the repository and
     * logs the count, code and message. It passes when the code is 0 with non-empty data, when the
     * count is exactly 22, or when the code is 410. Because && binds tighter than ||, the code-0
     * test is evaluated as one group.
     */
    override fun test(o: Any?): Boolean {
        val bean = o as AIServiceBean
        val repository = target as RemoveObjectRepository
        repository.retryCount++
        val logger = Loggers.logger
        // The log line starts from WindowHelper.logBuilder with two fixed labels, then appends the
        // attempt count, the bean code and the bean message.
        logger.log(
            WindowHelper.logBuilder(logger, "\u6d88\u9664\u7b14", "\u83b7\u53d6\u56fe\u7247\u6b21\u6570:")
                .append(repository.retryCount)
                .append(", \u5f53\u524d\u72b6\u6001:").append(bean.code)
                .append(", message :").append(bean.message).toString()
        )
        return bean.code == 0 && !TextUtils.isEmpty(bean.data) || repository.retryCount == 22 || bean.code == 410
    }

    fun timeUsToTargetTime(timeUs: Long): Long {
        // Converts a time in microseconds to a sample number through the FLAC metadata.
        // getSampleNumber scales the time by the stream's sample rate, so one second at 44100 Hz
        // maps to sample 44100, within the stream's sample range.
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    /**
     * Each animation update redraws the RemoveView target; kind is not consulted.
     */
    override fun update() {
        (target as RemoveView).invalidate()
    }
}
