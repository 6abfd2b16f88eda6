/*
 * Holds one template slot's settings in public fields that chained setters fill, each returning
 * the same object; toString packs every field into one text form, which
 * VisualEffect.setSlotSettings sends as the slot's keyed value.
 */
package hl.productor.pelrenor.effect;

/**
 * One media slot of a template effect: its time range (microseconds) and number, and what fills
 * it: the user's media, a built-in material (with layout, premultiplied alpha, size and decoding
 * options and the time it enters), a solid colour or a text configuration.
 */
public class EESlotSetting {
    public long startTime;
    public long endTime;
    public int num;
    public boolean user;
    public String material;
    public String materialLayoutMode;
    public boolean premultiplied;
    public boolean keepSize;
    public boolean softDecode;
    public int swDecThreads;
    public long layerIn;
    /**
     * Boxed so that null stands for no colour; toString then prints "null" for it.
     */
    public Integer color;
    public String textConfig;

    public EESlotSetting setTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }

    public EESlotSetting setNum(int num) {
        this.num = num;
        return this;
    }

    /**
     * No setter clears this flag again; only a direct field write does.
     */
    public EESlotSetting setUser() {
        this.user = true;
        return this;
    }

    public EESlotSetting setMaterial(String material) {
        this.material = material;
        return this;
    }

    public EESlotSetting setMaterialLayoutMode(String mode) {
        this.materialLayoutMode = mode;
        return this;
    }

    public EESlotSetting setPremultied(boolean premultiplied) {
        this.premultiplied = premultiplied;
        return this;
    }

    public EESlotSetting keepSize(boolean keepSize) {
        this.keepSize = keepSize;
        return this;
    }

    /**
     * Both decode values are set together, so swDecThreads stays 0 unless this is called.
     */
    public EESlotSetting setDecMode(boolean softDecode, int swDecThreads) {
        this.softDecode = softDecode;
        this.swDecThreads = swDecThreads;
        return this;
    }

    public EESlotSetting setLayerIn(long layerIn) {
        this.layerIn = layerIn;
        return this;
    }

    public EESlotSetting setColor(int color) {
        this.color = color;
        return this;
    }

    public EESlotSetting setTextConfig(String textConfig) {
        this.textConfig = textConfig;
        return this;
    }

    @Override
    public String toString() {
        // Null strings appear as "null" in the output; every field is always written, in this
        // fixed order.
        return "slot{num=" + num + ", start=" + startTime + ", end=" + endTime + ", user=" + user
                + ", material=" + material + ", layout=" + materialLayoutMode + ", premultiplied=" + premultiplied
                + ", keepSize=" + keepSize + ", softDecode=" + softDecode + ", threads=" + swDecThreads
                + ", layerIn=" + layerIn + ", color=" + color + ", text=" + textConfig + "}";
    }
}
