/*
 * Supplies the double-exposure editor, through a singleton, with material lists, downloads,
 * blend-mode previews and a built-in gallery entry. Most list and download calls delegate to other
 * repositories. download copies the package bean before handing it to the download manager, and
 * getBlendModes renders one small preview for each entry of BLEND_MODES. getMaterialBitmap and
 * download attach MaterialTaskHandler callbacks built with different mode values.
 */
package com.sysalor.editor.repository;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;

import com.sysalor.common.BaseContext;
import com.sysalor.common.util.BitmapUtil;
import com.sysalor.common.util.ListUtil;
import com.sysalor.editor.R;
import com.sysalor.editor.bean.DoubleExpBlendModeBean;
import com.sysalor.editor.bean.IMaterialBean;
import com.sysalor.editor.bean.MaterialDataItemBean;
import com.sysalor.editor.repository.clipboard.ClipboardPhotoFrameRepository;
import com.sysalor.editor.util.GsonUtil;
import com.sysalor.editor.view.fusion.util.FusionUtil;
import com.sysalor.material.bean.CornerType;
import com.sysalor.material.bean.MaterialLoadSealed;
import com.sysalor.material.bean.db.MaterialDbBean;
import com.sysalor.material.bean.db.MaterialPackageBean;
import com.sysalor.material.util.download.Config;
import com.sysalor.material.util.download.MaterialDownloadManager;
import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

import app.rx.scheduler.MainSchedulerProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DoubleExpRepository {
    /**
     * Index 0 is null and pairs with the normal-mode name in getBlendModes. This order must match
     * that names array entry for entry.
     */
    public static final PorterDuff.Mode[] BLEND_MODES = {
            null,
            PorterDuff.Mode.SCREEN,
            PorterDuff.Mode.MULTIPLY,
            PorterDuff.Mode.DARKEN,
            PorterDuff.Mode.LIGHTEN,
            PorterDuff.Mode.OVERLAY,
            PorterDuff.Mode.ADD,
    };

    public static DoubleExpRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Fetches pages of 10 under a fixed category key.
     */
    public Observable<List<IMaterialBean>> doubleExpMaterialsList(int pageNum) {
        return QuickArtMaterialsRepository.getInstance()
                .getMaterials("Double_exposure_ps2021", pageNum, 10);
    }

    public Observable<File> downloadMaterial(IMaterialBean materialBean) {
        return QuickArtMaterialsRepository.getInstance().download(materialBean);
    }

    /**
     * Returns an empty stream when the item has no package bean or when the copy cannot be read
     * back.
     */
    public Observable<Integer> download(MaterialDataItemBean item) {
        MaterialPackageBean materialPackageBean = item.getMaterialPackageBean();
        if (materialPackageBean != null) {
            Config config = new Config();
            config.setAnalPrefix(BaseContext.getString(R.string.anal_editor_double_exp));
            config.setGiveFreeUseDate(true);
            // The Gson round trip gives the download manager its own copy of the package bean
            // rather than the one held by item.
            MaterialPackageBean packageBeanDownload = GsonUtil.fromJson(new Gson().toJson(item.getMaterialPackageBean()), MaterialPackageBean.class);
            if (packageBeanDownload == null) {
                return Observable.empty();
            }
            // MaterialTaskHandler(item, 1) runs when the download is subscribed, and
            // DownloadCompleteRunnable(item, 0) runs once it completes.
            return new MaterialDownloadManager
                    .Builder()
                    .setConfig(config)
                    .setMaterialPackageBean(packageBeanDownload)
                    .startDownload()
                    .doOnSubscribe(new MaterialTaskHandler(item, 1))
                    .doOnComplete(new DownloadCompleteRunnable(item, 0));
        }
        return Observable.empty();
    }

    public List<DoubleExpBlendModeBean> getBlendModes(Bitmap bottomBitmap, Bitmap topBitmap) {
        // 缩小Bitmap
        Bitmap bg = BitmapUtil.scaleBitmap(bottomBitmap, 200, 200);
        // Both inputs are scaled with 200 by 200 as the target size, so each preview below works
        // on small bitmaps.
        Bitmap fg = BitmapUtil.scaleBitmap(topBitmap, 200, 200);

        List<DoubleExpBlendModeBean> blendModeBeanList = new ArrayList<>();
        if (ListUtil.isEmpty(blendModeBeanList)) {
            // Names run parallel to BLEND_MODES. With 7 entries each, index i takes both its mode
            // and its label from the same position.
            final int[] names = {
                    R.string.e_blend_mode_normal,
                    R.string.e_blend_mode_screen,
                    R.string.e_blend_mode_multiply,
                    R.string.e_blend_mode_dark,
                    R.string.e_blend_mode_light,
                    R.string.e_blend_mode_overlay,
                    R.string.e_blend_mode_add,
            };
            for (int i = 0; i < BLEND_MODES.length; i++) {
                DoubleExpBlendModeBean layerBlendModeBean = new DoubleExpBlendModeBean();
                layerBlendModeBean.setMix(1f);
                layerBlendModeBean.setBlendMode(BLEND_MODES[i]);
                layerBlendModeBean.setBlendName(names[i]);
                // Entry 1, SCREEN, starts selected, and every mix is 1f.
                layerBlendModeBean.setSelect(i == 1);
                // Corners round the ends of the strip: with 7 modes, i=0 gets LEFT, i=6 gets RIGHT
                // and i=1 to 5 get NONE.
                if (i == 0) {
                    layerBlendModeBean.setCornerType(CornerType.LEFT);
                } else if (i == (BLEND_MODES.length - 1)) {
                    layerBlendModeBean.setCornerType(CornerType.RIGHT);
                } else {
                    layerBlendModeBean.setCornerType(CornerType.NONE);
                }
                // Each preview blends the scaled background and foreground with that mode. For
                // index 0 the null mode is passed through as is.
                Bitmap createBlendBitmap = FusionUtil.createBlendBitmap(bg, fg, BLEND_MODES[i]);
                layerBlendModeBean.setPreview(createBlendBitmap);
                blendModeBeanList.add(layerBlendModeBean);
            }
        } else {
            for (int i = 0; i < BLEND_MODES.length; i++) {
                DoubleExpBlendModeBean layerBlendModeBean = blendModeBeanList.get(i);

                if (i == 0) {
                    layerBlendModeBean.setCornerType(CornerType.LEFT);
                } else if (i == (BLEND_MODES.length - 1)) {
                    layerBlendModeBean.setCornerType(CornerType.RIGHT);
                } else {
                    layerBlendModeBean.setCornerType(CornerType.NONE);
                }
                Bitmap createBlendBitmap = FusionUtil.createBlendBitmap(bg, fg, BLEND_MODES[i]);
                layerBlendModeBean.setPreview(createBlendBitmap);
            }
        }
        return blendModeBeanList;
    }

    /**
     * MaterialTaskHandler(item, 0) acts as the subscribe body and runs on the io scheduler. The
     * bitmap is delivered on the main scheduler.
     */
    public Observable<Bitmap> getMaterialBitmap(MaterialDataItemBean item) {
        return Observable.<Bitmap>create((ObservableOnSubscribe) new MaterialTaskHandler(item, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(MainSchedulerProvider.getMainScheduler());
    }

    /**
     * The holder class is initialized on the first getInstance call, so the instance is created
     * lazily.
     */
    public static class SingletonHolder {
        public static final DoubleExpRepository INSTANCE = new DoubleExpRepository();
    }


    /**
     * Loads service material pages under the fusion key through the clipboard photo-frame
     * repository.
     */
    public Observable<List<MaterialDataItemBean>> getMaterials(int page) {
        return ClipboardPhotoFrameRepository.Companion.getInstance().getServiceMaterialDatas(page, "edit_Fusion_material");
    }

    /**
     * Builds a fixed two-item list. The first is a type 2 entry whose package is marked
     * downloaded, themed "gallery" and holds one drawable-backed material with all corners
     * rounded. It is followed by a type 1 entry with no package.
     */
    public List<MaterialDataItemBean> getGalleryItem() {
        List<MaterialDataItemBean> mData = new ArrayList<>();

        MaterialPackageBean localMaterialPacket = new MaterialPackageBean();
        MaterialDbBean localMaterial = new MaterialDbBean();
        localMaterial.setMaterialLoadSealed(new MaterialLoadSealed.ResMaterial(R.drawable.e_bg_image));
        localMaterial.setThemeDescription(BaseContext.getContext().getString(R.string.gallery));
        localMaterial.setTitleBgColor(BaseContext.getString(R.string.e_app_accent_color));
        localMaterial.setCornerType(CornerType.ALL);
        localMaterial.setSelect(false);

        localMaterialPacket.setDownload(true);
        localMaterialPacket.setMaterialBeans(Arrays.asList(localMaterial));
        localMaterialPacket.setThemeId("gallery");

        mData.add(new MaterialDataItemBean(2, localMaterialPacket, false));
        mData.add(new MaterialDataItemBean(1, null, false));

        return mData;
    }
}
