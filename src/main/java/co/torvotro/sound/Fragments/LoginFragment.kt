/*
 * Shows a login form inside MainActivity, sends the entered name and password through a Retrofit
 * call, and on success stores the returned user, tags the push and analytics services with its id,
 * broadcasts a user-data change and pops itself off the navigation stack. onCreateView hides the
 * host's bottom bar and player panel, slides the form in with four staggered animations and wires
 * the buttons, while onDestroyView restores the bar, panel height and container padding. The login
 * button reaches login() only when isSigning is true and both fields hold non-blank text. The
 * button then reads "waiting" until a response or failure resets its label.
 */
package co.torvotro.sound.Fragments

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams
import android.view.animation.TranslateAnimation
import android.widget.Toast

import androidx.databinding.DataBindingUtil

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import co.torvotro.sound.Activities.MainActivity
import co.torvotro.sound.Activities.SignUpActivity
import co.torvotro.sound.DataModel.User.GetLogIn
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ActivityLoginBinding

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.orhanobut.hawk.Hawk
import es.dmoral.toasty.Toasty

@Suppress("DEPRECATION")
class LoginFragment : BaseFragment() {


    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * every later use goes through safe calls.
     */
    private var binding: ActivityLoginBinding? = null
    /**
     * Gates the login button: a tap sends a request only while this is true, and onFailure sets it
     * back to true.
     */
    var isSigning = true

    /**
     * Enqueues the request asynchronously, so this returns at once and both callbacks run later,
     * possibly after the view is gone; hence the context and binding null checks inside them.
     */
    fun login(user_name: String, user_password: String) {
        if (context != null) {
            Tools.hideSoftKeyboard(context)
        }
        val userInfoService =
            Tools.initializeRequest().create(RequestsInterface::class.java)
        val getLogIn =
            userInfoService.logIn(acceptLanguage =
                Tools.getDeviceLanguage(), username = user_name, password = user_password)
        getLogIn.enqueue(object : Callback<GetLogIn> {
            override fun onResponse(call: Call<GetLogIn>?, response: Response<GetLogIn>?) {
                // A non-2xx response has no body but an error body, so user is null on that path
                // and only the error toasts are shown.
                val user = response?.body()?.user
                val responseError = response?.errorBody()
                if (responseError != null && context != null) {
                    // the error body can only be read once; strip its wrapper and split the messages
                    val errorString = responseError.string()
                    // Keeps the text inside the brackets of {"errors":[...]}, as sign-up does, strips
                    // quotes and splits on commas, so one toast is shown per message; a body of
                    // another shape (a gateway's plain text) is shown as it is.
                    val errorsList =
                        errorString.substringAfter("[").substringBeforeLast("]")
                            .replace("\"", "").split(",")
                    for (errors in errorsList) {
                        Tools.toast("error", errors, context, true)
                    }
                }
                // Only a returned user counts as success; the account is cached under "ACCOUNT"
                // first, and each later step needs the fragment still attached.
                if (user != null) {
                    if (context?.applicationContext != null) {
                        Hawk.put("ACCOUNT", user)
                        val toast =
                            Toasty.success(
                                context!!,
                                getString(R.string.login_succsessfully), Toast.LENGTH_SHORT, true)
                        // Places the toast 20 px below the top edge; it is shown only after the id
                        // tagging below.
                        toast.setGravity(Gravity.TOP, 0, 20)
                        Tools.addRequest = true

                        // When the id is null, the account is still stored and the broadcast still
                        // sent, but no push or analytics service is tagged.
                        if (user.id != null) {
                            if (context?.applicationContext != null) {
                                // The same id string goes to the push tag, the analytics user id
                                // and event, and the crash reporter.
                                OneSignal.sendTag("user_id", user.id.toInt().toString())
                                val mFirebaseAnalytics =
                                    FirebaseAnalytics.getInstance(context!!.applicationContext)
                                val bundle = Bundle()
                                mFirebaseAnalytics.setUserId(user.id.toInt().toString())
                                mFirebaseAnalytics.logEvent("user_id", bundle)
                                val crashlytics =
                                    FirebaseCrashlytics.getInstance()
                                crashlytics.setUserId(user.id.toInt().toString())
                            }
                        }
                        toast.show()

                        // Receivers registered for this action with LocalBroadcastManager hear of
                        // the new account in-process; the fragment is popped only after it is
                        // sent.
                        val intent =
                            Intent("BROADCAST_USER_DATA_CHANGE")
                        if (context != null) LocalBroadcastManager.getInstance(context!!)
                            .sendBroadcast(intent)
                        Tools.fragNavController?.popFragments(1)

                    }
                }
                // Runs after both the error and success branches, so the label leaves the waiting
                // state whatever the server answered.
                binding?.loginBut?.setText(getString(R.string.login))
            }

            override fun onFailure(call: Call<GetLogIn>?, t: Throwable?) {
                if (context != null) {
                    Tools.toast("error",
                        getString(R.string.check_your_internet_connection), context, true)
                    // The button stays usable, so the user can try again after a network failure.
                    isSigning = true
                    binding?.loginBut?.setText(getString(R.string.login))
                }
            }
        })
    }

    /**
     * Slides a view from 1000 px to the right of its place back to its place, with no vertical
     * move; anim1 to anim4 differ only in the duration set in onCreateView.
     */
    private val anim1: TranslateAnimation by lazy {
        TranslateAnimation(
            1000F,
            0f,
            0f,
            0f
        )
    }
    private val anim2: TranslateAnimation by lazy {
        TranslateAnimation(
            1000F,
            0f,
            0f,
            0f
        )
    }
    private val anim3: TranslateAnimation by lazy {
        TranslateAnimation(
            1000F,
            0f,
            0f,
            0f
        )
    }
    private val anim4: TranslateAnimation by lazy {
        TranslateAnimation(
            1000F,
            0f,
            0f,
            0f
        )
    }

    /**
     * The cast assumes the host is MainActivity; any other host would throw ClassCastException
     * here.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        (context as MainActivity).binding.apply {
            bottomBar.visibility = View.VISIBLE
            // Panel height is restored only when a song is stored; otherwise it stays at the 0 set
            // in onCreateView.
            if (Hawk.contains("SONG_INFO")) {
                slidingLayout.panelHeight =
                    context!!.resources.getDimensionPixelOffset(R.dimen.sliding_layout_height)
            }
            fragmentContainer.setPadding(0, 0, 0, 0)
        }

        // Unbinds and drops the binding so the callbacks' safe calls find null once the view is
        // gone.
        binding?.unbind()
        binding = null

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.activity_login,
            container,
            false
        )
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so the form is resized rather
        // than covered.
        activity?.window?.setSoftInputMode(
            LayoutParams.SOFT_INPUT_ADJUST_RESIZE)


        binding?.apply {
            (context as MainActivity).binding.apply {
                bottomBar.visibility = View.GONE
                slidingLayout.panelHeight = 0
                if (slidingLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    slidingLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }

            // Durations of 300, 400, 500 and 600 ms make the name row, password row, login button
            // and sign-up button arrive one after another; each row's field and icon share one
            // animation so they move together.
            anim1.duration = 300
            userNameLayout.animation = anim1
            emailAvatar.animation = anim1

            anim2.duration = 400
            userPasswordLayout.animation = anim2
            lock.animation = anim2


            anim3.duration = 500
            loginBut.animation = anim3

            anim4.duration = 600
            signUpBut.animation = anim4

            loginBut.setText(getString(R.string.login))
            signUpBut.setText(resources.getString(R.string.signup))

            backArrow.setOnClickListener {
                if (context != null) {
                    Tools.hideSoftKeyboard(context)
                }
                // Handler() binds to this thread's looper, the main one, so the pop runs 150 ms
                // after the keyboard is asked to hide.
                Handler().postDelayed({ Tools.fragNavController?.popFragments(1) }, 150)
            }

            loginBut.setOnClickListener {
                // The name is checked before the password, so with both blank only the name
                // warning and toast appear; text of spaces only counts as empty, e.g. "   " fails
                // isNotBlank.
                if (isSigning) {
                    if (userName.text != null && userName.text!!.isNotBlank())
                        if (userPassword.text != null && userPassword.text!!.isNotBlank()) {
                            loginBut.setText(getString(R.string.waiting))
                            // The raw text is sent untrimmed.
                            login(userName.text.toString(), userPassword.text.toString())
                        } else {
                            Tools.noDataWarning(userPasswordLayout)
                            if (context != null) Tools.toast(
                                "error",
                                getString(R.string.enter_password), context, true
                            )
                        }
                    else {
                        Tools.noDataWarning(userNameLayout)
                        if (context != null) Tools.toast(
                            "error",
                            getString(R.string.enter_user_name), context, true
                        )
                    }
                }
            }

            signUpBut.setOnClickListener {
                if (context != null) {
                    // The sign-up screen starts as a separate activity, and this fragment is
                    // popped at once whether or not context was present.
                    startActivity(Intent(context, SignUpActivity::class.java))
                }
                Tools.fragNavController?.popFragments(1)
            }
        }

        return binding?.root
    }

    companion object {
        /**
         * Stores the instance number under "ARGS_INSTANCE" in the fragment's arguments, which are
         * kept with the fragment when it is recreated.
         */
        fun getNewInstance(instance: Int): LoginFragment {
            val loginFragment =
                LoginFragment()
            val args = Bundle()
            args.putInt("ARGS_INSTANCE", instance)
            loginFragment.arguments = args
            return loginFragment
        }
    }

}
