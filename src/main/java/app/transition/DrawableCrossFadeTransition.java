/*
 * A Glide transition that animates an ImageView from its current drawable to the newly loaded one.
 * It uses a two-layer TransitionDrawable running for 300 ms with cross-fading off.
 */
package app.transition;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public final class DrawableCrossFadeTransition implements Transition {
    public final boolean crossFadeEnabled;
    /**
     * Fixed at 300 ms by the only constructor.
     */
    public final int durationMillis;

    public DrawableCrossFadeTransition() {
        this.durationMillis = 300;
        this.crossFadeEnabled = false;
    }

    @Override
    public final boolean transition(Object obj, Transition.ViewAdapter adapter) {
        Drawable drawable = (Drawable) obj;
        // The adapter's view is cast to ImageView, so any other view type throws
        // ClassCastException.
        Drawable drawable2 = ((ImageView) adapter.getView()).getDrawable();
        if (drawable2 == null) {
            // With no previous drawable, a transparent ColorDrawable stands in as the first layer,
            // so the TransitionDrawable always has two layers.
            drawable2 = new ColorDrawable(0);
        }
        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{drawable2, drawable});
        // With cross-fading off, the old layer stays fully drawn while the new one fades in over
        // it, so transparent areas of the new image show the old one.
        transitionDrawable.setCrossFadeEnabled(this.crossFadeEnabled);
        transitionDrawable.startTransition(this.durationMillis);
        ((ImageView) adapter.getView()).setImageDrawable(transitionDrawable);
        // Returning true tells Glide that this transition has already set the drawable on the
        // view.
        return true;
    }
}
