/*
 * Uploads a file to S3 with a PUT signed under Signature Version 4. uploadFile builds the encoded
 * path and UTC timestamps, signs a canonical request with a key derived from the secret, and sends
 * the same headers it signed. The file body is sent unsigned, so it is never read for hashing. The
 * call is synchronous and returns the object URL or "".
 */
package com.sysalor.aiservice.bucket.aws

import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Puts a file into an S3 bucket with a Signature Version 4 signed request and returns the
 * object's URL, or "" when the upload fails.
 */
object Aws {

    /**
     * One client, built on first use and shared by every upload.
     */
    private val client by lazy { OkHttpClient() }

    fun uploadFile(
        accessKey: String,
        secretKey: String,
        bucketName: String,
        region: String,
        file: File,
        key: String
    ): String {
        // Any exception, from signing or from the network, gives "".
        return try {
            val host = "$bucketName.s3.$region.amazonaws.com"
            // Each segment is encoded on its own, so the slashes of the key stay as separators.
            val path = "/" + key.split("/").joinToString("/") { encode(it) }
            val now = Date()
            val amzDate = format("yyyyMMdd'T'HHmmss'Z'", now)
            val date = format("yyyyMMdd", now)
            // Signing UNSIGNED-PAYLOAD lets the file be streamed without first computing its
            // SHA-256.
            val payloadHash = "UNSIGNED-PAYLOAD"
            val signedHeaders = "host;x-amz-content-sha256;x-amz-date"
            // The empty line stands for the absent query; the headers here must match, in name,
            // order and value, those set on the request below, or S3 rejects the signature.
            val canonicalRequest = "PUT\n$path\n\nhost:$host\nx-amz-content-sha256:$payloadHash\n" +
                    "x-amz-date:$amzDate\n\n$signedHeaders\n$payloadHash"
            val scope = "$date/$region/s3/aws4_request"
            val stringToSign = "AWS4-HMAC-SHA256\n$amzDate\n$scope\n" + hex(sha256(canonicalRequest.toByteArray()))
            // Derived as HMAC over date, then region, then service, then the terminator, each step
            // keyed by the previous result.
            var signingKey = hmac(("AWS4$secretKey").toByteArray(), date)
            signingKey = hmac(signingKey, region)
            signingKey = hmac(signingKey, "s3")
            signingKey = hmac(signingKey, "aws4_request")
            val signature = hex(hmac(signingKey, stringToSign))
            val url = "https://$host$path"
            val request = Request.Builder()
                .url(url)
                .put(file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
                .header("x-amz-date", amzDate)
                .header("x-amz-content-sha256", payloadHash)
                .header(
                    "Authorization",
                    "AWS4-HMAC-SHA256 Credential=$accessKey/$scope, SignedHeaders=$signedHeaders, Signature=$signature"
                )
                .build()
            // execute blocks the calling thread until S3 answers, and use closes the response.
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) url else ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * A new formatter per call, as SimpleDateFormat is not thread-safe; both stamps come from the
     * same Date.
     */
    private fun format(pattern: String, date: Date): String =
        SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    /**
     * URLEncoder form-encodes, so this turns it into the percent-encoding the signature expects,
     * e.g. "my file*.jpg" becomes "my%20file%2A.jpg".
     */
    private fun encode(segment: String): String =
        java.net.URLEncoder.encode(segment, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

    private fun sha256(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(data)

    private fun hmac(key: ByteArray, data: String): ByteArray {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(key, "HmacSHA256"))
        return mac.doFinal(data.toByteArray())
    }

    /**
     * A negative byte still gives two digits, e.g. -1 formats as "ff".
     */
    private fun hex(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02x", it) }
}
