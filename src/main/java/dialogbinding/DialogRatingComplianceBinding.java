/*
 * Holds the rating, thanks and title texts of the rating dialog's frame layout, plus an int kind,
 * all final and set once by the constructor. getRoot returns the frame.
 */
package dialogbinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Views of dialog_rating_compliance; kind records which dialog built it. */
public final class DialogRatingComplianceBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final AppCompatTextView tvRating;
    public final AppCompatTextView tvThanks;
    public final AppCompatTextView tvTitle;
    /**
     * Any int is accepted, and nothing in this class checks or interprets it.
     */
    public final int kind;

    public DialogRatingComplianceBinding(FrameLayout rootView, AppCompatTextView tvRating, AppCompatTextView tvThanks,
                                         AppCompatTextView tvTitle, int kind) {
        this.rootView = rootView;
        this.tvRating = tvRating;
        this.tvThanks = tvThanks;
        this.tvTitle = tvTitle;
        this.kind = kind;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
