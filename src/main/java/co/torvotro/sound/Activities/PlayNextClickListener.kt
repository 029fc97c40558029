package co.torvotro.sound.Activities

import android.view.View
import co.torvotro.sound.Player.PlayerUtilities.PlayerTools
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools

/**
 * Bounces the tapped view, then moves to the next song. It goes through playerManager when
 * PlayerTools.checkService is false, otherwise through activity.playPauseSong(1). A null
 * playerManager leaves only the animation.
 */
internal class PlayNextClickListener(private val activity: MainActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        view.startAnimation(Tools.getBounceAnimation(activity, R.anim.bouncing2))
        if (!PlayerTools.checkService) {
            activity.playerManager?.playNextSong(activity)
        } else activity.playPauseSong(1)
    }
}
