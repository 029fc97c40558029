// Stand-in for the app's servers: the API (media.example/api/v1), the status check, the media files and the connectivity probe.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.math.PI
import kotlin.math.min
import kotlin.math.sin

/**
 * One running server: fresh in-memory state from the class-path resource /server/data.json, on 127.0.0.1 and a free
 * port. The API is under /api/v1/, the status check is GET /v2/check, media under /media/, and any plain TCP
 * connection (the app's connectivity probe) is simply accepted.
 */
class ApiServer private constructor(private val db: Db, port: Int) : Closeable {
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
    private val pool: ExecutorService = Executors.newFixedThreadPool(4) { Thread(it, "api-server").apply { isDaemon = true } }
    /** Its address in its answers (media paths): its own, or that of a relay in front of it (a device's network). */
    var url: String = "http://127.0.0.1:${http.address.port}"
    private val tokens = HashMap<String, Int>()                      // token -> user id
    private val avatars = HashMap<Int, Pair<String, ByteArray>>()    // user id -> content type, bytes
    private val avatarVersions = HashMap<Int, Int>()
    private val dailyPlays = HashMap<Int, Int>()                     // song id -> plays since the start
    private val lastIds = HashMap<String, Int>()                     // kind -> last id given (ids are never reused)
    private val wavs = ConcurrentHashMap<Int, ByteArray>()
    private val outages = ConcurrentHashMap<String, MutableList<Pair<Int, String>>>()   // API path -> answers to give first

    init {
        http.createContext("/") { ex -> handle(ex) }
        http.executor = pool
        http.start()
    }

    override fun close() {
        http.stop(0)
        pool.shutdownNow()
    }

    /** The settings answer offers [version] from now on, as an optional or a [force]d update (the data file offers none). */
    fun offerUpdate(version: String, force: Boolean) {
        db.settings.getOrPut("android") { Update() }.let { it.version = version; it.force = force }
    }

    /** Sets the status check's answer for [platform] (the data file's per-platform value), e.g. to test the gate's other way. */
    fun setStatus(platform: String, status: Boolean) {
        db.status[platform] = status
    }

    /** The next [times] requests to the API [path] (e.g. "/albums") get [code] with [body], as a failing gateway would. */
    fun failNext(path: String, code: Int = 502, body: String = "Bad Gateway", times: Int = 1) {
        outages.getOrPut(path) { java.util.Collections.synchronizedList(ArrayList()) }.addAll(List(times) { code to body })
    }

    companion object {
        private val gson: Gson = GsonBuilder().disableHtmlEscaping().create()

        /** A new running server with its own state loaded from the data file, on [port] (0: a free one). */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0): ApiServer {
            val text = ApiServer::class.java.getResourceAsStream("/server/data.json")!!.use { it.readBytes().toString(Charsets.UTF_8) }
            return ApiServer(gson.fromJson(text, Db::class.java), port)
        }

        private val palette = intArrayOf(0x5C6BC0, 0x26A69A, 0xAB47BC, 0xFF7043, 0x42A5F5, 0x9CCC65, 0xEC407A, 0x8D6E63)
        private val sizes = mapOf("small" to 64, "medium" to 256, "original" to 512)
        private const val RATE = 22050
    }

    // ---- the data file and the state kept in memory ----

    private class Db {
        var status = HashMap<String, Boolean>()
        var settings = HashMap<String, Update>()
        var genres = ArrayList<Genre>()
        var artists = ArrayList<Artist>()
        var albums = ArrayList<Album>()
        var songs = ArrayList<Song>()
        var users = ArrayList<User>()
        var playlists = ArrayList<Playlist>()
        var requests = ArrayList<Request>()
        var ads = ArrayList<Ad>()
    }
    private class Update(var version: String = "", var url: String = "", var force: Boolean = false)
    private class Genre(var id: Int = 0, var title: String = "")
    private class Artist(var id: Int = 0, var name: String = "", var hash: String = "")
    private class Album(var id: Int = 0, var title: String = "", var artistId: Int = 0, var genreId: Int = 0,
                        var releaseDate: String = "", var hash: String = "", var featured: Boolean = false)
    private class Line(var time: Long = 0, var text: String = "")
    private class Lyrics(var sync: Boolean = false, var lines: ArrayList<Line>? = null, var text: String? = null)
    private class Song(var id: Int = 0, var title: String = "", var albumId: Int = 0, var duration: Int = 6, var tone: Int = 440,
                       var played: Int = 0, var hash: String = "", var youtubeUrl: String? = null, var lyrics: Lyrics? = null)
    private class User(var id: Int = 0, var name: String = "", var username: String = "", var email: String = "", var password: String = "")
    private class Playlist(var id: Int = 0, var title: String = "", var type: String = "public", var userId: Int = 0, var hash: String = "",
                           var songs: ArrayList<Int> = ArrayList(), var createdAt: String = "", var updatedAt: String = "")
    private class Request(var id: Int = 0, var userId: Int = 0, var title: String = "", var text: String = "", var url: String = "",
                          var status: String = "pending", var response: String? = null, var createdAt: String = "")
    private class Ad(var id: Int = 0, var title: String = "", var url: String = "")

    /** An error answer: [code] with the body {"errors":[...messages]}. */
    private class Fail(val code: Int, val messages: List<String>) : Exception(messages.joinToString()) {
        constructor(code: Int, message: String) : this(code, listOf(message))
    }
    private fun fail(code: Int, message: String): Nothing = throw Fail(code, message)

    /** One request: method, path, query, form/multipart fields and uploaded files. */
    private class Call(val ex: HttpExchange) {
        val method: String = ex.requestMethod.uppercase()
        val path: String = ex.requestURI.path.trimEnd('/')
        val query = parseForm(ex.requestURI.rawQuery)
        val form = HashMap<String, String>()
        val files = HashMap<String, Pair<String, ByteArray>>()

        init {
            val body = ex.requestBody.readBytes()
            val type = ex.requestHeaders.getFirst("Content-Type") ?: ""
            if (type.startsWith("application/x-www-form-urlencoded")) form.putAll(parseForm(String(body, Charsets.UTF_8)))
            if (type.startsWith("multipart/")) multipart(body, type.substringAfter("boundary=").trim('"'))
        }

        fun header(name: String): String? = ex.requestHeaders.getFirst(name)
        fun param(name: String): String? = form[name] ?: query[name]
        fun int(name: String): Int? = param(name)?.let { it.toIntOrNull() ?: throw Fail(400, "The $name must be a number") }
        fun need(name: String): String = param(name)?.trim()?.takeIf { it.isNotEmpty() } ?: throw Fail(422, "The $name field is required")
        fun needInt(name: String): Int = int(name) ?: throw Fail(422, "The $name field is required")

        private fun multipart(body: ByteArray, boundary: String) {
            val delimiter = "\r\n--$boundary".toByteArray()
            var pos = find(body, "--$boundary".toByteArray(), 0)
            while (pos >= 0) {
                val start = pos + boundary.length + 2
                if (start + 1 >= body.size || body[start] == '-'.code.toByte()) break
                val headEnd = find(body, "\r\n\r\n".toByteArray(), start)
                val end = find(body, delimiter, headEnd)
                if (headEnd < 0 || end < 0) break
                val head = String(body, start, headEnd - start, Charsets.UTF_8)
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
                val content = body.copyOfRange(headEnd + 4, end)
                if (head.contains("filename=")) {
                    files[name] = (Regex("(?i)content-type:\\s*([^\\r\\n;]+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream") to content
                } else form[name] = String(content, Charsets.UTF_8)
                pos = end + 2
            }
        }

        private fun find(data: ByteArray, what: ByteArray, from: Int): Int {
            if (from < 0) return -1
            outer@ for (i in from..data.size - what.size) {
                for (j in what.indices) if (data[i + j] != what[j]) continue@outer
                return i
            }
            return -1
        }

        companion object {
            fun parseForm(text: String?): Map<String, String> = text.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
        }
    }

    // ---- HTTP ----

    private fun handle(ex: HttpExchange) {
        try {
            val call = Call(ex)
            if (call.path.startsWith("/media/")) return media(call)
            outages[call.path.removePrefix("/api/v1")]?.let { synchronized(it) { it.removeFirstOrNull() } }
                ?.let { return send(ex, it.first, "text/plain; charset=utf-8", it.second.toByteArray()) }
            val answer = try {
                200 to synchronized(this) { route(call) }
            } catch (e: Fail) {
                e.code to mapOf("errors" to e.messages)
            }
            send(ex, answer.first, "application/json; charset=utf-8", gson.toJson(answer.second).toByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { send(ex, 500, "application/json; charset=utf-8", gson.toJson(mapOf("errors" to listOf("Server error"))).toByteArray()) }
        } finally {
            ex.close()
        }
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        if (ex.requestMethod == "HEAD") {
            ex.responseHeaders.set("Content-Length", bytes.size.toString())
            ex.sendResponseHeaders(code, -1)
        } else {
            ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.write(bytes)
        }
    }

    private fun route(c: Call): Any = when (c.method + " " + (if (c.path.startsWith("/api/v1/")) c.path.removePrefix("/api/v1") else "root:" + c.path)) {
        "GET root:/v2/check" -> mapOf("status" to (db.status[c.need("platform")] ?: false))
        "GET /settings" -> settings(c)
        "GET /home" -> mapOf("sections" to home())
        "GET /search" -> mapOf("sections" to search(c.param("q").orEmpty().trim()))
        "GET /songs/trending" -> mapOf("songs" to db.songs.sortedByDescending { it.played }.page(c, 10).map(::songJson))
        "GET /song" -> song(c.needInt("id")).let { s ->
            s.played++
            dailyPlays[s.id] = (dailyPlays[s.id] ?: 0) + 1
            mapOf("song" to songJson(s))
        }
        "GET /song/lyrics" -> lyrics(song(c.needInt("id")))
        "GET /albums" -> mapOf("albums" to db.albums.sortedByDescending { it.releaseDate }.page(c, 10).map(::albumJson))
        "GET /album" -> album(c.needInt("id")).let { a ->
            mapOf("album" to albumJson(a), "sections" to listOf(section("Songs", "song_list_2", db.songs.filter { it.albumId == a.id }.map(::songJson))))
        }
        "GET /artist" -> artist(c.needInt("id")).let { a ->
            val albums = db.albums.filter { it.artistId == a.id }.map { it.id }
            mapOf("artist" to artistJson(a), "sections" to listOf(
                section("Popular songs", "song_list_2", db.songs.filter { it.albumId in albums }.sortedByDescending { it.played }.map(::songJson)),
                section("Albums", "album_card", db.albums.filter { it.artistId == a.id }.sortedByDescending { it.releaseDate }.map(::albumJson))))
        }
        "GET /genres" -> mapOf("genres" to db.genres.map { mapOf("id" to it.id, "title" to it.title, "cover" to image("genre", it.id)) })
        "GET /genre" -> c.needInt("id").let { id ->
            db.genres.find { it.id == id } ?: fail(404, "Genre not found")
            mapOf("albums" to db.albums.filter { it.genreId == id }.page(c, 15).map(::albumJson))
        }
        "GET /playlists" -> mapOf("playlists" to db.playlists.filter { it.type == "public" }.page(c, 20).map(::playlistJson))
        "GET /user/playlists" -> auth(c).let { me -> mapOf("playlists" to db.playlists.filter { it.userId == me.id }.page(c, 20).map(::playlistJson)) }
        "GET /playlist" -> {
            val me = if (c.header("token") != null) auth(c) else null
            val p = playlist(c.needInt("id")).takeIf { it.type == "public" || it.userId == me?.id } ?: fail(404, "Playlist not found")
            mapOf("playlist" to playlistJson(p), "sections" to listOf(section("Songs", "song_list_2", p.songs.mapNotNull { id -> db.songs.find { it.id == id } }.map(::songJson))))
        }
        "POST /playlist" -> auth(c).let { me ->
            val now = now()
            val p = Playlist(nextId("playlist", db.playlists.map { it.id }), c.need("title"), type(c), me.id, hash(), ArrayList(), now, now)
            db.playlists.add(p)
            mapOf("playlist" to playlistJson(p))
        }
        "PUT /playlist" -> own(c).let { p ->
            p.title = c.need("title"); p.type = type(c); p.updatedAt = now()
            mapOf("playlist" to playlistJson(p))
        }
        "COPY /playlist" -> auth(c).let { me ->
            val from = playlist(c.needInt("id")).takeIf { it.type == "public" || it.userId == me.id } ?: fail(404, "Playlist not found")
            val now = now()
            val p = Playlist(nextId("playlist", db.playlists.map { it.id }), from.title, "private", me.id, hash(), ArrayList(from.songs), now, now)
            db.playlists.add(p)
            mapOf("playlist" to playlistJson(p))
        }
        "DELETE /playlist" -> own(c).let { p -> db.playlists.remove(p); mapOf("playlist" to playlistJson(p)) }
        "POST /playlist/songs" -> own(c).let { p ->
            val song = song(c.needInt("song_id"))
            if (song.id in p.songs) fail(422, "The song is already in this playlist")
            p.songs.add(song.id); p.updatedAt = now()
            mapOf("playlist" to playlistJson(p))
        }
        "DELETE /playlist/songs" -> own(c).let { p ->
            if (!p.songs.remove(c.needInt("song_id"))) fail(404, "The song is not in this playlist")
            p.updatedAt = now()
            mapOf("playlist" to playlistJson(p))
        }
        "POST /user/login" -> {
            val name = c.need("username"); val password = c.need("password")
            val user = db.users.find { (it.username.equals(name, true) || it.email.equals(name, true)) && it.password == password }
                ?: fail(401, "Wrong username or password")
            mapOf("user" to accountJson(user, issueToken(user)))
        }
        "POST /user/signup" -> signUp(c)
        "PUT /user" -> auth(c).let { me ->
            val avatar = c.files["avatar"]?.let { imageFile(it) ?: fail(422, "The avatar must be an image") }
            me.name = c.need("name")
            avatar?.let { setAvatar(me, it) }
            mapOf("user" to accountJson(me, c.header("token")!!))
        }
        "GET /user" -> {
            val me = if (c.query["id"] == null) auth(c) else null
            val user = me ?: c.needInt("id").let { id -> db.users.find { it.id == id } ?: fail(404, "User not found") }
            val mine = db.playlists.filter { it.userId == user.id && (me != null || it.type == "public") }
            val sections = if (me == null) listOf(section("Playlists", "playlist_card", mine.map(::playlistJson)))
            else listOf(section("Public playlists", "playlist_card", mine.filter { it.type == "public" }.map(::playlistJson)),
                section("Private playlists", "playlist_card", mine.filter { it.type == "private" }.map(::playlistJson)))
            mapOf("user" to ownerJson(user), "sections" to sections)
        }
        "POST /request" -> auth(c).let { me ->
            val r = Request(nextId("request", db.requests.map { it.id }), me.id, c.need("title"), c.param("text").orEmpty(), c.param("url").orEmpty(), "pending", null, now())
            db.requests.add(r)
            mapOf("request" to requestJson(r))
        }
        "GET /requests" -> auth(c).let { me -> mapOf("requests" to db.requests.filter { it.userId == me.id }.sortedByDescending { it.id }.page(c, 15).map(::requestJson)) }
        "GET /request" -> auth(c).let { me ->
            val id = c.needInt("id")
            val r = db.requests.find { it.id == id && it.userId == me.id } ?: fail(404, "Request not found")
            mapOf("request" to requestJson(r), "response" to r.response)
        }
        else -> fail(404, "Not found")
    }

    private fun settings(c: Call): Any {
        val os = c.param("os") ?: "android"
        val update = db.settings[os] ?: return mapOf("settings" to mapOf<String, Any>())
        val old = versionKey(c.param("version") ?: "0") < versionKey(update.version)
        return mapOf("settings" to mapOf("update" to mapOf("os" to os, "version" to update.version, "url" to update.url, "status" to old, "force" to (old && update.force))))
    }

    private fun versionKey(v: String) = v.split('.').map { it.toIntOrNull() ?: 0 }.let { p -> (0 until 4).fold(0L) { acc, i -> acc * 1000 + (p.getOrNull(i) ?: 0) } }

    private fun home(): List<Any> = listOfNotNull(
        section("Featured", "featured_card", db.albums.filter { it.featured }.map(::albumJson)),
        section("New releases", "album_card", db.albums.sortedByDescending { it.releaseDate }.map(::albumJson)),
        section("Trending songs", "song_list", db.songs.sortedByDescending { it.played }.take(5).map(::songJson)),
        section("Artists", "artist_card", db.artists.map(::artistJson)),
        section("Playlists", "playlist_card", db.playlists.filter { it.type == "public" }.map(::playlistJson)),
        db.ads.takeIf { it.isNotEmpty() }?.let { ads -> section("Ads", "ad_card", ads.map { mapOf("path" to image("ad", it.id), "id" to it.id, "title" to it.title, "url" to it.url, "type" to "ad") }) })

    private fun search(q: String): List<Any> {
        if (q.isEmpty()) return emptyList()
        fun String.hit() = contains(q, ignoreCase = true)
        return listOf(
            section("Songs", "song_list", db.songs.filter { it.title.hit() }.map(::songJson)),
            section("Albums", "album_list", db.albums.filter { it.title.hit() }.map(::albumJson)),
            section("Artists", "artist_list", db.artists.filter { it.name.hit() }.map(::artistJson)),
            section("Playlists", "playlist_list", db.playlists.filter { it.type == "public" && it.title.hit() }.map(::playlistJson))
        ).filter { (it["data"] as List<*>).isNotEmpty() }
    }

    private fun lyrics(s: Song): Any {
        val l = s.lyrics ?: fail(404, "Lyrics not found")
        return mapOf("lyrics" to mapOf("id" to s.id, "song_id" to s.id, "sync" to l.sync, "lyricsText" to l.text,
            "lyrics" to l.lines?.map { mapOf("text" to it.text, "time" to it.time.toString()) }))
    }

    private fun signUp(c: Call): Any {
        val fields = listOf("name", "email", "username", "password").associateWith { c.param(it)?.trim().orEmpty() }
        val errors = ArrayList<String>()
        fields.filterValues { it.isEmpty() }.keys.forEach { errors.add("The $it field is required") }
        val username = fields.getValue("username"); val email = fields.getValue("email")
        if (username.isNotEmpty() && db.users.any { it.username.equals(username, true) }) errors.add("The username has already been taken")
        if (email.isNotEmpty() && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) errors.add("The email must be a valid email address")
        if (email.isNotEmpty() && db.users.any { it.email.equals(email, true) }) errors.add("The email has already been taken")
        if (fields.getValue("password").isNotEmpty() && fields.getValue("password").length < 6) errors.add("The password must be at least 6 characters")
        val avatar = c.files["avatar"]?.let { imageFile(it).also { image -> if (image == null) errors.add("The avatar must be an image") } }
        if (errors.isNotEmpty()) throw Fail(422, errors)
        val user = User(nextId("user", db.users.map { it.id }), fields.getValue("name"), username, email, fields.getValue("password"))
        db.users.add(user)
        avatar?.let { setAvatar(user, it) }
        return mapOf("user" to accountJson(user, issueToken(user)))
    }

    // ---- look-ups, auth and JSON shapes (field names as the app's DataModel classes read them) ----

    private fun song(id: Int) = db.songs.find { it.id == id } ?: fail(404, "Song not found")
    private fun album(id: Int) = db.albums.find { it.id == id } ?: fail(404, "Album not found")
    private fun artist(id: Int) = db.artists.find { it.id == id } ?: fail(404, "Artist not found")
    private fun playlist(id: Int) = db.playlists.find { it.id == id } ?: fail(404, "Playlist not found")

    /** The user named by the `token` header (and the `id` header, when sent). */
    private fun auth(c: Call): User {
        val uid = c.header("token")?.let { tokens[it] } ?: fail(401, "Unauthenticated")
        if (c.header("id") != null && c.header("id") != uid.toString()) fail(401, "Unauthenticated")
        return db.users.first { it.id == uid }
    }

    private fun own(c: Call): Playlist {
        val me = auth(c)
        return playlist(c.needInt("id")).takeIf { it.userId == me.id } ?: fail(403, "This playlist belongs to another user")
    }

    private fun type(c: Call) = c.need("type").lowercase().takeIf { it == "public" || it == "private" } ?: fail(422, "The type must be public or private")

    /** An uploaded file as (image type, bytes) when its content is a PNG, JPEG, GIF or WebP image, else null. */
    private fun imageFile(file: Pair<String, ByteArray>): Pair<String, ByteArray>? {
        val head = String(file.second.copyOfRange(0, min(12, file.second.size)), Charsets.ISO_8859_1)
        val type = when {
            head.startsWith("\u0089PNG") -> "image/png"
            head.startsWith("\u00FF\u00D8\u00FF") -> "image/jpeg"
            head.startsWith("GIF8") -> "image/gif"
            head.startsWith("RIFF") && head.endsWith("WEBP") -> "image/webp"
            else -> return null
        }
        return type to file.second
    }

    private fun issueToken(user: User) = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = user.id }
    private fun setAvatar(user: User, file: Pair<String, ByteArray>) {
        avatars[user.id] = file
        avatarVersions[user.id] = (avatarVersions[user.id] ?: 0) + 1
    }

    private fun nextId(kind: String, ids: List<Int>) = (maxOf(lastIds[kind] ?: 0, ids.maxOrNull() ?: 0) + 1).also { lastIds[kind] = it }
    private fun hash() = UUID.randomUUID().toString().replace("-", "").take(10)
    private fun now(): String = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))

    private fun <T> List<T>.page(c: Call, defaultLimit: Int): List<T> {
        val limit = c.int("limit")?.takeIf { it > 0 } ?: defaultLimit
        return drop((c.int("page") ?: 0).coerceAtLeast(0) * limit).take(limit)
    }

    private fun section(title: String, type: String, data: List<Any>) = mapOf("title" to title, "type" to type, "data" to data)
    private fun image(kind: String, id: Int) = "$url/media/$kind/$id.png"

    private fun artistJson(a: Artist) = mapOf("path" to image("artist", a.id), "id" to a.id, "name" to a.name, "hash" to a.hash, "type" to "artist")

    private fun albumJson(a: Album) = mapOf("path" to image("album", a.id), "id" to a.id, "title" to a.title, "hash" to a.hash, "type" to "album",
        "release_date" to a.releaseDate, "artist_id" to a.artistId, "artist" to artistJson(artist(a.artistId)))

    private fun songJson(s: Song): Map<String, Any?> {
        val album = album(s.albumId)
        val artist = artist(album.artistId)
        return mapOf("path" to "$url/media/song/${s.id}.wav", "id" to s.id, "title" to s.title, "hash" to s.hash, "type" to "song",
            "duration" to s.duration.toString(), "size" to (44 + s.duration * RATE * 2).toString(), "bitrate" to (RATE * 16 / 1000).toString(),
            "release_date" to album.releaseDate, "played" to s.played, "daily_played" to (dailyPlays[s.id] ?: 0), "album_id" to album.id, "artist_name" to artist.name,
            "extra" to s.youtubeUrl?.let { mapOf("youtube_url" to it) }, "artist" to artistJson(artist), "album" to albumJson(album))
    }

    private fun playlistJson(p: Playlist) = mapOf("path" to image("playlist", p.id), "id" to p.id, "title" to p.title, "type" to p.type, "hash" to p.hash,
        "createdAt" to p.createdAt, "updatedAt" to p.updatedAt, "user" to db.users.find { it.id == p.userId }?.let(::ownerJson))

    private fun avatar(u: User) = "$url/media/avatar/${u.id}-${avatarVersions[u.id] ?: 0}.png"
    private fun ownerJson(u: User) = mapOf("id" to u.id, "name" to u.name, "username" to u.username, "path" to avatar(u))
    private fun accountJson(u: User, token: String) = ownerJson(u) + ("token" to token)
    private fun requestJson(r: Request) = mapOf("id" to r.id, "title" to r.title, "status" to r.status, "createdAt" to r.createdAt)

    // ---- media: a generated tone per song (PCM WAV) and one-colour PNG placeholders ----

    private fun media(c: Call) {
        val parts = c.path.removePrefix("/media/").split('/')
        val kind = parts.getOrNull(0)
        val id = parts.getOrNull(1)?.substringBefore('.')?.substringBefore('-')?.toIntOrNull()
        val uploaded = if (kind == "avatar" && id != null) synchronized(this) { avatars[id] } else null
        when {
            id == null || parts.size != 2 -> send(c.ex, 404, "text/plain", "Not found".toByteArray())
            kind == "song" -> {
                val duration = synchronized(this) { db.songs.find { it.id == id }?.let { it.duration to it.tone } }
                    ?: return send(c.ex, 404, "text/plain", "Not found".toByteArray())
                ranged(c, wavs.getOrPut(id) { wav(duration.first, duration.second) })
            }
            uploaded != null -> send(c.ex, 200, uploaded.first, uploaded.second)
            kind in listOf("album", "artist", "playlist", "genre", "avatar", "ad") -> {
                val size = sizes[c.query["size"] ?: "original"] ?: return send(c.ex, 400, "text/plain", "Unknown size".toByteArray())
                send(c.ex, 200, "image/png", png(size, palette[Math.floorMod(kind.hashCode() + id, palette.size)]))
            }
            else -> send(c.ex, 404, "text/plain", "Not found".toByteArray())
        }
    }

    /** Answers a `Range: bytes=a-b` request with 206 and that slice, else the whole file. */
    private fun ranged(c: Call, bytes: ByteArray) {
        c.ex.responseHeaders.set("Accept-Ranges", "bytes")
        val range = Regex("bytes=(\\d*)-(\\d*)").find(c.header("Range") ?: "")
        if (range == null) return send(c.ex, 200, "audio/wav", bytes)
        val (a, b) = range.destructured
        val start = a.toIntOrNull() ?: (bytes.size - (b.toIntOrNull() ?: 0)).coerceAtLeast(0)
        val end = if (a.isEmpty()) bytes.size - 1 else min(b.toIntOrNull() ?: (bytes.size - 1), bytes.size - 1)
        if (start >= bytes.size || start > end) {
            c.ex.responseHeaders.set("Content-Range", "bytes */${bytes.size}")
            return send(c.ex, 416, "audio/wav", ByteArray(0))
        }
        c.ex.responseHeaders.set("Content-Range", "bytes $start-$end/${bytes.size}")
        send(c.ex, 206, "audio/wav", bytes.copyOfRange(start, end + 1))
    }

    /** 16-bit mono PCM WAV: a tone stepping through a major arpeggio once a second, with soft note edges. */
    private fun wav(seconds: Int, tone: Int): ByteArray {
        val samples = seconds * RATE
        val buf = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN)
        buf.put("RIFF".toByteArray()).putInt(36 + samples * 2).put("WAVE".toByteArray())
        buf.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16)
        buf.put("data".toByteArray()).putInt(samples * 2)
        val steps = doubleArrayOf(1.0, 1.25, 1.5, 2.0)
        for (i in 0 until samples) {
            val t = i.toDouble() / RATE
            val inNote = t % 1.0
            val envelope = min(1.0, min(inNote, 1.0 - inNote) * 20)
            buf.putShort((sin(2 * PI * tone * steps[(t.toInt()) % steps.size] * t) * envelope * 9000).toInt().toShort())
        }
        return buf.array()
    }

    /** A size x size PNG of one RGB colour. */
    private fun png(size: Int, rgb: Int): ByteArray {
        val raw = ByteArray(size * (1 + size * 3))
        for (y in 0 until size) for (x in 0 until size) {
            val o = y * (1 + size * 3) + 1 + x * 3
            raw[o] = (rgb shr 16).toByte(); raw[o + 1] = (rgb shr 8).toByte(); raw[o + 2] = rgb.toByte()
        }
        val deflater = Deflater().apply { setInput(raw); finish() }
        val zipped = ByteArrayOutputStream().also { out -> val b = ByteArray(8192); while (!deflater.finished()) out.write(b, 0, deflater.deflate(b)) }.toByteArray()
        val out = ByteArrayOutputStream()
        val data = DataOutputStream(out)
        data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, body: ByteArray) {
            data.writeInt(body.size); data.write(type.toByteArray()); data.write(body)
            data.writeInt(CRC32().apply { update(type.toByteArray()); update(body) }.value.toInt())
        }
        chunk("IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", zipped)
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }
}
