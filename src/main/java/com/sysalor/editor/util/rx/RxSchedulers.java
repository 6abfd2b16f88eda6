package com.sysalor.editor.util.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

import com.google.firebase.messaging.AppCallbacks;

/**
 * Each factory builds a new transformer instance on every call, typed for the stream it is
 * composed into.
 */
public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> ioSchedulers() {
        return new AppCallbacks<T>(21);
    }

    public static <T> SingleTransformer<T, T> normalSingleSchedulers() {
        return new AppCallbacks<T>(20);
    }

    public static <T> ObservableTransformer<T, T> normalSchedulers() {
        return new AppCallbacks<T>(19);
    }
}
