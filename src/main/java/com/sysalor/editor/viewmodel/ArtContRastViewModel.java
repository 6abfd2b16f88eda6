/*
 * Exposes soft-color items for an image path as an Observable that combines a
 * CallbackDispatcher-backed source over this view model with the repository's soft-color stream.
 */
package com.sysalor.editor.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.sysalor.editor.api.RetouchApiCallbacks;
import com.sysalor.editor.bean.ArtContRastBean;
import com.sysalor.editor.repository.ArtContRastRepository;

import dispatch.CallbackDispatcher;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

public class ArtContRastViewModel extends AndroidViewModel {
    public ArtContRastViewModel(Application application) {
        super(application);
    }


    public Observable<List<ArtContRastBean>> getSoftColor(String path) {
        // zip pairs the n-th emission of each source and hands both to the RetouchApiCallbacks
        // combiner built with the path, so it emits only as many lists as the shorter source
        // yields.
        return Observable.zip(Observable.create(new CallbackDispatcher(this, 15)),
                ArtContRastRepository.getInstance().resSoftColor(), (BiFunction) new RetouchApiCallbacks(path, 3));
    }


}
