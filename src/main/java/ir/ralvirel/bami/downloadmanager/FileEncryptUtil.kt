/*
 * Scrambles and restores downloaded files in place. mp3 files go whole through an AES cipher with
 * a built-in key, are written to temp.mp3 in the same folder and are then renamed over the
 * original. Other files have eight bytes from offset 1 replaced by a marker, and the original
 * bytes come back as a string that must later be passed to decryptDownloadedFile. The cipher and
 * key are created lazily and shared by all calls on one instance.
 */
package ir.ralvirel.bami.downloadmanager

import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class FileEncryptUtil {

    private val tag = "FileEncryptUtil"

    private val secretKeyLazy = lazy {
        SecretKeySpec(
            "YOUR_AES_KEY_16B".toByteArray(),
            "AES"
        )
    }
    private val secretKey by secretKeyLazy

    /**
     * Each cryptFile call re-initialises this one Cipher object with the mode it needs.
     */
    private val cipherLazy = lazy {
        Cipher.getInstance("AES")
    }
    private val cipher by cipherLazy

    private fun toFile(filePath: String): File {
        val uri = Uri.parse(filePath)
        Log.v(tag, "download path: $filePath uri path: ${uri.path}")
        return File(Uri.parse(filePath).path!!)
    }

    private fun applyKeyBytes(file: File, key: String) {
        if (key.isEmpty()) return
        Log.v(tag, "decrypt")
        // The key has the ByteArray.contentToString form, so "[12, -3, 7]" becomes the bytes 12,
        // -3 and 7.
        val parts = key.replace("[", "").replace("]", "").split(",")
        val bytes = ByteArray(parts.size)
        parts.forEachIndexed { i, part ->
            bytes[i] = part.trim().toInt().toByte()
        }
        val newFile = RandomAccessFile(file, "rw")
        val origHeader = ByteArray(key.length)
        newFile.seek(1)
        newFile.read(origHeader)
        // The bytes are written back at offset 1, the same position swapHeader overwrote.
        newFile.seek(1)
        newFile.write(bytes)
        val test = ByteArray(8)
        newFile.seek(1)
        newFile.read(test)
        newFile.close()
    }

    // Overwrites 8 header bytes and returns the original ones as the restore key
    private fun swapHeader(file: File): String {
        // If the file has fewer than nine bytes, the read fills only part of the array and the
        // remaining entries stay zero.
        Log.v(tag, "encrypt")
        val newFile = RandomAccessFile(file, "rw")
        val origHeader = ByteArray(8)
        newFile.seek(1)
        newFile.read(origHeader)
        newFile.seek(1)
        newFile.write("zkw19870".toByteArray())
        val test = ByteArray(8)
        newFile.seek(1)
        newFile.read(test)
        newFile.close()
        // This yields text such as "[12, -3, 7, ...]", which is the format applyKeyBytes parses.
        return origHeader.contentToString()
    }

    private fun replaceFile(tempFile: File, originalFile: File): Boolean {
        return try {
            Log.d(tag, "* renameAndDeleteFile newFile.exists()? ${originalFile.exists()}")
            val result: Boolean
            val oldFile = tempFile
            val newFile = File(originalFile.path)
            // The original is deleted before the rename; the method returns renameTo's result, or
            // false if an exception is thrown.
            originalFile.delete()
            Log.d(
                tag,
                "** renameAndDeleteFile newFile.exists()? ${originalFile.exists()}, " +
                        "\n tempFile name: ${newFile.name} & tempFile path: ${newFile.path} "
            )
            result = oldFile.renameTo(newFile)
            Log.d(tag, "*** renameAndDeleteFile result? $result")
            result
        } catch (e: Exception) {
            Log.d(tag, "renameAndDeleteFile error: ${e.message}")
            false
        }
    }

    private fun cryptFile(fileProcessor: Int, file: File) {
        try {
            Log.d(tag, "fileProcessor: $fileProcessor")
            // Every call uses the same temp.mp3 name in the target's folder.
            val tempFilePath = file.parentFile.path + "/temp.mp3"
            val tempFile = File(tempFilePath)
            cipher.init(fileProcessor, secretKey)
            val `in` = FileInputStream(file)
            // The whole file is read into one array sized from file.length() as an Int, and
            // doFinal processes it in a single pass.
            val inputBytes = ByteArray(file.length().toInt())
            `in`.use { it.read(inputBytes) }
            val outputBytes = cipher.doFinal(inputBytes)
            val out = FileOutputStream(tempFile)
            out.write(outputBytes)
            `in`.close()
            out.close()
            replaceFile(tempFile, file)
        } catch (e: Exception) {
            // Exceptions are logged and the method then returns normally.
            e.printStackTrace()
            Log.d(tag, "fileProcessor error: ${e.message}")
        }
    }

    private fun isMp3File(file: File): Boolean {
        Log.d(tag, "isMp3File: ${file.extension}")
        // The comparison is case-sensitive, so a ".MP3" file takes the header path.
        return file.extension == "mp3"
    }

    fun decryptDownloadedFile(filePath: String, key: String) {
        Log.d(tag, "decryptDownloadedFile: $filePath")
        val file = toFile(filePath)
        if (!file.exists()) return
        // For mp3 files the key argument is ignored; for other files an empty key leaves the file
        // unchanged.
        when {
            isMp3File(file) -> {
                cryptFile(Cipher.DECRYPT_MODE, file)
            }
            else -> applyKeyBytes(file, key)
        }
    }

    fun encryptDownloadedFile(filePath: String): String {
        Log.d(tag, "encryptDownloadedFile: $filePath")
        val file = toFile(filePath)
        if (!file.exists()) return ""
        // mp3 files return "" because restoring them needs only the built-in key; a missing file
        // also returns "".
        return when {
            isMp3File(file) -> {
                cryptFile(Cipher.ENCRYPT_MODE, file)
                ""
            }
            else -> swapHeader(file)
        }
    }
}
