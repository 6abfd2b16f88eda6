/*
 * Two packages with theme id t1 are saved through MaterialDbRepository.instance with overlapping
 * pictures, then read back by theme id. The expected result is a single package holding a.png,
 * b.png and c.png, with b.png stored once. All repository calls run inside runBlocking on
 * Dispatchers.IO.
 */
package com.sysalor.material.db

import com.sysalor.material.bean.db.MaterialDbBean
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.repositorys.material.MaterialDbRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The material database (MaterialDatabase_Impl): a downloaded package saved again merges its
 * materials with the stored ones, one per picture.
 */
@RunWith(RobolectricTestRunner::class)
class MaterialDatabaseTest {

    /**
     * Builds a package with theme t1 and category 1, and one material per name, using the name as
     * both the id and the pic.
     */
    private fun pkg(vararg pics: String) = MaterialPackageBean().apply {
        themeId = "t1"
        categoryId = 1
        materialBeans = pics.map { p -> MaterialDbBean().apply { id = p; pic = p } }.toMutableList()
    }

    @Test
    fun savedPackagesMergeTheirMaterialsByPicture() = runBlocking(Dispatchers.IO) {
        val repository = MaterialDbRepository.instance
        repository.savePackages(listOf(pkg("a.png", "b.png")), false)
        repository.savePackages(listOf(pkg("b.png", "c.png")), false)
        val stored = repository.getPackagesByThemeId("t1")
        assertEquals(1, stored.size)
        // The pictures are sorted first, so the order in which stored materials come back does not
        // matter.
        assertEquals(listOf("a.png", "b.png", "c.png"), stored[0].materialBeans!!.mapNotNull { it.pic }.sorted())
    }
}
