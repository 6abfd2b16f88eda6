package androidx.lifecycle

/**
 * A MutableLiveData whose value the views set with [i].
 */
class s0_2<T> : MutableLiveData<T> {
    constructor() : super()

    constructor(value: T) : super(value)

    /** Sets the value; call on the main thread. */
    fun i(value: T) {
        setValue(value)
    }
}
