package com.jbase.bus

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * The bus server's address and the one GET-and-parse call every bus client goes through.
 */
object BusApi {

    /** The bus server's address; a run may point it at the port it started. */
    @JvmStatic
    var baseUrl: String = System.getProperty("bus.server.url") ?: "http://localhost:8686"

    private val gson = Gson()

    private val executor = Executors.newFixedThreadPool(4) { runnable ->
        Thread(runnable, "bus-api").apply { isDaemon = true }
    }

    /**
     * GETs [path] with [params] off the main thread and parses the JSON answer as [type]; calls back on the
     * main looper with the answer, or with null when the request failed.
     */
    fun <T> get(path: String, params: Map<String, String?>, type: Type, callback: (T?) -> Unit) {
        executor.execute {
            val result: T? = try {
                val query = params.entries.filter { it.value != null }
                    .joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, "UTF-8")}" }
                val connection = URL("$baseUrl$path?$query").openConnection() as HttpURLConnection
                connection.connectTimeout = 10_000
                connection.readTimeout = 10_000
                try {
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        connection.inputStream.reader(Charsets.UTF_8).use { gson.fromJson<T>(it, type) }
                    } else null
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { callback(result) }
        }
    }
}
