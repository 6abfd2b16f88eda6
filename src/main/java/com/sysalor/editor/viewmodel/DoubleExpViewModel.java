/*
 * Supplies blend modes computed from two bitmaps, fusion materials by category, the gallery item
 * list, material downloads and material bitmaps, and updates a material's free date, each through
 * the DoubleExpRepository singleton. Apart from the fromCallable wrap in getBlendModes and the two
 * free-date overloads, each method returns the repository's result unchanged, so threading for
 * those is whatever the repository sets. The free-date overloads build their own Observable and
 * pick their own schedulers.
 */
package com.sysalor.editor.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import com.sysalor.editor.bean.DoubleExpBlendModeBean;
import com.sysalor.editor.bean.MaterialDataItemBean;
import com.sysalor.editor.repository.DoubleExpRepository;
import com.sysalor.editor.repository.MaterialTaskHandler;
import com.sysalor.material.bean.db.MaterialPackageBean;

import dispatch.CallbackDispatcher;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class DoubleExpViewModel extends ICutViewModel {
    public DoubleExpViewModel(Application application) {
        super(application);
    }

    /**
     * Builds the blend mode list from both bitmaps through the repository; nothing runs until
     * subscription.
     */
    public Observable<List<DoubleExpBlendModeBean>> getBlendModes(Bitmap mainBitmap, Bitmap doubleExpBitmap) {
        return Observable.fromCallable(() -> DoubleExpRepository.getInstance().getBlendModes(mainBitmap, doubleExpBitmap));
    }

    /**
     * Returns the repository's stream for the category as is; no schedulers are applied here.
     */
    public Observable<List<MaterialDataItemBean>> getFusionMaterials(int categoryId) {
        return DoubleExpRepository.getInstance().getMaterials(categoryId);
    }

    /**
     * Synchronous, unlike its neighbours: it runs on the caller's thread and returns the list
     * directly.
     */
    public List<MaterialDataItemBean> getGalleryItem() {
        return DoubleExpRepository.getInstance().getGalleryItem();
    }

    /**
     * The Integer stream comes straight from the repository; subscribing is what starts the
     * download.
     */
    public Observable<Integer> download(MaterialDataItemBean materialDataItemBean) {
        return DoubleExpRepository.getInstance().download(materialDataItemBean);
    }

    /**
     * Passed through unchanged, so the thread the bitmap arrives on is set by the repository.
     */
    public Observable<Bitmap> getFusionMaterialBitmap(MaterialDataItemBean materialDataItemBean) {
        return DoubleExpRepository.getInstance().getMaterialBitmap(materialDataItemBean);
    }

    /**
     * Both overloads do their work on Schedulers.io() and deliver on the main thread, so subscribers
     * may touch views directly.
     */
    public Observable<Boolean> updateMaterialFreeDate(MaterialPackageBean materialPackageBean) {
        // The unchecked cast lets the CallbackDispatcher built from the package bean and 17 serve
        // as the subscribe function of this Observable<Boolean>.
        return Observable.<Boolean>create((ObservableOnSubscribe) new CallbackDispatcher(materialPackageBean, 17))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> updateMaterialFreeDate(MaterialDataItemBean materialDataItemBean) {
        // Same pipeline as the overload above, with a MaterialTaskHandler built from the data item
        // and 6 as the subscribe function.
        return Observable.<Boolean>create((ObservableOnSubscribe) new MaterialTaskHandler(materialDataItemBean, 6))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
