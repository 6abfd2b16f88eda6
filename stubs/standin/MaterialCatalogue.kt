/*
 * Stand-in data: the catalogue the material server stand-in (MaterialServer) and the image search
 * stand-in (ImageSearchServer) answer from. Each category names the list types ("type" in the
 * requests) that list it, the category id the app files it under, the format of its files, and its
 * theme packages; each theme is one material of one colour. The files themselves are made by
 * MaterialFiles.
 */
package standin

/**
 * One material: a theme of its own, drawn in [color] (0xRRGGBB); [adLock] 2 keeps it for VIPs; [link] is its web
 * link (a new-function guide entry's names the home tool it opens).
 */
internal class CatalogueTheme(val id: String, val title: String, val color: Int, val adLock: Int = 0, val link: String = "")

internal class CataloguePackage(val id: String, val title: String, val themes: List<CatalogueTheme>)

/**
 * [format]: png, lut, frame (zip), template (zip), spiral (zip), ttf, mp4, guide (a picture, its title unsplit) or face
 * (a picture; each theme lists its package's themes as its pictures, as the face templates are listed).
 */
internal class CatalogueCategory(
    val categoryId: Int,
    val format: String,
    val types: List<String>,
    val packages: List<CataloguePackage>,
) {
    fun lists(type: String) = types.any { if (it.endsWith("*")) type.startsWith(it.dropLast(1)) else it == type }
}

internal object MaterialCatalogue {

    /** A package of [themes] (title to colour); a title ending in " (VIP)" is locked. */
    private fun pack(id: String, title: String, vararg themes: Pair<String, Int>) = CataloguePackage(id, title,
        themes.mapIndexed { i, (name, color) -> CatalogueTheme("$id-theme-${i + 1}", name, color, if (name.endsWith(" (VIP)")) 2 else 0) })

    val categories = listOf(
        CatalogueCategory(1, "png", listOf("Stickers_polish_ver", "Stickers_polish_edit", "Stickers_polish_edit_1_20", "QuickArt_emoji", "Text9StickerMaterial"), listOf(
            pack("sticker-pack-a", "Hearts", "Red heart" to 0xE53935, "Pink heart" to 0xEC407A),
            pack("sticker-pack-b", "Stars", "Gold star" to 0xFDD835, "Blue star" to 0x1E88E5),
        )),
        CatalogueCategory(2, "lut", listOf("filter_shop_2022", "QuickArt_Filter_shop", "dirt_filter"), listOf(
            pack("filter-pack-a", "Warm", "Amber" to 0xFFB300, "Rose" to 0xD81B60),
            pack("filter-pack-b", "Cool", "Teal" to 0x00897B, "Indigo" to 0x3949AB),
        )),
        CatalogueCategory(5, "png", listOf("BG_store_material", "ShopCutoutBackgroundMaterial", "ReplaceBackground_BackgroundMaterial", "TextSeamlessBackground"), listOf(
            pack("background-pack-a", "Meadows", "Lawn" to 0x43A047, "Moss" to 0x558B2F),
            pack("background-pack-b", "Seas", "Lagoon (VIP)" to 0x039BE5, "Deep sea" to 0x283593),
        )),
        CatalogueCategory(6, "frame", listOf("BorderMaterial2022", "BorderMaterial", "Edit_Clipboard_Frame"), listOf(
            pack("frame-pack-a", "Plain frames", "Green edge" to 0x2E7D32, "Orange edge" to 0xEF6C00),
            pack("frame-pack-b", "Bold frames", "Purple edge" to 0x6A1B9A, "Cyan edge" to 0x00ACC1),
        )),
        CatalogueCategory(9, "png", listOf("AtmosphereMaterial", "Starry_sky_material", "Starry_sky_material2021"), listOf(
            pack("atmosphere-pack-a", "Glows", "Green glow" to 0x00E000, "Violet glow" to 0xAA00FF),
            pack("atmosphere-pack-b", "Lights", "Gold light" to 0xFFD600, "Ice light" to 0x00B8D4),
        )),
        CatalogueCategory(11, "template", listOf("TextTemplate"), listOf(
            pack("template-pack-a", "Cards", "Red card" to 0xC62828, "Blue card" to 0x1565C0),
            pack("template-pack-b", "Labels", "Brown label (VIP)" to 0x6D4C41, "Green label" to 0x2E7D32),
        )),
        CatalogueCategory(13, "ttf", listOf("font2022"), listOf(
            pack("font-pack-a", "Sans", "Sans One" to 0x212121, "Sans Two" to 0x424242),
            pack("font-pack-b", "Display", "Display One" to 0x37474F, "Display Two" to 0x5D4037),
        )),
        CatalogueCategory(17, "spiral", listOf("Spiral_effect_ps2021", "Spiral_effect_ps"), listOf(
            pack("spiral-pack-a", "Spirals", "Green spiral" to 0x00FF00, "Red spiral" to 0xFF1744),
            pack("spiral-pack-b", "Rings", "Blue ring" to 0x2979FF, "Yellow ring" to 0xFFEA00),
        )),
        // pictures laid into a subject: quick-art double exposure's
        CatalogueCategory(16, "png", listOf("Double_exposure_ps2021"), listOf(
            pack("exposure-pack-a", "Exposures", "Forest" to 0x2E7D32, "Sunset" to 0xFB8C00),
        )),
        // replace background's 3D stickers: a layer behind the subject (bg) and one before it (fg0), as a spiral's
        CatalogueCategory(18, "spiral", listOf("ReplaceBackground_3DStickerMaterial"), listOf(
            pack("sticker3d-pack-a", "Layers", "Green layer" to 0x66BB6A, "Pink layer" to 0xF06292),
        )),
        CatalogueCategory(21, "png", listOf("Photo_mask_picture_material", "Masek_store_material"), listOf(
            pack("pattern-pack-a", "Patterns", "Stripes" to 0x8E24AA, "Dots" to 0xF4511E),
            pack("pattern-pack-b", "Weaves", "Check" to 0x3949AB, "Grid" to 0x7CB342),
        )),
        CatalogueCategory(23, "png", listOf("SkyMaterial2022", "SkyMaterial2021"), listOf(
            pack("sky-pack-a", "Skies", "Noon sky" to 0x42A5F5, "Dusk sky" to 0xFF7043),
            pack("sky-pack-b", "Night skies", "Night" to 0x1A237E, "Dawn" to 0xF48FB1),
        )),
        CatalogueCategory(28, "mp4", listOf("Tutorials*", "Fusion_tutorial"), listOf(
            pack("tutorial-pack-a", "Tutorials", "First steps" to 0x546E7A, "Next steps" to 0x8D6E63),
        )),
        // animate a face: its screen lists the pictures of the first theme, each a template (its idName the id the AI
        // server is asked with)
        CatalogueCategory(26, "face", listOf("animate_sort_2023"), listOf(
            pack("face-pack-a", "Faces", "Smile" to 0xFFB74D, "Wink" to 0x4DB6AC, "Nod" to 0x9575CD),
        )),
        // the home screen's new-function guide (it reads no category): one page, its picture, and the tool it opens
        CatalogueCategory(0, "guide", listOf("new_function_guide"), listOf(
            CataloguePackage("guide-pack-a", "New functions", listOf(
                CatalogueTheme("guide-pack-a-theme-1", "Remove objects", 0x26A69A, link = "retouch://retouch.com/function?type=1"))),
        )),
    )

    /** The categories that list [type] (none for a type the catalogue does not hold). */
    fun forType(type: String?) = categories.filter { type != null && it.lists(type) }

    fun find(themeId: String): Pair<CatalogueCategory, CatalogueTheme>? = categories.firstNotNullOfOrNull { category ->
        category.packages.flatMap { it.themes }.firstOrNull { it.id == themeId }?.let { category to it }
    }

    fun pack(packageId: String) = categories.firstNotNullOfOrNull { c -> c.packages.firstOrNull { it.id == packageId }?.let { c to it } }

    /** The words the image search finds each category's pictures by, besides their titles. */
    private val pictureTags = mapOf(5 to "landscape background nature", 23 to "landscape sky cloud", 21 to "pattern texture")

    /** The pictures the image search answers from (backgrounds, skies, patterns), each with its words. */
    val pictures get() = categories.filter { it.categoryId in pictureTags }
        .flatMap { c -> c.packages.flatMap { it.themes }.map { it to "${it.title} ${pictureTags[c.categoryId]}".lowercase() } }
}
