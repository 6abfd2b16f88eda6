/*
 * Stand-in: the material server (setting retouch.material.baseUrl), answering from
 * MaterialCatalogue. It lists theme packages by type and page (appMagicCutApi v1.0.1 and v1.0.4
 * themePackage, query or form), a package's themes (v1.0.1/theme), one theme (v1.0.0/getThemesInfo),
 * takes favourites, counts and the A/B config request (answering no keys), and serves each theme's
 * files under files/: placeholders in the format its screen reads, made from the theme's colour.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.File
import java.net.URLDecoder
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class MaterialServer : HttpHandler {

    override fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            val params = params(exchange.requestURI.rawQuery) + params(String(exchange.body()))
            val base = "http://127.0.0.1:${exchange.localAddress.port}/"
            when {
                path.startsWith("/files/") -> file(path.removePrefix("/files/"))
                    ?.let { exchange.reply(200, it, "application/octet-stream") } ?: exchange.reply(404, ByteArray(0))
                path.endsWith("/themePackage") -> exchange.json(JsonObject().apply {
                    addProperty("code", 0)
                    add("data", JsonObject().apply { add("themePackageList", packages(base, params)) })
                })
                path.endsWith("/theme") -> exchange.json(JsonObject().apply {
                    addProperty("code", 0)
                    add("data", JsonObject().apply { add("list", themes(base, params)) })
                })
                path.endsWith("/getThemesInfo") -> MaterialCatalogue.find(params["subject_id"] ?: "")
                    ?.let { (category, theme) -> exchange.json(JsonObject().apply { addProperty("code", 0); add("theme", theme(base, category, theme)) }) }
                    ?: exchange.reply(404, ByteArray(0))
                path.endsWith("/abtesting") -> exchange.json(JsonObject().apply { addProperty("code", 0); add("keyInfo", JsonArray()) })
                path.endsWith("/favor") || path.endsWith("/reckon") -> exchange.json(JsonObject().apply { addProperty("code", 0); addProperty("msg", "ok") })
                else -> exchange.reply(404, ByteArray(0))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            exchange.reply(500, ByteArray(0))
        }
    }

    private fun HttpExchange.json(json: JsonObject) = reply(200, json.toString().toByteArray())

    /** The page [params] ask for ("currentPage" from 1, "showCount") of [items]. */
    private fun <T> page(items: List<T>, params: Map<String, String>): List<T> {
        val size = params["showCount"]?.toIntOrNull() ?: 10
        val page = params["currentPage"]?.toIntOrNull() ?: 1
        return items.drop((page - 1).coerceAtLeast(0) * size).take(size)
    }

    private fun packages(base: String, params: Map<String, String>) = JsonArray().apply {
        val listed = MaterialCatalogue.forType(params["type"]).flatMap { c -> c.packages.map { c to it } }
        for ((category, pack) in page(listed, params)) add(JsonObject().apply {
            addProperty("themePackageId", pack.id)
            addProperty("themePackageType", category.categoryId)
            addProperty("themePackageDescription", pack.title)
            addProperty("themePackageMainPic", "${base}files/${pack.themes[0].id}-icon.png")
            addProperty("themePackageStyle", 4)
            add("themeList", JsonArray().apply { pack.themes.forEach { add(theme(base, category, it)) } })
        })
    }

    private fun themes(base: String, params: Map<String, String>) = JsonArray().apply {
        val (category, pack) = MaterialCatalogue.pack(params["themeBagId"] ?: "") ?: return@apply
        page(pack.themes, params).forEach { add(theme(base, category, it)) }
    }

    private fun theme(base: String, category: CatalogueCategory, theme: CatalogueTheme): JsonObject {
        // each file is named after its theme, as the downloads keep the names
        val files = "${base}files/${theme.id}"
        fun pic(of: CatalogueTheme) = JsonObject().apply {
            addProperty("pic", "${base}files/${of.id}." + extension(category.format))
            addProperty("icon", "${base}files/${of.id}-icon.png")
            addProperty("adLock", of.adLock)
            addProperty("iconWidth", "120")
            addProperty("iconHeight", "120")
            addProperty("idName", of.id)
            addProperty("fileId", of.id)
        }
        val pics = if (category.format == "face") category.packages.first { theme in it.themes }.themes else listOf(theme)
        val app = JsonObject().apply {
            addProperty("id", theme.id + "-1")
            addProperty("categoryId", category.categoryId)
            addProperty("name", theme.title)
            addProperty("color", "#%06X".format(theme.color))
            addProperty("banner", "$files-icon.png")
            add("mulPara", JsonObject())
            add("picList", JsonArray().apply { pics.forEach { add(pic(it)) } })
        }
        return JsonObject().apply {
            addProperty("themeId", theme.id)
            addProperty("themeTitle", theme.title)
            addProperty("themeImage", "$files-icon.png")
            // tutorials read "title#description", the guide its page's title
            addProperty("themeDescription", if (category.format == "guide") theme.title else "${theme.title}#${theme.title}")
            addProperty("themeAdLock", theme.adLock)
            addProperty("themeWebLink", theme.link)
            add("appList", JsonArray().apply { add(app) })
        }
    }

    private fun extension(format: String) = when (format) {
        "frame", "template", "spiral" -> "zip"
        "lut", "guide", "face" -> "png"
        else -> format
    }

    /** The file at [path] ("<themeId>-icon.png" or "<themeId>.<ext>"), made from the theme's colour. */
    private fun file(path: String): ByteArray? {
        val (category, theme) = MaterialCatalogue.find(path.substringBeforeLast('.').removeSuffix("-icon")) ?: return null
        val color = theme.color
        if (path.endsWith("-icon.png")) return png(120, 120) { _, _ -> color }
        return when (category.format) {
            "png", "guide", "face" -> when (category.categoryId) {
                // a sticker is one disc on a clear ground
                1 -> png(200, 200) { x, y -> if ((x - 100) * (x - 100) + (y - 100) * (y - 100) < 90 * 90) color else CLEAR }
                else -> png(300, 400) { _, _ -> color }
            }
            // a look-up table that maps every colour to the filter's colour
            "lut" -> png(512, 512) { _, _ -> color }
            "frame" -> zip(listOf("frame/FrameInfo.json" to """{"width":100,"height":100,"framePatches":[
                {"position":"left","textureImage":"edge.png"},{"position":"right","textureImage":"edge.png"},
                {"position":"top","textureImage":"edge.png"},{"position":"bottom","textureImage":"edge.png"}]}""".toByteArray(),
                "frame/edge.png" to png(20, 20) { _, _ -> color }))
            // two picture layers side by side: one card of the colour
            "template" -> zip(listOf("card/data.json" to (1..2).joinToString(",", """{"layerData":[""", "]}") { i ->
                """{"layerType":1,"layerName":"half$i","bitmap":"card/half$i/current.png","matrix":[1,0,${300 * i},0,1,800,0,0,1],
                "locationRect":{"left":${300 * i},"top":800,"right":${300 * i + 300},"bottom":1000},
                "imageRect":{"left":${300 * i},"top":800,"right":${300 * i + 300},"bottom":1000}}"""
            }.toByteArray()) + (1..2).map { "card/half$it/current.png" to png(300, 200) { _, _ -> color } })
            // a dark ground and the colour over its left half
            "spiral" -> zip(listOf("bg.png" to png(80, 60) { _, _ -> 0x202020 }, "fg0.png" to png(80, 60) { x, _ -> if (x < 40) color else CLEAR }))
            "ttf" -> font
            "mp4" -> MP4
            else -> null
        }
    }

    private fun zip(entries: List<Pair<String, ByteArray>>) = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip -> entries.forEach { (name, data) -> zip.putNextEntry(ZipEntry(name)); zip.write(data); zip.closeEntry() } }
    }.toByteArray()

    companion object {
        private const val CLEAR = -1

        /** A font the machine has, served as every font of the catalogue. */
        private val font: ByteArray? by lazy {
            File("/usr/share/fonts").walk().filter { it.name.endsWith(".ttf") }
                .sortedBy { if (it.name == "DejaVuSans.ttf") "" else it.path }.firstOrNull()?.readBytes()
        }

        /** A tutorial "video": an mp4 file type box and nothing to play. */
        private val MP4 = byteArrayOf(0, 0, 0, 20) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isom".toByteArray()

        /** Query or form parameters, decoded. */
        internal fun params(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

        /** A [width] x [height] RGBA PNG; [color] gives 0xRRGGBB at a pixel, or CLEAR. */
        internal fun png(width: Int, height: Int, color: (Int, Int) -> Int): ByteArray {
            val raw = ByteArrayOutputStream()
            for (y in 0 until height) {
                raw.write(0)
                for (x in 0 until width) {
                    val c = color(x, y)
                    if (c == CLEAR) raw.write(ByteArray(4)) else raw.write(byteArrayOf((c shr 16).toByte(), (c shr 8).toByte(), c.toByte(), -1))
                }
            }
            val out = ByteArrayOutputStream()
            val data = DataOutputStream(out)
            fun chunk(type: String, body: ByteArray) {
                data.writeInt(body.size)
                val typed = type.toByteArray() + body
                data.write(typed)
                data.writeInt(CRC32().apply { update(typed) }.value.toInt())
            }
            data.write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            chunk("IHDR", ByteArrayOutputStream().also { DataOutputStream(it).run { writeInt(width); writeInt(height); write(byteArrayOf(8, 6, 0, 0, 0)) } }.toByteArray())
            chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> raw.writeTo(d) } }.toByteArray())
            chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }
    }
}
