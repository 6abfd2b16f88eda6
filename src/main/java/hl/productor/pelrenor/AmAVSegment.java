/*
 * Plain data record of a file span from beginUs to endUs with a priority value. @Keep stops code
 * shrinking from removing or renaming the class and its members.
 */
package hl.productor.pelrenor;

import androidx.annotation.Keep;

@Keep
public class AmAVSegment {
    public String file;
    public long beginUs;
    public long endUs;
    public float prior;

    public AmAVSegment(String file, long beginUs, long endUs, float prior) {
        this.file = file;
        this.beginUs = beginUs;
        this.endUs = endUs;
        this.prior = prior;
    }

    public String getDebugString() {
        int lastIndex = file.lastIndexOf('/');
        // The substring keeps the slash, so "/a/b.mp4" with prior 0.5 gives "/b.mp4_prior0.5". A
        // path with no slash is used whole.
        String nameOnly = lastIndex < 0 ? file : file.substring(lastIndex);
        return new StringBuilder(nameOnly).append("_prior").append(prior).toString();
    }
}
