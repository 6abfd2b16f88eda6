/*
 * Serves two unrelated roles, selected by the kind field. For the view kinds it is a view binding
 * whose root and child views sit in loosely typed Object fields. For kind 8, built by the
 * no-argument constructor, the same fields hold arrays of AppCompat drawable ids.
 * getTintForDrawable reads those arrays after a run of fixed id checks to choose a ColorStateList,
 * and hands button tints to buildButtonTint. Which casts on a field succeed depends entirely on
 * the constructor used.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sysalor.common.view.DialogLoadingView;
import com.sysalor.common.view.NestedScrollableHost;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;


public final class LayoutBinding implements androidx.viewbinding.ViewBinding {

    /**
     * Single-entry state sets for ColorStateList; a negative attribute means the state is absent,
     * so DISABLED_STATE_SET matches any view that is not enabled.
     */
    private static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    private static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    private static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    /**
     * An empty state set matches every state, so it must come last in any list, where it acts as
     * the fallback color.
     */
    private static final int[] EMPTY_STATE_SET = new int[0];

    /**
     * Holds the root view for the view kinds, or an id array for kind 8; getRoot casts it
     * according to kind.
     */
    public final Object container;
    /**
     * Holds different things per kind: the loading view, the banner, the button, or for kind 8 the
     * ids tinted with colorControlNormal.
     */
    public Object extra;
    /** The Banner of kinds 2 and 4 (also held in extra); null for the other kinds. */
    public Banner banner;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * For kind 8 holds the checkable button ids, which getTintForDrawable maps to
     * abc_tint_btn_checkable.
     */
    public Object fourth;
    /**
     * Set by every constructor; decides both the cast in getRoot and which field contents are
     * valid.
     */
    public final int kind;

    /**
     * General constructor: the caller picks the kind, and banner stays null whatever extra holds.
     */
    public LayoutBinding(ViewGroup container, Object extra, View first, View second, View third, Object fourth, int kind) {
        this.kind = kind;
        this.container = container;
        this.extra = extra;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Linear scan: an empty array returns false, and a null array throws NullPointerException in
     * the loop. Example: for ids {3, 7} and id 7, it returns true at the second element.
     */
    public static boolean containsId(int[] ids, int id) {
        for (int value : ids) {
            if (value == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a four-state button tint where the first matching state set wins. Disabled uses the
     * theme's disabled colorButtonNormal, pressed and focused both use colorControlHighlight
     * composited over tintColor, and every other state uses tintColor itself. Passing 0, as the
     * borderless case does, leaves the normal state fully transparent.
     */
    public static ColorStateList buildButtonTint(Context context, int tintColor) {
        int disabled = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlHighlight);
        int[] colors = new int[]{
                ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorButtonNormal),
                ColorUtils.compositeColors(disabled, tintColor),
                ColorUtils.compositeColors(disabled, tintColor),
                tintColor
        };
        // States must line up with colors index by index, with EMPTY_STATE_SET last; placed
        // earlier, it would catch every state before pressed or focused is tested.
        int[][] states = {DISABLED_STATE_SET, PRESSED_STATE_SET, FOCUSED_STATE_SET, EMPTY_STATE_SET};
        return new ColorStateList(states, colors);
    }

    /**
     * Mutates first so that the color filter lands on this drawable's own state, not on the
     * constant state it may share with other drawables from the same resource. SRC_IN keeps the
     * drawable's alpha shape and replaces its colors with the given color.
     */
    public static void tintDrawable(Drawable drawable, int color) {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        int[] states = CHECKED_STATE_SET;
        drawable = drawable.mutate();
        drawable.setColorFilter(ResourceManagerInternal.getPorterDuffColorFilter(color, mode));
    }

    /**
     * Assembles a star drawable from AppCompat's full and half star icons, sized to the dimension
     * resource in pixels. Each icon is reused when it is already a BitmapDrawable of exactly that
     * size; otherwise it is drawn into a fresh square ARGB_8888 bitmap.
     */
    public static LayerDrawable createRatingDrawable(
            ResourceManagerInternal drawableManager, Context context, int dimenResId) {
                int dimensionPixelSize = context.getResources().getDimensionPixelSize(dimenResId);
                Drawable d = drawableManager.getDrawable(context, R.drawable.abc_star_black_48dp);
                Drawable d2 = drawableManager.getDrawable(context, R.drawable.abc_star_half_black_48dp);

                BitmapDrawable starDrawable;
                BitmapDrawable progressDrawable;
                if (d instanceof BitmapDrawable
                        && d.getIntrinsicWidth() == dimensionPixelSize
                        && d.getIntrinsicHeight() == dimensionPixelSize) {
                    starDrawable = (BitmapDrawable) d;
                    progressDrawable = new BitmapDrawable(starDrawable.getBitmap());
                } else {
                    Bitmap b = Bitmap.createBitmap(
                            dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(b);
                    d.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                    d.draw(c);
                    starDrawable = new BitmapDrawable(b);
                    // Both layers wrap the one rasterized bitmap but stay separate drawables, so
                    // only the progress layer gets the repeat tile mode.
                    progressDrawable = new BitmapDrawable(b);
                }
                // Repeating in X lets one star fill any width: with a 48 px dimension and bounds
                // 240 px wide, the progress layer shows five stars side by side.
                progressDrawable.setTileModeX(Shader.TileMode.REPEAT);

                BitmapDrawable secondaryDrawable;
                if (d2 instanceof BitmapDrawable
                        && d2.getIntrinsicWidth() == dimensionPixelSize
                        && d2.getIntrinsicHeight() == dimensionPixelSize) {
                    secondaryDrawable = (BitmapDrawable) d2;
                } else {
                    Bitmap b = Bitmap.createBitmap(
                            dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(b);
                    d2.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize);
                    d2.draw(c);
                    secondaryDrawable = new BitmapDrawable(b);
                }

                LayerDrawable layerDrawable = new LayerDrawable(
                        new Drawable[]{starDrawable, secondaryDrawable, progressDrawable});
                // These are the ids ProgressBar uses to find its background, secondary progress
                // and progress layers; layer 1 is the half star.
                layerDrawable.setId(0, android.R.id.background);
                layerDrawable.setId(1, android.R.id.secondaryProgress);
                layerDrawable.setId(2, android.R.id.progress);
                return layerDrawable;
    }

    /**
     * Returns the tint list for a known AppCompat drawable id, or null when none applies. Checks
     * run in order and the first match wins. Only valid on a kind 8 instance: extra, third and
     * fourth are cast to int arrays, and any other kind throws ClassCastException there.
     */
    public ColorStateList getTintForDrawable(Context context, int drawableId) {
        if (drawableId == R.drawable.abc_edit_text_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_edittext);
        }
        if (drawableId == R.drawable.abc_switch_track_mtrl_alpha) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_switch_track);
        }
        if (drawableId == R.drawable.abc_switch_thumb_material) {
            int[][] states;
            int[] colors;
            // When the theme gives a stateful thumb list, its own disabled and default colors are
            // kept; otherwise the disabled color is derived from the theme attribute. The checked
            // color is colorControlActivated in both branches.
            ColorStateList resolveOrNull = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
            if (resolveOrNull == null || !resolveOrNull.isStateful()) {
                states = new int[3][];
                colors = new int[3];
                states[0] = DISABLED_STATE_SET;
                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                states[1] = CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = EMPTY_STATE_SET;
                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
            } else {
                states = new int[3][];
                colors = new int[3];
                states[0] = DISABLED_STATE_SET;
                colors[0] = resolveOrNull.getColorForState(states[0], 0);
                states[1] = CHECKED_STATE_SET;
                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                states[2] = EMPTY_STATE_SET;
                colors[2] = resolveOrNull.getDefaultColor();
            }
            return new ColorStateList(states, colors);
        }
        if (drawableId == R.drawable.abc_btn_default_mtrl_shape) {
            return buildButtonTint(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorButtonNormal));
        }
        if (drawableId == R.drawable.abc_btn_borderless_material) {
            return buildButtonTint(context, 0);
        }
        if (drawableId == R.drawable.abc_btn_colored_material) {
            return buildButtonTint(context, ThemeUtils.getThemeAttrColor(context, R.attr.colorAccent));
        }
        if (drawableId == R.drawable.abc_spinner_mtrl_am_alpha || drawableId == R.drawable.abc_spinner_textfield_background_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_spinner);
        }
        // These three lookups read id lists set by the no-argument constructor; container, first
        // and second are not read here.
        if (containsId((int[]) this.extra, drawableId)) {
            return ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
        }
        if (containsId((int[]) this.third, drawableId)) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_default);
        }
        if (containsId((int[]) this.fourth, drawableId)) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_btn_checkable);
        }
        if (drawableId == R.drawable.abc_seekbar_thumb_material) {
            return ContextCompat.getColorStateList(context, R.color.abc_tint_seek_thumb);
        }
        return null;
    }

    @Override
    public View getRoot() {
        // The cast only checks that the runtime type matches the kind; the returned View is the
        // same object either way. Kind 8 keeps an int array in container, so the default branch
        // throws ClassCastException for it.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.container;
            case 1:
                return (FrameLayout) this.container;
            case 2:
                return (FrameLayout) this.container;
            case 3:
                return (ConstraintLayout) this.container;
            case 4:
                return (ConstraintLayout) this.container;
            case 5:
                return (NestedScrollableHost) this.container;
            case 6:
                return (ConstraintLayout) this.container;
            default:
                return (ConstraintLayout) this.container;
        }
    }

    /**
     * Kind 1: the loading view goes in extra, and each text parameter is stored by its name, not
     * by its position.
     */
    public LayoutBinding(FrameLayout root, DialogLoadingView loadingView, AppCompatTextView thirdText, AppCompatTextView fourthText, AppCompatTextView firstText, AppCompatTextView secondText) {
        this.kind = 1;
        this.container = root;
        this.extra = loadingView;
        this.third = thirdText;
        this.fourth = fourthText;
        this.first = firstText;
        this.second = secondText;
    }

    /**
     * Kind 4: the banner is stored in both extra and banner; third holds the indicator and fourth
     * the RecyclerView.
     */
    public LayoutBinding(ConstraintLayout root, Banner banner, AppCompatImageView secondImage, AppCompatImageView firstImage, RectangleIndicator indicator, RecyclerView recyclerView) {
        this.kind = 4;
        this.container = root;
        this.extra = banner;
        this.banner = banner;
        this.second = secondImage;
        this.first = firstImage;
        this.third = indicator;
        this.fourth = recyclerView;
    }

    /**
     * Kind 2: as in kind 4, the banner lands in both extra and banner, but the root is a
     * FrameLayout and fourth holds a text view.
     */
    public LayoutBinding(FrameLayout root, Banner banner, AppCompatTextView thirdText, AppCompatImageView secondImage, AppCompatImageView firstImage, AppCompatTextView fourthText) {
        this.kind = 2;
        this.container = root;
        this.extra = banner;
        this.banner = banner;
        this.third = thirdText;
        this.second = secondImage;
        this.first = firstImage;
        this.fourth = fourthText;
    }

    /**
     * Kind 3: the button goes in extra and the image button in first; banner stays null.
     */
    public LayoutBinding(ConstraintLayout root, AppCompatImageButton imageButton, AppCompatButton button, AppCompatImageView image, AppCompatTextView thirdText, AppCompatTextView fourthText) {
        this.kind = 3;
        this.container = root;
        this.first = imageButton;
        this.extra = button;
        this.second = image;
        this.third = thirdText;
        this.fourth = fourthText;
    }

    /**
     * Kind 8: no views at all; each field holds an array of AppCompat drawable ids, and
     * getTintForDrawable reads the extra, third and fourth arrays.
     */
    public LayoutBinding() {
        this.kind = 8;
        this.container = new int[]{R.drawable.abc_textfield_search_default_mtrl_alpha, R.drawable.abc_textfield_default_mtrl_alpha, R.drawable.abc_ab_share_pack_mtrl_alpha};
        this.extra = new int[]{R.drawable.abc_ic_commit_search_api_mtrl_alpha, R.drawable.abc_seekbar_tick_mark_material, R.drawable.abc_ic_menu_share_mtrl_alpha, R.drawable.abc_ic_menu_copy_mtrl_am_alpha, R.drawable.abc_ic_menu_cut_mtrl_alpha, R.drawable.abc_ic_menu_selectall_mtrl_alpha, R.drawable.abc_ic_menu_paste_mtrl_am_alpha};
        this.first = new int[]{R.drawable.abc_textfield_activated_mtrl_alpha, R.drawable.abc_textfield_search_activated_mtrl_alpha, R.drawable.abc_cab_background_top_mtrl_alpha, R.drawable.abc_text_cursor_material, R.drawable.abc_text_select_handle_left_mtrl, R.drawable.abc_text_select_handle_middle_mtrl, R.drawable.abc_text_select_handle_right_mtrl};
        this.second = new int[]{R.drawable.abc_popup_background_mtrl_mult, R.drawable.abc_cab_background_internal_bg, R.drawable.abc_menu_hardkey_panel_mtrl_mult};
        this.third = new int[]{R.drawable.abc_tab_indicator_material, R.drawable.abc_textfield_search_material};
        this.fourth = new int[]{R.drawable.abc_btn_check_material, R.drawable.abc_btn_radio_material, R.drawable.abc_btn_check_material_anim, R.drawable.abc_btn_radio_material_anim};
    }

}
