/*
 * Each fully qualified name in loaded is resolved by reflection and passed to
 * AutoServiceUtil.load. A name counts as missing when the result is null or is not an instance of
 * that type. All missing names are gathered first, so one failure lists every service without an
 * implementation instead of stopping at the first.
 */
package com.sysalor.router.service

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every service the app's code loads through AutoServiceUtil finds its implementation from the
 * registrations under META-INF/services. (CollageService and PuzzleService are loaded only by wraps
 * nothing calls, and have no implementation.)
 */
@RunWith(RobolectricTestRunner::class)
class AutoServiceUtilTest {

    /**
     * Every name must be on the test classpath: Class.forName throws for an unknown name, which
     * fails the test with that exception instead of listing the name as missing.
     */
    private val loaded = listOf(
        "com.prirara.retouch.service.vip.AccountHoldNotifier",
        "com.sysalor.editor.service.crop.CropService",
        "com.sysalor.material.service.MaterialSubscriptionVipService",
        "com.sysalor.router.service.ad.AdService",
        "com.sysalor.router.service.analysis.AnalysisService",
        "com.sysalor.router.service.appimage.AppImageService",
        "com.sysalor.router.service.cache.CacheService",
        "com.sysalor.router.service.colorpicker.ColorPickerService",
        "com.sysalor.router.service.crashlytics.CrashlyticsService",
        "com.sysalor.router.service.cutout.AIConfigService",
        "com.sysalor.router.service.cutout.AIService",
        "com.sysalor.router.service.editor.EditorService",
        "com.sysalor.router.service.export.ExportService",
        "com.sysalor.router.service.extendimg.ExtendImgService",
        "com.sysalor.router.service.gallery.GalleryService",
        "com.sysalor.router.service.jump.JumpService",
        "com.sysalor.router.service.language.LanguageService",
        "com.sysalor.router.service.melnotro.MelnoTroService",
        "com.sysalor.router.service.permission.PermissionService",
        "com.sysalor.router.service.ps.PsService",
        "com.sysalor.router.service.remote.RemoteConfigService",
        "com.sysalor.router.service.selectpic.SelectPicService",
        "com.sysalor.router.service.tips.TipsDialogService",
        "com.sysalor.router.service.tutorial.TutorialService",
        "com.sysalor.router.service.ump.UMPService",
        "com.sysalor.router.service.vip.SubscriptionVipService",
        "com.sysalor.router.service.watermark.WatermarkService"
    )

    @Test
    fun everyLoadedServiceHasAnImplementation() {
        val missing = loaded.filter { name ->
            val type = Class.forName(name)
            val service = AutoServiceUtil.load(type)
            // The isInstance check also counts a registration that resolves to an object of some
            // other type as missing.
            service == null || !type.isInstance(service)
        }
        assertTrue("no implementation for $missing", missing.isEmpty())
    }
}
