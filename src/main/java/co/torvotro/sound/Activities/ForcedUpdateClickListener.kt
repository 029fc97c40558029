/*
 * Positive-button callback for the non-cancelable update dialog that opens update.url with an
 * ACTION_VIEW intent from the callback's activity. That dialog has autoDismiss off, so it stays
 * open after the click.
 */
package co.torvotro.sound.Activities

import android.content.Intent
import android.net.Uri

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog

import co.torvotro.sound.DataModel.Settings.Update

internal class ForcedUpdateClickListener(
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
