/*
 * Wraps two or three untyped slots, and the kind value chosen by the constructor decides how they
 * are read. Kind 0 holds a Room database with insertion and deletion adapters. Kind 2 wraps a
 * token store and synchronises every call on a private lock. Kind 4 pairs a context with a disk
 * cache name. Kind 7 behaves as a value pair for equality, hashing and text. Kind 9 turns a
 * permission list into a stream of results. Kind 5 changes how observer calls are routed, and the
 * general constructor is the only one that can set kind 5.
 */
@file:Suppress("UNCHECKED_CAST")

package app.data

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.RoomDatabase
import androidx.work.impl.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.model.TableDeletionAdapter
import androidx.work.impl.StartStopTokenStore
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.internal.disposables.DisposableHelper
import java.util.concurrent.atomic.AtomicReference

class TypedWrapper : androidx.viewbinding.ViewBinding, StartStopTokenStore, io.reactivex.CompletableObserver, io.reactivex.SingleObserver<Any?>, io.reactivex.functions.Function<Any?, Any?> {

    /**
     * Fixed at construction; equals, hashCode, toString, onError and onSubscribe branch on it.
     */
    @JvmField
    val kind: Int

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    /** The Room deletion adapter of the database form (kind 0). */
    @JvmField
    var third: Any? = null

    constructor() {
        kind = 7
    }

    /**
     * The only constructor that takes an arbitrary kind, so kinds other than 0, 2, 4, 7 and 9 come
     * from here.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(context: Context?) {
        kind = 4
        first = context
        second = "image_manager_disk_cache"
    }

    constructor(database: RoomDatabase?) {
        kind = 0
        first = database
        second = androidx.work.impl.model.TableInsertionAdapter(database, 10)
        third = TableDeletionAdapter(database, 1)
    }

    constructor(tokens: StartStopTokenStore?) {
        kind = 2
        first = tokens
        // A private lock object; each token store call below synchronises on it, so calls through
        // this wrapper never overlap.
        second = Any()
    }

    constructor(rxPermissions: app.permission.PermissionHelper?, permissions: Array<String>?) {
        kind = 9
        second = rxPermissions
        first = permissions
    }

    override fun a(id: WorkGenerationalId?): StartStopToken? {
        synchronized(second!!) {
            return (first as StartStopTokenStore).a(id)
        }
    }

    /**
     * For each permission in order: a granted one yields a granted result, one revoked by policy
     * yields a denied result, and any other reuses its pending subject or gets a new one and is
     * queued for a request. Example: for [A, B] with A granted and B never asked, A gives an
     * immediate result, B gets a new subject, and only B is requested.
     */
    override fun apply(o: Any?): Any? {
        val rxPermissions = second as app.permission.PermissionHelper
        val permissions = first as Array<String>
        val observables = ArrayList<Any?>(permissions.size)
        val unrequested = ArrayList<String>()
        for (permission in permissions) {
            val provider = rxPermissions.fragmentHelper
            provider.getFragment()
            if (rxPermissions.isPermissionGranted(permission)) {
                observables.add(io.reactivex.Observable.just(app.permission.Permission(permission, true, false)))
            } else {
                val fragment = provider.getFragment()
                val activity: Context = fragment.activity
                    ?: throw IllegalStateException("This fragment must be attached to an activity.")
                if (activity.packageManager.isPermissionRevokedByPolicy(permission, fragment.activity!!.packageName)) {
                    observables.add(io.reactivex.Observable.just(app.permission.Permission(permission, false, false)))
                } else {
                    var subject: PublishSubject<*>? = provider.getFragment().getSubjectByPermission(permission)
                    // A permission that already has a subject is awaited, not requested again.
                    if (subject == null) {
                        unrequested.add(permission)
                        val created = PublishSubject.create<com.tbruyelle.rxpermissions2.Permission>()
                        subject = created
                        provider.getFragment().setSubjectForPermission(permission, created)
                    }
                    observables.add(subject)
                }
            }
        }
        if (unrequested.isNotEmpty()) {
            val provider = rxPermissions.fragmentHelper
            val toRequest = unrequested.toTypedArray()
            provider.getFragment()
            TextUtils.join(", ", toRequest)
            // All queued permissions go out in one request, with request code 42.
            provider.getFragment().requestPermissions(toRequest, 42)
        }
        // concat subscribes to each source only after the previous one completes, so results
        // arrive in the order of the permissions array.
        return io.reactivex.Observable.concat(io.reactivex.Observable.fromIterable(observables as List<io.reactivex.ObservableSource<Any?>>))
    }

    override fun b(id: WorkGenerationalId?): Boolean {
        synchronized(second!!) {
            return (first as StartStopTokenStore).b(id)
        }
    }

    override fun c(id: WorkGenerationalId): StartStopToken? {
        synchronized(second!!) {
            return (first as StartStopTokenStore).c(id)
        }
    }

    /**
     * Kind 7 equals another Pair or kind 7 wrapper whose two parts are both equal, with null equal
     * only to null.
     * Other kinds use identity.
     */
    override fun equals(other: Any?): Boolean {
        return when (kind) {
            7 -> {
                var same = false
                // Either an androidx Pair or another kind 7 wrapper can match; both parts must be
                // equal.
                if (other is androidx.core.util.Pair<*, *> || other is TypedWrapper && other.kind == 7) {
                    val otherFirst = if (other is TypedWrapper) other.first else (other as androidx.core.util.Pair<*, *>).first
                    val ownFirst = first
                    if (otherFirst === ownFirst || otherFirst != null && otherFirst == ownFirst) {
                        val ownSecond = second
                        val otherSecond = if (other is TypedWrapper) other.second else (other as androidx.core.util.Pair<*, *>).second
                        if (otherSecond === ownSecond || otherSecond != null && otherSecond == ownSecond) {
                            same = true
                        }
                    }
                }
                same
            }
            else -> super.equals(other)
        }
    }

    override fun getRoot(): View = first as ConstraintLayout

    /**
     * XOR of the two part hashes, with null counted as 0, so equal pairs hash alike. Example:
     * first null and second "a" give "a".hashCode().
     */
    override fun hashCode(): Int {
        return when (kind) {
            7 -> {
                val firstHash = first?.hashCode() ?: 0
                firstHash xor (second?.hashCode() ?: 0)
            }
            else -> super.hashCode()
        }
    }

    override fun onComplete() {
        (second as io.reactivex.CompletableObserver).onComplete()
    }

    /**
     * Kind 5 sends errors to the CompletableObserver in second; every other kind sends them to the
     * SingleObserver in first.
     */
    override fun onError(e: Throwable) {
        when (kind) {
            5 -> (second as io.reactivex.CompletableObserver).onError(e)
            else -> (first as io.reactivex.SingleObserver<Any?>).onError(e)
        }
    }

    override fun onSubscribe(disposable: Disposable) {
        when (kind) {
            // replace swaps in the new disposable without disposing the old one, while setOnce
            // keeps only the first and disposes any later one.
            5 -> DisposableHelper.replace(first as AtomicReference<Disposable>, disposable)
            else -> DisposableHelper.setOnce(second as AtomicReference<Disposable>, disposable)
        }
    }

    override fun onSuccess(o: Any?) {
        (first as io.reactivex.SingleObserver<Any?>).onSuccess(o)
    }

    override fun remove(workSpecId: String): List<*>? {
        synchronized(second!!) {
            return (first as StartStopTokenStore).remove(workSpecId)
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Example: first "a" and second "b" give "Pair{a b}".
            7 -> "Pair{" + first + " " + second + "}"
            else -> super.toString()
        }
    }
}
