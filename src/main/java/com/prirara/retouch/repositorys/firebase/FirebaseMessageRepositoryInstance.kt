/*
 * Acts as a factory function that returns a new FirebaseMessageRepository each time invoke() is
 * called.
 */
package com.prirara.retouch.repositorys.firebase

object FirebaseMessageRepositoryInstance : () -> FirebaseMessageRepository {
    override fun invoke(): FirebaseMessageRepository {
        return FirebaseMessageRepository()
    }

}
