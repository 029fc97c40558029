/*
 * Holds a process-wide mutable list of MediaDescriptionCompat entries.
 */
package co.torvotro.sound.Player.PlayerUtilities

import android.support.v4.media.MediaDescriptionCompat

import java.util.ArrayList

object Songs {

    var song = ArrayList<MediaDescriptionCompat>()
}
