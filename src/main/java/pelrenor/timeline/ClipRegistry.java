/*
 * Holds one public, untyped HashMap and nothing else.
 */
package pelrenor.timeline;

import java.util.HashMap;

public final class ClipRegistry {
    public HashMap map;

}
