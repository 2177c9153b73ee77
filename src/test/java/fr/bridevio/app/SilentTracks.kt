/*
 * Answers every https URL opened in the test JVM with a silent WAV file. install registers this
 * object as the handler for https, and each connection it opens returns the 44-byte header
 * followed by DATA bytes of silence, generated as they are read.
 */
package fr.bridevio.app

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.SequenceInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * The tracks' addresses are not reachable here: every https request of the test JVM is answered
 * with four minutes of silence as a WAV file (4 kHz, 8-bit mono), so the service's player really
 * prepares and plays. It stays under the
 * 1 MiB after which the player's loader waits for its playback thread, which stalls here.
 */
object SilentTracks : URLStreamHandler() {
    private const val RATE = 4000
    /**
     * 4000 × 240 = 960000 one-byte samples, so the whole response is 960044 bytes, below 1048576.
     */
    private const val DATA = RATE * 240
    private val header: ByteArray = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
        put("RIFF".toByteArray()).putInt(36 + DATA).put("WAVEfmt ".toByteArray())
        // PCM format 1, one channel, and a byte rate equal to RATE because each sample is one
        // byte.
        putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE).putShort(1).putShort(8)
        put("data".toByteArray()).putInt(DATA)
    }.array()
    private var installed = false

    fun install() {
        // A JVM accepts this factory only once, hence the flag; returning null leaves other
        // protocols to their default handlers.
        if (!installed) URL.setURLStreamHandlerFactory { if (it == "https") this else null }
        installed = true
    }

    override fun openConnection(url: URL) = object : HttpURLConnection(url) {
        override fun connect() {}
        override fun disconnect() {}
        override fun usingProxy() = false
        override fun getResponseCode() = HTTP_OK
        override fun getHeaderField(name: String?) = if (name.equals("Content-Length", true)) "${44 + DATA}" else null
        override fun getInputStream(): InputStream = SequenceInputStream(ByteArrayInputStream(header), object : InputStream() {
            var left = DATA
            override fun read() = if (left-- > 0) 128 else -1
            override fun read(b: ByteArray, off: Int, len: Int): Int {
                if (left == 0) return -1
                val n = minOf(len, left)
                // Silence in unsigned 8-bit PCM is 128, which is the signed byte -128.
                b.fill(-128, off, off + n)
                left -= n
                return n
            }
        })
    }
}
