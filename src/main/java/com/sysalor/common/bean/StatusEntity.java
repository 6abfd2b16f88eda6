package com.sysalor.common.bean;

import com.sysalor.material.bean.CornerType;

import org.jetbrains.annotations.NotNull;

/**
 * Item with a mutable selection flag and corner type. getCornerType must not return null.
 */
public interface StatusEntity {
    @NotNull
    CornerType getCornerType();

    boolean isSelect();

    void setCornerType(@NotNull CornerType cornerType);

    void setSelect(boolean isSelect);
}
