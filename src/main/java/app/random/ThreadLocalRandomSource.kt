/*
 * Adapts Kotlin's Random to ThreadLocalRandom, looked up on every call, so an instance keeps no
 * generator of its own.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

// Delegates every call to the calling thread's ThreadLocalRandom.
class ThreadLocalRandomSource: kotlin.random.Random() {

    val impl: Random
        get() = ThreadLocalRandom.current()

    // The upper bitCount bits of one int; 0 bits gives 0.
    override fun nextBits(bitCount: Int): Int {
        // For bitCount 8, ushr 24 keeps the top 8 bits and (-8) shr 31 is an all-ones mask; for 0,
        // the JVM masks a shift of 32 to 0, so only the zero mask forces 0.
        return impl.nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    }

    override fun nextDouble(until: Double): Double {
        return ThreadLocalRandom.current().nextDouble(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun nextLong(until: Long): Long {
        return ThreadLocalRandom.current().nextLong(until)
    }

    override fun nextLong(from: Long, until: Long): Long {
        return ThreadLocalRandom.current().nextLong(from, until)
    }
}
