package com.caverock.androidsvg;

/** The start (b, c) and end (d, e) points of a pen stroke. */
public final class s_2 {
    public float b;
    public float c;
    public float d;
    public float e;
}
