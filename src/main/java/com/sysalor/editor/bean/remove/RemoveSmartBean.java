package com.sysalor.editor.bean.remove;

import java.io.Serializable;
import java.util.List;

public class RemoveSmartBean implements Serializable {
    /**
     * A list of integer lists, stored as given; both fields stay null until their setters run.
     */
    private List<List<Integer>> box;
    private List<String> masks;

    public List<List<Integer>> getBox() {
        return box;
    }

    public List<String> getMasks() {
        return masks;
    }

    public void setBox(List<List<Integer>> box) {
        this.box = box;
    }

    public void setMasks(List<String> masks) {
        this.masks = masks;
    }

    /** The reply carried a mask list (possibly empty); one without it is a failure. */
    public boolean isSuccess() {
        return masks != null;
    }
}
