/*
 * Narrows RxJava's Predicate so that test declares no checked exception.
 */
package functional;

public interface Filter<T> extends io.reactivex.functions.Predicate<T> {
    boolean test(T t);
}
