package com.sysalor.aiservice.util

import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.PublicKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtil {

    private const val TRANSFORMATION = "RSA/ECB/PKCS1Padding"

    /**
     * Reads a Base64 X.509 public key, as RELEASE_API_PUBLIC_SIGN holds it.
     */
    @JvmStatic
    fun loadPublicKey(publicKeyStr: String): PublicKey {
        val bytes = Base64Util.decode(publicKeyStr)
        return KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(bytes))
    }

    /**
     * Encrypts with the public key; data longer than one RSA block is encrypted block by block
     * and the blocks are joined.
     */
    @JvmStatic
    fun encryptData(data: ByteArray, publicKey: PublicKey): ByteArray {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val blockSize = (publicKey as RSAPublicKey).modulus.bitLength() / 8 - 11
        val out = ByteArrayOutputStream()
        var offset = 0
        while (offset < data.size) {
            val len = minOf(blockSize, data.size - offset)
            out.write(cipher.doFinal(data, offset, len))
            offset += len
        }
        return out.toByteArray()
    }
}
