package hl.productor.pelrenor.effect;

import hl.productor.pelrenor.Effect;
import hl.productor.pelrenor.Vec3;

import java.util.ArrayList;

/**
 * An effect shown on the video over a time range (engine time, microseconds), placed by position,
 * rotation and scale, and mirrored; its properties are the engine's keyed values.
 */
public class VisualEffect extends Effect {
    public VisualEffect(long ndkHandle) {
        super(ndkHandle);
    }

    public void setStartTime(long startTime) {
        setIntValAt(startTime, "start_time");
    }

    public void setEndTime(long endTime) {
        setIntValAt(endTime, "end_time");
    }

    public void setPosition(Vec3 position) {
        setPosition(position, -1L);
    }

    /** Rotation in degrees about the z axis. */
    public void setRotation(float degrees) {
        setFloatVal("rotation", degrees);
    }

    public void setVerticalFlip(boolean flip) {
        setIntValAt(flip ? 1 : 0, "vmirror");
    }

    public void setHorizontalFlip(boolean flip) {
        setIntValAt(flip ? 1 : 0, "hmirror");
    }

    public void flipHorizontal() {
        setHorizontalFlip(true);
    }

    /** Back to the engine's default for the key (at the editor state's time). */
    public void resetProperty(long atTime, String key) {
        setIntValAt(0, key);
    }

    public void setParam(long value, String key) {
        setIntValAt(value, key);
    }

    public void setFloatParam(String key, float value) {
        setFloatVal(key, value);
    }

    /** The folder the effect's resources are read from. */
    public void setEffectFolder(String folder) {
        setStringVal("folder", folder);
    }

    public void setEffectPath(String path) {
        setStringVal("path", path);
    }

    public void setPreviewPath(String path) {
        setStringVal("preview", path);
    }

    /** 0 plays with the time range, 1 plays for the duration set by setPlayDuration. */
    public void setPlayMode(long mode) {
        setIntValAt(mode, "play_mode");
    }

    public void setPlayDuration(long duration) {
        setIntValAt(duration, "play_duration");
    }

    /** The media slots of a template effect. */
    public void setSlotSettings(ArrayList<EESlotSetting> slots) {
        for (int i = 0; i < slots.size(); i++) {
            setStringVal("slot" + i, slots.get(i).toString());
        }
        setIntValAt(slots.size(), "slot_count");
    }
}
