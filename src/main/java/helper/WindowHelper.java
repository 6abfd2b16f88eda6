package helper;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.LinearInterpolator;

import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Pair;
import okhttp3.MultipartBody;

/**
 * Small helpers shared by dialogs, gesture animators, repositories and request builders: a
 * dialog window's background colour, the linear timing of an animator, log lines, file names of
 * uploaded parts and delivery of a reactive source on the main thread.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    /** Paints the dialog window with this colour (0 is transparent), so only its layout shows. */
    public static void setBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void setupWindow(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void applyBackground(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void configure(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void applyWindowStyle(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void setWindowFlags(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void setWindowFlag(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void setBackground(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void applyStyle(int color, Window window) {
        setBackgroundColor(color, window);
    }

    public static void applyWindow(int color, Window window) {
        setBackgroundColor(color, window);
    }

    /** Gives the animator a constant rate. */
    public static void configureAnimator(ValueAnimator animator) {
        animator.setInterpolator(new LinearInterpolator());
    }

    public static void setupAnimator(ValueAnimator animator) {
        configureAnimator(animator);
    }

    public static void setUpAnimator(ValueAnimator animator) {
        configureAnimator(animator);
    }

    public static void prepareAnimator(ValueAnimator animator) {
        configureAnimator(animator);
    }

    public static void initOverScrollMode(ValueAnimator animator) {
        configureAnimator(animator);
    }

    public static void configure(ValueAnimator animator) {
        configureAnimator(animator);
    }

    /** Starts a log line "[tag] prefix" for the caller to append to and hand to the logger. */
    public static StringBuilder logBuilder(Object logger, String tag, String prefix) {
        return new StringBuilder().append('[').append(tag).append("] ").append(prefix);
    }

    public static StringBuilder startLogMessage(Object logger, String tag, String prefix) {
        return logBuilder(logger, tag, prefix);
    }

    public static StringBuilder startTaggedMessage(Object logger, String tag, String prefix) {
        return logBuilder(logger, tag, prefix);
    }

    /** A file name unique by the current time, ending in suffix. */
    public static String buildFileName(StringBuilder builder, String suffix) {
        return builder.append(System.currentTimeMillis()).append(suffix).toString();
    }

    /** Adds the form field key=value to parts and gives back the signature (the pair's second). */
    public static String addKeyPartAndGetSign(MultipartBody.Part.Companion part, String key, String value,
                                              List<MultipartBody.Part> parts, Pair<String, String> pair) {
        parts.add(part.createFormData(key, value));
        return pair.getSecond();
    }

    /** Delivers the source's items on the main thread; message names the source when it is null. */
    public static <T> Observable<T> observeOnMainThread(Observable<T> source, String message) {
        return Objects.requireNonNull(source, message).observeOn(AndroidSchedulers.mainThread());
    }
}
