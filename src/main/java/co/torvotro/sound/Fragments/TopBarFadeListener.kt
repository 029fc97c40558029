package co.torvotro.sound.Fragments

import co.torvotro.sound.databinding.FragmentAlbumPlaylistBinding
import com.google.android.material.appbar.AppBarLayout

/**
 * Both views take their alpha from the same offset on every call, and no state is kept between
 * calls.
 */
internal class TopBarFadeListener (private val binding: FragmentAlbumPlaylistBinding) : AppBarLayout.OnOffsetChangedListener {

    // Fades the top bar in as the app bar scrolls up
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Alpha grows linearly as the offset goes negative. At -500 it is 0.6, and from about -833
        // it exceeds 1.
        binding.topBar.alpha = (verticalOffset.toFloat()/1000)*-1.2f
        // This uses the same formula as the bar, so the title and the bar always fade in step.
        binding.topBarTitle.alpha = (verticalOffset.toFloat()/1000)*-1.2f
    }
}
