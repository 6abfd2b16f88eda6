/*
 * Pairs fixed original bounds with a mutable current copy for one view id. Equality, hashing and
 * toString use only the id and original bounds, so moving the current rectangle never changes how
 * an instance compares or hashes.
 */
package app.editor.ui;

public final class ViewPosition {
  public final int id;
  public final int left;
  public final int top;
  public final int right;
  public final int bottom;
  public int currentLeft;
  public int currentTop;
  public int currentRight;
  public int currentBottom;

  public ViewPosition(int id, int left, int top, int right, int bottom) {
    this.id = id;
    this.left = left;
    this.top = top;
    this.right = right;
    this.bottom = bottom;
    // Current bounds start equal to the original ones and may change later.
    currentLeft = left;
    currentTop = top;
    currentRight = right;
    currentBottom = bottom;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ViewPosition)) return false;
    ViewPosition other = (ViewPosition) o;
    // Current bounds are left out, so two positions with the same id and original edges are equal
    // even after one has moved.
    return id == other.id
        && left == other.left
        && top == other.top
        && right == other.right
        && bottom == other.bottom;
  }

  @Override
  public final int hashCode() {
    // Example with id 1 and bounds 0, 0, 10, 10: 1, then 31, 961, 29801, and finally 923841.
    int result = id;
    result = 31 * result + left;
    result = 31 * result + top;
    result = 31 * result + right;
    result = 31 * result + bottom;
    return result;
  }

  @Override
  public final String toString() {
    return "ViewPosition(id="
        + id
        + ", l="
        + left
        + ", t="
        + top
        + ", r="
        + right
        + ", b="
        + bottom
        + ")";
  }
}
