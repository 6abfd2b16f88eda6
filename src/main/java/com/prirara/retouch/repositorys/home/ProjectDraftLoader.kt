/*
 * Lists saved drafts from the project workspace folder on the IO dispatcher, newest first. Each
 * entry that holds preview.png becomes a ProjectDraftBean, and entries without it are dropped. Any
 * exception, or a folder that cannot be listed, gives an empty list.
 */
package com.prirara.retouch.repositorys.home

import com.sysalor.common.extensions.toFile
import com.sysalor.material.bean.MaterialLoadSealed
import com.prirara.retouch.bean.home.ProjectDraftBean
import com.prirara.retouch.project.ProjectWorkspace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object ProjectDraftLoader {

    suspend fun getProjectDraftLists(): List<ProjectDraftBean> = withContext(Dispatchers.IO) {
        try {
            val draftDirectory = File(ProjectWorkspace.workSpacePath)

            draftDirectory.listFiles { dir, _ -> dir.isDirectory }
                ?.mapNotNull { directory ->
                    val previewFile = File(directory, "preview.png")
                    val sourceFile = File(directory, "source.png")

                    // Folders without preview.png are left out. sourceImage is set even when
                    // source.png does not exist.
                    if (previewFile.exists()) {
                        ProjectDraftBean(
                            path = directory.absolutePath,
                            previewImage = MaterialLoadSealed.FileMaterial(previewFile.absolutePath),
                            sourceImage = sourceFile.absolutePath,
                            false,
                            2,
                            lastModified = previewFile.lastModified()
                        )
                    } else {
                        null
                    }
                }
                // Newest preview first
                ?.sortedWith(Comparator { first, second ->
                    val lastModified =
                        (first.previewImage as MaterialLoadSealed.FileMaterial).filePath.toFile().lastModified()
                    val difference =
                        (second.previewImage as MaterialLoadSealed.FileMaterial).filePath.toFile().lastModified() - lastModified
                    if (difference > 0L) 1 else if (difference == 0L) 0 else -1
                })
                ?.toMutableList()
                ?: ArrayList<ProjectDraftBean>()

        } catch (e: Exception) {
            ArrayList<ProjectDraftBean>()
        }
    }

}
