/*
 * Supplies the item list for a spiral-effect material picker. getOriginListItem builds the local
 * list shown before anything is fetched: a preselected "origin" entry showing the user's own
 * picture, followed by a separator item. serviceMaterial fetches further pages of the spiral
 * category from the shared QuickArtMaterialsRepository, and downloadMaterial hands a chosen item
 * to that same repository. The class keeps no fields, and its one instance is created on first use
 * through the nested holder class.
 */
package com.sysalor.editor.repository.spiral;

import io.reactivex.Observable;

import com.sysalor.common.BaseContext;
import com.sysalor.common.bean.GalleryImage;
import com.sysalor.editor.R;
import com.sysalor.editor.bean.IMaterialBean;
import com.sysalor.editor.repository.QuickArtMaterialsRepository;
import com.sysalor.material.bean.CornerType;
import com.sysalor.material.bean.MaterialLoadSealed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class SpiralRepository {

    public static SpiralRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Class initialisation of the holder runs once, on the first getInstance call, so every caller
     * gets the same instance without explicit locking.
     */
    public static class SingletonHolder {
        public static final SpiralRepository INSTANCE = new SpiralRepository();
    }

    public Observable<File> downloadMaterial(IMaterialBean materialBean) {
        return QuickArtMaterialsRepository.getInstance().download(materialBean);
    }

    public List<IMaterialBean> getOriginListItem(GalleryImage galleryImage) {
        List<IMaterialBean> data = new ArrayList<>();

        IMaterialBean materialBean = new IMaterialBean();
        materialBean.setType(3);
        materialBean.setCornerType(CornerType.ALL);
        materialBean.setTitleBgColor(ContextCompat.getColor(BaseContext.getContext(), R.color.common_colorAccent));
        // A resource id takes priority over a Uri. A Uri sets both the icon and the picture, but a
        // resource id only sets the icon, and if neither is present the entry has no image at all.
        if (galleryImage.getResId() > 0) {
            materialBean.setIconMaterialLoadSealed(new MaterialLoadSealed.ResMaterial(galleryImage.getResId()));
        } else if (galleryImage.getUri() != null) {
            materialBean.setIconMaterialLoadSealed(new MaterialLoadSealed.UriMaterial(galleryImage.getUri()));
            materialBean.setPicMaterialLoadSealed(new MaterialLoadSealed.UriMaterial(galleryImage.getUri()));
        }
        materialBean.setThemeDescriptionName(BaseContext.getContext().getString(R.string.origin));
        materialBean.setThemePackageDescriptionName(BaseContext.getContext().getString(R.string.origin));
        materialBean.setSelect(true);
        materialBean.setExists(true);
        data.add(materialBean);

        // The separator comes after the origin entry, so the returned list always has exactly two
        // items.
        data.add(IMaterialBean.Companion.LineItem());
        return data;
    }

    public Observable<List<IMaterialBean>> serviceMaterial(int page) {
        String category = "Spiral_effect_ps2021";
        // The page number is passed through unchanged, and each request asks for at most ten
        // items.
        return QuickArtMaterialsRepository.getInstance().getMaterials(category, page, 10);
    }
}
