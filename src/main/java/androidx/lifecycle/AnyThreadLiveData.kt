package androidx.lifecycle

/**
 * A MutableLiveData whose value the views set with [setOrPost].
 */
class AnyThreadLiveData<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** Sets the value on the main thread, and posts it from any other (the editors add steps on IO). */
    fun setOrPost(value: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
