package co.torvotro.sound.Activities

import android.view.View
import co.torvotro.sound.Player.PlayerUtilities.PlayerTools
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools

import l.c.a.b_2

/**
 * Goes back a song, using the route that matches the service flag.
 */
internal class PlayPreviousClickListener(private val activity: MainActivity) :
    View.OnClickListener {
    override fun onClick(view: View) {
        b_2.a(view) { view.startAnimation(Tools.getBounceAnimation(activity, R.anim.bouncing2)) }
        if (!PlayerTools.checkService) {
            activity.playerManager?.playPreviousSong(activity)
        } else activity.playPauseSong(-1)
    }
}
