package co.torvotro.sound.Activities

import c.a.a.f_2
import co.torvotro.sound.DataModel.Settings.GetSettings
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools

import m.b_2
import m.d_2
import m.r

/**
 * Shows an update prompt from the settings response, if the server asks for one.
 */
class UpdateSettingsCallback(val activity: MainActivity) :
    d_2<GetSettings> {
    override fun onResponse(call: b_2<GetSettings>, response: r<GetSettings>) {
        // A missing body, settings or update block means there is no prompt.
        val settings = response.a()?.settings ?: return
        val update = settings.update ?: return
        // status and force are asserted non-null and throw if the server omits them.
        if (update.status!!) {
            if (!update.force!!) {
                // An optional update gets a dialog with update and cancel buttons.
                val dialog = Tools.materialDialog(
                    activity,
                    activity.getString(R.string.newUpdate),
                    activity.getString(R.string.please_update_your_app_to_the_last_version),
                    activity.getString(R.string.update),
                    activity.getString(R.string.cancel)
                )
                dialog.a(MaterialUpdateClickListener(this, update))
                dialog.c()
                // Returns so the forced dialog below never follows an optional one.
                return
            }
        }
        if (update.status!!) {
            if (update.force!!) {
                val dialog = f_2.d_2(activity)
                dialog.f(R.string.newUpdate)
                dialog.c(R.string.please_update_your_app_to_the_last_version)
                dialog.e(R.string.update)
                dialog.b(R.color.background_dark)
                // Both cancel flags are false, so back and outside taps cannot close it; only
                // updating leaves.
                dialog.b(false)
                dialog.a(false)
                dialog.a(ForcedUpdateClickListener(this, update))
                dialog.c()
            }
        }
    }

    /**
     * A failed request shows no prompt.
     */
    override fun onFailure(call: b_2<GetSettings>, t: Throwable) {

    }
}
