/*
 * FilenameFilter that accepts a draft file only when filterDraftFile does.
 */
package com.prirara.retouch.repositorys.home;

import java.io.File;
import java.io.FilenameFilter;

public final class DraftFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        return HomeDraftProjectRepository$getProjectDraftLists$2.filterDraftFile(dir, name);
    }
}
