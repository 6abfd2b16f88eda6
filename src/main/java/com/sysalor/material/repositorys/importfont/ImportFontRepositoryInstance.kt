/*
 * A factory that builds a new ImportFontRepository on every invocation.
 */
package com.sysalor.material.repositorys.importfont

internal object ImportFontRepositoryInstance : Function0<ImportFontRepository> {
    override fun invoke(): ImportFontRepository {
        return ImportFontRepository()
    }
}
