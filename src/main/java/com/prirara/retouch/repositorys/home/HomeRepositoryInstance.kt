/*
 * Acts as a factory function that returns a new HomeRepository on every call.
 */
package com.prirara.retouch.repositorys.home

object HomeRepositoryInstance : () -> HomeRepository {
    override operator fun invoke(): HomeRepository = HomeRepository()
}
