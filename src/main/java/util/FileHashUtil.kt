package util

import java.io.File
import java.security.MessageDigest

/** Checks a downloaded file against the MD5 that its catalogue entry gives. */
object FileHashUtil {

    /** Lower-case hex MD5 of the file's bytes. */
    fun md5(file: File): String {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    /** True when the file exists and its MD5 equals [md5], ignoring case. */
    fun verifyMd5(md5: String?, file: File): Boolean {
        if (md5.isNullOrEmpty() || !file.isFile) return false
        return try {
            md5(file).equals(md5, ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }
}
