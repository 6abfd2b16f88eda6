package headers

/** Supplies the request headers to send for a URL. */
interface HeadersProvider {
    fun addHeaders(url: String): MutableMap<String, String>
}
