/*
 * Stand-in: the online image search (setting retouch.imagesearch.baseUrl) that replace background's
 * online list and search dialog ask through ApiService.getOnlinePhoto. It answers a keyword ("q",
 * any of its words) with the catalogue's pictures whose title or words hold it, paged by "page" and
 * "per_page", in the search's form (total, totalHits, hits[].{id, previewURL, webformatURL,
 * largeImageURL, imageWidth, imageHeight, webformatWidth, webformatHeight}); the pictures are the
 * material server stand-in's 300x400 files.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler

class ImageSearchServer : HttpHandler {
    private val files = MaterialServer()

    override fun handle(exchange: HttpExchange) {
        if (exchange.requestURI.path.startsWith("/files/")) return files.handle(exchange)
        val params = MaterialServer.params(exchange.requestURI.rawQuery)
        val words = params["q"].orEmpty().lowercase().split(Regex("[\\s+,]+")).filter { it.isNotEmpty() }
        val found = MaterialCatalogue.pictures.filter { (_, text) -> words.any { it in text } }.map { it.first }
        val size = params["per_page"]?.toIntOrNull() ?: 20
        val page = params["page"]?.toIntOrNull() ?: 1
        val base = "http://127.0.0.1:${exchange.localAddress.port}/files/"
        val hits = JsonArray()
        found.drop((page - 1).coerceAtLeast(0) * size).take(size).forEach { theme ->
            hits.add(JsonObject().apply {
                addProperty("id", theme.id.hashCode().toLong() and 0xffffffffL)
                addProperty("previewURL", "$base${theme.id}-icon.png")
                addProperty("webformatURL", "$base${theme.id}.png")
                addProperty("largeImageURL", "$base${theme.id}.png")
                addProperty("imageWidth", 300)
                addProperty("imageHeight", 400)
                addProperty("webformatWidth", 300)
                addProperty("webformatHeight", 400)
            })
        }
        val answer = JsonObject().apply { addProperty("total", found.size); addProperty("totalHits", found.size); add("hits", hits) }
        exchange.reply(200, answer.toString().toByteArray())
    }
}
