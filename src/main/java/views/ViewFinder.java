package views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import androidx.viewbinding.ViewBindings;

import org.apache.commons.io.function.IOConsumer;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Looks up the views of an inflated layout for the binding classes and dialogs, and holds the few
 * process-wide helpers that the same callers reach through this name (debug logging, the error
 * handler of the reactive pipelines, the payment retry page).
 */
public final class ViewFinder {
    private static final String TAG = "ViewFinder";

    /** Turns on the debug traces of the statistics library. */
    public static boolean debug;

    /** Receives errors that a reactive pipeline could not hand to a subscriber; null prints them. */
    public static volatile IOConsumer<? super Throwable> errorHandler;

    private ViewFinder() {
    }

    /** The first view with this id below the direct children of root, or null when there is none. */
    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T find(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findChild(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findRequiredView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findOptionalViewById(int id, View root) {
        return findChildViewById(id, root);
    }

    public static <T extends View> T findViewById(int id, View root) {
        return findChildViewById(id, root);
    }

    /** Traces the calling method when debugging is on. */
    public static void log() {
        if (debug) {
            Log.d(TAG, caller());
        }
    }

    public static void logDebug() {
        log();
    }

    /** Reports the calling method as an error. */
    public static void logError() {
        Log.e(TAG, caller());
    }

    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        return trace.length > 2 ? trace[2].toString() : "";
    }

    /** Half-up rounding to the nearest whole number. */
    public static int round(float value) {
        return Math.round(value);
    }

    /** Maps the file behind uri read-only, or null when it can't be opened. */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(uri, "r", null)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream input = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel channel = input.getChannel();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Hands an undeliverable error to errorHandler, or prints it and passes it to the thread's handler. */
    public static void onError(Throwable error) {
        IOConsumer<? super Throwable> handler = errorHandler;
        if (handler != null) {
            try {
                handler.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        error.printStackTrace();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaught = thread.getUncaughtExceptionHandler();
        if (uncaught != null) {
            uncaught.uncaughtException(thread, error);
        }
    }

    /** Opens the payment retry page for this product. */
    public static void startPaymentRetry(Activity activity, String skuId, String productType) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.prirara.retouch.ui.activity.vip.VipPaymentRetryActivity");
        intent.putExtra("retrySkuId", skuId);
        intent.putExtra("retryProductType", productType);
        activity.startActivity(intent);
    }

    public static void openPaymentRetry(Activity activity, String skuId, String productType) {
        startPaymentRetry(activity, skuId, productType);
    }
}
