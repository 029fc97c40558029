package co.torvotro.sound

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri

/**
 * The device's music library for the host: the MediaStore audio table ("media" authority) in an in-memory SQLite
 * database, so the app's own queries (selection, sort order, columns) run as written.
 */
class DeviceMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, emptied when the provider goes.
        db = SQLiteDatabase.create(null)
        // is_music defaults to 1, so inserted rows count as music without setting it.
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, title TEXT, " +
            "artist TEXT, duration INTEGER, is_music INTEGER DEFAULT 1, _data TEXT)")
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor =
        db.query("audio", projection, selection, selectionArgs, null, null, sortOrder)

    /**
     * SQLiteDatabase.insert returns -1 on failure, which gives a uri ending in /-1.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("audio", null, values))

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        db.update("audio", values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = db.delete("audio", selection, selectionArgs)

    override fun getType(uri: Uri): String = "vnd.android.cursor.dir/audio"
}
