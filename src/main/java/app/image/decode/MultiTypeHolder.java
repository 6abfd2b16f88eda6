/*
 * Each instance plays one role chosen by kind and keeps its two collaborators in the untyped
 * target and payload fields, so every method casts them and suits only the matching role. Roles
 * shown include a handler thread with a heartbeat, window-insets dispatch to ViewPager children
 * (kind 2), a cached key digest (kind 5), a class-list registry (kind 9), and Rx observer adapters
 * (kinds 6 and 7). It also serves as a billing product-details builder, a Glide bitmap-drawable
 * encoder and a view-binding root. A method called on the wrong role throws at its cast.
 */
package app.image.decode;

import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.collection.ArrayMap;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.MultiClassKey;

import app.cache.HexChars;
import app.data.Pool;
import app.digest.DigestHolder;
import app.image.header.TargetSizeListener;
import app.pool.PoolFactory;
import app.thread.HandlerHeartbeat;
import app.util.AppHelpers;

import options.Options;

import functional.Callback;

import io.reactivex.internal.disposables.DisposableHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import options.EncoderWithStrategy;

/**
 * Multi-purpose holder; {@link #kind} selects the role the instance plays and what
 * {@link #target} and {@link #payload} hold.
 */
public final class MultiTypeHolder
    implements androidx.viewbinding.ViewBinding,
               OnApplyWindowInsetsListener,
               EncoderWithStrategy,
               MaybeObserver,
               SingleObserver {

  /** Number appended to the name of the next handler thread. */
  public static int threadCounter = 1;

  /** Selects the role of this instance. */
  public final int kind;

  /**
   * First collaborator, such as a Rect, LruCache, AtomicReference, HandlerThread, SingleObserver,
   * ProductDetails, BitmapPool or layout root, depending on kind and caller.
   */
  public Object target;

  /**
   * Second collaborator, such as a ViewPager, digest pool, ArrayMap, Handler, Consumer,
   * MaybeObserver, offer token or wrapped encoder.
   */
  public Object payload;

  /**
   * Stores both collaborators unchecked; each later cast assumes they match kind.
   */
  public MultiTypeHolder(int kind, Object target, Object payload) {
    this.kind = kind;
    this.target = target;
    this.payload = payload;
  }

  public MultiTypeHolder(ViewPager pager) {
    this.kind = 2;
    this.payload = pager;
    // The Rect is scratch space that each onApplyWindowInsets call overwrites.
    this.target = new Rect();
  }

  public MultiTypeHolder(int kind) {
    this.kind = kind;
    // Kind 3 leaves both fields null, kinds 5 and 9 build caches, and every other kind, including
    // 0, starts a handler thread.
    switch (kind) {
      case 3:
        break;
      case 5:
        {
          // An LruCache sized 1000 for digests, plus a pool of 10 reusable DigestHolder objects
          // for computing misses.
          this.target = new LruCache(1000L);
          this.payload = PoolFactory.create(10, DigestHolder::new);
          break;
        }
      case 9:
        {
          this.target = new AtomicReference<>();
          this.payload = new ArrayMap();
          break;
        }
      default:
        {
          String threadName = "msgrecv";
          if (TextUtils.isEmpty(threadName)) {
            threadName = "SyncThread";
          }
          // Locking the class keeps each counter value used once across concurrent constructions,
          // so the first thread is named msgrecv1 and the next msgrecv2.
          synchronized (MultiTypeHolder.class) {
            Thread thread =
                new HandlerThread(threadName + threadCounter, Process.THREAD_PRIORITY_URGENT_AUDIO);
            target = thread;
            // The thread is started before getLooper() is called, since getLooper() returns a
            // looper only for a live thread.
            thread.start();
            Handler handler = new Handler(((HandlerThread) target).getLooper());
            payload = handler;
            Handler mainHandler = new Handler(Looper.getMainLooper());
            threadCounter++;
            HandlerHeartbeat heartbeat = new HandlerHeartbeat();
            heartbeat.handler = handler;
            heartbeat.intervalMillis = 5000;
            // The heartbeat is first posted with a 5000 ms delay on the new thread's handler.
            handler.postDelayed(heartbeat, 5000);
          }
        }
    }
  }

  /**
   * Kind 7: the upstream consumer sees each success value before the downstream observer.
   */
  public MultiTypeHolder(io.reactivex.functions.Consumer upstream, SingleObserver downstream) {
    this.kind = 7;
    this.payload = upstream;
    this.target = downstream;
  }

  public BillingFlowParams.ProductDetailsParams buildProductDetailsParams() {
    // target must be non-null. For a subscription, payload must also hold a non-null token; the
    // library's builder checks both.
    BillingFlowParams.ProductDetailsParams.Builder builder =
        BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails((ProductDetails) target);
    // With no payload, no offer token is set; setProductDetails stores one only when a one-time
    // offer yields a non-null token.
    if (payload != null) {
      builder.setOfferToken((String) payload);
    }
    return builder.build();
  }

  @Override
  public EncodeStrategy getEncodeStrategy(Options options) {
    // Delegates unchanged to the wrapped encoder.
    return ((EncoderWithStrategy) payload).getEncodeStrategy(options);
  }

  @Override
  public boolean encode(Object data, File file, Options options) {
    // Unwraps a drawable resource into a BitmapResource backed by the pool in target, then lets
    // the wrapped encoder write it; resource.get() must return a BitmapDrawable.
    com.bumptech.glide.load.engine.Resource resource = (com.bumptech.glide.load.engine.Resource) data;
    BitmapResource bitmapResource = BitmapResource.obtain(
        ((BitmapDrawable) resource.get()).getBitmap(),
        (BitmapPool) target);
    return ((EncoderWithStrategy) payload).encode(bitmapResource, file, options);
  }

  /** Hashes the key and returns the digest as a hex string. */
  public String computeDigest(Key key) {
    // Holders are borrowed from the pool and returned in finally, even when hashing throws.
    DigestHolder holder = (DigestHolder) ((Pool) payload).acquire();
    String digest;
    try {
      key.updateDiskCacheKey(holder.messageDigest);
      byte[] bytes = holder.messageDigest.digest();
      char[] chars = HexChars.buffer;
      // The shared char buffer stays locked while it is filled and copied into the String, so
      // concurrent calls cannot mix their output.
      synchronized (chars) {
        for (int i = 0; i < bytes.length; i++) {
          byte value = bytes[i];
          int index = i * 2;
          char[] digits = HexChars.digits;
          // Each byte yields two chars, high nibble first: 0xA7 becomes digits[10] then digits[7].
          chars[index] = digits[(value & 0xff) >>> 4];
          chars[index + 1] = digits[value & 0xf];
        }
        digest = new String(chars);
      }
    } finally {
      ((Pool) payload).release(holder);
    }
    return digest;
  }

  /**
   * Lookup and insert are locked separately, so hashing runs outside the lock; two threads missing
   * the same key may both compute it and store equal results.
   */
  public String getCachedDigest(Key key) {
    String safeKey;
    synchronized ((LruCache) target) {
      safeKey = (String) ((LruCache) target).get(key);
    }
    if (safeKey == null) {
      safeKey = computeDigest(key);
    }
    synchronized ((LruCache) target) {
      ((LruCache) target).put(key, safeKey);
    }
    return safeKey;
  }

  public void registerClasses(
      Class<?> dataClass, Class<?> encodeClass, Class<?> transcodeClass, List classes) {
    // Files the list under a key of the three classes; a repeated key replaces the earlier list.
    synchronized ((ArrayMap) payload) {
      ((ArrayMap) payload).put(new MultiClassKey(dataClass, encodeClass, transcodeClass), classes);
    }
  }

  @Override
  public void finalize() throws Throwable {
    // Only kind 0 quits its thread here and returns without calling super.finalize(); other kinds
    // go straight to super.
    if (kind == 0) {
      Thread thread = (HandlerThread) target;
      if (thread != null && thread.isAlive()) {
        ((HandlerThread) target).quit();
        target = null;
      }
      return;
    }
    super.finalize();
  }

  @Override
  public View getRoot() {
    // Valid only when target holds the bound ConstraintLayout.
    return (ConstraintLayout) target;
  }

  /**
   * Any earlier payload stays when the product has no one-time offer or its token is null.
   */
  public void setProductDetails(ProductDetails products) {
    this.target = products;
    if (products.getOneTimePurchaseOfferDetails() != null) {
      String token = products.getOneTimePurchaseOfferDetails().zzb();
      if (token != null) {
        this.payload = token;
      }
    }
  }

  @Override
  public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
    // The pager handles the insets first; if it consumed them, they are returned as they are and
    // no child sees them.
    WindowInsetsCompat innerInsets = ViewCompat.onApplyWindowInsets(view, insets);
    if (innerInsets.isConsumed()) {
      return innerInsets;
    }
    int left = innerInsets.getSystemWindowInsetLeft();
    Rect rect = (Rect) target;
    rect.left = left;
    rect.top = innerInsets.getSystemWindowInsetTop();
    rect.right = innerInsets.getSystemWindowInsetRight();
    rect.bottom = innerInsets.getSystemWindowInsetBottom();
    ViewPager pager = (ViewPager) payload;
    // Each child receives the pager's insets and rect keeps the smallest result per side; for
    // example, a top of 48 with children leaving 48 and 0 ends at 0.
    for (int i = 0, count = pager.getChildCount(); i < count; i++) {
      WindowInsetsCompat done1 =
          ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), innerInsets);
      rect.left = Math.min(done1.getSystemWindowInsetLeft(), rect.left);
      rect.top = Math.min(done1.getSystemWindowInsetTop(), rect.top);
      rect.right = Math.min(done1.getSystemWindowInsetRight(), rect.right);
      rect.bottom = Math.min(done1.getSystemWindowInsetBottom(), rect.bottom);
    }
    // The pager reports that per-side minimum as its own remaining insets.
    return innerInsets.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
  }

  /**
   * Unlike the other observer callbacks, this does not check kind and always casts payload to
   * MaybeObserver.
   */
  @Override
  public void onComplete() {
    ((MaybeObserver)
            payload)
        .onComplete();
  }

  @Override
  public void onError(Throwable e) {
    // Kind 6 adapts a MaybeObserver held in payload; every other kind treats target as the
    // SingleObserver, as kind 7 sets up.
    if (kind == 6) {
      ((MaybeObserver) payload)
          .onError(e);
      return;
    }
    ((SingleObserver) target)
        .onError(e);
  }

  @Override
  public void onSubscribe(Disposable d) {
    if (kind == 6) {
      // Kind 6 keeps the subscription in the AtomicReference in target, replacing any earlier one
      // without disposing it.
      DisposableHelper.replace(
          (AtomicReference<Disposable>) target, d);
      return;
    }
    ((SingleObserver) target).onSubscribe(d);
  }

  @Override
  public void onSuccess(Object value) {
    if (kind == 6) {
      ((MaybeObserver) payload)
          .onSuccess(value);
      return;
    }
    SingleObserver observer =
        (SingleObserver) target;
    // Kind 7 runs the upstream's success callback first. If it throws, fatal errors are rethrown,
    // others go to onError, and onSuccess is skipped.
    try {
      ((io.reactivex.functions.Consumer) payload).accept(value);
    } catch (Throwable t) {
      AppHelpers.rethrowIfFatal(t);
      observer.onError(t);
      return;
    }
    observer.onSuccess(value);
  }

  public static com.bumptech.glide.load.resource.bitmap.AnimatedImageResource
      decodeAnimated(final ImageDecoder.Source source, final int width, final int height, final Options options)
          throws IOException {
    TargetSizeListener listener = new TargetSizeListener(width, height, options);
    Drawable result = ImageDecoder.decodeDrawable(source, listener);
    // The listener applies the requested size and options during decoding; a result that is not
    // animated is rejected with IOException rather than returned as a still image.
    if (result instanceof AnimatedImageDrawable) {
      return new com.bumptech.glide.load.resource.bitmap.AnimatedImageResource((AnimatedImageDrawable) result, 2);
    } else {
      throw new IOException(
          "Received unexpected drawable type for animated image, failing: " + result);
    }
  }
}
