/*
 * Java side of a native media player whose work is done by native methods. Native code stores its
 * handles in the @Keep long and int fields and calls the static callbacks, passing a WeakReference
 * to the player. postEventFromNative starts playback when one particular event arrives and drops
 * every other event. onSelectCodec ranks the installed decoders for a mime type and returns the
 * name of the best one only when its rank is at least 600. The table of ranks for known decoders
 * is built once and kept in a static field of IconClickListener, guarded by that class's lock.
 */
package hl.productor.ijk.media.player;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Surface;

import androidx.annotation.Keep;

import hl.productor.ijk.media.player.misc.IAndroidIO;
import hl.productor.ijk.media.player.misc.IMediaDataSource;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import mediacodec.IconClickListener;

public final class IjkMediaPlayer {

	@Keep
	private long mNativeMediaPlayer;
	@Keep
	private long mNativeMediaDataSource;
	@Keep
	private long mNativeAndroidIO;
	@Keep
	private int mNativeSurfaceTexture;
	@Keep
	private int mListenerContext;

	/**
	 * Runs when the player is garbage collected: super.finalize() runs first, then native_finalize
	 * frees the native side.
	 */
	@Override
	public final void finalize() throws Throwable {
		super.finalize();
		native_finalize();
	}

	@Keep
	private static native String _getColorFormatName(int mediaCodecColorFormat);
	
	@Keep
	public static native void native_profileBegin(String libName);
	@Keep
	public static native void native_profileEnd();
	@Keep
	public static native void native_setLogLevel(int level);
	
	@Keep
	public native void _prepareAsync(int force) throws IllegalStateException;
	@Keep
	private native void _start() throws IllegalStateException;
	@Keep
	private native void _stop() throws IllegalStateException;
	@Keep
	private native void _pause() throws IllegalStateException;
	@Keep
	private native void _setDataSource(IMediaDataSource mediaDataSource) throws IllegalArgumentException,  
																	SecurityException, IllegalStateException;
	@Keep
	private native void _setVideoSurface(Surface surface);
	@Keep
	public native boolean isPlaying();
	@Keep
	public native long getCurrentPosition();
	@Keep
	public native void seekToPeriod(long msec, int force) throws IllegalStateException;
	@Keep
	public native void seekToPeriodWithRealPts(long msec, int force) throws IllegalStateException;
	@Keep
	private native Bundle _getMediaMeta();
	@Keep
	private native void _setLoopCount(int loopCount);
	@Keep
	private native int _getLoopCount();
	@Keep
	public native long getDuration();
	@Keep
	private native void native_setup(Object IjkMediaPlayer_this);
	@Keep
	private native void native_finalize();
	@Keep
	public native void setVolume(float leftVolume, float rightVolume);
	@Keep
	private native void _reset();
	@Keep
	private native void _setAndroidIOCallback(IAndroidIO ioCallback) throws IllegalArgumentException, 
																SecurityException, IllegalStateException;
	@Keep
	private native void _setOption(int category, String name, String value);
	@Keep
	private native void _setOption(int category, String name, long value);
	
	@Keep
	public native int getAudioSessionId();
	@Keep
	private native void _setFrameAtTime(String path, long start_time, long end_time, int num, int definition)
																	throws IllegalArgumentException, IllegalStateException;
	@Keep
	private native void _release();
	
	@Keep
	private native String _getAudioCodecInfo();
	@Keep
	private native String _getVideoCodecInfo();
	
	@Keep
	private static native void native_init();
	@Keep
	private native void native_message_loop(Object IjkMediaPlayer_this);

	/**
	 * Throws IllegalStateException if the argument is not a WeakReference or its player has been
	 * collected. Otherwise it returns false, so the Java side handles no invoke request.
	 */
	@Keep
	private static boolean onNativeInvoke(Object weakThiz, int what, Bundle args) {
		if (weakThiz == null || !(weakThiz instanceof WeakReference<?>))
			throw new IllegalStateException("<null weakThiz>.onNativeInvoke()");
		if (((WeakReference<?>) weakThiz).get() == null)
			throw new IllegalStateException("<null weakPlayer>.onNativeInvoke()");
		return false;
	}
	
	/**
	 * A null reference or a collected player makes the event a silent no-op.
	 */
	@Keep
	private static void postEventFromNative(Object weakThiz, int what,
			int arg1, int arg2, Object obj) {
		if (weakThiz == null)
			return;
		// The cast assumes native code passes a WeakReference; any other non-null object throws
		// ClassCastException.
		IjkMediaPlayer player = (IjkMediaPlayer) ((WeakReference<?>) weakThiz).get();
		if (player == null)
			return;
		
		// Event 200 with arg1 equal to 2 starts playback through _start. Every other event, or
		// event 200 with another arg1, is ignored.
		if (what == 200 && arg1 == 2)  {
			// only support 2 now
			// 开始呈现画面
			player._start();
		}
	}

	@Keep
	private native void _setDataSource(String path, String[] keys, String[] values)
			throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;
		
	@Keep
	private native void _connectRecorder(long iRecorder);
	
	@Keep
	private native void _setDataSourceFd(int fd) throws IOException, IllegalArgumentException, 
																	SecurityException, IllegalStateException;
	@Keep
	private native void _setPropertyFloat(int property, float value);
	@Keep
	private native float _getPropertyFloat(int property, float defaultValue);
	@Keep
	private native void _setPropertyLong(int property, long value);
	@Keep
	private native long _getPropertyLong(int property, long defaultValue);
	@Keep
	private native void _setStreamSelected(int stream, boolean select);

	@Keep
	private native int nativeSetVariantSpeedStr(String speedStr);
	@Keep
	private native int nativeSetVariantSpeed(long[] ids, float[] speeds, int idsCount);
	@Keep
	private native void nativeSetPlayerPeriod(int open) throws IllegalStateException;

	/**
	 * Returns null when the argument is not a WeakReference, the player has been collected or the
	 * mime type is empty. Otherwise it returns the name of the highest-ranked decoder, or null if
	 * no decoder reaches rank 600.
	 */
	@Keep
	private static String onSelectCodec(Object weakThiz, String mimeType, int profile, int level) {
		if (weakThiz == null || !(weakThiz instanceof WeakReference<?>))
			return null;

		IjkMediaPlayer player = (IjkMediaPlayer) ((WeakReference<?>) weakThiz).get();
		if (player == null)
			return null;

		if (TextUtils.isEmpty(mimeType))
			return null;

		ArrayList<IconClickListener> candidateInfoList = new ArrayList<IconClickListener>();
		// Walks every codec on the device. Encoders are skipped, and each supported type that
		// matches the mime type ignoring case can add one candidate.
		int numCodecs = MediaCodecList.getCodecCount();
		for (int i = 0; i < numCodecs; i++) {
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);

			String name = codecInfo.getName();

			if (codecInfo.isEncoder()) {
				continue;
			}

			String[] types = codecInfo.getSupportedTypes();
			if (types != null) {
				for (String type : types) {
					if (TextUtils.isEmpty(type))
						continue;

					IconClickListener candidate = null;

					if (type.equalsIgnoreCase(mimeType)) {
						// A codec with an empty name is never made a candidate.
						if (!TextUtils.isEmpty(name)) {
							// rank the decoder by its name
							String lowerName = name.toLowerCase(Locale.US);
							// Ranks come from the lowercased name. Names without the "omx." prefix
							// get 100, the listed software-style prefixes get 200, ittiam gets 0
							// and mtk gets 800. Any other name is looked up in the known table,
							// and failing that gets 700 if it reports capabilities for the type or
							// 600 if not. For example, "OMX.SEC.avc.sw.dec" gets 200 from the
							// table.
							int rank = 100;
							if (!lowerName.startsWith("omx.")) {
								rank = 100;
							} else if (lowerName.startsWith("omx.pv")
									|| lowerName.startsWith("omx.google.")
									|| lowerName.startsWith("omx.ffmpeg.")
									|| lowerName.startsWith("omx.k3.ffmpeg.")
									 || lowerName.startsWith("omx.avcodec.")) {
								rank = 200;
							} else if (lowerName.startsWith("omx.ittiam.")) {
								rank = 0;
							} else if (lowerName.startsWith("omx.mtk.")) {
								rank = 800;
							} else {
								Map<String, Integer> knownCodecMap;
								// the table of known decoders is built once, on first use
								synchronized (IconClickListener.class) {
									knownCodecMap = IconClickListener.sKnowCodecMap;
									if (knownCodecMap == null) {
										// The case-insensitive comparator lets the lowercased name
										// match mixed-case keys. For example,
										// "omx.qcom.video.decoder.avc" finds the entry for
										// "OMX.qcom.video.decoder.avc" and gets 800.
										IconClickListener.sKnowCodecMap = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
										IconClickListener.sKnowCodecMap.put("OMX.Nvidia.h264.decode", 800);
										IconClickListener.sKnowCodecMap.put("OMX.Nvidia.h264.decode.secure", 300);
										IconClickListener.sKnowCodecMap.put("OMX.Intel.hw_vd.h264", 801);
										IconClickListener.sKnowCodecMap.put("OMX.Intel.VideoDecoder.AVC", 800);
										IconClickListener.sKnowCodecMap.put("OMX.qcom.video.decoder.avc", 800);
										IconClickListener.sKnowCodecMap.put("OMX.ittiam.video.decoder.avc", 0);
										IconClickListener.sKnowCodecMap.put("OMX.SEC.avc.dec", 800);
										IconClickListener.sKnowCodecMap.put("OMX.SEC.AVC.Decoder", 799);
										IconClickListener.sKnowCodecMap.put("OMX.SEC.avcdec", 798);
										IconClickListener.sKnowCodecMap.put("OMX.SEC.avc.sw.dec", 200);
										IconClickListener.sKnowCodecMap.put("OMX.Exynos.avc.dec", 800);
										IconClickListener.sKnowCodecMap.put("OMX.Exynos.AVC.Decoder", 799);
										IconClickListener.sKnowCodecMap.put("OMX.k3.video.decoder.avc", 800);
										IconClickListener.sKnowCodecMap.put("OMX.IMG.MSVDX.Decoder.AVC", 800);
										IconClickListener.sKnowCodecMap.put("OMX.TI.DUCATI1.VIDEO.DECODER", 800);
										IconClickListener.sKnowCodecMap.put("OMX.rk.video_decoder.avc", 800);
										IconClickListener.sKnowCodecMap.put("OMX.amlogic.avc.decoder.awesome", 800);
										IconClickListener.sKnowCodecMap.put("OMX.MARVELL.VIDEO.HW.CODA7542DECODER", 800);
										IconClickListener.sKnowCodecMap.put("OMX.MARVELL.VIDEO.H264DECODER", 200);
										IconClickListener.sKnowCodecMap.remove("OMX.Action.Video.Decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.allwinner.video.decoder.avc");
										IconClickListener.sKnowCodecMap.remove("OMX.BRCM.vc4.decoder.avc");
										IconClickListener.sKnowCodecMap.remove("OMX.brcm.video.h264.hw.decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.brcm.video.h264.decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.cosmo.video.decoder.avc");
										IconClickListener.sKnowCodecMap.remove("OMX.duos.h264.decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.hantro.81x0.video.decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.hantro.G1.video.decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.hisi.video.decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.LG.decoder.video.avc");
										IconClickListener.sKnowCodecMap.remove("OMX.MS.AVC.Decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.RENESAS.VIDEO.DECODER.H264");
										IconClickListener.sKnowCodecMap.remove("OMX.RTK.video.decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.sprd.h264.decoder");
										IconClickListener.sKnowCodecMap.remove("OMX.ST.VFM.H264Dec");
										IconClickListener.sKnowCodecMap.remove("OMX.vpu.video_decoder.avc");
										IconClickListener.sKnowCodecMap.remove("OMX.WMT.decoder.avc");
										IconClickListener.sKnowCodecMap.remove("OMX.bluestacks.hw.decoder");
										IconClickListener.sKnowCodecMap.put("OMX.google.h264.decoder", 200);
										IconClickListener.sKnowCodecMap.put("OMX.google.h264.lc.decoder", 200);
										IconClickListener.sKnowCodecMap.put("OMX.k3.ffmpeg.decoder", 200);
										IconClickListener.sKnowCodecMap.put("OMX.ffmpeg.video.decoder", 200);
										IconClickListener.sKnowCodecMap.put("OMX.sprd.soft.h264.decoder", 200);
										knownCodecMap = IconClickListener.sKnowCodecMap;
									}
								}
								Integer knownRank = knownCodecMap.get(lowerName);
								if (knownRank != null) {
									rank = knownRank;
								} else {
									// getCapabilitiesForType can throw for some codecs; any
									// Throwable is treated like null capabilities and gives rank
									// 600.
									try {
										MediaCodecInfo.CodecCapabilities caps = codecInfo.getCapabilitiesForType(mimeType);
										if (caps != null) {
											rank = 700;
										} else {
											rank = 600;
										}
									} catch (Throwable e) {
										rank = 600;
									}
								}
							}

							candidate = new IconClickListener();
							candidate.codecInfo = codecInfo;
							candidate.rank = rank;
						}

						if (candidate != null) {
							candidateInfoList.add(candidate);

							// The candidate is already in the list, so a failure while reading its
							// profile levels does not remove it.
							try {
								MediaCodecInfo.CodecCapabilities caps = candidate.codecInfo.getCapabilitiesForType(mimeType);
								int maxProfile = 0;
								int maxLevel = 0;
								// The loop computes the highest profile and the highest level
								// separately across all entries, skipping null ones.
								if (caps != null && caps.profileLevels != null) {
									for (MediaCodecInfo.CodecProfileLevel profileLevel : caps.profileLevels) {
										if (profileLevel == null)
											continue;
										maxProfile = Math.max(maxProfile, profileLevel.profile);
										maxLevel = Math.max(maxLevel, profileLevel.level);
									}
								}
								IconClickListener.getProfileLevelName(maxProfile, maxLevel);
							} catch (Throwable e) {
								// capabilities may be unavailable for this codec
							}
						}
					}
				}
			}
		}

		if (!candidateInfoList.isEmpty()) {
			// Because the test is a strict greater-than, the earliest candidate wins a tie. For
			// example, ranks 800, 801 and 801 select the second entry.
			IconClickListener bestCodecInfo = candidateInfoList.get(0);

			for(IconClickListener candidateCodecInfo : candidateInfoList) {
				if (candidateCodecInfo.rank > bestCodecInfo.rank) {
					bestCodecInfo = candidateCodecInfo;
				}
			}

			// Candidates ranked 100 or 200 are never returned. For example, a device whose best
			// match is "OMX.google.h264.decoder" at 200 gets null.
			if (bestCodecInfo.rank >= 600) {
				return bestCodecInfo.codecInfo.getName();
			}
		}

		return null;
	}
}
