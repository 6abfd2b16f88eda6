/*
 * Collects property descriptions for an effect through @Keep methods. Each addPropertyDesc call
 * appends a ClipRegistry with an empty map and returns its index. The set* methods then use that
 * index to store a default under "def" and, for numbers, "min" and "max". An index that did not
 * come from addPropertyDesc throws IndexOutOfBoundsException.
 */
package hl.productor.pelrenor;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;

import pelrenor.timeline.ClipRegistry;

public class EffectDesc {
    public final ArrayList<ClipRegistry> properties = new ArrayList<>();

    @Keep
    public EffectDesc(String path) {

    }

    @Keep
    public int addPropertyDesc(String name, int type) {
        ClipRegistry clipRegistry = new ClipRegistry();
        clipRegistry.map = new HashMap<>();
        properties.add(clipRegistry);
        // The index is the size minus one after adding, so the first property gets 0 and the
        // second gets 1.
        return properties.size() - 1;
    }

    @Keep
    public void setFloat(int index, double def, double min, double max) {
        ClipRegistry property = properties.get(index);
        HashMap<String, Object> map = property.map;
        // Values are boxed: Double here and Long in setInteger, so readers must cast by type. A
        // repeated call on the same index replaces the earlier values.
        map.put("def", def);
        map.put("min", min);
        map.put("max", max);
    }

    @Keep
    public void setInteger(int index, long def, long min, long max) {
        ClipRegistry property = properties.get(index);
        HashMap<String, Object> map = property.map;
        map.put("def", def);
        map.put("min", min);
        map.put("max", max);
    }

    @Keep
    public void setString(int index, String def) {
        ClipRegistry property = properties.get(index);
        HashMap<String, Object> map = property.map;
        // String properties carry only a default, with no range keys.
        map.put("def", def);
    }

    @Keep
    public void setVec2(int index, float x, float y) {
        // Vectors are stored as one Vec object under "def", with no range keys.
        Vec2 v = new Vec2(x, y);
        ClipRegistry property = properties.get(index);
        HashMap<String, Object> map = property.map;
        map.put("def", v);
    }

    @Keep
    public void setVec3(int index, float x, float y, float z) {
        Vec3 v = new Vec3(x, y, z);
        ClipRegistry property = properties.get(index);
        HashMap<String, Object> map = property.map;
        map.put("def", v);
    }

    @Keep
    public void setVec4(int index, float x, float y, float z, float w) {
        Vec4 v = new Vec4(x, y, z, w);
        ClipRegistry property = properties.get(index);
        HashMap<String, Object> map = property.map;
        map.put("def", v);
    }
}
