package com.vallevik.smsretriever

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

/**
 * The app's 11-character hash that the server puts in its OTP SMS so the SMS Retriever hands the
 * message to this app: base64 of SHA-256 over "<package> <signature>", one per signing
 * certificate.
 */
class AppSignatureHelper(context: Context) : ContextWrapper(context) {

    @Suppress("DEPRECATION")
    fun getAppSignatures(): ArrayList<String> {
        val hashes = ArrayList<String>()
        try {
            val signatures = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            signatures?.mapNotNullTo(hashes) { hash(packageName, it.toCharsString()) }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return hashes
    }

    private fun hash(packageName: String, signature: String): String? = try {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update("$packageName $signature".toByteArray(StandardCharsets.UTF_8))
        // The first 9 bytes give 12 base64 characters; the hash is the first 11.
        Base64.encodeToString(digest.digest().copyOfRange(0, 9), Base64.NO_PADDING or Base64.NO_WRAP).substring(0, 11)
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}
