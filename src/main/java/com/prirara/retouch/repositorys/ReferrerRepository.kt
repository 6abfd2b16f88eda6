package com.prirara.retouch.repositorys

/**
 * The referrer URL the app was installed with and its invite status (1 = the invite entry may
 * show). Nothing is known until a caller hands the bean in, so getReferrerUrlBean is null before.
 */
class ReferrerUrlBean(val referrerUrl: String?, val status: Int)

class ReferrerRepository {
    companion object {
        val instance by lazy {
            ReferrerRepository()
        }
    }

    @Volatile
    private var referrerUrlBean: ReferrerUrlBean? = null

    fun getReferrerUrlBean(): ReferrerUrlBean? = referrerUrlBean

    fun setReferrerUrlBean(bean: ReferrerUrlBean?) {
        referrerUrlBean = bean
    }
}
