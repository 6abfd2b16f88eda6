package com.sysalor.editor.util.rx;

import transform.SchedulerTransformer;
import transform.SingleSchedulerTransformer;

import com.google.firebase.messaging.c_2;

/**
 * Each factory builds a new transformer instance on every call; the type parameter T is unused.
 */
public class RxSchedulers {

    public static <T> SchedulerTransformer ioSchedulers() {
        return new c_2(21);
    }

    public static <T> SingleSchedulerTransformer normalSingleSchedulers() {
        return new c_2(20);
    }

    public static <T> SchedulerTransformer normalSchedulers() {
        return new c_2(19);
    }
}
