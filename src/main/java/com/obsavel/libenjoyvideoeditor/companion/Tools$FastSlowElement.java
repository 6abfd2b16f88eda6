/*
 * Carries the settings of one clip conversion job as public mutable fields: source file, start and
 * end time, output and temporary output paths, output width and height, a mute flag and a
 * storyboard position, with a printout of them all.
 */
package com.obsavel.libenjoyvideoeditor.companion;

import java.io.Serializable;

public class Tools$FastSlowElement implements Serializable {
        public String inputFile;
        public int startTime;
        public int endTime;
        public String outputFile;
        public String outPutFileTmp;
        public int outputWidth;
        public int outputHeight;
        public boolean outputVolueMute;
        public int storyboardPosition;

        @Override
        public String toString() {
            // Every field is printed; string fields sit in single quotes, so a null path shows as
            // inputFile='null'.
            return "FastSlowElement{" +
                    "inputFile='" + inputFile + '\'' +
                    ", startTime=" + startTime +
                    ", endTime=" + endTime +
                    ", outputFile='" + outputFile + '\'' +
                    ", outPutFileTmp='" + outPutFileTmp + '\'' +
                    ", outputWidth=" + outputWidth +
                    ", outputHeight=" + outputHeight +
                    ", outputVolueMute=" + outputVolueMute +
                    ", storyboardPosition=" + storyboardPosition +
                    '}';
        }
    }
