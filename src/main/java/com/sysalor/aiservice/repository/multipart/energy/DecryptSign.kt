package com.sysalor.aiservice.repository.multipart.energy

import okhttp3.MultipartBody

/**
 * Adds the encrypted payload of a (decrypt, sign) pair to parts and returns the sign, for the
 * "sign" part that follows.
 */
fun Pair<String, String>.decryptSign(parts: MutableList<MultipartBody.Part>): String {
    parts.add(MultipartBody.Part.createFormData("decrypt", first))
    return second
}
