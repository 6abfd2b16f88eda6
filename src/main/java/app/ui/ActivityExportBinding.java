/*
 * Inflates and binds the export screen's layout. inflate builds the view tree and hands the root
 * to bind. bind looks up each required child by id under that root and passes them all to the
 * constructor, whose final fields then give the screen direct references. bind either returns a
 * binding with all 20 child views found or throws, so callers never get a partly filled binding.
 * The layout root must be a ConstraintLayout, because bind casts it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.prirara.retouch.R;
import views.ViewFinder;

/**
 * Binding for activity_export: preview, format and quality choices and the export button.
 */
public final class ActivityExportBinding implements ViewBinding {
    /**
     * The inflated layout root, which getRoot returns.
     */
    public final ConstraintLayout rootView;

    /**
     * Each field holds the view that bind finds under the matching id: closeIcon is iv_close,
     * imageView iv_image, formatSelect ll_format_select, formatStyle ll_format_style, the jpg pair
     * iv_jpg and tv_jpg, and the png pair iv_png and tv_png.
     */
    public final AppCompatImageView closeIcon;
    public final AppCompatImageView imageView;
    public final LinearLayout formatSelect;
    public final LinearLayout formatStyle;
    public final AppCompatImageView formatJpgIcon;
    public final AppCompatTextView formatJpgText;
    public final AppCompatImageView formatPngIcon;
    public final AppCompatTextView formatPngText;
    /**
     * qualitySelect is ll_quality_select and qualitySize ll_quality_size. qualityHighText is
     * tv_quality_high. The medium and low rows each pair a text (tv_quality_medium,
     * tv_quality_low) with an icon (iv_quality_medium_vip, iv_quality_low_vip); the high row has
     * no icon.
     */
    public final LinearLayout qualitySelect;
    public final LinearLayout qualitySize;
    public final AppCompatTextView qualityHighText;
    public final AppCompatTextView qualityMediumText;
    public final AppCompatImageView qualityMediumIcon;
    public final AppCompatTextView qualityLowText;
    public final AppCompatImageView qualityLowIcon;
    /**
     * sizeHigh, sizeMid, sizeLow and sizeHint come from tv_size_high, tv_size_mid, tv_size_low and
     * tv_size_hint, and exportText comes from tv_export.
     */
    public final AppCompatTextView sizeHigh;
    public final AppCompatTextView sizeMid;
    public final AppCompatTextView sizeLow;
    public final AppCompatTextView sizeHint;
    public final AppCompatTextView exportText;

    /**
     * Stores the views as given, without checks. The parameter order must match the call in bind,
     * and because many neighbouring parameters share a type, swapped arguments would still
     * compile.
     */
    public ActivityExportBinding(ConstraintLayout rootView, AppCompatImageView closeIcon, AppCompatImageView imageView, LinearLayout formatSelect, LinearLayout formatStyle, AppCompatImageView formatJpgIcon, AppCompatTextView formatJpgText, AppCompatImageView formatPngIcon, AppCompatTextView formatPngText, LinearLayout qualitySelect, LinearLayout qualitySize, AppCompatTextView qualityHighText, AppCompatTextView qualityMediumText, AppCompatImageView qualityMediumIcon, AppCompatTextView qualityLowText, AppCompatImageView qualityLowIcon, AppCompatTextView sizeHigh, AppCompatTextView sizeMid, AppCompatTextView sizeLow, AppCompatTextView sizeHint, AppCompatTextView exportText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.imageView = imageView;
        this.formatSelect = formatSelect;
        this.formatStyle = formatStyle;
        this.formatJpgIcon = formatJpgIcon;
        this.formatJpgText = formatJpgText;
        this.formatPngIcon = formatPngIcon;
        this.formatPngText = formatPngText;
        this.qualitySelect = qualitySelect;
        this.qualitySize = qualitySize;
        this.qualityHighText = qualityHighText;
        this.qualityMediumText = qualityMediumText;
        this.qualityMediumIcon = qualityMediumIcon;
        this.qualityLowText = qualityLowText;
        this.qualityLowIcon = qualityLowIcon;
        this.sizeHigh = sizeHigh;
        this.sizeMid = sizeMid;
        this.sizeLow = sizeLow;
        this.sizeHint = sizeHint;
        this.exportText = exportText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so nothing is attached and the root's layout attributes are not
     * resolved against any parent.
     */
    public static ActivityExportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityExportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false and attaches by hand, because inflating with true would return the parent
        // rather than the new root that bind needs. Passing the parent still lets it generate
        // LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_export, parent, false);
        // attachToParent true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up every view in order; the first one missing is named in the exception. */
    public static ActivityExportBinding bind(View rootView) {
        int id;
        // The labelled block lets any failed lookup jump past the constructor call straight to the
        // exception code below, with id still holding the id being searched for.
        missingId: {
            // id is set before each lookup, so at a break it names the view that was not found.
            id = R.id.iv_close;
            AppCompatImageView closeIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.iv_image;
            AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.ll_format_select;
            LinearLayout formatSelect = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (formatSelect == null) {
                break missingId;
            }

            id = R.id.ll_format_style;
            LinearLayout formatStyle = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (formatStyle == null) {
                break missingId;
            }

            // For example, if iv_jpg is absent, the four lookups above have passed, id is
            // R.id.iv_jpg at the break, and the exception names iv_jpg.
            id = R.id.iv_jpg;
            AppCompatImageView formatJpgIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (formatJpgIcon == null) {
                break missingId;
            }

            id = R.id.tv_jpg;
            AppCompatTextView formatJpgText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (formatJpgText == null) {
                break missingId;
            }

            id = R.id.iv_png;
            AppCompatImageView formatPngIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (formatPngIcon == null) {
                break missingId;
            }

            id = R.id.tv_png;
            AppCompatTextView formatPngText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (formatPngText == null) {
                break missingId;
            }

            id = R.id.ll_quality_select;
            LinearLayout qualitySelect = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (qualitySelect == null) {
                break missingId;
            }

            id = R.id.ll_quality_size;
            LinearLayout qualitySize = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (qualitySize == null) {
                break missingId;
            }

            id = R.id.tv_quality_high;
            AppCompatTextView qualityHighText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (qualityHighText == null) {
                break missingId;
            }

            id = R.id.tv_quality_medium;
            AppCompatTextView qualityMediumText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (qualityMediumText == null) {
                break missingId;
            }

            // The icons beside the medium and low quality texts are required as well. A layout
            // without them fails here.
            id = R.id.iv_quality_medium_vip;
            AppCompatImageView qualityMediumIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (qualityMediumIcon == null) {
                break missingId;
            }

            id = R.id.tv_quality_low;
            AppCompatTextView qualityLowText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (qualityLowText == null) {
                break missingId;
            }

            id = R.id.iv_quality_low_vip;
            AppCompatImageView qualityLowIcon = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (qualityLowIcon == null) {
                break missingId;
            }

            id = R.id.tv_size_high;
            AppCompatTextView sizeHigh = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (sizeHigh == null) {
                break missingId;
            }

            id = R.id.tv_size_mid;
            AppCompatTextView sizeMid = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (sizeMid == null) {
                break missingId;
            }

            id = R.id.tv_size_low;
            AppCompatTextView sizeLow = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (sizeLow == null) {
                break missingId;
            }

            id = R.id.tv_size_hint;
            AppCompatTextView sizeHint = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (sizeHint == null) {
                break missingId;
            }

            id = R.id.tv_export;
            AppCompatTextView exportText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (exportText == null) {
                break missingId;
            }

            // Reached only when all 20 lookups succeed. The root is cast to ConstraintLayout, so a
            // layout whose root is another type throws ClassCastException here instead of the
            // missing-view error.
            return new ActivityExportBinding((ConstraintLayout) rootView, closeIcon, imageView, formatSelect, formatStyle, formatJpgIcon, formatJpgText, formatPngIcon, formatPngText, qualitySelect, qualitySize, qualityHighText, qualityMediumText, qualityMediumIcon, qualityLowText, qualityLowIcon, sizeHigh, sizeMid, sizeLow, sizeHint, exportText);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message, and it throws Resources.NotFoundException if
        // the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
