/*
 * Supplies two image-loading callbacks that the CGE native filter library calls with a texture
 * name. Each one resolves the name to a drawable resource of the app package and otherwise falls
 * back to a file. Both decode through AiServiceBitmapUtil at screen size and need
 * AIServiceLib.getContext() to be set first.
 */
package com.sysalor.aiservice.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.sysalor.aiservice.AIServiceLib;

import org.wysaid.nativePort.CGENativeLibrary;

public class FilterUtil {
    /**
     * The loadImageOK callbacks do nothing after a texture has been loaded.
     */
    public static final CGENativeLibrary.LoadImageCallback LOAD_IMAGE_CALLBACK = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public void loadImageOK(Bitmap bitmap, Object obj) {
        }

        @Override
        public Bitmap loadImage(String name, Object obj) {
            // "origin" yields null, so no texture is supplied for that name.
            if ("origin".equals(name)) {
                return null;
            }
            // The ".webp" suffix is stripped first, so "lut_a.webp" looks up drawable lut_a. If no
            // such resource exists, a fixed bridge file under the app's files directory is decoded
            // instead, whatever the name was.
            int resId = FilterUtil.getResIDFromName(AIServiceLib.getContext(), "drawable", name.replace(".webp", ""));
            String bridgePath = "/bridge/filter_bridge.webp";
            if (resId <= 0) {
                return AiServiceBitmapUtil.decodeFile(AIServiceLib.getContext(), AIServiceLib.getContext().getFilesDir() + bridgePath);
            }
            return AiServiceBitmapUtil.decodeResource(AIServiceLib.getContext(), resId);
        }
    };

    public static final CGENativeLibrary.LoadImageCallback EDIT_LOAD_IMAGE_CALLBACK = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public void loadImageOK(Bitmap bitmap, Object obj) {
        }

        @Override
        public Bitmap loadImage(String name, Object obj) {
            // Here the name is used as-is; when no drawable matches, it is treated as a file path.
            if (FilterUtil.getResIDFromName(AIServiceLib.getContext(), "drawable", name) == 0) {
                return AiServiceBitmapUtil.decodeFile(AIServiceLib.getContext(), name);
            }
            return AiServiceBitmapUtil.decodeResource(AIServiceLib.getContext(), FilterUtil.getResIDFromName(AIServiceLib.getContext(), "drawable", name));
        }
    };

    /**
     * getIdentifier returns 0 when the resource is not found, and a null name also gives 0, so any
     * result of 0 or less means no resource.
     */
    public static int getResIDFromName(Context context, String type, String name) {
        if (name != null) {
            return context.getResources().getIdentifier(name, type, context.getPackageName());
        }
        return 0;
    }

    public static CGENativeLibrary.LoadImageCallback getLoadImageCallBack() {
        return LOAD_IMAGE_CALLBACK;
    }

    public static CGENativeLibrary.LoadImageCallback getEditLoadImageCallBack() {
        return EDIT_LOAD_IMAGE_CALLBACK;
    }
}
