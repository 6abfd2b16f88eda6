/*
 * Returns one page of favorite Uris by passing the page number and page size straight to the
 * PsFavoritesRepository singleton and handing back its Observable unchanged.
 */
package com.sysalor.editor.viewmodel.ps;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.sysalor.editor.repository.ps.PsFavoritesRepository;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observable;

public final class PsFavoritesViewModel extends ViewModel {
    @NotNull
    public final Observable<List<Uri>> getFavoritesList(int page, int pageSize) {
        return PsFavoritesRepository.Companion.getInstance().getFavorites(page, pageSize);
    }
}
