/*
 * Narrows RxJava's Consumer so that accept declares no checked exception.
 */
package functional;

public interface Callback<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T t);
}
