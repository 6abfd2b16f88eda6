/*
 * Describes a material change event as a status type plus the category it concerns, with one
 * factory for each of the four types and a readable string for logging.
 */
package com.sysalor.material.util

data class MaterialChangeStatus(var type: Int, var categoryId: Int) {
    companion object {
        const val STATUS_DELETE = 1
        const val STATUS_INSERT = 2
        const val STATUS_UPDATE = 3
        const val STATUS_NORMAL = 4

        /**
         * Each factory only pairs a STATUS_ constant with the category; NormalStatus always uses
         * category 0.
         */
        fun DeleteStatus(categoryId: Int): MaterialChangeStatus {
            return MaterialChangeStatus(STATUS_DELETE, categoryId)
        }

        fun InsertStatus(categoryId: Int): MaterialChangeStatus {
            return MaterialChangeStatus(STATUS_INSERT, categoryId)
        }

        fun UpdateStatus(categoryId: Int): MaterialChangeStatus {
            return MaterialChangeStatus(STATUS_UPDATE, categoryId)
        }

        fun NormalStatus() :MaterialChangeStatus{
            return MaterialChangeStatus(STATUS_NORMAL,0)
        }
    }

    /**
     * The labels are Chinese for delete, add, update and restore default; any other type value
     * yields an empty string.
     */
    private fun getTypeName(): String {
        var value = ""
        when (type) {
            STATUS_DELETE -> {
                value = "删除"
            }
            STATUS_INSERT -> {
                value = "新增"
            }
            STATUS_UPDATE -> {
                value = "更新"
            }
            STATUS_NORMAL -> {
                value = "恢复默认"
            }
        }
        return value
    }
    /**
     * True only for STATUS_DELETE (1) and STATUS_UPDATE (3); inserts and the normal status do not
     * count.
     */
    fun isNotifyDataType(): Boolean {
        return type == 1 || type == 3
    }

    override fun toString(): String {
        return "状态类型:${getTypeName()}, 素材类型:${categoryId}"
    }
}
