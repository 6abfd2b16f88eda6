/*
 * Receives range changes per video id and named parameter value changes.
 */
package pelrenor.timeline;

public interface TimelineCallback {
    void onRangeChanged(int videoId, long start, long end);
    void onParamChanged(String param, String value);
}
