/*
 * Returns Glide's NoTransition for every data source, so images delivered through this factory
 * appear without animation.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public final class DrawableCrossFadeFactory implements TransitionFactory {
    @Override
    public final Transition getTransition(DataSource dataSource) {
        // The data source is ignored, so every source is treated alike.
        return com.bumptech.glide.request.transition.NoTransition.get();
    }
}
