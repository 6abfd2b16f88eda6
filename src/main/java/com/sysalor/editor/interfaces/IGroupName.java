/*
 * Contract for objects that report a non-null group name string.
 */
package com.sysalor.editor.interfaces;

import org.jetbrains.annotations.NotNull;

public interface IGroupName {
    @NotNull
    String groupName();
}
