/*
 * Contract for objects that report a non-null group name.
 */
package com.sysalor.common.interfaces;

import org.jetbrains.annotations.NotNull;

public interface QuickArtGroupName {
    /**
     * 组名
     * @return 组名
     */
    @NotNull
    String groupName();
}
