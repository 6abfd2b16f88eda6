/*
 * Registered with AutoService as the CacheService implementation, so a ServiceLoader lookup can
 * find it. clearCache recycles the input and output bitmaps held by the BitmapCache singleton,
 * then drops both references and the saved adjust parameters.
 */
package com.sysalor.editor.service.cache;

import android.graphics.Bitmap;

import com.sysalor.editor.cache.BitmapCache;
import com.sysalor.editor.cache.ParamsCache;
import com.sysalor.router.service.cache.CacheService;
import com.google.auto.service.AutoService;

@AutoService(CacheService.class)
public final class CacheServiceImpl implements CacheService {
    @Override
    public void clearCache() {
        BitmapCache bitmapCache = BitmapCache.INSTANCE;
        if (bitmapCache.getInputBitmap() != null) {
            Bitmap bitmap = bitmapCache.getInputBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        if (bitmapCache.getOutputBitmap() != null) {
            Bitmap bitmap = bitmapCache.getOutputBitmap();
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        // Setting the references to null after recycling means later readers of BitmapCache see
        // null rather than a recycled bitmap.
        bitmapCache.setInputBitmap(null);
        bitmapCache.setOutputBitmap(null);
        ParamsCache.INSTANCE.setAdjustParams(null);
    }
}
