/*
 * Contract for types that report a group name, declared never null.
 */
package com.sysalor.editor.util.quickart;

import org.jetbrains.annotations.NotNull;

public interface IGroupName {

    @NotNull
    String groupName();
}
