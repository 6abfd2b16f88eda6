/*
 * The contract for items carrying a settable selection flag and a settable CornerType that must
 * never be null.
 */
package com.sysalor.material.bean;

import org.jetbrains.annotations.NotNull;

public interface StatusEntity {
    boolean isSelect();

    void setSelect(boolean select);

    @NotNull
    CornerType getCornerType();

    void setCornerType(@NotNull CornerType cornerType);
}
