package mediainfo

import media.VideoMediaInfo

/**
 * The media info of the video a tools export works on; empty (0 x 0) until read.
 */
object MediaInfoHolder {
    @JvmStatic
    var videoMediaInfo: VideoMediaInfo = VideoMediaInfo(null)
}
