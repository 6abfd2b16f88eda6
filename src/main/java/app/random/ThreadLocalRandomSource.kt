package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.AbstractPlatformRandom

// Delegates every call to the calling thread's ThreadLocalRandom.
class ThreadLocalRandomSource: AbstractPlatformRandom() {

    /**
     * Read on every access so each thread gets its own generator; holding one instance in a field
     * would share it across threads.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    /**
     * Bounded calls go straight to ThreadLocalRandom, which rejects non-positive bounds or from >=
     * until.
     */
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
