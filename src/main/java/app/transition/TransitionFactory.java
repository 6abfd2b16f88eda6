/*
 * Chooses a Glide Transition based on where the loaded data came from.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface TransitionFactory {
     Transition getTransition(DataSource dataSource);
}
