/*
 * Describes the app's REST API to Retrofit: every method stands for one endpoint and returns a
 * Call whose body is converted into one of the DataModel response types. Every method carries the
 * same six a-* headers, whose Kotlin defaults pull user, token, device and app values from Tools
 * each time the method is invoked. Because of those defaults, callers usually supply only
 * Accept-Language and the endpoint's own arguments. Account-bound endpoints add separate "id" and
 * "token" headers that the caller passes in. Nothing goes over the network until the returned Call
 * is executed or enqueued, and each Call runs at most once unless cloned.
 */
package co.torvotro.sound.Interfaces

import co.torvotro.sound.DataModel.Albums.GetAlbumInfo
import co.torvotro.sound.DataModel.Albums.GetAlbums
import co.torvotro.sound.DataModel.Artist.GetArtistInfo
import co.torvotro.sound.DataModel.Genres.GetGenreItems
import co.torvotro.sound.DataModel.Genres.GetGenres
import co.torvotro.sound.DataModel.Home.GetHome
import co.torvotro.sound.DataModel.Lyrics.GetLyrics
import co.torvotro.sound.DataModel.PlayLists.GetPlayListInfo
import co.torvotro.sound.DataModel.PlayLists.GetPlayLists
import co.torvotro.sound.DataModel.PlayLists.GetPlaylist
import co.torvotro.sound.DataModel.Requests.GetRequestResponse
import co.torvotro.sound.DataModel.Requests.GetRequests
import co.torvotro.sound.DataModel.Requests.SendRequest
import co.torvotro.sound.DataModel.Settings.GetSettings
import co.torvotro.sound.DataModel.Songs.GetSong
import co.torvotro.sound.DataModel.Songs.GetTrendingSongs
import co.torvotro.sound.DataModel.User.GetLogIn
import co.torvotro.sound.DataModel.User.GetSignUpResponse
import co.torvotro.sound.DataModel.User.GetUpDateUser
import co.torvotro.sound.DataModel.User.GetUserInfo
import co.torvotro.sound.Utilities.Tools
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query

interface RequestsInterface {

    /**
     * Fetches the home screen payload; only Accept-Language has no default. Defaults are evaluated
     * on every call, so whatever Tools.userID() and Tools.userToken() return at that moment is
     * sent, not a value captured when the service was created. A null userToken or deviceId drops
     * that header from the request, because Retrofit skips header parameters whose value is null.
     */
    @GET("home")
    fun getHome(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,

    ) : Call<GetHome>

    @GET("songs/trending?limit=5")
    fun getTrendingSongs(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,

    ) : Call<GetTrendingSongs>

    /**
     * Sends the search text as the q query parameter, which Retrofit percent-encodes, so spaces
     * and symbols in user input reach the server intact. The reply is converted with the same
     * GetHome model as the home endpoint. Any change to GetHome therefore also changes how search
     * replies are read.
     */
    @GET("search")
    fun getSearch(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Query(value = "q")                 q                   : String,

    ) : Call<GetHome>

    /**
     * This is the only method whose every parameter has a default, so getSettings() with no
     * arguments is a complete request. Accept-Language comes from Tools.deviceLanguage here
     * instead of from the caller. The app version is sent twice, in the a-app-version header and
     * as the version query, both from Tools.appVersion(), giving settings?os=android&version=<app
     * version>.
     */
    @GET("settings")
    fun getSettings(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String = Tools.deviceLanguage,
        @Query(value = "os")                os : String = "android",
        @Query(value = "version")           version             : String = Tools.appVersion(),

        ) : Call<GetSettings>

    /**
     * Loads one song by its numeric id, sent as the id query; for example, id = 42 gives
     * song?id=42. Neither id nor acceptLanguage has a default, so both must be supplied on every
     * call.
     */
    @GET("song")
    fun getSong(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Query(value = "id")                id                  : Int
    ) : Call<GetSong>

    /**
     * Pages through public playlists. page starts at 0 and limit defaults to 20, so a call that
     * omits both asks for playlists?limit=20&page=0, and the next page of the same size is page =
     * 1. Query parameters appear in the URL in declaration order.
     */
    @GET("playlists")
    fun getPlayList(

        @Header("a-user-id")                    userId          : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken       : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId        : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel     : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion      : String = Tools.appVersion(),
        @Header("Accept-Language")              acceptLanguage  : String,
        @Query(value = "limit")                 limit           : Int = 20,
        @Query(value = "page")                  page            : Int = 0

    ) : Call<GetPlayLists>

    /**
     * Reads one playlist by id without the "id" and "token" headers, unlike getUserPlaylist, which
     * uses the same playlist path with them. Here the id query is declared before acceptLanguage,
     * the reverse of most methods, so positional callers must pass the id first.
     */
    @GET("playlist")
    fun getPlaylist(
        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Query(value = "id")                id                  : Int,
        @Header("Accept-Language")          acceptLanguage      : String

    ) : Call<GetPlayListInfo>

    /**
     * Reads the reply to a single request. Two different ids travel in this one call: authId goes
     * in the "id" header alongside the "token" header, while requestId goes in the "id" query
     * string. Mixing them up still compiles because both are Int.
     */
    @GET("request")
    fun getRequestResponse(
        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Header("id")                       authId              : Int,
        @Header("token")                    authToken           : String,
        @Query(value = "id")                requestId           : Int

    ) : Call<GetRequestResponse>

    /**
     * Lists requests under the caller's "id" and "token" headers, 15 per page starting at page 0.
     * For example, page = 2 with the default limit gives requests?limit=15&page=2.
     */
    @GET("requests")
    fun getRequestsList(
        @Header("a-user-id")                    userId          : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken       : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId        : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel     : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion      : String = Tools.appVersion(),
        @Header("id")                           authId          : Int,
        @Header("token")                        authToken       : String,
        @Header("Accept-Language")              acceptLanguage  : String,
        @Query(value = "limit")                 limit           : Int = 15,
        @Query(value = "page")                  page            : Int = 0

    ) : Call<GetRequests>

    /**
     * Looks up a user by targetUserId, sent as the id query. No "id" or "token" headers are sent,
     * only the a-user-id and a-user-token defaults. getUserInfoWithHeader uses the same user path
     * with no query and sends the caller's authId and authToken headers instead.
     */
    @GET("user")
    fun getUserInfo(        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
                            @Header("a-user-token")             userToken           : String? = Tools.userToken(),
                            @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
                            @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
                            @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
                            @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
                            @Header("Accept-Language")          acceptLanguage      : String,
                            @Query(value = "id")                targetUserId : Int

    ) : Call<GetUserInfo>

    /**
     * Uses the same path and response type as getUserInfo, but the user is given only through the
     * "id" and "token" headers, so the request URL carries no query string. Both calls feed the
     * same GetUserInfo model.
     */
    @GET("user")
    fun getUserInfoWithHeader(
                                @Header("a-user-id") userId:String = Tools.userID().toString(),
                                @Header("a-user-token") userToken:String? = Tools.userToken(),
                                @Header("a-device-id") deviceId:String? = Tools.deviceID,
                                @Header("a-device-model") deviceModel:String = Tools.deviceModel(),
                                @Header("a-device-os-version") deviceOsVersion:String = Tools.androidVersion(),
                                @Header("a-app-version") appVersion:String = Tools.appVersion(),
                                @Header("id") authId : Int,
                                @Header("token") authToken: String,
                                @Header("Accept-Language") acceptLanguage: String


    ) : Call<GetUserInfo>

    /**
     * Lists playlists under the "id" and "token" headers, 20 per page from page 0. Its three
     * required parameters come first, which makes it the one paging call that can be invoked
     * positionally as getUserPlaylists(id, token, language) while everything else keeps its
     * default.
     */
    @GET("user/playlists")
    fun getUserPlaylists(
        @Header("id")                           authId          : Int,
        @Header("token")                        authToken       : String,
        @Header("Accept-Language")              acceptLanguage  : String,
        @Header("a-user-id")                    userId          : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken       : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId        : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel     : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion      : String = Tools.appVersion(),
        @Query(value = "limit")                 limit           : Int = 20,
        @Query(value = "page")                  page            : Int = 0

    ) : Call<GetPlayLists>

    /**
     * Fetches one playlist by playlistId using the caller's "token" and "id" headers; unlike most
     * methods, token is declared before id. Both are sent as headers whatever their order, so only
     * positional Kotlin calls are affected, and the Int and String types keep the two from being
     * swapped.
     */
    @GET("playlist")
    fun getUserPlaylist(
        @Header("a-user-id")                    userId          : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken       : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId        : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel     : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion      : String = Tools.appVersion(),
        @Header("token")                        authToken       : String,
        @Header("id")                           authId          : Int,
        @Header("Accept-Language")              acceptLanguage  : String,
        @Query(value = "id")                    playlistId      : Int

    ) : Call<GetPlayListInfo>

    /**
     * Loads one album by albumId, sent as the id query; for example, albumId = 7 gives album?id=7.
     */
    @GET("album")
    fun getAlbumInfo(
        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Query(value = "id")                albumId             : Int

    ) : Call<GetAlbumInfo>

    /**
     * Pages through albums, by default 10 per page from page 0, giving albums?limit=10&page=0 when
     * both are omitted.
     */
    @GET("albums")
    fun getAlbums(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Query(value = "limit")             limit               : Int = 10,
        @Query(value = "page")              page                : Int = 0

    ) : Call<GetAlbums>

    /**
     * Loads one artist by artistId, sent as the id query. The header defaults are the same as on
     * every other method.
     */
    @GET("artist")
    fun getArtistInfo(
        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Query(value = "id")                artistId            : Int

    ) : Call<GetArtistInfo>

    /**
     * Fetches the genre list. It takes no query at all, so the only value the caller supplies is
     * the Accept-Language header.
     */
    @GET("genres")
    fun getGenres(
        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String

    ) : Call<GetGenres>

    /**
     * Pages through the items of one genre. Unlike the other paging calls, page is declared before
     * limit, and Retrofit adds query parameters in declaration order. With genreId = 5 and the
     * defaults, the URL reads genre?id=5&page=0&limit=15.
     */
    @GET("genre")
    fun getGenreItems(
        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Query(value = "id")                genreId             : Int,
        @Query(value = "page")              page                : Int = 0,
        @Query(value = "limit")             limit               : Int = 15

    ) : Call<GetGenreItems>

    /**
     * Fetches lyrics for songId, sent as the id query on the song/lyrics path; for example, songId
     * = 42 gives song/lyrics?id=42.
     */
    @GET("song/lyrics")
    fun getLyrics(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Query(value = "id")                songId              : Int

    ) : Call<GetLyrics>

    @FormUrlEncoded
    @POST("user/login")
    fun logIn(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Field(value = "username")          username            : String,
        @Field(value = "password")          password            : String

    ) : Call<GetLogIn>

    @Multipart
    @POST("user/signup")
    fun signUp(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Part(value = "name")               name                : RequestBody,
        @Part(value = "email")              email               : RequestBody,
        @Part(value = "username")           username            : RequestBody,
        @Part(value = "password")           password            : RequestBody

        ) : Call<GetSignUpResponse>

    @Multipart
    @POST("user/signup")
    fun signUp(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Part(value = "name")               name                : RequestBody,
        @Part(value = "email")              email               : RequestBody,
        @Part(value = "username")           username            : RequestBody,
        @Part(value = "password")           password            : RequestBody,
        @Part part: MultipartBody.Part?

    ) : Call<GetSignUpResponse>

    /**
     * Submits a request as a form body with title, text and url fields, under the caller's "id"
     * and "token" headers. text and url default to empty strings, and Retrofit leaves out only
     * null fields. Both keys are therefore still sent, for example title=X&text=&url=.
     */
    @FormUrlEncoded
    @POST("request")
    fun sendRequest(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("id")                       authId              : Int,
        @Header("token")                    authToken           : String,
        @Header("Accept-Language")          acceptLanguage      : String,
        @Field(value = "title")             title               : String,
        @Field(value = "text")              text                : String = "",
        @Field(value = "url")               url                 : String = ""

        ) : Call<SendRequest>

    /**
     * Updates the user's name through a multipart PUT, and the caller must build the name part as
     * a RequestBody. authId is nullable: when it is null, Retrofit omits the "id" header entirely,
     * while the "token" header is still sent.
     */
    @Multipart
    @PUT("user")
    fun upDateUser(

        @Header("a-user-id")                userId              : String = Tools.userID().toString(),
        @Header("a-user-token")             userToken           : String? = Tools.userToken(),
        @Header("a-device-id")              deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")           deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")      deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")            appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")          acceptLanguage      : String,
        @Header("id")                       authId              : Int?,
        @Header("token")                    authToken           : String,
        @Part(value = "name")               name                : RequestBody

    ) : Call<GetUpDateUser>

    /**
     * Same as the other upDateUser but with an extra unnamed MultipartBody.Part. A null part is
     * dropped, which gives the same body as the name-only overload. Kotlin resolves to this
     * overload only when a part argument is passed.
     */
    @Multipart
    @PUT("user")
    fun upDateUser(

        @Header("a-user-id")                    userId              : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken           : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion          : String = Tools.appVersion(),
        @Header("Accept-Language")              acceptLanguage      : String,
        @Header("id")                           authId              : Int?,
        @Header("token")                        authToken           : String,
        @Part(value = "name")                   name                : RequestBody,
        @Part part: MultipartBody.Part?

    ) : Call<GetUpDateUser>

    /**
     * Creates a playlist by sending title and type as form fields under the caller's "token" and
     * "id" headers. The reply is converted to GetPlaylist, the same type returned by the edit,
     * copy, delete and song calls below.
     */
    @FormUrlEncoded
    @POST("playlist")
    fun createPlaylist(
        @Header("a-user-id")                    userId              : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken           : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion          : String = Tools.appVersion(),
        @Header("token")                        authToken           : String,
        @Header("id")                           authId              : Int,
        @Header("Accept-Language")              acceptLanguage      : String,
        @Field(value = "title")                 title               : String,
        @Field(value = "type")                  type                : String

    ) : Call<GetPlaylist>

    /**
     * Edits a playlist with a form-encoded PUT. Unlike the read calls, the playlist id travels as
     * the "id" form field in the body rather than as a query. authId still goes separately in the
     * "id" header.
     */
    @FormUrlEncoded
    @PUT("playlist")
    fun editPlaylist(
        @Header("a-user-id")                    userId              : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken           : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion          : String = Tools.appVersion(),
        @Header("token")                        authToken           : String,
        @Header("id")                           authId              : Int,
        @Header("Accept-Language")              acceptLanguage      : String,
        @Field(value = "id")                    playlistId          : Int,
        @Field(value = "title")                 title               : String,
        @Field(value = "type")                  type                : String
    ) : Call<GetPlaylist>

    @HTTP(method = "COPY", path = "playlist", hasBody = true)
    fun copyPlaylist(
        @Header("a-user-id")                    userId              : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken           : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion          : String = Tools.appVersion(),
        @Header("token")                        authToken           : String,
        @Header("id")                           authId              : Int,
        @Header("Accept-Language")              acceptLanguage      : String,
        @Query(value = "id")                    playlistId          : Int

    ) : Call<GetPlaylist>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "playlist", hasBody = true)
    fun deletePlaylist(

        @Header("a-user-id")                    userId              : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken           : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion          : String = Tools.appVersion(),
        @Header("token")                        authToken           : String,
        @Header("id")                           authId              : Int,
        @Header("Accept-Language")              acceptLanguage      : String,
        @Field(value = "id")                    playlistId          : Int

    ) : Call<GetPlaylist>

    /**
     * Adds a song by posting the song_id and id form fields under the caller's "token" and "id"
     * headers. For example, songId = 42 and playlistId = 3 give song_id=42&id=3 in the body.
     */
    @FormUrlEncoded
    @POST("playlist/songs")
    fun addSongToPlaylist(
        @Header("a-user-id")                    userId              : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken           : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion          : String = Tools.appVersion(),
        @Header("token")                        authToken           : String,
        @Header("id")                           authId              : Int,
        @Header("Accept-Language")              acceptLanguage      : String,
        @Field(value = "song_id")               songId              : Int,
        @Field(value = "id")                    playlistId          : Int

    ) : Call<GetPlaylist>

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "playlist/songs", hasBody = true)
    fun deleteSongFromPlaylist(
        @Header("a-user-id")                    userId              : String = Tools.userID().toString(),
        @Header("a-user-token")                 userToken           : String? = Tools.userToken(),
        @Header("a-device-id")                  deviceId            : String? = Tools.deviceID,
        @Header("a-device-model")               deviceModel         : String = Tools.deviceModel(),
        @Header("a-device-os-version")          deviceOsVersion     : String = Tools.androidVersion(),
        @Header("a-app-version")                appVersion          : String = Tools.appVersion(),
        @Header("token")                        authToken           : String,
        @Header("id")                           authId              : Int,
        @Field(value = "song_id")               songId              : Int,
        @Field(value = "id")                    playlistId          : Int

    ) : Call<GetPlaylist>
}
