package standin.host;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowArscAssetManager14;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.io.IOException;
import java.util.LinkedHashSet;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Stand-in for the host's asset listing (build only; a Robolectric shadow of AssetManager, listed in
 * src/test/resources/robolectric.properties). Robolectric 4.18.1 lists a file in an asset subfolder
 * by its path below the listed folder ("Basic/01.webp") and never names the subfolder, as the packed
 * resources hold no folder entries; a device lists the folder's own entries ("Basic"), as the
 * code's lists of built-in materials expect. list gives each entry's first path segment, once.
 */
@Implements(AssetManager.class)
public class ShadowHostAssetList extends ShadowArscAssetManager14 {
    @RealObject
    private AssetManager assets;

    @Implementation
    protected String[] list(String path) throws IOException {
        String[] entries = reflector(Listing.class, assets).list(path);
        if (entries == null) {
            return null;
        }
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String entry : entries) {
            names.add(entry.split("/", 2)[0]);
        }
        return names.toArray(new String[0]);
    }

    @ForType(AssetManager.class)
    interface Listing {
        @Direct
        String[] list(String path) throws IOException;
    }
}
