/*
 * Describes an audio mix: the output path (resolved through ScopedStorageURI), the duration in
 * microseconds, a temp directory, encoder settings and a list of clip tracks. Tracks are added
 * with addAudioTrack. normalAudioAGCType then uses split and canHold to check whether a lone
 * track's clips overlap, and uses that to decide whether gain control can be turned off.
 */
package hl.productor.pelrenor.ffmpeg;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.Iterator;

@Keep
public class AudioMergeTaskDescriptor
{
    /**
     * Overlap tolerance in microseconds (50 ms): clips that cross by no more than this count as
     * not overlapping.
     */
    public static final long CrossJitterUs = 50000;

    /**
     * @param tmpFileDir 临时文件目录
     * @param mergeFile  输出文件
     * @param mergeDuration 混缩时长
     */
    public AudioMergeTaskDescriptor(String tmpFileDir, String mergeFile, long mergeDuration)
    {
        //建立 mergeFile 文件的路径
        String mergeFileRemovePath = ScopedStorageURI.resolveStoragePath(mergeFile, true);
        this.mergeFile = mergeFileRemovePath;

        this.mergeDuration = mergeDuration;

        this.tmpFileDir = tmpFileDir;
    }

    public long getMergeDurationUs()
    {
        return mergeDuration;
    }

    public String getMergeFile() {
        return mergeFile;
    }

    /**
     * 添加一个音频轨道
     *
     * @param audioTrack 音频剪辑项列表
     * @return 当前AudioMergeTaskDescriptor对象
     */
    public AudioMergeTaskDescriptor addAudioTrack(ArrayList<AVClipItem> audioTrack)
    {
        // Null is ignored, but an empty list is still added and counts as a track.
        if (audioTrack != null){
            audioTracks.add(audioTrack);
        }
        return this;
    }

    public  AudioMergeTaskDescriptor setAgcType(String agcType){
        audioEncSetting.agctype = agcType;
        return  this;
    }

    public  AudioMergeTaskDescriptor setAudioOutputQuality(int samplerate, int channels, long bitrates){
        audioEncSetting.samplerate = samplerate;
        audioEncSetting.channels = channels;
        audioEncSetting.bitrate = bitrates;
        return  this;
    }

    public AudioMergeTaskDescriptor normalAudioAGCType()
    {
        //如果只有1条轨道、剪辑互不重叠且音量都不超过1.0， 则设置agctype为none
        if(audioTracks.size() == 1 && split(audioTracks.get(0)).size() == 1 && allVolumeLessThanOne(audioTracks.get(0)))
        {
            // In every other case agctype keeps its current value. An empty single track splits
            // into zero groups, so it also keeps the current type.
            setAgcType("none");
        }

        return this;
    }

    /**
     * Returns true for volumes up to and including 1.0, and also for an empty list.
     */
    private boolean allVolumeLessThanOne(ArrayList<AVClipItem> tracks)
    {
        for(AVClipItem clipItem : tracks)
        {
            if(clipItem.getVolume() > 1.0f )
                return false;
        }

        return true;
    }

    private static boolean canHold(ArrayList<AVClipItem> track, AVClipItem clip)
    {
        for (AVClipItem clipY : track)
        {
            // Worked case: an existing clip spans 0..5,000,000 us and a new clip spans
            // 4,960,000..9,000,000 us. Since 5,000,000 is not above 5,010,000, the two fit
            // together despite 40 ms of crossing.
            if(clipY.getEndTimeUs() > clip.getStartTimeUs() + CrossJitterUs
                    && clipY.getStartTimeUs() < clip.getEndTimeUs() - CrossJitterUs)
                return  false;
        }

        return  true;
    }

    /**
     * First-fit grouping: each clip joins the first group it overlaps nowhere, or else starts a
     * new group. The result depends on clip order, and getting a single group means no two clips
     * overlap beyond CrossJitterUs.
     */
    private ArrayList<ArrayList<AVClipItem>> split(ArrayList<AVClipItem> audioItemList)
    {
        ArrayList<ArrayList<AVClipItem>> tracks = new ArrayList<ArrayList<AVClipItem>>();

        for (AVClipItem clip : audioItemList) {

            ArrayList<AVClipItem> holdTrack = null;

            Iterator<ArrayList<AVClipItem>> iterator = tracks.iterator();
            while (iterator.hasNext()) {
                ArrayList<AVClipItem> track = iterator.next();
                if (canHold(track, clip)) {
                    holdTrack = track;
                    break;
                }
            }

            if ( holdTrack != null ) {
                holdTrack.add(clip);
            } else {
                holdTrack = new ArrayList<AVClipItem>();
                holdTrack.add(clip);
                tracks.add(holdTrack);

            }
        }

        return  tracks;
    }

    private String mergeFile = null;              //需要混缩生成的文件路径
    private long   mergeDuration  = 0;            //混缩生成的微妙时间(us)
    private String tmpFileDir  = null;          //临时文件目录

    public AudioEncSetting audioEncSetting = new AudioEncSetting();
    private ArrayList<ArrayList<AVClipItem>>  audioTracks = new ArrayList<ArrayList<AVClipItem>>();
}
