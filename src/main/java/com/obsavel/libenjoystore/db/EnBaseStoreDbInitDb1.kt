package com.obsavel.libenjoystore.db

import kotlin.reflect.KMutableProperty0

/**
 * Reference to the store's Room database; reading it before it is set throws.
 */
internal val databaseReference: KMutableProperty0<EnBaseDatabase>
    get() = EnBaseStoreDb::roomDatabase
