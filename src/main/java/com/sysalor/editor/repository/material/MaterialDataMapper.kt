/*
 * Acts as an RxJava mapping function that turns upstream package data into material data items,
 * with the given repository doing the conversion.
 */
package com.sysalor.editor.repository.material

import com.sysalor.editor.util.toBeanList
import com.sysalor.material.bean.db.MaterialPackageBean
import io.reactivex.functions.Function

/**
 * 素材数据映射
 * mode==0 输入为素材包列表
 * 其它 mode 输入为素材包列表的 json 字符串
 */
class MaterialDataMapper(private val repository: ServiceMaterialRepository, private val mode: Int) : Function<Any, Any> {
    override fun apply(any: Any): Any {
        when (mode) {
            0 -> {
                any as List<MaterialPackageBean>
                return repository.toMaterialDataItemBeanList(any)
            }
            else -> {
                // In any mode other than 0, a non-String input throws ClassCastException, while in
                // mode 0 only the List type itself is checked, not its elements.
                any as String
                return repository.toMaterialDataItemBeanList(any.toBeanList(MaterialPackageBean::class.java))
            }
        }
    }
}
