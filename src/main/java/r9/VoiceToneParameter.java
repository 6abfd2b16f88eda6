package r9;

/**
 * A voice change: pitch in semitones (-12..12), tempo and rate as percent offsets (-50..100).
 */
public class VoiceToneParameter {
    public double pitch;
    public double tempo;
    public double rate;

    public VoiceToneParameter() {
    }

    public VoiceToneParameter(double pitch, double tempo, double rate) {
        this.pitch = pitch;
        this.tempo = tempo;
        this.rate = rate;
    }
}
