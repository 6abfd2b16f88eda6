package com.sysalor.aiservice.repository.multipart.energy

import java.util.UUID

object AIServiceKey {

    /**
     * A new id on every call, used to name uploaded files.
     */
    fun getTaskId(): String = UUID.randomUUID().toString().replace("-", "")
}
