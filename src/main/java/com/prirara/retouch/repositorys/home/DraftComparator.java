/*
 * Comparator for ProjectDraftBean whose ordering comes entirely from compareDrafts.
 */
package com.prirara.retouch.repositorys.home;

import com.prirara.retouch.bean.home.ProjectDraftBean;

import java.util.Comparator;

/**
 * sort
 */
public final class DraftComparator implements Comparator<ProjectDraftBean> {

    @Override
    public int compare(ProjectDraftBean bean1, ProjectDraftBean bean2) {
        return HomeDraftProjectRepository$getProjectDraftLists$2.compareDrafts(bean1, bean2);
    }
}
