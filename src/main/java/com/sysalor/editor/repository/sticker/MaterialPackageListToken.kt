/*
 * Gson type token carrying the generic type List of MaterialPackageBean.
 */
package com.sysalor.editor.repository.sticker

import com.sysalor.material.bean.db.MaterialPackageBean
import com.google.gson.reflect.TypeToken

class MaterialPackageListToken : TypeToken<List<MaterialPackageBean>>()
