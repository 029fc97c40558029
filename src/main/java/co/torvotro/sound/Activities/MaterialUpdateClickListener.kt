package co.torvotro.sound.Activities

import android.content.Intent
import android.net.Uri

import c.a.a.b_2
import c.a.a.f_2

import co.torvotro.sound.DataModel.Settings.Update

/**
 * The "update" button of the cancelable prompt opens update.url in a browser.
 */
internal class MaterialUpdateClickListener(
    private val callback: UpdateSettingsCallback,
    private val update: Update
) :
    f_2.m_2 {
    override fun onClick(dialog: f_2, which: b_2) {
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(update.url))
        callback.activity.startActivity(browserIntent)
    }
}
