/*
 * Lazily creates the single LanguageRepository stored in LanguageRepository.instance.
 */
package com.prirara.retouch.repositorys.language;

/**
 * Only one singleton is allowed to exist
 */
public final class LanguageRepositoryHolder {

    /**
     * 获取单例的 [LanguageRepository]
     */
    public final LanguageRepository getInstance() {

        // Fast path: an existing instance is returned without locking.
        LanguageRepository tempInstance = LanguageRepository.instance;
        if (tempInstance != null) {
            return tempInstance;
        }

        // Rechecks under the holder's lock so concurrent first callers create only one instance.
        synchronized (this) {
            LanguageRepository restartRepository = LanguageRepository.instance;
            if (restartRepository == null) {
                restartRepository = new LanguageRepository();
                LanguageRepository.instance = restartRepository;
            }
            return restartRepository;
        }
    }

}
