/*
 * Holds the views of the extend result page as final fields that the constructor sets once,
 * without any lookup, and getRoot returns the root constraint layout. Most fields keep the
 * underscore spelling of the layout ids, while the result choice rows and their indicators use
 * camel-case names. Two aliases share references with iv_clean_et and tv_et_num, so code working
 * through either name acts on the same view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.sysalor.common.view.CommonLoadingView;

/**
 * Views of ext_activity_extend_image_result that the result page keeps, under their layout ids.
 * clearView is iv_clean_et and counterText is tv_et_num, the names the text watcher uses.
 */
public final class ExtendImageResultBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppCompatButton btn_next;
    public final AppCompatButton btn_retry;
    public final AppCompatImageView btn_show_ori;
    public final ConstraintLayout cl_loading;
    public final ConstraintLayout cl_process_loading;
    public final AppCompatEditText et_edit;
    public final AppCompatImageView iv;
    public final AppCompatImageView iv_back;
    public final AppCompatImageView iv_clean_et;
    public final AppCompatImageView iv_export;
    public final AppCompatImageView iv_loading_back;
    public final AppCompatImageView iv_tutorial;
    public final LinearLayout ll_ad_content;
    public final LinearLayoutCompat llExtendImageResultNegative;
    public final LinearLayoutCompat llExtendImageResultPositive;
    public final CommonLoadingView process_loading;
    public final AppCompatTextView tv_et_num;
    public final AppCompatTextView tv_free_time;
    /**
     * The indicators are typed as plain View, so only View methods are available on them without a
     * cast.
     */
    public final View viewExtendImageResultNegativeIndicator;
    public final View viewExtendImageResultPositiveIndicator;
    /**
     * Same object as iv_clean_et, and final, so the alias cannot be pointed elsewhere after
     * construction.
     */
    public final AppCompatImageView clearView;
    public final AppCompatTextView counterText;

    /**
     * Takes 21 arguments in the order of the field declarations, while the class has 23 fields.
     * The two aliases are filled from parameters rather than passed in, so callers cannot make
     * them differ from their originals.
     */
    public ExtendImageResultBinding(ConstraintLayout rootView, AppCompatButton btn_next, AppCompatButton btn_retry, AppCompatImageView btn_show_ori, ConstraintLayout cl_loading, ConstraintLayout cl_process_loading, AppCompatEditText et_edit, AppCompatImageView iv, AppCompatImageView iv_back, AppCompatImageView iv_clean_et, AppCompatImageView iv_export, AppCompatImageView iv_loading_back, AppCompatImageView iv_tutorial, LinearLayout ll_ad_content, LinearLayoutCompat llExtendImageResultNegative, LinearLayoutCompat llExtendImageResultPositive, CommonLoadingView process_loading, AppCompatTextView tv_et_num, AppCompatTextView tv_free_time, View viewExtendImageResultNegativeIndicator, View viewExtendImageResultPositiveIndicator) {
        this.rootView = rootView;
        this.btn_next = btn_next;
        this.btn_retry = btn_retry;
        this.btn_show_ori = btn_show_ori;
        this.cl_loading = cl_loading;
        this.cl_process_loading = cl_process_loading;
        this.et_edit = et_edit;
        this.iv = iv;
        this.iv_back = iv_back;
        this.iv_clean_et = iv_clean_et;
        this.iv_export = iv_export;
        this.iv_loading_back = iv_loading_back;
        this.iv_tutorial = iv_tutorial;
        this.ll_ad_content = ll_ad_content;
        this.llExtendImageResultNegative = llExtendImageResultNegative;
        this.llExtendImageResultPositive = llExtendImageResultPositive;
        this.process_loading = process_loading;
        this.tv_et_num = tv_et_num;
        this.tv_free_time = tv_free_time;
        this.viewExtendImageResultNegativeIndicator = viewExtendImageResultNegativeIndicator;
        this.viewExtendImageResultPositiveIndicator = viewExtendImageResultPositiveIndicator;
        // The alias assignments come last and read the parameters, so a null iv_clean_et or
        // tv_et_num makes clearView or counterText null as well.
        this.clearView = iv_clean_et;
        this.counterText = tv_et_num;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
