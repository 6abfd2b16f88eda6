package app.pool;

import androidx.core.util.Pools;

import com.bumptech.glide.util.pool.FactoryPools;

import app.data.Pool;
import io.reactivex.internal.functions.TaggedFunctions;

/** Builds a thread-safe pool of at most {@code size} objects made by {@code factory}. */
public final class PoolFactory {
    private PoolFactory() {
    }

    public static Pool create(int size, FactoryPools.Factory factory) {
        // Tag 17 resets nothing when an object goes back to the pool.
        return new Pool(new Pools.SynchronizedPool(size), factory, new TaggedFunctions(17));
    }
}
