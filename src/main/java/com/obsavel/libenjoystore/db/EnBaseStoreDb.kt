package com.obsavel.libenjoystore.db

/**
 * Holds the store's database once it is set; reading it before throws.
 */
object EnBaseStoreDb {
    lateinit var roomDatabase: EnBaseDatabase

    val isInitialized: Boolean
        get() = this::roomDatabase.isInitialized
}
