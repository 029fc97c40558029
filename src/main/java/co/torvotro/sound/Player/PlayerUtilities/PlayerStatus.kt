/*
 * Shared mutable playback flag, repeat mode number and duration.
 */
package co.torvotro.sound.Player.PlayerUtilities

object PlayerStatus{
    var playerStatus = false
    var repeatMood = 0
    var duration : Long = 0
}
