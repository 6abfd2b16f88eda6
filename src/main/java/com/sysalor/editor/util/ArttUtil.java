/*
 * Holds gradient colour presets as hex strings and turns them into the values a gradient needs.
 * getColorInt parses an array of hex strings into colour ints, getInitColor gives the default
 * start and end pair, and the two getColorFloat overloads map a slider value centred on 50 to a
 * pair of gradient stop positions. Every member is static, and each method builds a fresh array on
 * every call.
 */
package com.sysalor.editor.util;

import android.graphics.Color;

import app.debug.RetouchRegistry;

public class ArttUtil {
    /**
     * The int constants are parsed from the same hex values as STARTCOLOR and ENDCOLOR, so a
     * change to one pair must also be made in the other.
     */
    public static final int INTSTARTCOLOR = Color.parseColor("#f307e5");
    public static final int INTENDCOLOR = Color.parseColor("#1c9cff");
    public static final String STARTCOLOR = "#f307e5";
    public static final String ENDCOLOR = "#1c9cff";

    /**
     * Null or empty input gives a zero-length array, and otherwise the output has one int per
     * string, in the same order. Each string is logged between bars before it is parsed, so stray
     * spaces show up in the log. Color.parseColor throws IllegalArgumentException for a string it
     * cannot read, and that aborts the whole call.
     */
    public static int[] getColorInt(String[] colors) {
        int[] intColor = new int[0];
        if (colors != null && colors.length > 0) {
            intColor = new int[colors.length];
            for (int i = 0; i < colors.length; i++) {
                RetouchRegistry.lock.log("|" + colors[i] + "|", new Object[0]);
                intColor[i] = Color.parseColor(colors[i]);
            }
        }
        return intColor;
    }

    /**
     * Returns a new array on each call, start colour first, so callers may modify it freely.
     */
    public static int[] getInitColor() {
        int[] cs = new int[2];
        cs[0] = INTSTARTCOLOR;
        cs[1] = INTENDCOLOR;
        return cs;
    }

    /**
     * Null input and the midpoint both return {0, 1}; the offset is twice the distance from 50,
     * over 100 (75 gives {0.5, 1}).
     */
    public static float[] getColorFloat(Integer seekBarVal) {
        if (seekBarVal == null) {
            return new float[]{0f, 1f};
        }
        float[] fs = new float[2];
        // The steps compute (seekBarVal - 50) * 2 / 100; for example, 25 gives -0.5.
        float val = 50f - seekBarVal;
        val = -val;
        val = 2.0f * val / 100f;
        // A positive value moves the start stop up and a negative one pulls the end stop down, so
        // 25 gives {0, 0.5}. The result is not clamped, so 150 gives {2, 1}.
        if (val > 0) {
            fs[0] = val + 0f;
            fs[1] = 1f;
        } else if (val < 0) {
            fs[0] = 0f;
            fs[1] = val + 1f;
        } else {
            return new float[]{0f, 1f};
        }
        return fs;
    }


    /**
     * Uses the same mapping as the Integer overload: 80 gives 0.6 and so {0.6, 1}, while 10 gives
     * -0.8 and so {0, 0.2}. An int argument selects this overload, because widening to float is
     * preferred over boxing to Integer, so only an Integer reference or null reaches the other
     * overload. This version has no null case, and it branches on the raw value rather than on the
     * computed offset.
     */
    public static float[] getColorFloat(float seekBarVal) {
        float[] fs = new float[2];
        float val = seekBarVal - 50;
        val = 0.02f * val;
        if (seekBarVal > 50) {
            fs[0] = val + 0f;
            fs[1] = 1f;
        } else if (seekBarVal < 50) {
            fs[0] = 0f;
            fs[1] = val + 1f;
        } else {
            return new float[]{0f, 1f};
        }
        return fs;
    }


    //gradient color
    public static final String[] GRAN1COLOR = {"#FDFC94", "#9AFFC6"};
    /**
     * Every preset in this group is a start and end pair in the hex form getColorInt parses.
     * Several hold identical values as separate arrays, for example GRAN18COLOR and GRAN20COLOR,
     * so editing one does not change the other.
     */
    public static final String[] GRAN2COLOR = {"#FFF2C6", "#F9AEF8"};
    public static final String[] GRAN3COLOR = {"#C555FF", "#F368A3"};
    public static final String[] GRAN4COLOR = {"#7053B4", "#FAB1E4"};
    public static final String[] GRAN5COLOR = {"#F8719C", "#FFDC27"};
    public static final String[] GRAN6COLOR = {"#F8719C", "#88FFF0"};
    public static final String[] GRAN7COLOR = {"#EE9CA7", "#FFDDE1"};
    public static final String[] GRAN8COLOR = {"#F8719C", "#F8AB9D"};
    public static final String[] GRAN9COLOR = {"#C5E7FC", "#ED5C61"};
    public static final String[] GRAN10COLOR = {"#A4BEEF", "#F7C6EE"};
    public static final String[] GRAN11COLOR = {"#D2FDFE", "#FFDB94"};
    public static final String[] GRAN12COLOR = {"#56A8FF", "#FB6E73"};
    public static final String[] GRAN13COLOR = {"#FF4E50", "#F9D423"};
    public static final String[] GRAN14COLOR = {"#9FA5D5", "#E8F5C8"};
    public static final String[] GRAN15COLOR = {"#A9F99E", "#46ADD5"};
    public static final String[] GRAN16COLOR = {"#DA6085", "#D7EDE2"};
    public static final String[] GRAN17COLOR = {"#A96F44", "#F2ECB6"};
    public static final String[] GRAN18COLOR = {"#014872", "#D7EDE1"};
    public static final String[] GRAN19COLOR = {"#0CCDA3", "#C1FCD3"};
    public static final String[] GRAN20COLOR = {"#014872", "#D7EDE1"};
    public static final String[] GRAN21COLOR = {"#007BB3", "#F2BAE8"};
    public static final String[] GRAN22COLOR = {"#CCFBFF", "#EF96C5"};
    public static final String[] GRAN23COLOR = {"#FF0078", "#F6EFA7"};
    public static final String[] GRAN24COLOR = {"#EAD6EE", "#A0F1EA"};
    public static final String[] GRAN25COLOR = {"#07A3B2", "#D9ECC7"};
    public static final String[] GRAN26COLOR = {"#FFFBD5", "#EA3F62"};
    public static final String[] GRAN27COLOR = {"#36D1DC", "#5B86E5"};
    public static final String[] GRAN28COLOR = {"#F79D00", "#64F38C"};
    public static final String[] GRAN29COLOR = {"#FC354C", "#0ABFBC"};
    public static final String[] GRAN30COLOR = {"#849B5C", "#BFFFC7"};
    public static final String[] GRAN31COLOR = {"#EFE998", "#57370D"};
    public static final String[] GRAN32COLOR = {"#849B5C", "#BFFFC7"};
    public static final String[] GRAN33COLOR = {"#E65758", "#771D32"};
    public static final String[] GRAN34COLOR = {"#4B086D", "#ACC0FE"};
    public static final String[] GRAN35COLOR = {"#23494A", "#BFFFC7"};
    public static final String[] GRAN36COLOR = {"#304352", "#D7D2CC"};
    public static final String[] GRAN37COLOR = {"#20002C", "#CBB4D4"};
    public static final String[] GRAN38COLOR = {"#43C6AC", "#191654"};
    public static final String[] GRAN39COLOR = {"#F0F2F0", "#000C40"};
    public static final String[] GRAN40COLOR = {"#304352", "#D7D2CC"};


    /**
     * The template presets are also two-stop pairs. TEMPLATE_GRAN_COLOR_1 has the same values as
     * GRAN13COLOR, and TEMPLATE_GRAN_COLOR_12 has the same values as GRAN30COLOR.
     */
    public static final String[] TEMPLATE_GRAN_COLOR_1 = {"#FF4E50", "#F9D423"};
    public static final String[] TEMPLATE_GRAN_COLOR_2 = {"#00FBC2", "#003025"};
    public static final String[] TEMPLATE_GRAN_COLOR_3 = {"#FF5BA9", "#FCEF00"};
    public static final String[] TEMPLATE_GRAN_COLOR_4 = {"#FB5C90", "#41A3EE"};
    public static final String[] TEMPLATE_GRAN_COLOR_5 = {"#25D1D1", "#E7428C"};
    public static final String[] TEMPLATE_GRAN_COLOR_6 = {"#48FDFC", "#FFC100"};
    public static final String[] TEMPLATE_GRAN_COLOR_7 = {"#48C000", "#F8FE45"};
    public static final String[] TEMPLATE_GRAN_COLOR_8 = {"#1989EB", "#F912BD"};
    public static final String[] TEMPLATE_GRAN_COLOR_9 = {"#36F5FF", "#9C6CFF"};
    public static final String[] TEMPLATE_GRAN_COLOR_10 = {"#7053B4", "#F3ACBE"};
    public static final String[] TEMPLATE_GRAN_COLOR_11 = {"#EFE998", "#A96F44"};
    public static final String[] TEMPLATE_GRAN_COLOR_12 = {"#849B5C", "#BFFFC7"};


    //art color
    public static final String[] ART1COLOR = {"#5847F9", "#E9FF4F"};
    public static final String[] ART2COLOR = {"#23F0B0", "#EEF423"};
    public static final String[] ART3COLOR = {"#6927EF", "#FC287C"};
    public static final String[] ART4COLOR = {"#EF0C9B", "#F8F71F"};
    public static final String[] ART5COLOR = {"#F63C67", "#5DD5F3"};
    /**
     * ART6COLOR to ART10COLOR have three stops and ART11COLOR to ART15COLOR have four. getColorInt
     * keeps the array length, so these produce three- and four-int arrays rather than a start and
     * end pair.
     */
    public static final String[] ART6COLOR = {"#EBFF00", "#05F6BD", "#0E8FF9"};
    public static final String[] ART7COLOR = {"#02D8DE", "#7378D1", "#E02EAE"};
    public static final String[] ART8COLOR = {"#F4B720", "#FF5072", "#BF3AE4"};
    public static final String[] ART9COLOR = {"#FFDB48", "#F5590C", "#16C2E9"};
    public static final String[] ART10COLOR = {"#6DEF26", "#EEDA29", "#F211D3"};
    public static final String[] ART11COLOR = {"#FF5D00", "#F1F310", "#1EDC4B", "#0B65F5"};  //多色
    public static final String[] ART12COLOR = {"#16E5E1", "#323CE8", "#EF1111", "#D80FA0"};   //多色
    public static final String[] ART13COLOR = {"#002BD3", "#A41010", "#E844A7", "#DFE60E"};   //多色
    public static final String[] ART14COLOR = {"#FF0062", "#E2E146", "#30DA35", "#00FFE4"};   //多色
    public static final String[] ART15COLOR = {"#FF00DE", "#17CACF", "#EEED10", "#FF0000"};   //多色

}
