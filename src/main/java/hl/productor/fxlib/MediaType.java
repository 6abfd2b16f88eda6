package hl.productor.fxlib;

/**
 * Kind of a media file on the timeline.
 */
public enum MediaType {
    Unknown,
    Video,
    Image,
    Audio
}
