package co.torvotro.sound.DataModel.Connection

/**
 * Answer of the status check; only true opens the main screen.
 */
data class CheckConnectionV2(
    val status: Boolean? = null
)
