/*
 * Pairs two integer resource ids with value equality, a matching hash and a text form.
 */
package app.config;

public final class PlaceholderSize {
    public int placeholderResId = 0;
    public int cornerResId = 0;

    @Override
    public String toString() {
        return "MaterialPlaceHolder(placeholderResIdCorner5=" + this.placeholderResId + ", placeHolder924_354=" + this.cornerResId + ')';
    }

    @Override
    public int hashCode() {
        // Folds both ids into the hash, e.g. ids 2 and 3 give 2*31+3 = 65, so equal objects hash
        // alike.
        return this.placeholderResId * 31 + this.cornerResId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof PlaceholderSize)) {
            return false;
        } else {
            PlaceholderSize other = (PlaceholderSize) o;
            // Equal only when both ids match, which keeps it consistent with hashCode.
            if (this.placeholderResId != other.placeholderResId) {
                return false;
            } else {
                return this.cornerResId == other.cornerResId;
            }
        }
    }
}
