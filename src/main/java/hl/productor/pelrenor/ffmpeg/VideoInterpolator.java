/*
 * Video frame interpolation job backed by native code. The constructor loads the native library
 * and creates a native job from the description, storing its handle. start clears the inherited
 * handler's pending messages, resets cancelled and starts the native job. stop halts the native
 * job and clears the messages, and finalize frees the handle and zeroes it.
 */
package hl.productor.pelrenor.ffmpeg;

import androidx.annotation.Keep;

import hl.productor.pelrenor.PelreNorEnvironment;

import java.lang.ref.WeakReference;


/*
 * 视频补帧
 * 
 * VideoInterpolator extends FFmpegJob
 * 
 */

public class VideoInterpolator extends FFmpegJob {
	public VideoInterpolator(VideoInterpDesc cmdDesc) {
		PelreNorEnvironment.loadPelrenor();
		
		// Native code gets only a WeakReference, so holding it does not keep this job alive; the
		// third argument is passed as null.
		setNativeHandle(nCreate(new WeakReference<VideoInterpolator>(this), cmdDesc, null));
	}

	@Override
	public final void finalize() throws Throwable {
		nFinalize(getNativeHandle());
		setNativeHandle(0L);
		super.finalize();
	}

	@Override
	public final void stop() {
		nStopInterp(getNativeHandle());
		handler.removeCallbacksAndMessages(null);
	}

	public final void start() {
		handler.removeCallbacksAndMessages(null);
		cancelled = false;
		nStartInterp(getNativeHandle());
	}

	private native long nCreate(Object weakThis, Object cmdDesc, Object avctxt);

	private native void nFinalize(long handle);

	private native boolean nStartInterp(long handle);

	private native void nStopInterp(long handle);

	// cmd
	@Keep
	public static class VideoInterpDesc extends AmJobDesc {
		public int interpFps = 120;
		public String modelDir;//模型路径
		public String modelName;//模型名字
		public VideoInterpDesc(String input, String output) {
			super(input, output);
		}

		public VideoInterpDesc(android.content.Context context, String output) {
			super(context, output);
		}
	}
}
