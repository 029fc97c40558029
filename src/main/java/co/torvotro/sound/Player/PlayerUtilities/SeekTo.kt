package co.torvotro.sound.Player.PlayerUtilities

/**
 * A single shared seek request. seeking is a flag callers set and read alongside seekTo.
 */
object SeekTo {
    var seekTo: Long = 0
    var seeking = false
}
