package hl.productor.pelrenor.ffmpeg;

import org.mp4parser.muxer.Movie;
import org.mp4parser.muxer.Track;
import org.mp4parser.muxer.builder.DefaultMp4Builder;
import org.mp4parser.muxer.container.mp4.MovieCreator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the native video engine (libpelrenor with libyzffmpeg), which can't be had: where
 * its natives are not linked (UnsatisfiedLinkError), AmFFmpegCmdRunner's startVideoTrim, startAudioTrim and mux and
 * AmAVConverter's merge run here, on a thread of their own, and report to the job as the native
 * side does (onNativeEnd, or a failed onNativeEvent). Like the native side it reads the descriptors' fields by name. It works
 * on the mp4 container through org.mp4parser: tracks are copied sample for sample, never decoded,
 * re-encoded, cut to a time range, relooped, faded or mixed.
 */
final class Mp4Engine {
    interface Work {
        void run() throws Exception;
    }

    private Mp4Engine() {
    }

    static void run(FFmpegJob job, Work work) {
        new Thread(() -> {
            try {
                work.run();
                job.onNativeEnd();
            } catch (Exception e) {
                job.onNativeEvent(true, String.valueOf(e));
            }
        }, "video engine stand-in").start();
    }

    /** The first input without its video tracks (trimVideo) or its audio tracks (trimAudio). */
    static void trim(AmJobDesc desc, boolean trimVideo, boolean trimAudio) throws IOException {
        List<Movie> sources = new ArrayList<>();
        try {
            Movie out = new Movie();
            for (Track track : open(desc.inputs.get(0).path, sources).getTracks()) {
                boolean video = "vide".equals(track.getHandler());
                boolean audio = "soun".equals(track.getHandler());
                if (!(video && trimVideo) && !(audio && trimAudio)) {
                    out.addTrack(track);
                }
            }
            write(out, desc.outPath);
        } finally {
            close(sources);
        }
    }

    /** The video tracks of video with the audio tracks of audio, or the video's own without one. */
    static void merge(String video, String audio, String outPath) throws IOException {
        List<Movie> sources = new ArrayList<>();
        try {
            boolean music = audio != null && !audio.isEmpty() && new File(audio).isFile();
            Movie out = new Movie();
            for (Track track : open(video, sources).getTracks()) {
                if ("vide".equals(track.getHandler()) || (!music && "soun".equals(track.getHandler()))) {
                    out.addTrack(track);
                }
            }
            if (music) {
                for (Track track : open(audio, sources).getTracks()) {
                    if ("soun".equals(track.getHandler())) {
                        out.addTrack(track);
                    }
                }
            }
            write(out, outPath);
        } finally {
            close(sources);
        }
    }

    /** The mux task's video item with its audio item, into its mux file. */
    static void mux(AVMuxTaskDescriptor task) throws Exception {
        merge(clipPath(field(task, "videoItem")), clipPath(field(task, "audioItem")), (String) field(task, "muxFile"));
    }

    private static String clipPath(Object clip) throws Exception {
        return clip == null ? null : (String) field(clip, "path");
    }

    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static Movie open(String path, List<Movie> sources) throws IOException {
        Movie movie = MovieCreator.build(path);
        sources.add(movie);
        return movie;
    }

    private static void write(Movie movie, String path) throws IOException {
        if (movie.getTracks().isEmpty()) {
            throw new IOException("no stream to write to " + path);
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        }
    }

    private static void close(List<Movie> sources) throws IOException {
        for (Movie movie : sources) {
            for (Track track : movie.getTracks()) {
                track.close();
            }
        }
    }
}
