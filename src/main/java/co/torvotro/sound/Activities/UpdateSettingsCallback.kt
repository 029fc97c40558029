/*
 * Handles the settings response by showing an update dialog when the server reports one. A missing
 * body, settings or update returns silently. A true status with force false shows a cancelable
 * dialog whose Update button opens update.url. With force true, the dialog cannot be cancelled and
 * offers only Update. Request failures are ignored.
 */
package co.torvotro.sound.Activities

import com.afollestad.materialdialogs.MaterialDialog
import co.torvotro.sound.DataModel.Settings.GetSettings
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UpdateSettingsCallback(val activity: MainActivity) :
    Callback<GetSettings> {
    override fun onResponse(call: Call<GetSettings>, response: Response<GetSettings>) {
        val settings = response.body()?.settings ?: return
        val update = settings.update ?: return
        // status and force are nullable, so a null value throws at the !! instead of counting as
        // false.
        if (update.status!!) {
            if (!update.force!!) {
                val dialog = Tools.materialDialog(
                    activity,
                    activity.getString(R.string.newUpdate),
                    activity.getString(R.string.please_update_your_app_to_the_last_version),
                    activity.getString(R.string.update),
                    activity.getString(R.string.cancel)
                )
                dialog.onPositive(OptionalUpdateClickListener(this, update))
                dialog.show()
                return
            }
        }
        if (update.status!!) {
            if (update.force!!) {
                val dialog = MaterialDialog.Builder(activity)
                dialog.title(R.string.newUpdate)
                dialog.content(R.string.please_update_your_app_to_the_last_version)
                dialog.positiveText(R.string.update)
                dialog.backgroundColorRes(R.color.background_dark)
                dialog.cancelable(false)
                // With autoDismiss off, pressing Update leaves the dialog on screen, so the user
                // cannot get past it.
                dialog.autoDismiss(false)
                dialog.onPositive(ForcedUpdateClickListener(this, update))
                dialog.show()
            }
        }
    }

    override fun onFailure(call: Call<GetSettings>, t: Throwable) {

    }
}
