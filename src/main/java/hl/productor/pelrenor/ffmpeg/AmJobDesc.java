package hl.productor.pelrenor.ffmpeg;

import android.content.Context;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * What an ffmpeg job works on: its inputs (each a file with an optional range in microseconds),
 * its working directory and its output file. Native code reads the fields by name.
 */
@Keep
public class AmJobDesc {
    public String workDir;
    public String outPath;
    public ArrayList<AmJobInput> inputs = new ArrayList<>();

    public AmJobDesc(String workDir, String outPath) {
        this.workDir = workDir;
        this.outPath = outPath;
    }

    /** The job works in the app's cache directory. */
    public AmJobDesc(Context context, String outPath) {
        this(context.getCacheDir().getAbsolutePath(), outPath);
    }

    @Keep
    public static class AmJobInput {
        public String path;
        /** Start and end in microseconds; -1 for the end means the end of the file. */
        public long startTime;
        public long endTime = -1;

        public AmJobInput(String path) {
            this.path = path;
        }

        public AmJobInput(String path, long startTime, long endTime) {
            this.path = path;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }
}
