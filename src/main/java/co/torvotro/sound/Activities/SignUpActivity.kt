/*
 * Shows one screen that either registers a new account or edits the logged-in account's name and
 * avatar, chosen by the shared Tools.isUpdatingProfile flag. onCreate hides or shows fields to
 * match the mode, slides them in, and wires the button. In sign-up mode the form is validated and
 * signUp sends a multipart request. In update mode updateProfile sends the name and avatar with
 * the stored account's id and token. onActivityResult fills userAvatar from the gallery picker,
 * and both requests attach it when set. The callbacks store a returned user in Hawk under ACCOUNT
 * and close the screen, while isSigning and isUpdating block further taps while a request is in
 * flight.
 */
package co.torvotro.sound.Activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.orhanobut.hawk.Hawk
import co.torvotro.sound.DataModel.User.GetSignUpResponse
import co.torvotro.sound.DataModel.User.GetUpDateUser
import co.torvotro.sound.DataModel.User.User
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.ActivitySignUpBinding
import com.esafirm.imagepicker.model.Image
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.onesignal.OneSignal
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.localbroadcastmanager.content.LocalBroadcastManager

@Suppress("DEPRECATION")
class SignUpActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate, and every other method reads views through it, so none of them may run
     * before onCreate.
     */
    lateinit var binding: ActivitySignUpBinding
    /**
     * Assigned in signUp just before it is enqueued, and holds the most recent sign-up call.
     */
    private lateinit var requestSignUp: Call<GetSignUpResponse>
    private lateinit var requestUpdate: Call<GetUpDateUser>
    /**
     * Compressed copy of the picked image, set by onActivityResult. While it is null, neither
     * request sends an avatar part.
     */
    private var userAvatar: File? = null
    /**
     * True while sign-up taps are accepted. The button handler sets it to false before calling
     * signUp, and both sign-up callbacks set it back.
     */
    var isSigning = true
    /**
     * Plays the same role for update taps: the button handler clears it before calling
     * updateProfile, and the update callbacks set it back.
     */
    private var isUpdating = true
    /**
     * Loaded from Hawk at the start of updateProfile, and its id and token authenticate the update
     * request.
     */
    private lateinit var user: User

    /** Send the sign-up form, with the avatar if one was picked, to the backend. */
    private fun signUp() {

        // Each text field becomes its own part with the same media type. The raw text is sent with
        // spaces included, although validation ignored spaces when it counted the length.
        val name: RequestBody =
            RequestBody.create(MediaType.parse("multipart/form-data"), binding.name.text.toString())
        val userName: RequestBody =
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                binding.userName.text.toString()
            )
        val userEmail: RequestBody =
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                binding.userEmail.text.toString()
            )
        val password: RequestBody =
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                binding.userPassword.text.toString()
            )
        // Both branches call the same endpoint and differ only in the optional avatar part, so any
        // change to the shared fields must be made in both calls.
        if (userAvatar != null) {
            val requestFile: RequestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), userAvatar!!)

            // The file goes under the form field avatar, using the compressed file's own name as
            // the filename.
            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("avatar", userAvatar!!.name, requestFile)

            requestSignUp = Tools.initializeRequest()
                .create(RequestsInterface::class.java)
                .signUp(
                    acceptLanguage = Tools.getDeviceLanguage(),
                    name = name,
                    email = userEmail,
                    username = userName,
                    password = password,
                    part = body
                )
        } else {
            requestSignUp = Tools.initializeRequest()
                .create(RequestsInterface::class.java)
                .signUp(
                    acceptLanguage = Tools.getDeviceLanguage(),
                    name = name,
                    email = userEmail,
                    username = userName,
                    password = password
                )
        }

        // enqueue runs the call off the main thread. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so these callbacks can touch views and show toasts
        // directly.
        requestSignUp.enqueue(object :
            Callback<GetSignUpResponse?> {
            override fun onResponse(
                call: Call<GetSignUpResponse?>,
                response: Response<GetSignUpResponse?>
            ) {
                // For a non-2xx reply Retrofit leaves body null and fills errorBody, so at most
                // one of the two blocks below acts. A 2xx reply without a user shows nothing and
                // only resets the button.
                val getSignUpResponse: GetSignUpResponse? = response.body()
                val user: User? = getSignUpResponse?.user
                if (response.errorBody() != null) {
                    // The error body is cut down to its comma separated messages, each shown as a toast
                    val errorBody = response.errorBody()!!.string()
                    // The messages are the text inside the brackets of {"errors":[...]}; a body of
                    // another shape (a gateway's plain text) is shown as it is.
                    val errors =
                        errorBody
                            .substringAfter("[").substringBeforeLast("]")
                            .replace("\"", "").split(",".toRegex())
                    // Example: {"errors":["Email taken","Bad name"]} is trimmed to "Email
                    // taken","Bad name", the quotes are removed, and the result is split into two
                    // toasts, Email taken. and Bad name. A message that itself holds a comma is
                    // split into two toasts.
                    for (i in errors.indices) {
                        val toast =
                            es.dmoral.toasty.Toasty.error(
                                this@SignUpActivity,
                                errors[i] + ".",
                                Toast.LENGTH_SHORT,
                                true
                            )
                        toast.setGravity(Gravity.TOP, 0, 20)
                        toast.show()
                    }
                }
                // On success the returned user replaces any account stored under ACCOUNT, which is
                // where updateProfile reads it back.
                if (user != null) {
                    Hawk.put("ACCOUNT", user)
                    // The id is sent as a OneSignal tag and set as the analytics and crash-report
                    // user id only when the server returned one. The user_id event is logged with
                    // an empty bundle.
                    if (user.id != null) {
                        OneSignal.sendTag("user_id", user.id.toString())
                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@SignUpActivity)
                        val bundle = Bundle()
                        mFirebaseAnalytics.setUserId(user.id.toString())
                        mFirebaseAnalytics.logEvent("user_id", bundle)
                        FirebaseCrashlytics.getInstance().setUserId(user.id.toString())
                    }
                    val toast = es.dmoral.toasty.Toasty.success(
                        this@SignUpActivity,
                        getString(R.string.account_created_successfully),
                        Toast.LENGTH_SHORT,
                        true
                    )
                    toast.setGravity(Gravity.TOP, 0, 20)
                    toast.show()
                    // Announces the account change to receivers registered with
                    // LocalBroadcastManager in this app process.
                    LocalBroadcastManager.getInstance(this@SignUpActivity)
                        .sendBroadcast(Intent("BROADCAST_USER_DATA_CHANGE"))
                    // The keyboard is hidden 150 ms after success and the activity finishes 150 ms
                    // after that, about 300 ms in all. Any exception from hiding the keyboard is
                    // swallowed, so finish still runs.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            try {
                                Tools.hideSoftKeyboard(this@SignUpActivity)
                            } catch (ignored: Exception) {
                            }
                            Handler().postDelayed(
                                object : Runnable {
                                    override fun run() {
                                        finish()
                                    }
                                },
                                150L
                            )
                        }
                    }, 150L)
                }
                // The flag is set back to true whether the request succeeded or failed, so the
                // button can be pressed again after any reply. The tap set it to false, so a
                // second tap while the request was in flight sent nothing.
                isSigning = true
                binding.signUpBut.setText(getString(R.string.signup))
            }

            // Reached on network or conversion errors. HTTP error codes arrive in onResponse
            // instead.
            override fun onFailure(
                call: Call<GetSignUpResponse?>,
                t: Throwable
            ) {
                val toast = es.dmoral.toasty.Toasty.error(
                    this@SignUpActivity,
                    getString(R.string.check_your_internet_connection),
                    Toast.LENGTH_SHORT,
                    true
                )
                toast.setGravity(Gravity.TOP, 0, 20)
                toast.show()
                isSigning = true
                binding.signUpBut.setText(getString(R.string.signup))
            }
        })
    }

    /** Update user if the user has been logged in and is going to update his/her account. */
    private fun updateProfile() {
        // Requires an account stored under ACCOUNT with a non-null token, because the !! calls
        // here and below throw if either is missing.
        user = Hawk.get("ACCOUNT")!!
        val name: RequestBody =
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                binding.name.text.toString()
            )

        // As in signUp, the branches differ only in the avatar part. Only the name is sent,
        // matching the username, email and password fields that are hidden in update mode.
        if (userAvatar != null) {
            val requestFile: RequestBody =
                RequestBody.create(MediaType.parse("multipart/form-data"), userAvatar!!)

            val body: MultipartBody.Part =
                MultipartBody.Part.createFormData("avatar", userAvatar!!.name, requestFile)

            requestUpdate = Tools.initializeRequest()
                .create(RequestsInterface::class.java)
                .upDateUser(
                    acceptLanguage = Tools.getDeviceLanguage(),
                    authId = user.id,
                    authToken = user.token!!,
                    name = name,
                    part = body
                )
        } else {
            requestUpdate = Tools.initializeRequest()
                .create(RequestsInterface::class.java)
                .upDateUser(
                    acceptLanguage = Tools.getDeviceLanguage(),
                    authId = user.id,
                    authToken = user.token!!,
                    name = name
                )
        }

        requestUpdate.enqueue(object : Callback<GetUpDateUser?> {
            override fun onResponse(
                call: Call<GetUpDateUser?>,
                response: Response<GetUpDateUser?>
            ) {
                val getUpDateUser: GetUpDateUser? = response.body()
                // This local user shadows the field. It is the server's updated copy, and it
                // replaces the stored account.
                val user: User? = getUpDateUser?.user
                if (response.errorBody() != null) {
                    // The error body is cut down to its comma separated messages, each shown as a toast
                    val errorBody = response.errorBody()!!.string()
                    val errors =
                        errorBody
                            .substringAfter("[").substringBeforeLast("]")
                            .replace("\"", "").split(",".toRegex())
                    for (i in errors.indices) {
                        val toast =
                            es.dmoral.toasty.Toasty.error(
                                this@SignUpActivity,
                                errors[i] + ".",
                                Toast.LENGTH_SHORT,
                                true
                            )
                        toast.setGravity(Gravity.TOP, 0, 20)
                        toast.show()
                    }
                }
                if (user != null) {
                    Hawk.put("ACCOUNT", user)
                    val toast = es.dmoral.toasty.Toasty.success(
                        this@SignUpActivity,
                        getString(R.string.account_created_successfully),
                        Toast.LENGTH_SHORT,
                        true
                    )
                    toast.setGravity(Gravity.TOP, 0, 20)
                    toast.show()
                    // Clearing the shared flag makes the next opening of this activity start in
                    // sign-up mode unless something sets the flag again.
                    Tools.isUpdatingProfile = false
                    finish()
                }
                // Same as on sign-up: the tap set the flag to false, so taps while the request
                // was in flight started no other update request.
                isUpdating = true
                binding.signUpBut.setText(getString(R.string.update_profile))
            }

            override fun onFailure(
                call: Call<GetUpDateUser?>,
                t: Throwable
            ) {
                val toast = es.dmoral.toasty.Toasty.error(
                    this@SignUpActivity,
                    getString(R.string.check_your_internet_connection),
                    Toast.LENGTH_SHORT,
                    true
                )
                toast.setGravity(Gravity.TOP, 0, 20)
                toast.show()
                isUpdating = true
                binding.signUpBut.setText(getString(R.string.update_profile))
            }
        })
    }

    /** Select user avatar after choose from the gallery. */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // shouldHandle passes only results that belong to the image picker, so any other activity
        // result is ignored.
        if (com.esafirm.imagepicker.features.ImagePicker.shouldHandle(requestCode, resultCode, data)) {
            val image: Image = com.esafirm.imagepicker.features.ImagePicker.getFirstImageOrNull(data)
            val imagePath = image.path
            // Scales the picked image to at most 500 pixels wide at quality 95 and writes a new
            // file. That new file, not the gallery original, is what gets uploaded.
            val compressor = id.zelory.compressor.Compressor(applicationContext)
            compressor.setMaxWidth(500)
            compressor.setQuality(95)
            userAvatar = compressor.compressToFile(File(imagePath))

            // The default options set a placeholder and center crop for loads from this request
            // manager. The preview shows the same compressed file that will be uploaded.
            val requestManager = com.bumptech.glide.Glide.with(applicationContext)
            requestManager.setDefaultRequestOptions(
                com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.album_place_holder)
                    .centerCrop()
            )
            requestManager.asDrawable()
            requestManager
                .load(userAvatar)
                .into(binding.avatar)
        }
    }

    /**
     * Unlike the back arrow, the system back key finishes at once without hiding the keyboard.
     * Both paths clear the update flag.
     */
    override fun onBackPressed() {
        Tools.isUpdatingProfile = false
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_sign_up)

        // Clears the update flag first, then uses the same two 150 ms steps as a finished sign-up:
        // hide the keyboard, then finish.
        binding.backArrow.setOnClickListener {
            Tools.isUpdatingProfile = false
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    try {
                        Tools.hideSoftKeyboard(this@SignUpActivity)
                    } catch (ignored: Exception) {
                    }
                    Handler().postDelayed(
                        object : Runnable {
                            override fun run() {
                                finish()
                            }
                        },
                        150L
                    )
                }
            }, 150L)
        }

        // Each animation moves a view from 1000 pixels right of its place back to its place, with
        // no vertical change. Durations grow by 100 ms from 300 to 800, so views given longer
        // durations arrive one after another.
        val fromRightToLeftAnimation = TranslateAnimation(
            1000.0f,
            0.0f,
            0.0f,
            0.0f
        )
        fromRightToLeftAnimation.setDuration(300)
        val fromRightToLeftAnimation1 = TranslateAnimation(
            1000.0f,
            0.0f,
            0.0f,
            0.0f
        )
        fromRightToLeftAnimation1.setDuration(400)
        val fromRightToLeftAnimation2 = TranslateAnimation(
            1000.0f,
            0.0f,
            0.0f,
            0.0f
        )
        fromRightToLeftAnimation2.setDuration(500)
        val fromRightToLeftAnimation3 = TranslateAnimation(
            1000.0f,
            0.0f,
            0.0f,
            0.0f
        )
        fromRightToLeftAnimation3.setDuration(600)
        val fromRightToLeftAnimation4 = TranslateAnimation(
            1000.0f,
            0.0f,
            0.0f,
            0.0f
        )
        fromRightToLeftAnimation4.setDuration(700)
        val fromRightToLeftAnimation5 = TranslateAnimation(
            1000.0f,
            0.0f,
            0.0f,
            0.0f
        )
        fromRightToLeftAnimation5.setDuration(800)

        // Update mode shows only the name field and the button, using the 400 ms and 500 ms
        // slides. For a logged-in user it prefills the name when that is non-empty and loads the
        // avatar from its path when that is non-empty.
        if (Tools.isUpdatingProfile) {
            binding.userNameLayout.visibility = View.GONE
            binding.userEmailLayout.visibility = View.GONE
            binding.userPasswordLayout.visibility = View.GONE
            binding.confirmPasswordLayout.visibility = View.GONE
            binding.signUpBut.setText(getString(R.string.update_profile))
            binding.nameLayout.animation = fromRightToLeftAnimation1
            binding.signUpBut.animation = fromRightToLeftAnimation2
            if (Tools.userIsLogged()) {
                if (Tools.user()?.name.isNullOrEmpty()
                        .not()
                ) {
                    binding.name.setText(Tools.user()?.name)
                }
                if (Tools.user()?.path.isNullOrEmpty()
                        .not()
                ) {
                    Tools.gliding(
                        this,
                        Tools.user()?.path,
                        binding.avatar,
                        R.drawable.ic_user
                    )
                }
            }
        } else {
            // Sign-up mode gives the six views slides lasting 300 to 800 ms, in this order.
            binding.nameLayout.animation = fromRightToLeftAnimation
            binding.userNameLayout.animation = fromRightToLeftAnimation1
            binding.userEmailLayout.animation = fromRightToLeftAnimation2
            binding.userPasswordLayout.animation = fromRightToLeftAnimation3
            binding.confirmPasswordLayout.animation = fromRightToLeftAnimation4
            binding.signUpBut.animation = fromRightToLeftAnimation5
        }

        // The picked image comes back through onActivityResult.
        binding.avatar.setOnClickListener {
            Tools.pickImageFromGallery(this)
        }

        // The mode is read from the shared flag on every tap, not once when the activity is
        // created.
        binding.signUpBut.setOnClickListener {
            if (Tools.isUpdatingProfile.not()) {
                if (isSigning) {
                    // Checks run in the order username, email, password, confirmation, and the
                    // first failure marks its layout and stops. Spaces are removed before
                    // counting, so ab cd ef counts as 6 and passes.
                    if (binding.userName.text.isNullOrBlank()
                            .not()
                        &&
                        binding.userName.text.toString()
                            .replace(" ", "").length >= 6
                    ) {
                        // Email is checked only for being non-blank, and a failure marks the
                        // layout without showing a toast.
                        if (binding.userEmail.text.isNullOrBlank()
                                .not()
                        ) {
                            if (binding.userPassword.text.isNullOrBlank()
                                    .not()
                                &&
                                binding.userPassword.text.toString()
                                    .replace(" ", "").length >= 6
                            ) {
                                // The two entries are compared exactly, spaces included, so abc
                                // def and abcdef do not match.
                                if (binding.userPassword.text.toString()
                                    == (binding.confirmPassword.text.toString())
                                ) {
                                    // The button text and the flag change before the request is
                                    // built, so a second tap in the meantime fails the isSigning
                                    // check and does nothing.
                                    binding.signUpBut.setText(
                                        getString(
                                            R.string.waiting
                                        )
                                    )
                                    isSigning = false
                                    signUp()
                                } else {
                                    Tools.noDataWarning(binding.confirmPasswordLayout)
                                    val toast =
                                        es.dmoral.toasty.Toasty.error(
                                            this@SignUpActivity,
                                            getString(R.string.password_should_be_confirmed),
                                            Toast.LENGTH_SHORT,
                                            true
                                        )
                                    toast.setGravity(
                                        Gravity.TOP,
                                        0,
                                        20
                                    )
                                    toast.show()
                                }
                            } else {
                                Tools.noDataWarning(binding.userPasswordLayout)
                                val toast =
                                    es.dmoral.toasty.Toasty.error(
                                        this@SignUpActivity,
                                        getString(R.string.password_should_be_at_least),
                                        Toast.LENGTH_SHORT,
                                        true
                                    )
                                toast.setGravity(Gravity.TOP, 0, 20)
                                toast.show()
                            }
                        } else {
                            Tools.noDataWarning(binding.userEmailLayout)
                        }
                    } else {
                        Tools.noDataWarning(binding.userNameLayout)
                        val toast = es.dmoral.toasty.Toasty.error(
                                this@SignUpActivity,
                                getString(R.string.user_should_be_at_least),
                                Toast.LENGTH_SHORT,
                                true
                            )
                        toast.setGravity(Gravity.TOP, 0, 20)
                        toast.show()
                    }
                }
            } else {
                // Update mode runs no validation, so an empty name is sent as it is.
                if (isUpdating) {
                    binding.signUpBut.setText(getString(R.string.waiting))
                    isUpdating = false
                    updateProfile()
                }
            }
        }
    }
}
