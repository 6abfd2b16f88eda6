/*
 * Exposes the material database to callers through one lazily created singleton that hands out the
 * LiveData, plain and Observable accessors and wires change notifications. The change listeners
 * observe the repository's shared materialChangeLiveData, filter each emitted change by category
 * id and change type, and run the callback. After a handled change they can post a NormalStatus
 * back through the same repository to reset it.
 */
package com.sysalor.material.data.local

import androidx.lifecycle.LifecycleOwner
import com.sysalor.material.service.MaterialCenterLocalDataRepository
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.MaterialChangeStatus

class MaterialLocalData {
    companion object {
        /**
         * Java callers see the lazy singleton through a getter named instance(), and getInstance()
         * gives them a static accessor to the same object.
         */
        @get:JvmName("instance")
        val instance by lazy { MaterialLocalData() }

        @JvmStatic
        fun getInstance() = instance
    }

    fun byLiveData() = MaterialLocalDataByLiveData.instance

    fun byNormal() = MaterialLocalDataByNormal.instance

    fun byObservable() = MaterialLocalDataByObservable.instance

    val materialChangeLiveData get() = MaterialCenterLocalDataRepository.instance.materialChangeLiveData

    /**
     * 注册素材数据库发生数据库修改的监听
     * @param owner LifecycleOwner 生命周期？对象 一般Act/Fragment
     * @param categoryIds Array<Int> 素材类别，需要对哪些类别的素材生效
     * @param changeStatus Array<Int> 数据库的状态，监听哪些发生变化的状态
     * @param resetChange Boolean 是否要在发布数据库变化的通知过后重置通知状态，true：通知过后重置， false：通知不需要重置
     * @param function Function1<Int, Unit> 发生变化的回调监听
     */
    fun registerMaterialChangeLiveData(
        owner: LifecycleOwner,
        categoryIds: Array<Int>,
        changeStatus: Array<Int>,
        resetChange: Boolean = true,
        function: (type: Int) -> Unit
    ) {
        // LiveData hands a new observer its latest value once the owner is active, so a change
        // posted before registering can also trigger the callback.
        materialChangeLiveData.observe(owner) {
            if (
                it != null
                && categoryIds.contains(it.categoryId)
                && changeStatus.contains(it.type)
            ) {
                function(it.type)

                // When resetChange is false the last change is left in place for other listeners.
                if (resetChange) {
                    resetMaterialChange()
                }
            }
        }
    }

    fun resetMaterialChange() {
        MaterialCenterLocalDataRepository.instance.postMaterialChange(MaterialChangeStatus.NormalStatus())
    }

    /**
     * Forwards themeId and pic unchanged to the repository.
     */
    fun updateMaterialFreeDate(themeId: String, pic: String) {
        MaterialCenterLocalDataRepository.instance.updateMaterialFreeData(themeId, pic)
    }

    fun registerMaterialChangeLiveData(
        owner: LifecycleOwner,
        materialCategoryIds: Array<MaterialCategory>,
        changeStatus: Array<Int>,
        function: () -> Unit
    ) {
        // Category ids are mapped once at registration, so each emission only needs a list lookup.
        // This overload always resets after the callback.
        val categoryIds = materialCategoryIds.map { it.categoryid }
        materialChangeLiveData.observe(owner) {
            if (
                it != null
                && categoryIds.contains(it.categoryId)
                && changeStatus.contains(it.type)
            ) {
                function()
                resetMaterialChange()
            }
        }
    }
}
