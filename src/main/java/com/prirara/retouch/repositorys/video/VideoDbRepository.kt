/*
 * Gives access to the app database's video data DAO, which is created lazily on first use, and
 * runs each call on Dispatchers.IO so that suspend callers do not block their own thread.
 */
package com.prirara.retouch.repositorys.video

import com.prirara.retouch.db.bean.VideoDataBean
import com.sysalor.common.util.FileUtil
import com.prirara.retouch.App
import com.prirara.retouch.db.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoDbRepository {

    val videoDao by lazy {
        AppDatabase.getDatabase(App.instance).videoDataDao()
    }

    suspend fun insertVideoData(data: List<VideoDataBean>) {
        withContext(Dispatchers.IO) {
            videoDao.insert(data)
        }
    }

    suspend fun resourceExists(name: String): Boolean {
        return withContext(Dispatchers.IO) {
            val find = videoDao.findResourceAbstract(name)
            // A row whose file has since been deleted counts as absent, so true needs both the
            // record and the file on disk.
            find != null && FileUtil.isFileExist(find.localPath)
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy { VideoDbRepository() }
    }
}
