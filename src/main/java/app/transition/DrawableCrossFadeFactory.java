package app.transition;

import com.bumptech.glide.load.DataSource;

public final class DrawableCrossFadeFactory implements TransitionFactory {
    @Override
    public final Transition getTransition(DataSource dataSource) {
        // Always returns NoTransition.INSTANCE, whatever the data source.
        return NoTransition.INSTANCE;
    }
}
