/*
 * One-call contract that returns the background list as a non-null String.
 */
package com.sysalor.router.service.puzzle;

import org.jetbrains.annotations.NotNull;

public interface PuzzleService {
    @NotNull
    String getBackgroundLists();
}
