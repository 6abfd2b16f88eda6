/*
 * A Glide target that, once a drawable has loaded, tints it with the fixed colour resource
 * material_text_color_4a and shows it in the stored image view. The type field decides how the
 * stored provider is cast to reach its context. A type of 0 means a ManagementItemProvider, and
 * any other value means a MaterialCenterItemProvider. Both branches then do the same tint-and-set
 * work. Each branch catches and drops every exception thrown while tinting, so such a failure
 * never reaches Glide.
 */
package com.sysalor.material.adapter.management.provider;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.sysalor.material.R;
import com.sysalor.material.util.MaterialDrawableUtil;
import com.sysalor.material.adapter.provider.MaterialCenterItemProvider;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import androidx.core.content.ContextCompat;

public final class TintedDrawableTarget extends SimpleTarget<Drawable> {
    /**
     * Must match the real class of provider: the casts sit outside the try blocks, so a mismatch
     * throws ClassCastException out of onResourceReady.
     */
    public final int type;
    public final BaseItemProvider provider;
    public final AppCompatImageView imageView;

    public TintedDrawableTarget(BaseItemProvider provider, AppCompatImageView imageView, int type) {
        this.type = type;
        this.provider = provider;
        this.imageView = imageView;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        switch (type) {
            case 0: {
                Drawable drawable = resource;
                AppCompatImageView imageView = this.imageView;
                ManagementItemProvider provider = (ManagementItemProvider) this.provider;
                try {
                    // The colour is looked up through the provider's context on each load and
                    // passed with the loaded drawable to tintDrawable.
                    imageView.setImageDrawable(MaterialDrawableUtil.INSTANCE.tintDrawable(provider.getContext(), drawable, ContextCompat.getColor(provider.getContext(), R.color.material_text_color_4a)));
                    // Clears any background so only the tinted image shows; this is skipped when
                    // the line above throws, leaving the old background.
                    imageView.setBackgroundResource(0);
                } catch (Exception e) {
                }
                break;
            }
            default: {
                Drawable drawable = resource;
                AppCompatImageView imageView = this.imageView;
                MaterialCenterItemProvider provider = (MaterialCenterItemProvider) this.provider;
                try {
                    imageView.setImageDrawable(MaterialDrawableUtil.INSTANCE.tintDrawable(provider.getContext(), drawable, ContextCompat.getColor(provider.getContext(), R.color.material_text_color_4a)));
                    imageView.setBackgroundResource(0);
                } catch (Exception e1) {
                }
                break;
            }
        }
    }
}
