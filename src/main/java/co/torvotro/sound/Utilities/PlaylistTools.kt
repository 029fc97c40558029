/*
 * Sends playlist changes (add or remove a song, copy, create, delete, edit) as asynchronous
 * Retrofit calls through one shared request interface. When a successful response body contains a
 * playlist, each callback passes it to sendPlaylistTrigger, which wraps it in a local
 * "playlist-stuff" broadcast so listening screens can refresh. For song operations, the broadcast
 * also carries a Data holding only the song id. Every onFailure handler is empty, and only
 * addSongToPlaylist shows toasts, both for success and for error bodies.
 */
package co.torvotro.sound.Utilities

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.DataModel.PlayLists.GetPlaylist
import co.torvotro.sound.DataModel.PlayLists.Playlists
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import org.json.JSONObject

object PlaylistTools {
    /**
     * Built on first access, so Tools.initializeRequest runs once and every method below reuses
     * the same interface.
     */
    private val retrofitRequest: RequestsInterface by lazy {
        Tools.initializeRequest().create(RequestsInterface::class.java)
    }

    /**
     * type is never sent to the server; it only becomes the broadcast's "PlayLists" extra so
     * receivers can tell which action or screen produced it.
     */
    fun addSongToPlaylist(context: Context, playlistId: Int, songId: Int, type : String) {
        // The !! operators throw NullPointerException before any request is made if there is no
        // user, token or id.
        retrofitRequest.addSongToPlaylist(authToken = Tools.user()?.token!!, authId = Tools.user()?.id!!,
            acceptLanguage = Tools.deviceLanguage,
            playlistId = playlistId, songId = songId).enqueue(object : Callback<GetPlaylist> {

            override fun onResponse(call: Call<GetPlaylist>, response: Response<GetPlaylist>) {
                response.body()?.playlist?.let {
                    sendPlaylistTrigger(context, type, it, Data(id = songId))
                    Tools.toast("success", context.getString(R.string.song_added_successfully), context, false)
                }
                // Error bodies are parsed as JSON with an "errors" field; a body that is not JSON,
                // or lacks that field, shows the generic failure message instead.
                response.errorBody()?.let {
                    // For example, an error body {"errors":["Song exists"]} gives optString ["Song
                    // exists"], which the replacements below turn into Song exists.
                    val jObjError = runCatching { JSONObject(it.string()) }.getOrDefault(JSONObject())
                    // Strip the JSON array brackets and quotes from the error list
                    Tools.toast("error", jObjError.optString("errors", context.getString(R.string.failed)).replace("[", "").replace("]", "")
                        .replace("\"", "").trim(), context, true)
                }
            }
            // Network failures produce neither a toast nor a broadcast, so listeners never hear
            // about them.
            override fun onFailure(call: Call<GetPlaylist>, t: Throwable) {}
        })
    }
    /**
     * Unlike the other methods, the credentials come from the caller instead of Tools.user(), so
     * no null check on the stored user happens here.
     */
    fun copyPlaylist(userToken : String, userId : Int, playlistId: Int, context: Context, type: String) {
        retrofitRequest.copyPlaylist(authToken = userToken, authId = userId, acceptLanguage = Tools.deviceLanguage,
            playlistId = playlistId).enqueue(object : Callback<GetPlaylist> {

            override fun onResponse(call: Call<GetPlaylist>, response: Response<GetPlaylist>) {
                response.body()?.playlist?.let {
                    sendPlaylistTrigger(context, type, it)
                }
            }
            override fun onFailure(call: Call<GetPlaylist>, t: Throwable) {}
        })
    }
    fun createPlaylist(playlistTitle: String, type: String, context: Context, intentType : String) {
        retrofitRequest.createPlaylist(authToken = Tools.user()?.token!!, authId = Tools.user()?.id!!,
            acceptLanguage = Tools.deviceLanguage,
            title = playlistTitle, type = type).enqueue(object : Callback<GetPlaylist> {

            // response is declared nullable in this override, hence the extra safe call before
            // body().
            override fun onResponse(call: Call<GetPlaylist>, response: Response<GetPlaylist>?) {
                response?.body()?.playlist?.let {
                    sendPlaylistTrigger(context, intentType, it)
                }
            }
            override fun onFailure(call: Call<GetPlaylist>, t: Throwable) {}
        })
    }
    fun deletePlaylist(context: Context, type: String, playlistId: Int) {
        retrofitRequest.deletePlaylist(authToken = Tools.user()?.token!!, authId = Tools.user()?.id!!,
            acceptLanguage = Tools.deviceLanguage,
            playlistId = playlistId).enqueue(object : Callback<GetPlaylist> {
            override fun onResponse(call: Call<GetPlaylist>, response: Response<GetPlaylist>) {
                response.body()?.playlist?.let {
                    sendPlaylistTrigger(context, type, it)
                    // The deleted playlist's page is closed only after the server returns the
                    // updated playlists, not on failure.
                    Tools.fragNavController?.popFragments(1)
                }
            }
            override fun onFailure(call: Call<GetPlaylist>, t: Throwable) {}
        })
    }
    fun deleteSongFromPlaylist(playlistId: Int, songId: Int, context: Context, type : String) {
        // Reads credentials through Tools.userToken() and Tools.userID() and sends no
        // acceptLanguage, unlike the other requests.
        retrofitRequest.deleteSongFromPlaylist(authToken = Tools.userToken()!!, authId = Tools.userID()!!,
            songId = songId,
            playlistId = playlistId).enqueue(object : Callback<GetPlaylist> {
            override fun onResponse(call: Call<GetPlaylist>, response: Response<GetPlaylist>) {
                response.body()?.playlist?.let {
                    sendPlaylistTrigger(context, type, it, Data(id = songId))
                }
            }
            override fun onFailure(call: Call<GetPlaylist>, t: Throwable) {}
        })
    }
    fun editPlaylist(context: Context, triggerType : String, playlistId: Int, title: String, type: String) {
        // The nested lets skip the request without any message when the user, token or id is null,
        // instead of throwing like the !! calls elsewhere.
        Tools.user()?.let { user ->
            user.token?.let { token->
                user.id?.let { userId->
                    retrofitRequest.editPlaylist(authToken = token,
                        authId = userId, acceptLanguage = Tools.deviceLanguage, playlistId = playlistId, title = title,
                        type = type).enqueue(object : Callback<GetPlaylist> {
                        override fun onResponse(call: Call<GetPlaylist>, response: Response<GetPlaylist>) {
                            response.body()?.playlist?.let {
                                sendPlaylistTrigger(context, triggerType, it)
                            }
                        }
                        override fun onFailure(call: Call<GetPlaylist>, t: Throwable) {}
                    })
                }

            }
        }
    }

     /**
      * Receivers of "playlist-stuff" read the caller's type under "PlayLists", the playlist under
      * "PLAYLISTS_DATA" and the song under "SONG_INFO". Either object extra may be null.
      * LocalBroadcastManager delivers the intent only within this app's process.
      */
     fun sendPlaylistTrigger(context: Context, type: String, playlist: Playlists?=null, songInfo: Data?=null){
        val intent = Intent("playlist-stuff")
        intent.putExtra("PlayLists", type)
        intent.putExtra("PLAYLISTS_DATA", playlist)
        intent.putExtra("SONG_INFO", songInfo)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
