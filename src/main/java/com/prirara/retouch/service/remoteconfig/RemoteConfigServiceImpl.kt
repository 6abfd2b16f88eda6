/*
 * Bridges the router's remote-config service to the app's config repositories. The two update
 * methods only trigger fetches and discard their outcomes, while the suspend getters read values
 * from AppRemoteConfigs. getDynamicConfig falls back to a built-in JSON list when the remote bean
 * looks unusable, and it never returns null.
 */
package com.prirara.retouch.service.remoteconfig

import com.sysalor.router.bean.DynamicFaceBean
import com.sysalor.router.service.remote.RemoteConfigService
import com.google.gson.Gson
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import io.reactivex.functions.Consumer

/**
 * 远程配置
 */
class RemoteConfigServiceImpl : RemoteConfigService {

    override fun updateFirebaseRemoteConfig() {
        RemoteConfig.instance
            .fetchConfig(3)
    }

    override fun updateEnergyRemoteConfig() {
        // Both consumers are empty, so loaded configs and errors are dropped here; passing an
        // error consumer keeps RxJava from sending failures to its global error handler.
        AppRemoteConfigs.instance
            .loadAbTestConfigs()
            .subscribe(Consumer {

            }, Consumer {

            })
    }

    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return AppRemoteConfigs
            .instance
            .getBoolean(key, defaultValue)
    }

    override suspend fun getDynamicConfig(): DynamicFaceBean {
        var dynamicFaceBean: DynamicFaceBean? = AppRemoteConfigs
            .instance
            .getBean("animatelist", DynamicFaceBean::class.java)
        // A null bean, a null or empty list, or a first entry whose order_id is null or empty all
        // trigger the fallback; for example, a list whose first order_id is "" is discarded.
        if (dynamicFaceBean?.animatelist?.firstOrNull()?.order_id.isNullOrEmpty()) {
            dynamicFaceBean = null
            try {
                // The fallback holds sixteen entries with order_id "0" through "15"; a parse
                // failure is swallowed and leaves dynamicFaceBean null.
                dynamicFaceBean = Gson().fromJson("{\"animatelist\":[{\"order_id\":\"0\",\"Template\":{\"template_id\":\"1\",\"bgm\":\"0\",\"default\":\"0\"}},{\"order_id\":\"1\",\"Template\":{\"template_id\":\"gaoxiao1\",\"bgm\":\"1\",\"default\":\"0\"}},{\"order_id\":\"2\",\"Template\":{\"template_id\":\"gaoxiao3\",\"bgm\":\"1\",\"default\":\"0\"}},{\"order_id\":\"3\",\"Template\":{\"template_id\":\"gaoxiao4\",\"bgm\":\"1\",\"default\":\"0\"}},{\"order_id\":\"4\",\"Template\":{\"template_id\":\"gaoxiao5\",\"bgm\":\"1\",\"default\":\"0\"}},{\"order_id\":\"5\",\"Template\":{\"template_id\":\"gaoxiao6\",\"bgm\":\"1\",\"default\":\"0\"}},{\"order_id\":\"6\",\"Template\":{\"template_id\":\"gaoxiao7\",\"bgm\":\"1\",\"default\":\"0\"}},{\"order_id\":\"7\",\"Template\":{\"template_id\":\"gaoxiao8\",\"bgm\":\"1\",\"default\":\"0\"}},{\"order_id\":\"8\",\"Template\":{\"template_id\":\"0\",\"bgm\":\"0\",\"default\":\"0\"}},{\"order_id\":\"9\",\"Template\":{\"template_id\":\"2\",\"bgm\":\"0\",\"default\":\"0\"}},{\"order_id\":\"10\",\"Template\":{\"template_id\":\"3\",\"bgm\":\"0\",\"default\":\"0\"}},{\"order_id\":\"11\",\"Template\":{\"template_id\":\"4\",\"bgm\":\"0\",\"default\":\"0\"}},{\"order_id\":\"12\",\"Template\":{\"template_id\":\"5\",\"bgm\":\"1\",\"default\":\"0\"}},{\"order_id\":\"13\",\"Template\":{\"template_id\":\"7\",\"bgm\":\"1\",\"default\":\"0\"}},{\"order_id\":\"14\",\"Template\":{\"template_id\":\"11\",\"bgm\":\"0\",\"default\":\"0\"}},{\"order_id\":\"15\",\"Template\":{\"template_id\":\"13\",\"bgm\":\"0\",\"default\":\"1\"}}]}",
                    DynamicFaceBean::class.java)
            } catch (e: Throwable) {
                //ignore
            }
        }
        // If both the remote bean and the fallback fail, an empty DynamicFaceBean is returned so
        // callers always get a value.
        return dynamicFaceBean ?: DynamicFaceBean()
    }
}
