/*
 * Stand-in: the AI server (setting retouch.ai.baseUrl), written from what AIServiceLib and its
 * callers send and read. It answers in the server's envelope {code, currentTime, data, message,
 * success, process}: v4/getUuid (a uuid per device; no upload bucket, so the tools send their
 * pictures inline), v4/getFreeCount (free uses kept per device: none but those a test grants; a
 * local edit without VIP spends one), the job uploads (multipart; a job's key comes back),
 * v4/downLoad/<key> (409 while the job runs, then its result) and the
 * result files under files/. No model is run: each answer is computed plainly from the upload.
 * Colourise tints the picture; scratch repair takes a median over a window (or fills its mask);
 * enhance doubles the size; cut-out keeps what differs from the border's colour; sky is the region
 * of the top row's colour reached from the top; removal, extension and local edit without a colour
 * fill the mask from its surroundings (a colour named in a local edit's prompt paints the mask);
 * OCR gives the bounds of each region that differs from the border's colour, and object detection
 * (v3/detect) a box and a mask (white on black, at the picture's size) for each; a translation is the
 * sent text; animate a face is a short zoom into the picture, encoded by jcodec. The decrypt and
 * sign parts (RSA) are not read.
 */
package standin

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import org.jcodec.api.SequenceEncoder
import org.jcodec.common.model.ColorSpace
import org.jcodec.common.model.Picture
import org.json.JSONArray
import org.json.JSONObject
import org.wysaid.nativePort.CGEFaceTracker
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class AiServer : HttpHandler {

    /** One part of a multipart upload. */
    private class Part(val fileName: String?, val bytes: ByteArray) {
        val text get() = String(bytes, Charsets.UTF_8)
    }

    /** A job: [code] is 409 while it runs, then 0 with [data] (a list of file addresses, or text). */
    private class Job(@Volatile var code: Int = WAIT, @Volatile var data: String = "", @Volatile var message: String = "")

    private val jobs = ConcurrentHashMap<String, Job>()
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val worker = Executors.newCachedThreadPool { Thread(it, "ai-stand-in job").apply { isDaemon = true } }

    override fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path
            when {
                path.startsWith("/files/") ->
                    files[path.removePrefix("/files/")]?.let { exchange.reply(200, it, "application/octet-stream") }
                        ?: exchange.reply(404, ByteArray(0))
                path.endsWith("/v4/getUuid") -> exchange.answer(0, "uuid-" + (form(exchange)["uuId"] ?: ""))
                path.endsWith("/v4/getFreeCount") -> {
                    val form = form(exchange)
                    val code = form["serviceCode"] ?: ""
                    val count = if (code == FREE_SERVICE) freeUses[form["uuId"] ?: ""] ?: 0 else 0
                    exchange.answer(0, JSONObject().put(code, JSONObject().put("free_count", count)).toString())
                }
                path.contains("/v4/downLoad/") -> {
                    val job = jobs[path.substringAfterLast('/')]
                    if (job == null) exchange.answer(404, "", "no such job") else exchange.answer(job.code, job.data, job.message)
                }
                else -> upload(exchange, path)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            exchange.reply(500, ByteArray(0))
        }
    }

    /** Takes a job's upload, answers its key and works it out on a thread of its own. */
    private fun upload(exchange: HttpExchange, path: String) {
        val parts = parts(exchange)
        val image = listOf("head_img", "imageFile", "base64", "image").firstNotNullOfOrNull { parts[it]?.takeIf { p -> p.fileName != null } }
        val mask = listOf("maskImageFile", "maskBase64", "mask").firstNotNullOfOrNull { parts[it] }
        val base = "http://127.0.0.1:${exchange.localAddress.port}/files/"
        val work: (() -> Any)? = when {
            path.endsWith("/v5/translation") -> { -> parts["content"]?.text ?: "" }
            image == null -> null
            path.endsWith("/v1/addColor") -> { -> tint(decode(image)) }
            path.endsWith("/v3/aicrease") -> { -> mask?.let { inpaint(decode(image), decodeMask(it)) } ?: median(decode(image)) }
            path.endsWith("/v3/increase") -> { -> decode(image).let { Bitmap.createScaledBitmap(it, it.width * 2, it.height * 2, true) } }
            path.endsWith("/v1/upload") -> { -> cutout(decode(image)) }
            path.endsWith("/v3/replaceSky") -> { -> skyMask(decode(image)) }
            path.endsWith("/v4/ocr") -> { -> textBlocks(decode(image)) }
            path.endsWith("/v3/detect") -> { -> objects(decode(image), base) }
            path.endsWith("/v1/picFaceDriven") -> { -> video(decode(image)) }
            mask == null -> null
            path.endsWith("/v3/inpaintUpload") || path.endsWith("/v3/fooocusinpaint") || path.endsWith("/v3/extendimg") ->
                { -> inpaint(decode(image), decodeMask(mask)) }
            path.endsWith("/v3/localedit") -> { -> edit(decode(image), decodeMask(mask), parts["content"]?.text ?: "{}") }
            else -> null
        }
        if (work == null) {
            exchange.answer(if (jobPaths.any { path.endsWith(it) }) 400 else 404, "", "not taken")
            return
        }
        // A non-VIP local edit spends one of the device's free uses.
        if (path.endsWith("/v3/localedit") && parts["isVip"]?.text != "true") {
            val device = parts["uuId"]?.text ?: ""
            if ((freeUses[device] ?: 0) <= 0) {
                exchange.answer(403, "", "no free use left")
                return
            }
            freeUses.merge(device, -1, Int::plus)
        }
        val key = UUID.randomUUID().toString().replace("-", "")
        val job = Job()
        jobs[key] = job
        worker.execute {
            try {
                val result = work()
                job.data = when (result) {
                    is String -> result
                    else -> {
                        val name = key + if (result is Bitmap) ".png" else ".mp4"
                        files[name] = if (result is Bitmap) png(result) else result as ByteArray
                        // The remove-object uploader (no maskImageFileName part) reads a bare address.
                        if (path.endsWith("/v3/inpaintUpload") && parts["maskImageFileName"] == null) base + name
                        else JSONArray().put(base + name).toString()
                    }
                }
                job.code = 0
            } catch (e: Throwable) {
                e.printStackTrace()
                job.message = e.toString()
                job.code = 500
            }
        }
        exchange.answer(0, key)
    }

    private fun HttpExchange.answer(code: Int, data: String, message: String = "") {
        val body = JSONObject().put("code", code).put("currentTime", System.currentTimeMillis()).put("data", data)
            .put("message", message).put("success", code == 0).put("process", if (code == 0) 100 else 0)
        reply(200, body.toString().toByteArray())
    }

    private fun form(exchange: HttpExchange): Map<String, String> =
        String(exchange.body(), Charsets.UTF_8).split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    /** The parts of a multipart body; of parts with the same name the first is kept. */
    private fun parts(exchange: HttpExchange): Map<String, Part> {
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val boundary = ("\r\n--" + type.substringAfter("boundary=", "").trim('"')).toByteArray()
        val body = "\r\n".toByteArray() + exchange.body()
        val parts = LinkedHashMap<String, Part>()
        var at = indexOf(body, boundary, 0)
        while (at >= 0 && at + boundary.size + 2 <= body.size && body[at + boundary.size] != '-'.code.toByte()) {
            val head = at + boundary.size + 2
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), head)
            val next = if (headEnd < 0) -1 else indexOf(body, boundary, headEnd + 4)
            if (next < 0) break
            val header = String(body, head, headEnd - head, Charsets.UTF_8)
            val name = Regex("; name=\"([^\"]*)\"").find(header)?.groupValues?.get(1)
            val fileName = Regex("filename=\"([^\"]*)\"").find(header)?.groupValues?.get(1)
            if (name != null) parts.putIfAbsent(name, Part(fileName, body.copyOfRange(headEnd + 4, next)))
            at = next
        }
        return parts
    }

    private fun indexOf(data: ByteArray, what: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - what.size) {
            for (j in what.indices) if (data[i + j] != what[j]) continue@outer
            return i
        }
        return -1
    }

    private fun decode(part: Part): Bitmap =
        BitmapFactory.decodeByteArray(part.bytes, 0, part.bytes.size)?.copy(Bitmap.Config.ARGB_8888, true)
            ?: throw IllegalArgumentException("not a picture: ${part.fileName}")

    /** A mask: white where the upload is not black (a local edit's strokes come in the app's accent colour), else black. */
    private fun decodeMask(part: Part): Bitmap {
        val mask = decode(part)
        val px = pixels(mask)
        for (i in px.indices) px[i] = if (max(Color.red(px[i]), max(Color.green(px[i]), Color.blue(px[i]))) >= 64) Color.WHITE else Color.BLACK
        return bitmap(px, mask.width, mask.height)
    }

    private fun png(bitmap: Bitmap) = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    private fun pixels(bitmap: Bitmap) =
        IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    private fun bitmap(px: IntArray, w: Int, h: Int) = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888)

    /** Colourise: the picture's brightness in a warm tint. */
    private fun tint(picture: Bitmap): Bitmap {
        val px = pixels(picture)
        for (i in px.indices) {
            val c = px[i]
            val l = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100
            px[i] = Color.argb(Color.alpha(c), min(255, l * 6 / 5 + 20), l, l * 3 / 4)
        }
        return bitmap(px, picture.width, picture.height)
    }

    /**
     * Scratch repair: a median across each row, then down each column, over a window of a fiftieth
     * of the picture's shorter side (the app scales the picture up before it sends it), which takes
     * out lines thinner than half the window. Each pixel takes the window's pixel of median brightness.
     */
    private fun median(picture: Bitmap): Bitmap {
        val w = picture.width
        val h = picture.height
        val r = min(40, max(1, min(w, h) / 50))
        var px = pixels(picture)
        val window = IntArray(2 * r + 1)
        val keys = IntArray(2 * r + 1)
        for (down in listOf(false, true)) {
            val out = IntArray(px.size)
            for (y in 0 until h) for (x in 0 until w) {
                for (k in -r..r) {
                    val c = if (down) px[min(h - 1, max(0, y + k)) * w + x] else px[y * w + min(w - 1, max(0, x + k))]
                    window[k + r] = c
                    keys[k + r] = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100 * 128 + k + r
                }
                keys.sort()
                out[y * w + x] = window[keys[r] and 127]
            }
            px = out
        }
        return bitmap(px, w, h)
    }

    /** Fills the mask's white part from the pixels around it (the same plain fill as the on-device inpainter's stand-in). */
    private fun inpaint(picture: Bitmap, mask: Bitmap): Bitmap =
        CGEFaceTracker.createFaceTracker().inpaint(picture, mask) ?: throw IllegalArgumentException("no picture")

    /** Local edit: a colour named in the prompt paints the mask; any other prompt fills it from around it. */
    private fun edit(picture: Bitmap, mask: Bitmap, content: String): Bitmap {
        val prompt = JSONObject(content).optString("prompt").lowercase()
        val colour = Regex("[a-z]+").findAll(prompt).firstNotNullOfOrNull {
            runCatching { Color.parseColor(it.value) }.getOrNull()
        } ?: return inpaint(picture, mask)
        val w = picture.width
        val h = picture.height
        val px = pixels(picture)
        val hole = pixels(Bitmap.createScaledBitmap(mask, w, h, false))
        for (i in px.indices) if (Color.red(hole[i]) >= 128) px[i] = colour
        return bitmap(px, w, h)
    }

    /** The colour most of [indices] of [px] have (colours within 16 of each other count as one), as their mean. */
    private fun commonColour(px: IntArray, indices: List<Int>): Int {
        val key = indices.groupingBy { px[it] and 0xF0F0F0 }.eachCount().maxBy { it.value }.key
        val same = indices.filter { px[it] and 0xF0F0F0 == key }
        return Color.rgb(same.sumOf { Color.red(px[it]) } / same.size, same.sumOf { Color.green(px[it]) } / same.size,
            same.sumOf { Color.blue(px[it]) } / same.size)
    }

    private fun near(a: Int, b: Int) =
        max(abs(Color.red(a) - Color.red(b)), max(abs(Color.green(a) - Color.green(b)), abs(Color.blue(a) - Color.blue(b)))) <= 40

    /** Which pixels differ from the colour most of the border has. */
    private fun foreground(px: IntArray, w: Int, h: Int): BooleanArray {
        val border = (0 until w).flatMap { listOf(it, (h - 1) * w + it) } + (0 until h).flatMap { listOf(it * w, it * w + w - 1) }
        val background = commonColour(px, border)
        return BooleanArray(px.size) { !near(px[it], background) }
    }

    /** Cut-out: what differs from the border's colour, the rest transparent. */
    private fun cutout(picture: Bitmap): Bitmap {
        val px = pixels(picture)
        val keep = foreground(px, picture.width, picture.height)
        for (i in px.indices) if (!keep[i]) px[i] = Color.TRANSPARENT
        return bitmap(px, picture.width, picture.height)
    }

    /** Sky: white where the top row's colour reaches down from the top, black elsewhere. */
    private fun skyMask(picture: Bitmap): Bitmap {
        val w = picture.width
        val h = picture.height
        val px = pixels(picture)
        val sky = commonColour(px, (0 until w).toList())
        val out = IntArray(px.size) { Color.BLACK }
        val stack = ArrayDeque((0 until w).filter { near(px[it], sky) })
        stack.forEach { out[it] = Color.WHITE }
        while (stack.isNotEmpty()) {
            val i = stack.removeLast()
            val x = i % w
            for (j in intArrayOf(if (x > 0) i - 1 else -1, if (x < w - 1) i + 1 else -1, i - w, i + w)) {
                if (j in px.indices && out[j] == Color.BLACK && near(px[j], sky)) {
                    out[j] = Color.WHITE
                    stack.addLast(j)
                }
            }
        }
        return bitmap(out, w, h)
    }

    /** A region of pixels that differ from the border's colour: its bounds (inclusive) and its pixels' indices. */
    private class Region(val left: Int, val top: Int, val right: Int, val bottom: Int, val pixels: List<Int>)

    /** The regions (joined side by side, of 4 pixels or more) that differ from the border's colour. */
    private fun regions(picture: Bitmap): List<Region> {
        val w = picture.width
        val h = picture.height
        val differs = foreground(pixels(picture), w, h)
        val seen = BooleanArray(differs.size)
        val regions = mutableListOf<Region>()
        for (start in differs.indices) {
            if (!differs[start] || seen[start]) continue
            var left = w; var top = h; var right = -1; var bottom = -1
            val region = mutableListOf<Int>()
            val stack = ArrayDeque(listOf(start))
            seen[start] = true
            while (stack.isNotEmpty()) {
                val i = stack.removeLast()
                val x = i % w
                val y = i / w
                left = min(left, x); right = max(right, x); top = min(top, y); bottom = max(bottom, y); region.add(i)
                for (j in intArrayOf(if (x > 0) i - 1 else -1, if (x < w - 1) i + 1 else -1, i - w, i + w)) {
                    if (j in differs.indices && differs[j] && !seen[j]) {
                        seen[j] = true
                        stack.addLast(j)
                    }
                }
            }
            if (region.size >= 4) regions.add(Region(left, top, right, bottom, region))
        }
        return regions
    }

    /** OCR: {"polygons":[...]}, the four corners of the bounds of each region that differs from the border's colour. */
    private fun textBlocks(picture: Bitmap): String {
        val polygons = JSONArray()
        for (r in regions(picture)) {
            polygons.put(JSONArray().put(point(r.left, r.top)).put(point(r.right, r.top)).put(point(r.right, r.bottom)).put(point(r.left, r.bottom)))
        }
        return JSONObject().put("polygons", polygons).toString()
    }

    /**
     * Object detection: {"box":[[left, top, right, bottom], ...], "masks":[address, ...]}, per region
     * that differs from the border's colour its bounds (right and bottom exclusive) and a PNG at the
     * picture's size, white on the region and black elsewhere, served under files/.
     */
    private fun objects(picture: Bitmap, base: String): String {
        val boxes = JSONArray()
        val masks = JSONArray()
        for (r in regions(picture)) {
            val px = IntArray(picture.width * picture.height) { Color.BLACK }
            r.pixels.forEach { px[it] = Color.WHITE }
            val name = UUID.randomUUID().toString().replace("-", "") + ".png"
            files[name] = png(bitmap(px, picture.width, picture.height))
            boxes.put(JSONArray().put(r.left).put(r.top).put(r.right + 1).put(r.bottom + 1))
            masks.put(base + name)
        }
        return JSONObject().put("box", boxes).put("masks", masks).toString()
    }

    private fun point(x: Int, y: Int) = JSONArray().put(x).put(y)

    /** Animate a face: one second (10 frames) slowly zooming into the picture's middle, as H.264 in an MP4. */
    private fun video(picture: Bitmap): ByteArray {
        val scale = min(1f, 320f / max(picture.width, picture.height))
        val w = max(2, (picture.width * scale).toInt() and 1.inv())
        val h = max(2, (picture.height * scale).toInt() and 1.inv())
        val file = File.createTempFile("face", ".mp4")
        try {
            val encoder = SequenceEncoder.createSequenceEncoder(file, 10)
            for (n in 0 until 10) {
                val cw = (picture.width / (1f + 0.02f * n)).toInt()
                val ch = (picture.height / (1f + 0.02f * n)).toInt()
                val crop = Bitmap.createBitmap(picture, (picture.width - cw) / 2, (picture.height - ch) / 2, cw, ch)
                val px = pixels(Bitmap.createScaledBitmap(crop, w, h, true))
                val frame = Picture.create(w, h, ColorSpace.RGB)
                val rgb = frame.getPlaneData(0)
                for (i in px.indices) {
                    rgb[3 * i] = (Color.red(px[i]) - 128).toByte()
                    rgb[3 * i + 1] = (Color.green(px[i]) - 128).toByte()
                    rgb[3 * i + 2] = (Color.blue(px[i]) - 128).toByte()
                }
                encoder.encodeNativeFrame(frame)
            }
            encoder.finish()
            return file.readBytes()
        } finally {
            file.delete()
        }
    }

    companion object {
        private const val WAIT = 409

        /** The service whose free uses v4/getFreeCount reports (the AI erase service local edit reads). */
        private const val FREE_SERVICE = "model_0001-0001-0002"

        private val jobPaths = listOf("/v1/addColor", "/v3/aicrease", "/v3/increase", "/v1/upload", "/v3/replaceSky", "/v4/ocr", "/v3/detect",
            "/v1/picFaceDriven", "/v3/inpaintUpload", "/v3/fooocusinpaint", "/v3/extendimg", "/v3/localedit", "/v5/translation")

        /** Free uses left, by device (the uuId field); a new device has none (only a test grants them). */
        val freeUses = ConcurrentHashMap<String, Int>()
    }
}
