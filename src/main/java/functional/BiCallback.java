/*
 * Narrows RxJava's BiConsumer so that accept declares no checked exception.
 */
package functional;

public interface BiCallback<T, U> extends io.reactivex.functions.BiConsumer<T, U> {
    void accept(T t, U u);
}
