/*
 * Immutable value holding a permission's name, whether it was granted, and whether a rationale
 * should be shown. One constructor takes the three values directly. The other folds a list through
 * RxJava observables, each run synchronously with blockingGet, into a combined name and flags.
 * equals, hashCode and toString cover all three fields.
 */
package app.permission;

import io.reactivex.Observable;

import io.reactivex.internal.functions.TaggedFunctions;
import io.reactivex.internal.util.StatelessFunctions;

import java.util.List;

public final class Permission {
    public final boolean granted;
    public final String name;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && Permission.class == obj.getClass()) {
            Permission permission = (Permission) obj;
            if (this.granted != permission.granted) {
                return false;
            }
            if (this.shouldShowRequestPermissionRationale != permission.shouldShowRequestPermissionRationale) {
                return false;
            }
            // name is dereferenced here and in hashCode, so a Permission with a null name throws
            // NullPointerException.
            return this.name.equals(permission.name);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: name "a" (hash 97), granted true and no rationale give (97*31+1)*31+0 = 93248.
        return ((this.name.hashCode() * 31) + (this.granted ? 1 : 0)) * 31 + (this.shouldShowRequestPermissionRationale ? 1 : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Permission{name='");
        sb.append(this.name);
        sb.append("', granted=");
        sb.append(this.granted);
        sb.append(", shouldShowRequestPermissionRationale=");
        sb.append(this.shouldShowRequestPermissionRationale);
        sb.append('}');
        return sb.toString();
    }

    // Combines several permissions: granted only if all are, rationale if any needs one.
    public Permission(List list) {
        // Each field walks the list separately. The name maps every element and appends the
        // results into one StringBuilder.
        this.name = ((StringBuilder) Observable.fromIterable(list).map(new StatelessFunctions()).collectInto(new StringBuilder(), new TaggedFunctions(14)).blockingGet()).toString();
        // On an empty list, all emits true and the any below emits false, so the result is granted
        // with no rationale.
        this.granted = ((Boolean) Observable.fromIterable(list).all(new TaggedFunctions(15)).blockingGet()).booleanValue();
        this.shouldShowRequestPermissionRationale = ((Boolean) Observable.fromIterable(list).any(new StatelessFunctions()).blockingGet()).booleanValue();
    }
}
