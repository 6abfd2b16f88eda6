/*
 * Tells Gson to leave out any class whose simple name is MaterialLoadSealed and any field named
 * materialLoadSealed. Both are matched case-insensitively over the whole name. The kind picks a
 * branch in each method, yet every branch gives the same answer, so any kind behaves alike.
 */
package app.material.db;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class MaterialLoadSealedExclusion implements ExclusionStrategy {
    public final int kind;

    public MaterialLoadSealedExclusion(int i) {
        this.kind = i;
    }

    /**
     * Compares Class.getSimpleName() ignoring case; a null class is never skipped.
     */
    @Override
    public final boolean shouldSkipClass(Class clazz) {
        switch (this.kind) {
            case 0:
                return clazz != null && clazz.getSimpleName().equalsIgnoreCase("MaterialLoadSealed");
            default:
                return clazz != null && clazz.getSimpleName().equalsIgnoreCase("MaterialLoadSealed");
        }
    }

    @Override
    public final boolean shouldSkipField(FieldAttributes fieldAttributes) {
        switch (this.kind) {
            case 0: {
                String name;
                // Null attributes or a null name give false; a field named MATERIALLOADSEALED is
                // skipped, one named materialLoadSealedId is not.
                return fieldAttributes != null && (name = fieldAttributes.getName()) != null && name.equalsIgnoreCase("materialLoadSealed");
            }
            default: {
                boolean z = false;
                if (fieldAttributes != null) {
                    String name = fieldAttributes.getName();
                    if (name != null && name.equalsIgnoreCase("materialLoadSealed")) {
                        z = true;
                    }
                }
                return z;
            }
        }
    }
}
