package app.image.decode;

/**
 * Holds a frame rate, the last timestamp and a lock object.
 */
public final class FrameLimiter {

  /**
   * Defaults to 60, and the last timestamp starts at 0.
   */
  public int frameRate = 60;

  public long lastTimestamp = 0;

  public final Object lock = new Object();
}
