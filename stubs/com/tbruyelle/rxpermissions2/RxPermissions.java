/*
 * Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions (not served). Answers from
 * the platform's own permission state; permissions not yet granted are asked for through a headless
 * fragment, one answer per permission.
 */
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final Context context;
    private final FragmentManager fragmentManager;
    private RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        context = activity;
        fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        context = fragment.requireContext();
        fragmentManager = fragment.getChildFragmentManager();
    }

    private synchronized RxPermissionsFragment getFragment() {
        if (fragment == null) {
            Fragment found = fragmentManager.findFragmentByTag(TAG);
            if (found instanceof RxPermissionsFragment) {
                fragment = (RxPermissionsFragment) found;
            } else {
                fragment = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            }
        }
        return fragment;
    }

    public boolean isGranted(String permission) {
        // The stub asks the platform directly on every Android level, unlike RxPermissions, which
        // counts every permission as granted below Android 6.0.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.requestEach requires at least one input permission");
        }
        return Observable.defer(() -> request(permissions));
    }

    /**
     * One answer for all the permissions once each is answered: granted when all are, with a
     * rationale when any refused one has one; its name joins theirs.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return requestEach(permissions).toList().toObservable().map(answers -> {
            StringBuilder names = new StringBuilder();
            boolean granted = true;
            boolean rationale = false;
            for (Permission answer : answers) {
                names.append(names.length() == 0 ? "" : ", ").append(answer.name);
                granted &= answer.granted;
                rationale |= !answer.granted && answer.shouldShowRequestPermissionRationale;
            }
            return new Permission(names.toString(), granted, rationale);
        });
    }

    private Observable<Permission> request(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> toAsk = new ArrayList<>();
        RxPermissionsFragment headless = null;
        for (String permission : permissions) {
            // The stub asks for a permission the policy revoked like any other; RxPermissions
            // answers such a permission as refused without asking.
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (headless == null) {
                headless = getFragment();
            }
            PublishSubject<Permission> subject = headless.getSubjectByPermission(permission);
            if (subject == null) {
                toAsk.add(permission);
                subject = PublishSubject.create();
                headless.setSubjectForPermission(permission, subject);
            }
            answers.add(subject);
        }
        if (!toAsk.isEmpty()) {
            headless.requestPermissionsFromFragment(toAsk.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(answers));
    }
}
