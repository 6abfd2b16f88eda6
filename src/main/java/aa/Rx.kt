package aa

/**
 * Short names the code uses for RxJava 2 types.
 */
typealias m_2<T> = io.reactivex.Observable<T>

typealias Observable<T> = io.reactivex.Observable<T>

typealias z_2<T> = io.reactivex.Single<T>

typealias p_2<T> = io.reactivex.ObservableOnSubscribe<T>

typealias o_2<T> = io.reactivex.ObservableEmitter<T>
