package playback;

/**
 * A video player whose decoded frames a view shows.
 */
public interface Player {
    void start();

    void pause();

    void release();
}
