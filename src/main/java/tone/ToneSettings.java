package tone;

/**
 * The tone of a clip's sound: pitch and formant factors (1 unchanged) and reverb amount (0 none).
 */
public class ToneSettings {
    public double pitch = 1.0;
    public double formant = 1.0;
    public double reverb = 0.0;

    public ToneSettings() {
    }

    public ToneSettings(double pitch, double formant, double reverb) {
        this.pitch = pitch;
        this.formant = formant;
        this.reverb = reverb;
    }
}
