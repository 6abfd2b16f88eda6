package io.reactivex.internal.operators.observable

/** One group of a groupBy stage. */
typealias p1_2 = io.reactivex.observables.GroupedObservable<*, *>
