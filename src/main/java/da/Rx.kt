package da

/**
 * Short names the code uses for RxJava 2 functional interfaces.
 */
typealias g<T> = io.reactivex.functions.Consumer<T>

typealias o_2<T, R> = io.reactivex.functions.Function<T, R>

typealias p_2<T> = io.reactivex.functions.Predicate<T>

typealias b_2<T1, T2> = io.reactivex.functions.BiConsumer<T1, T2>

typealias a_2 = io.reactivex.functions.Action
