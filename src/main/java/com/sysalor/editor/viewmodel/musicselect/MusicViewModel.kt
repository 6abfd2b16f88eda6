/*
 * Gives the music picker a paged list of background music materials, fetched through the shared
 * repository instance under one fixed category key.
 */
package com.sysalor.editor.viewmodel.musicselect

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.editor.repository.musicselect.MusicRepository
import io.reactivex.Observable

class MusicViewModel(application: Application) : AndroidViewModel(application) {
    fun getMusicMaterialList(page: Int): Observable<List<BaseMaterial>> {
        return MusicRepository.getInstance().getBgmMusicMaterialList(page, "animate_bgm_2022")
    }
}
