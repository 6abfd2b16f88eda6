package app.compat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.network.FileExtension;
import com.airbnb.lottie.network.LottieNetworkCacheProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prirara.retouch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves three callers under one name: the binding of the "get VIP" button included in the
 * rewarded video dialogs (bind), the list-update callback of AsyncDiffer, which moves the
 * adapter's rows past its header views, and the file cache of animations loaded from the network.
 */
public final class GetVipBinding implements ViewBinding, ListUpdateCallback {
    private final ConstraintLayout rootView;
    private final BaseQuickAdapter<?, ?> adapter;
    private final LottieNetworkCacheProvider cacheProvider;

    private GetVipBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
        this.adapter = null;
        this.cacheProvider = null;
    }

    public GetVipBinding(BaseQuickAdapter<?, ?> adapter) {
        this.rootView = null;
        this.adapter = adapter;
        this.cacheProvider = null;
    }

    public GetVipBinding(LottieNetworkCacheProvider cacheProvider) {
        this.rootView = null;
        this.adapter = null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GetVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.vip_lib_layout_get_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GetVipBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new GetVipBinding((ConstraintLayout) rootView);
    }

    @Override
    public void onInserted(int position, int count) {
        adapter.notifyItemRangeInserted(position + adapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onRemoved(int position, int count) {
        adapter.notifyItemRangeRemoved(position + adapter.getHeaderLayoutCount(), count);
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        adapter.notifyItemMoved(fromPosition + adapter.getHeaderLayoutCount(), toPosition + adapter.getHeaderLayoutCount());
    }

    @Override
    public void onChanged(int position, int count, Object payload) {
        adapter.notifyItemRangeChanged(position + adapter.getHeaderLayoutCount(), count, payload);
    }

    /** The cache folder, created when missing; a plain file in its place is replaced. */
    public File cacheDir() {
        File dir = cacheProvider.getCacheDir();
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** The cache name of url: its letters and digits, then the extension (".temp" added while it is written). */
    public static String cacheFileName(String url, FileExtension extension, boolean temp) {
        String name = url.replaceAll("\\W+", "");
        int max = 242 - extension.extension.length();
        if (name.length() > max) {
            name = name.substring(0, max);
        }
        return "lottie_cache_" + name + (temp ? extension.tempExtension() : extension.extension);
    }

    /** Copies stream into the temporary cache file of url and returns that file. */
    public File createCacheFile(String url, InputStream stream, FileExtension extension) throws IOException {
        File file = new File(cacheDir(), cacheFileName(url, extension, true));
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            stream.close();
        }
        return file;
    }
}
