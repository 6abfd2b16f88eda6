/*
 * Abstract base for the text-editor fragments. It creates a TextProxy for the hosting activity in
 * onCreate and offers a helper that syncs a ColorAdapter2's selection with a color. It also keeps
 * a per-fragment view cache that lazily resolves ids against the fragment's root view and is
 * emptied in onDestroyView. Subclasses must call super.onCreate before using textProxy, because it
 * stays null until then.
 */
package com.sysalor.editor.fragment.texteditor;

import android.os.Bundle;
import android.view.View;

import com.sysalor.editor.adapter.textcolor.ColorAdapter2;
import com.sysalor.editor.bean.ColorBean;
import com.sysalor.editor.fragment.BaseFragment;
import com.sysalor.editor.fragment.texteditor.proxy.TextProxy;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseTextFragment extends BaseFragment {
    /**
     * Null until onCreate runs; it can also be replaced or cleared at any time through
     * setTextProxy.
     */
    public TextProxy textProxy;
    @NotNull
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap();

    @Nullable
    public final TextProxy getTextProxy() {
        return textProxy;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new proxy is built on every onCreate, so a recreated fragment never reuses the
        // previous instance.
        this.textProxy = new TextProxy(getActivity());
    }

    /**
     * Marks each ColorBean selected exactly when its color equals the given color, then refreshes
     * the adapter. For example, with color 0xFFFF0000 every bean holding that value is selected,
     * duplicates included, and all others are cleared. A null color or null adapter returns
     * without notifying, and items are cast to ColorBean, so the adapter's data must hold only
     * that type.
     */
    public final void selectItemByColor(@Nullable ColorAdapter2 adapter, @Nullable Integer color) {
        if (color != null) {
            if (adapter != null) {
                List<?> data = adapter.getData();
                if (data != null) {
                    int i = 0;
                    for (Object t : data) {
                        int i2 = i + 1;
                        // The index can only be negative after int overflow past Integer.MAX_VALUE
                        // items, in which case the Kotlin runtime helper throws.
                        if (i >= 0) {
                            ((ColorBean) t).setSelected(((ColorBean) t).getColor() == color.intValue());
                            i = i2;
                        } else {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public final void setTextProxy(@Nullable TextProxy textProxy) {
        this.textProxy = textProxy;
    }

    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    /**
     * Cache hits return at once. On a miss the id is looked up under getView(), and only a
     * non-null match is stored. The result is null when the fragment has no view yet or the id is
     * absent, and such misses are retried on the next call.
     */
    @Nullable
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = _$_findViewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view == null) {
                    return null;
                }
                map.put(Integer.valueOf(i), view);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping cached views here stops lookups from returning views of a destroyed hierarchy
        // after the fragment's view is recreated.
        _$_clearFindViewByIdCache();
    }
}
