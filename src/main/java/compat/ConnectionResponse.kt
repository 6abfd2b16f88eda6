package compat

import java.net.HttpURLConnection

/** An opened HTTP connection whose response is read by the caller. */
class ConnectionResponse(val connection: HttpURLConnection)
