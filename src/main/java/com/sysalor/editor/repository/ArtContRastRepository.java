/*
 * Provides a lazily created singleton and one stream that turns the ArtContRastEnum values into a
 * list of ArtContRastBean.
 */
package com.sysalor.editor.repository;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import com.sysalor.editor.bean.ArtContRastBean;
import com.sysalor.editor.bean.ArtContRastSubjectEnum;
import com.sysalor.editor.fragment.doubleexposure.DispatchingCallback;

import java.util.List;

public class ArtContRastRepository {
    public static ArtContRastRepository getInstance() {
        return ArtContRastRepository.SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final ArtContRastRepository INSTANCE = new ArtContRastRepository();
    }

    public Observable<List<ArtContRastBean>> resSoftColor() {
        // Enum values are grouped by callback 22 and each group is flattened by callback 23. All
        // results are gathered into one Single list, which callback 24 maps before it is returned
        // as an Observable that emits once.
        SingleSource single = Observable.fromArray(ArtContRastSubjectEnum.ArtContRastEnum.values())
                .groupBy(new DispatchingCallback(22))
                .flatMap((Function) new DispatchingCallback(23))
                .toList();
        DispatchingCallback mapper = new DispatchingCallback(24);
        return new io.reactivex.internal.operators.single.SingleMap(single, mapper).toObservable();
    }

}
