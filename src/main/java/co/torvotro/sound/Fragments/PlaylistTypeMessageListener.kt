package co.torvotro.sound.Fragments

import android.widget.RadioGroup
import com.afollestad.materialdialogs.MaterialDialog
import co.torvotro.sound.DataModel.Data.Data
import co.torvotro.sound.R
import co.torvotro.sound.databinding.DialogPlaylistBinding
import kotlin.reflect.KProperty

internal class PlaylistTypeMessageListener (private val `$binding`: DialogPlaylistBinding,
                                                                private val this_: AlbumPlayListFragment,
                                                                private val `$playlistInt`: Data?,
                                                                private val `$materialDialog$metadata`: Lazy<MaterialDialog>,
                                                                private val `$materialDialog$metadata$1`: KProperty<*>,
                                                                private val `$playlistBinding$metadata`: Lazy<DialogPlaylistBinding>,
                                                                private val `$playlistBinding$metadata$1`: KProperty<*>) :
    RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Only the public button's checked state sets the text, so any other checked id in the
        // group shows the private message. If the fragment is detached, context is null and the
        // text is cleared.
        `$binding`.message.text = if (`$binding`.publicButton.isChecked) {
            this_.context?.getString(R.string.playlist_public)
        } else {
            this_.context?.getString(R.string.playlist_private)
        }
    }
}
