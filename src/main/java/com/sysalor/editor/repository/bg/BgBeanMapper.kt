package com.sysalor.editor.repository.bg

import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.util.toBeanList
import com.sysalor.material.bean.db.MaterialPackageBean

/**
 * Reads a JSON list of material packages and turns each package into one background item, as
 * ReplaceBgServiceImageRepository.materialPackageBeanToBgBeans does; packages without materials
 * are left out. Null or malformed JSON gives an empty list.
 */
fun String?.toBeans(): List<BgBean> =
    toBeanList(MaterialPackageBean::class.java).mapNotNull {
        ReplaceBgServiceImageRepository.instance.materialPackageBeanToBgBeans(it)
    }
