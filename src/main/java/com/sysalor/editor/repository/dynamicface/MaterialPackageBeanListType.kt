/*
 * Gson type token describing a list of material packages, for generic deserialization.
 */
package com.sysalor.editor.repository.dynamicface

import com.sysalor.material.bean.db.MaterialPackageBean
import com.google.gson.reflect.TypeToken

class MaterialPackageBeanListType : TypeToken<List<MaterialPackageBean>>() {
}
