/*
 * Ten corner choices: four single corners, four sides, ALL and NONE.
 */
package com.sysalor.material.bean;

public enum CornerType {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    ALL,
    NONE
}
