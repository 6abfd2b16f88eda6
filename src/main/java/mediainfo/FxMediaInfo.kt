package mediainfo

import java.io.Serializable

/**
 * Per-clip state kept in a clip's temporary configuration (MediaClipTmp).
 */
class FxMediaInfo : Serializable
