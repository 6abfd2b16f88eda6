/*
 * Narrows RxJava's Function so that apply declares no checked exception.
 */
package functional;

public interface Transform<T, R> extends io.reactivex.functions.Function<T, R> {
    R apply(T t);
}
