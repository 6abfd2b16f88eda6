/*
 * Acts as a factory function that returns a new HomeDraftProjectRepository on every call.
 */
package com.prirara.retouch.repositorys.home

object HomeDraftProjectRepositoryInstance : () -> HomeDraftProjectRepository {
    override operator fun invoke(): HomeDraftProjectRepository = HomeDraftProjectRepository()
}
