package chain

import org.apache.commons.io.function.IOConsumer

/** Joins consumers so one input goes to each in turn. */
object ConsumerChain {
    /** The joined consumer gives its input to [first], then to [after]. */
    @JvmStatic
    fun <T> join(first: IOConsumer<T>, after: IOConsumer<in T>): IOConsumer<T> {
        return IOConsumer { value ->
            first.accept(value)
            after.accept(value)
        }
    }
}
