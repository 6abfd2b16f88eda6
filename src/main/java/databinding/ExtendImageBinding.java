/*
 * Holds the views of the image extend page as final fields that the constructor sets once, with no
 * lookup of its own, and getRoot returns the root constraint layout. Three fields are second names
 * for the extend view and the two ratio layouts. Both names of each pair always point to the same
 * object, so a change made through one is seen through the other.
 */
package databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.sysalor.common.view.CommonLoadingView;
import com.sysalor.extend.view.ExtendImageView;
import com.sysalor.extend.view.SignSeekBar;

/**
 * Views of ext_activity_extend_image that the extend page keeps. imageView is eIV, scaleLayout is
 * rlEqualRatio and ratioLayout is rlFreeRatio, under the names the page's listeners use.
 */
public final class ExtendImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RelativeLayout btnNext;
    public final ConstraintLayout clProcessLoading;
    public final ExtendImageView eIV;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivExport;
    public final AppCompatImageView ivLoadingBack;
    public final AppCompatImageView ivTutorial;
    public final LinearLayout llAdContent;
    public final ProgressBar pbNext;
    public final CommonLoadingView processLoading;
    public final RelativeLayout rlEqualRatio;
    public final RelativeLayout rlFreeRatio;
    public final RecyclerView rvFreeRatio;
    public final SignSeekBar ssb;
    public final TabLayout tblAiExtend;
    public final AppCompatTextView tvFreeTime;
    public final AppCompatTextView tvNext;
    public final ExtendImageView imageView;
    public final RelativeLayout scaleLayout;
    public final RelativeLayout ratioLayout;

    /**
     * Takes 18 arguments, one per view, while the class has 21 fields. The three aliases are not
     * parameters but copies of eIV, rlEqualRatio and rlFreeRatio made at the end, so adding a view
     * means adding a parameter and its assignment.
     */
    public ExtendImageBinding(ConstraintLayout rootView, RelativeLayout btnNext, ConstraintLayout clProcessLoading, ExtendImageView eIV, AppCompatImageView ivBack, AppCompatImageView ivExport, AppCompatImageView ivLoadingBack, AppCompatImageView ivTutorial, LinearLayout llAdContent, ProgressBar pbNext, CommonLoadingView processLoading, RelativeLayout rlEqualRatio, RelativeLayout rlFreeRatio, RecyclerView rvFreeRatio, SignSeekBar ssb, TabLayout tblAiExtend, AppCompatTextView tvFreeTime, AppCompatTextView tvNext) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clProcessLoading = clProcessLoading;
        this.eIV = eIV;
        this.ivBack = ivBack;
        this.ivExport = ivExport;
        this.ivLoadingBack = ivLoadingBack;
        this.ivTutorial = ivTutorial;
        this.llAdContent = llAdContent;
        this.pbNext = pbNext;
        this.processLoading = processLoading;
        this.rlEqualRatio = rlEqualRatio;
        this.rlFreeRatio = rlFreeRatio;
        this.rvFreeRatio = rvFreeRatio;
        this.ssb = ssb;
        this.tblAiExtend = tblAiExtend;
        this.tvFreeTime = tvFreeTime;
        this.tvNext = tvNext;
        // The aliases are assigned from the parameters, not from the fields just set, which gives
        // the same reference either way. A null eIV leaves imageView null too.
        this.imageView = eIV;
        this.scaleLayout = rlEqualRatio;
        this.ratioLayout = rlFreeRatio;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
