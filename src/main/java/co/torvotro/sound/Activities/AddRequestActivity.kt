/*
 * Shows a form where a logged-in user enters a request title, text and link, and sends them to the
 * server. The send button checks that the title is not blank, then swaps itself for a progress bar
 * and calls sendRequest, which posts through the Retrofit RequestsInterface. A reply that carries
 * a request is stored in shared Tools state, a success toast is shown and the screen closes. Any
 * other outcome shows an error toast and brings the button back. A user who is not logged in gets
 * the login fragment pushed instead.
 */
package co.torvotro.sound.Activities

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import co.torvotro.sound.DataModel.Requests.SendRequest
import co.torvotro.sound.Fragments.LoginFragment
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ActivityAddRequestBinding

import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo

import es.dmoral.toasty.Toasty

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddRequestActivity : AppCompatActivity() {

    /**
     * The first access, made in onCreate, calls setContentView and inflates the layout, so the
     * binding must not be read before onCreate.
     */
    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityAddRequestBinding>(
            this@AddRequestActivity, R.layout.activity_add_request
        )
    }

    /**
     * Closes the screen the same way as the header's back arrow.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resizes the window when the keyboard opens, so the fields and the send button stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        binding?.let { binding ->
            //header title and back button
            binding.header.title.text = getString(R.string.add_request)
            binding.header.title.gravity = Gravity.CENTER
            binding.header.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            binding.header.back.visibility = View.VISIBLE
            binding.header.back.setOnClickListener { finish() }

            binding.sendRequest.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    // The else below belongs to this if, so a logged-in user with a null
                    // Tools.user() gets no reaction on click.
                    if (Tools.userIsLogged()) Tools.user()?.let { user ->
                        if (binding.requestTitle.text?.length == 0 || binding.requestTitle.text?.let {
                               it.isBlank()
                                            } != false) {
                            binding.requestTitleLayout.requestFocus()
                            // Bounces the title field for 500 ms, repeat(1), to point out the
                            // missing title.
                            YoYo.with(Techniques.Bounce).duration(500).repeat(1)
                                .playOn(binding.requestTitleLayout)
                        } else {
                            // Without an id or token, the click does nothing and the button stays
                            // visible.
                            if (user.id != null && user.token != null) {
                                // Hiding the button blocks a second send while one is in flight;
                                // onFailure shows it again, and success closes the screen.
                                binding.sendRequest.hide()
                                binding.sendingProgressBar.visibility = View.VISIBLE
                                sendRequest(user.id!!, user.token!!)
                            }
                        }
                    }
                    else Tools.fragNavController?.pushFragment(LoginFragment.getNewInstance(Tools.fragmentNumber + 1))
                }
            })
        }
    }

    /**
     * The three fields are read when the call is built, so text and url may be sent as empty
     * strings.
     */
    private fun sendRequest(id: Int, token: String) {
        Tools.initializeRequest().create(RequestsInterface::class.java)
            .sendRequest(
                authId = id,
                authToken = token,
                acceptLanguage = Tools.deviceLanguage,
                title = binding.requestTitle.text.toString(),
                text = binding.text.text.toString(),
                url = binding.urlText.text.toString()
            )
            .enqueue(object : Callback<SendRequest> {
                override fun onResponse(
                    call: Call<SendRequest>?,
                    response: Response<SendRequest>?
                ) {
                    // Only a body that carries a request counts as success. Any other response
                    // is shown as a failure, with the button back for another try.
                    response?.body()?.request?.let {request->
                        Tools.addRequest =true
                        // The returned request is stored before finish(), so it is in place once
                        // this screen closes.
                        Tools.newRequest=request
                        Toasty.success(
                            this@AddRequestActivity,
                            getString(R.string.success),
                            Toast.LENGTH_SHORT,
                            true
                        )
                        .apply {
                            setGravity(Gravity.TOP, 0, 20)
                            show()
                        }
                        finish()
                    } ?: onFailure(call, null)
                }

                // Retrofit calls this on a network error, and onResponse calls it with a null
                // throwable; t is unused, so both show the same message.
                override fun onFailure(
                    call: Call<SendRequest>?,
                    t: Throwable?
                ) {
                    Toasty.error(
                        this@AddRequestActivity,
                        getString(R.string.failed),
                        Toast.LENGTH_SHORT,
                        true
                    )
                    .apply {
                        setGravity(Gravity.TOP, 0, 20)
                        show()
                    }
                    // Restores the button and hides the progress bar, keeping the typed text for a
                    // retry.
                    binding.let {
                        it?.sendRequest?.show()
                        it?.sendingProgressBar?.visibility = View.GONE
                    }
                }
            })

    }

    /**
     * Releases the binding's hold on the views when the activity ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (binding != null)
        binding?.unbind()
    }


}
