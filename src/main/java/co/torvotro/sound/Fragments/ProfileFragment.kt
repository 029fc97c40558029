/*
 * Shows the signed-in user's profile screen. onCreateView inflates the binding, starts a looping
 * loading animation, and wires the sections list to a SectionsAdapter. It reads the stored user
 * and requests its details through Retrofit. A successful response feeds sections to the adapter
 * and hands the avatar path to Glide, whose average colour tints the header and ends the loading
 * state. A failure shows offline views with a retry button that re-sends the request. A "more"
 * menu offers edit-profile and logout. A local broadcast refreshes the song lists, onResume
 * re-reads the stored account, and onDestroy unregisters the receiver and drops every reference.
 */
package co.torvotro.sound.Fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.hawk.Hawk
import co.torvotro.sound.Activities.MainActivity
import co.torvotro.sound.Activities.SignUpActivity
import co.torvotro.sound.Adapters.DialogAdapter
import co.torvotro.sound.Adapters.SectionsAdapter
import co.torvotro.sound.DataModel.User.GetUserInfo
import co.torvotro.sound.DataModel.User.User
import co.torvotro.sound.Interfaces.RequestsInterface
import co.torvotro.sound.Player.PlayerManager
import co.torvotro.sound.R
import co.torvotro.sound.RealmDataBase.RealmUtils
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentProfileBinding
import com.bumptech.glide.load.engine.GlideException
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter
import jp.wasabeef.recyclerview.adapters.AnimationAdapter

class ProfileFragment :BaseFragment(){
    private var playerManager:PlayerManager? = null
    private var realmUtils: RealmUtils? = null
    private var sectionsAdapter:SectionsAdapter? = null
    private var binding: FragmentProfileBinding?= null
    private var scale: Animation?=null
    /**
     * Set to true on the first retry tap and never reset, so only failures after a retry run the
     * scale-up animation in onFailure.
     */
    var isRetryClicked = false
    /**
     * Kept so the menu adapter's callback can dismiss the open DialogPlus after any item tap.
     */
    var dialog: DialogPlus?=null
    private var dialogAdapter: DialogAdapter? = null
    /**
     * User read from Tools.user() when the view is created. Its id drives the first request and
     * every retry, and its name and path build the menu header.
     */
    var userIntent: User? = null
    /**
     * Registered in onCreateView and unregistered in onDestroy with the same reference, which is
     * why it is kept in a field.
     */
    private var upDateSongList: BroadcastReceiver? = null

    companion object {
        /**
         * Stores the index under "ARGS_INSTANCE" in the fragment's arguments before the instance
         * is returned.
         */
        fun getNewInstance(instance: Int): ProfileFragment {
            val args = Bundle()
            args.putInt("ARGS_INSTANCE", instance)
            val fragment = ProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Sends the user id, stored token and device language, then reacts in the callback. The
     * fragment's view may already be gone when the callback runs, so every step there checks
     * context and binding first.
     */
    fun getUserInfo(userId:Int) {
        val profileApiInterface = Tools.initializeRequest().create(RequestsInterface::class.java)

        // A stored token is a precondition: the token!! below throws if Tools.userToken() returns
        // null.
        val token = Tools.userToken()
        profileApiInterface.getUserInfoWithHeader(
                authId = userId,
                authToken = token!!, acceptLanguage = Tools.deviceLanguage).enqueue(object : Callback<GetUserInfo?> {
            override fun onResponse(call: Call<GetUserInfo?>?, response: Response<GetUserInfo?>?) {
                var getUserInfo: GetUserInfo? = null
                if (response != null) {
                    getUserInfo = response.body()
                }
                // An error status leaves no body: the offline views and the retry button show.
                if (getUserInfo == null) return onFailure(call, null)
                // The context check drops responses that arrive after the fragment has detached.
                if (getUserInfo != null && context != null) {
                    if (sectionsAdapter != null ){
                        // Sections reach the list only through the adapter built in onCreateView.
                        // After onDestroy nulls it, they are discarded.
                        sectionsAdapter!!.addSection(getUserInfo.sections)
                    }
                    // A retry that loads clears the offline views of the failure before it.
                    if (binding != null) {
                        binding!!.noConnectionText.visibility = View.GONE
                        binding!!.offlineLogo.visibility = View.GONE
                        binding!!.progressBarRetry.visibility = View.GONE
                    }


                    // For a non-blank avatar path, getColorFromImage ends the loading state when
                    // Glide finishes. A null, empty or whitespace-only path such as " " ends it
                    // here instead.
                    if (!getUserInfo.user?.path.isNullOrBlank()) {
                        getColorFromImage(getUserInfo.user?.path)
                    }
                    else{
                        if (binding != null) {
                            binding!!.loadingAnimation.cancelAnimation()
                            binding!!.loadingAnimation.visibility = View.GONE
                            binding!!.loadingBackground.visibility = View.GONE
                        }

                    }
                }
            }

            // Runs both for network errors and for the null-body case forwarded from onResponse,
            // which passes a null throwable.
            override fun onFailure(call: Call<GetUserInfo?>?, t: Throwable?) {
                if (context != null) {
                   if (binding !=null){
                       binding!!.loadingAnimation.cancelAnimation()
                       binding!!.loadingAnimation.visibility = View.GONE
                       // The avatar may have hidden the loading background already.
                       binding!!.loadingBackground.visibility = View.VISIBLE
                       binding!!.noConnectionText.visibility = View.VISIBLE
                       binding!!.offlineLogo.visibility = View.VISIBLE
                       binding!!.retryBut.visibility = View.VISIBLE
                       // After a retry, scaleAnimation has swapped the button for the progress
                       // bar. This hides the bar and scales the button back in. A first-load
                       // failure just shows the button.
                       if (isRetryClicked) {
                           if (context != null) {
                               scale = AnimationUtils.loadAnimation(context!!, R.anim.scale_up)
                               binding!!.progressBarRetry.visibility = View.GONE
                               binding!!.retryBut.startAnimation(scale)
                           }
                       }
                   }
                }
            }
        })
    }

    /**
     * Plays the animation on viewOld, and when it ends, hides viewOld and shows viewNew. Setting
     * the listener after startAnimation still works because the animation runs on later frames.
     * The retry button uses this to shrink into the progress bar.
     */
    fun scaleAnimation(viewOld: View, viewNew: View, animtionId: Int) {
        if (context != null) {
            scale = AnimationUtils.loadAnimation(context, animtionId)
            viewOld.startAnimation(scale)
            if (scale != null) {
                scale!!.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        viewOld.visibility = View.GONE
                        viewNew.visibility = View.VISIBLE
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                })
            }
        }
    }
    /**
     * Builds the menu adapter from Tools.dialogItems("profile", …). Its callback picks an action
     * by comparing the tapped title with the localized edit_profile and logout strings, so titles
     * and strings must match exactly.
     */
    private fun setUpDialogAdapter() {
        if (context != null) {
            val adapter = DialogAdapter { dialogTitle: String, index: Int ->
                    if (dialogTitle == context?.getString(R.string.edit_profile)) {
                        // Raises the shared Tools.isUpdatingProfile flag before opening
                        // SignUpActivity.
                        Tools.isUpdatingProfile = true
                        startActivity(Intent(context, SignUpActivity::class.java))
                    } else if (dialogTitle == context?.getString(R.string.logout)) {
                        val materialDialog: MaterialDialog.Builder = Tools.materialDialog(context!!, "Warning",
                                getString(R.string.are_you_sure_you_want_to_logout_from_this_account),
                                getString(R.string.yes), getString(R.string.no))

                        // Logout runs only on the confirming button. It removes the OneSignal
                        // "user_id" tag, clears the Analytics user id, deletes the stored account,
                        // resets library views, announces the change and rebuilds navigation.
                        materialDialog.onPositive(object : MaterialDialog.SingleButtonCallback {
                            override fun onClick(materialDialog: MaterialDialog, dialogAction: com.afollestad.materialdialogs.DialogAction) {
                                OneSignal.deleteTag("user_id")
                                FirebaseAnalytics.getInstance(context!!).setUserId(null)

                                FirebaseAnalytics.getInstance(context!!).logEvent("user_id", null)
                                // With "ACCOUNT" gone, onResume skips its refresh of the name and
                                // avatar.
                                Hawk.delete("ACCOUNT")
                                Tools.upDateLibraryFragmentViews(0,context!!,null,null)
                                val message = getString(R.string.logout_successfully)
                                Tools.toast("success", message, context!!, true)
                                // Lets any local receiver of "BROADCAST_USER_DATA_CHANGE" react to
                                // the signed-out state.
                                val intent = Intent("BROADCAST_USER_DATA_CHANGE")
                                if (context != null) {
                                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(intent)
                                }
                                // Pops one fragment only when this is not the root, then empties
                                // the stack before MainActivity is started again.
                                if (!Tools.fragNavController!!.isRootFragment) {
                                    Tools.fragNavController!!.popFragments(1)
                                }
                                Tools.fragNavController!!.clearStack()
                                if (context != null) {
                                    context!!.startActivity(Intent(context, MainActivity::class.java))
                                }
                            }
                        })

                        materialDialog.show()

                    }
                    // Reached for every tap, matched or not. The logout confirmation is a separate
                    // MaterialDialog, so it stays open after the menu closes.
                    if (dialog != null)
                    {
                        dialog!!.dismiss()
                    }


            }


            adapter.addNewItems(Tools.dialogItems("profile",null,context!!)!!)
            dialogAdapter = adapter

            }
        }

    /**
     * Must run after the SectionsAdapter exists, since sectionsAdapter!! throws otherwise. The
     * adapter is wrapped in AlphaInAnimationAdapter so rows fade in over 500 ms, and
     * setFirstOnly(true) limits the fade to each row's first appearance.
     */
    private fun setUpProfileRecyclerView() {
        if (context != null) {
            if (binding != null) {
                        val layoutManager = LinearLayoutManager(binding!!.sectionsList.context)
                        val animationAdapter: AnimationAdapter = AlphaInAnimationAdapter(sectionsAdapter!!)
                        binding!!.sectionsList.layoutManager = layoutManager
                        animationAdapter.setDuration(500)
                        animationAdapter.setFirstOnly(true)
                        binding!!.sectionsList.adapter = animationAdapter
                        binding!!.sectionsList.setHasFixedSize(true)
                    }
                }
            }


    /**
     * Loads the avatar as a bitmap into binding.avatar, tied to this fragment's lifecycle through
     * Glide.with(this). On success, the frame takes the bitmap's average colour from
     * Tools.calculateAverageColor. Neither callback touches the views while the no-connection text
     * is visible.
     */
    fun getColorFromImage(url : String?) {
        if (context != null) {
            if (url != null && !url.isEmpty() ) {
                Glide.with(this)
                        .asBitmap()
                        .load(url)
                        .listener(
                                object: com.bumptech.glide.request.RequestListener<Bitmap?> {
                                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap?>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                                        if (resource != null && binding!=null && binding!!.noConnectionText.visibility != View.VISIBLE) {

                                            binding!!.frame.setBackgroundColor(Tools.calculateAverageColor(resource,10))
                                            binding!!.loadingBackground.visibility = View.GONE
                                            binding!!.loadingAnimation.cancelAnimation()

                                        }
                                        // Returning false lets Glide still place the bitmap into
                                        // the avatar view after the listener runs.
                                        return false
                                    }
                                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap?>?, isFirstResource: Boolean): Boolean {
                                        // A failed image ends the loading too; neither hides
                                        // the background while it shows a failed load's retry.
                                        if (binding != null && binding!!.noConnectionText.visibility != View.VISIBLE) {
                                            binding!!.loadingBackground.visibility = View.GONE
                                            binding!!.loadingAnimation.cancelAnimation()
                                        }
                                        return false
                                    }
                                }
                        )
                        .into(binding!!.avatar)
            }
        }
    }


   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View?{
       // Inflated without attaching to the container, since the fragment manager adds the returned
       // root itself.
       binding = androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
       if (binding != null && binding!!.loadingAnimation != null) {
                   // Loops until getUserInfo's callbacks or the Glide listener cancel it.
                   binding!!.loadingAnimation.loop(true)
                   binding!!.loadingAnimation.playAnimation()
               }


       realmUtils = RealmUtils.getRealmUtilsInstance()
       playerManager = PlayerManager.getInstance()
       if (context != null && realmUtils != null && playerManager!= null) {
           // The adapter exists only if context and both singletons are present, and
           // setUpProfileRecyclerView relies on this.
           sectionsAdapter = SectionsAdapter(context!!, realmUtils!!, playerManager!!)
       }
       if (binding != null && context != null) {

           binding!!.backArrow.setOnClickListener {
               if (!Tools.fragNavController!!.isRootFragment) {
                   Tools.fragNavController?.popFragments(1)
               }
           }
           // The retry listener uses this captured reference, so it keeps the binding from this
           // call even after onDestroy nulls the field.
           val retryBinding = binding!!
           binding!!.retryBut.setOnClickListener(object: View.OnClickListener {
               override fun onClick(v: View?) {
                   isRetryClicked = true
                   scaleAnimation(retryBinding.retryBut, retryBinding.progressBarRetry, R.anim.scale_down)
                   // Without a user id the tap only swaps the button for the progress bar and
                   // sends no request.
                   if (userIntent !=null && userIntent!!.id != null) {
                       getUserInfo(userIntent!!.id!!.toInt())
                   }

               }
           })

           userIntent = Tools.user()
           if (userIntent != null) {
               // The ic_user background shows behind the avatar until Glide delivers a bitmap.
               binding!!.avatar.setBackgroundResource(R.drawable.ic_user)
               binding!!.name.text = userIntent?.name
               if (userIntent != null && userIntent!!.id != null) {
                   getUserInfo(userIntent!!.id!!.toInt())
               }
               // Starts an avatar load from the stored path at once. If the response carries a
               // path, a second load into the same view replaces this one.
               getColorFromImage(userIntent?.path)
           }

           binding!!.more.setOnClickListener(object: View.OnClickListener {
               override fun onClick(v: View?) {
                   if (context != null && dialogAdapter != null) {
                       // The header is built from userIntent as read at view creation, not from
                       // the later server response.
                       dialog = Tools.showDialog(context, dialogAdapter, Tools.bindDialogHeader(context, userIntent?.name, null, null, userIntent?.path, null))

                   }
               }
           })
       }


       if (context != null ) {

           // On "custom-event-updatingSongList", redraws whichever of the adapter's two song lists
           // exists.
           upDateSongList = object : BroadcastReceiver() {
               override fun onReceive(context: Context, intent: Intent) {
                   if (sectionsAdapter?.songListAdapter != null) {
                       sectionsAdapter?.songListAdapter?.notifyDataSetChanged()
                   }
                   if (sectionsAdapter?.songList2Adapter !=null) {
                       sectionsAdapter?.songList2Adapter?.notifyDataSetChanged()
                   }
               }
           }
           LocalBroadcastManager.getInstance(context!!).registerReceiver(upDateSongList!!, IntentFilter("custom-event-updatingSongList"))

       }
       // Runs after the adapter is created above, because setUpProfileRecyclerView depends on it.
       setUpProfileRecyclerView()
       setUpDialogAdapter()


       return binding?.root
   }

    /**
     * Unregisters the receiver first so no broadcast reaches the adapters being released. The
     * adapter then removes its items and stops auto-scrolling before every reference and the
     * binding are dropped.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (upDateSongList != null && context != null) {
            LocalBroadcastManager.getInstance(context!!).unregisterReceiver(upDateSongList!!)
        }
        upDateSongList = null

            if (sectionsAdapter != null) {
                sectionsAdapter?.removeItems()
                sectionsAdapter?.stopAutoScrolling()
                sectionsAdapter = null
            }
            if (dialog != null) {
                dialog = null
            }
            if (dialogAdapter !=null) {
                dialogAdapter = null
            }
            if (userIntent != null) {
                userIntent = null
            }
            if (playerManager !=null) {
                playerManager = null
            }
            if (realmUtils != null) {
                realmUtils = null
            }
            if (binding != null) {
                if (binding != null) {
                    binding!!.unbind()
                }
                binding = null
            }
    }
    /**
     * Whenever the fragment resumes, the account stored under "ACCOUNT" replaces the shown name
     * and re-runs the avatar load.
     */
    override fun onResume() {
        super.onResume()

        if (Hawk.contains("ACCOUNT")) {
            val sharedItemObject = Hawk.get<User?>("ACCOUNT")

            if (sharedItemObject?.path != null) {
                getColorFromImage(sharedItemObject.path)
            }

            if (binding != null && binding!!.name != null) {
                // This line relies on a non-null account under "ACCOUNT", since sharedItemObject!!
                // throws when Hawk.get returns null.
                binding!!.name.text = sharedItemObject!!.name
            }

        }
    }
}
