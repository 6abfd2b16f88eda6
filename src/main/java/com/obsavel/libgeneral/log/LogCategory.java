package com.obsavel.libgeneral.log;

/**
 * A log category: its tag and its level. Categories with a level above 0 are printed.
 */
public enum LogCategory {
    LC_APP(1, "LC_APP");

    private final int value;
    private final String tag;

    LogCategory(int value, String tag) {
        this.value = value;
        this.tag = tag;
    }

    public int getValue() {
        return value;
    }

    public String getTag() {
        return tag;
    }
}
