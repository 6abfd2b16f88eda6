package hl.productor.pelrenor.effect;

import java.util.ArrayList;

/**
 * A colour filter effect. The filters made while an engine runs are kept, and released together
 * when the engine is released.
 */
public class EngineFilter extends VisualEffect {
    private static final ArrayList<EngineFilter> FILTERS = new ArrayList<>();
    private static boolean initialized;

    public EngineFilter(long ndkHandle) {
        super(ndkHandle);
        synchronized (FILTERS) {
            FILTERS.add(this);
        }
    }

    /** Starts a new engine's set of filters. */
    public static void initFilters() {
        synchronized (FILTERS) {
            FILTERS.clear();
            initialized = true;
        }
    }

    /** Drops the filters of the released engine; their handles are no longer valid. */
    public static void releaseFilters() {
        synchronized (FILTERS) {
            for (EngineFilter filter : FILTERS) {
                filter.setNdk(0);
            }
            FILTERS.clear();
            initialized = false;
        }
    }

    public static void onEngineRelease() {
        releaseFilters();
    }

    public static boolean isInitialized() {
        synchronized (FILTERS) {
            return initialized;
        }
    }
}
