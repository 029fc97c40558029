/*
 * Positive-button callback for the optional update dialog. It parses update.url and starts an
 * ACTION_VIEW intent from the callback's activity, so whatever app handles that link opens it.
 */
package co.torvotro.sound.Activities

import android.content.Intent
import android.net.Uri

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import co.torvotro.sound.DataModel.Settings.Update

internal class OptionalUpdateClickListener(
    private val callback: UpdateSettingsCallback,
    private val update: Update
) :
    MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        val browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(update.url))
        callback.activity.startActivity(browserIntent)
    }
}
