/*
 * Collects static methods that each take an AnalyticsListener, usually an
 * AnalyticsListener.EventTime, and a payload, and then return without reading any of them. The
 * class declares no fields, so the calls share no state and can come in any order. Being abstract,
 * it cannot be instantiated, so its members are reached through the class name. Null is accepted
 * for every argument, the listener included, because no parameter is ever dereferenced, and the
 * void returns give a caller nothing to check.
 */
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.io.IOException;
import java.util.List;

/**
 * Every method has an empty body and ignores listener, so calling any of them has no effect. Many
 * share a signature and differ only by name, so choose by name.
 */
public abstract class EmptyAnalyticsCallbacks {
    /**
     * A, T, c0, d0, u, v, w and x all take only an EventTime.
     */
    public static void A(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    /**
     * B takes an int before a long, while r0 takes the same two types in the reverse order.
     * B(listener, time, 3, 500L) compiles, but r0(listener, time, 3, 500L) does not, because 500L
     * cannot narrow to int.
     */
    public static void B(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue, long longValue) {}

    /**
     * C is the only method with no EventTime. It takes a Player and an Events set in that place,
     * and the listener is still the first argument.
     */
    public static void C(AnalyticsListener listener, Player player, AnalyticsListener.Events events) {}

    /**
     * D, E, J, e0 and f0 all take an EventTime and a boolean.
     */
    public static void D(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {}

    public static void E(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {}

    public static void F(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {}

    public static void G(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {}

    /**
     * The IOException is only received as a value and is never thrown, so H has no throws clause
     * and callers need no try block.
     */
    public static void H(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData, IOException exception, boolean flag) {}

    public static void I(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo,
            MediaLoadData mediaLoadData) {}

    public static void J(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {}

    /**
     * K, Q, R, W, Z, i0, k and y all take an EventTime and one int.
     */
    public static void K(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue) {}

    /**
     * L is the only method that takes a MediaItem, paired with an int after it.
     */
    public static void L(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int intValue) {}

    /**
     * M and V take the same MediaMetadata argument.
     */
    public static void M(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {}

    /**
     * N takes a Metadata, which is a different type from the MediaMetadata taken by M and V, so
     * the two cannot be passed in place of each other.
     */
    public static void N(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Metadata metadata) {}

    /**
     * O and U both take a boolean followed by an int. No method declares the int first, so passing
     * the arguments in that order fails to compile.
     */
    public static void O(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag, int intValue) {}

    /**
     * P is the only method that takes a PlaybackParameters.
     */
    public static void P(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {}

    public static void Q(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue) {}

    public static void R(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue) {}

    /**
     * S takes a PlaybackException, which is narrower than the Exception taken by b, l, l0 and z. A
     * plain Exception cannot be passed here without a cast.
     */
    public static void S(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackException exception) {}

    public static void T(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void U(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag, int intValue) {}

    public static void V(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {}

    public static void W(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue) {}

    /**
     * X takes the old position and then the new one, followed by an int. Both positions are
     * Player.PositionInfo, so the compiler does not catch them being swapped.
     */
    public static void X(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition, int intValue) {}

    /**
     * Y accepts any Object and then a long, so a boxed primitive or null fits the first slot.
     */
    public static void Y(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Object object, long longValue) {}

    public static void Z(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue) {}

    /**
     * a is the only method that takes AudioAttributes.
     */
    public static void a(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, AudioAttributes audioAttributes) {}

    /**
     * a0, b0 and j each take a single long after the EventTime, so any int argument widens and
     * also matches.
     */
    public static void a0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long longValue) {}

    /**
     * b, l, l0 and z all take an EventTime and an Exception.
     */
    public static void b(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception exception) {}

    public static void b0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long longValue) {}

    /**
     * c and m0 share a signature, as do d and n0, and e and o0.
     */
    public static void c(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String text, long longValue) {}

    public static void c0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    /**
     * d and n0 take a String and two longs. Int literals widen, so d(listener, time, "x", 1, 2)
     * compiles and receives 1L and 2L.
     */
    public static void d(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String text, long firstValue, long secondValue) {}

    public static void d0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void e(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String text) {}

    public static void e0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {}

    /**
     * f, g, p0 and q0 all take DecoderCounters. p and q add a leading int.
     */
    public static void f(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters counters) {}

    public static void f0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean flag) {}

    public static void g(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters counters) {}

    /**
     * g0 takes a raw List, so a list of any element type is accepted.
     */
    public static void g0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, List list) {}

    /**
     * h and s0 both take a Format. i and t0 both add a DecoderReuseEvaluation.
     */
    public static void h(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format) {}

    /**
     * h0 takes two ints. u0 takes three ints and a float, and a call to u0 with four ints still
     * compiles because the last int widens: 4 becomes 4.0f.
     */
    public static void h0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int firstValue, int secondValue) {}

    public static void i(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format,
            DecoderReuseEvaluation evaluation) {}

    public static void i0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue) {}

    public static void j(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long longValue) {}

    /**
     * j0 is the only method pairing a TrackGroupArray with a TrackSelectionArray.
     */
    public static void j0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups,
            TrackSelectionArray trackSelections) {}

    public static void k(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue) {}

    public static void k0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {}

    public static void l(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception exception) {}

    public static void l0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception exception) {}

    /**
     * m and o both take an int followed by two longs.
     */
    public static void m(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue, long firstValue, long secondValue) {}

    public static void m0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String text, long longValue) {}

    /**
     * n is the only method that takes Player.Commands.
     */
    public static void n(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Player.Commands commands) {}

    public static void n0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String text, long firstValue, long secondValue) {}

    public static void o(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue, long firstValue, long secondValue) {}

    public static void o0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, String text) {}

    public static void p(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue, DecoderCounters counters) {}

    public static void p0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters counters) {}

    public static void q(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue, DecoderCounters counters) {}

    public static void q0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, DecoderCounters counters) {}

    /**
     * r takes an int, a String and a long in that order. No other method has that mix.
     */
    public static void r(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue, String text, long longValue) {}

    public static void r0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, long longValue, int intValue) {}

    /**
     * s takes an int before a Format, while h and s0 take the Format alone.
     */
    public static void s(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue, Format format) {}

    public static void s0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format) {}

    /**
     * t and k0 both take a MediaLoadData.
     */
    public static void t(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {}

    public static void t0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Format format,
            DecoderReuseEvaluation evaluation) {}

    public static void u(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void u0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int firstValue, int secondValue, int thirdValue, float floatValue) {}

    public static void v(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    /**
     * v0 is the only method that takes a VideoSize.
     */
    public static void v0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, VideoSize videoSize) {}

    public static void w(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    /**
     * w0 is the only method whose payload is a single float. An int argument widens to it, so
     * w0(listener, time, 2) receives 2.0f.
     */
    public static void w0(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, float floatValue) {}

    public static void x(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {}

    public static void y(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int intValue) {}

    /**
     * z ends the group of methods that take an Exception. Like the others, it catches nothing and
     * lets no exception escape.
     */
    public static void z(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception exception) {}
}
