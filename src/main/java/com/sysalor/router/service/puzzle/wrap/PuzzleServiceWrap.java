/*
 * Singleton facade that loads a PuzzleService implementation once through AutoServiceUtil during
 * class initialization. It turns both a missing service and a null result into an empty string.
 */
package com.sysalor.router.service.puzzle.wrap;

import com.sysalor.router.service.AutoServiceUtil;
import com.sysalor.router.service.puzzle.PuzzleService;

import org.jetbrains.annotations.NotNull;

public final class PuzzleServiceWrap {
    @NotNull
    public static final PuzzleServiceWrap INSTANCE = new PuzzleServiceWrap();

    /**
     * Set during static initialization and checked for null before each use.
     */
    public static final PuzzleService puzzleService = AutoServiceUtil.INSTANCE.load(PuzzleService.class);

    @NotNull
    public final String getBackgroundLists() {
        String backgroundLists = null;
        if (puzzleService != null) {
            backgroundLists = puzzleService.getBackgroundLists();
        }
        // Covers both a null service and a null return, so callers always get a non-null String.
        if (backgroundLists == null) {
            backgroundLists = "";
        }
        return backgroundLists;
    }

}
