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
import c.a.a.f_2
import c.b.a.c_2
import c.b.a.r.k.h_2
import c.l.a.a_2
import c.l.b.g_2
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
import com.bumptech.glide.load.n.p
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.u1
import m.b_2
import m.d_2
import m.r

class ProfileFragment :BaseFragment(){
    private var playerManager:PlayerManager? = null
    private var realmUtils: RealmUtils? = null
    private var sectionsAdapter:SectionsAdapter? = null
    private var binding: FragmentProfileBinding?= null
    private var scale: Animation?=null
    var isRetryClicked = false
    var dialog: a_2?=null
    private var dialogAdapter: DialogAdapter? = null
    var userIntent: User? = null
    private var upDateSongList: BroadcastReceiver? = null

    companion object {
        fun getNewInstance(instance: Int): ProfileFragment {
            val args = Bundle()
            args.putInt("ARGS_INSTANCE", instance)
            val fragment = ProfileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun getUserInfo(userId:Int) {
        val profileApiInterface = Tools.initializeRequest().a(RequestsInterface::class.java)

        val token = Tools.userToken()
        profileApiInterface.getUserInfoWithHeader(null, null, null, null
                , null, null, userId,
                token!!,Tools.deviceLanguage).a(object : d_2<GetUserInfo?> {
            override fun onResponse(call: b_2<GetUserInfo?>?, response: r<GetUserInfo?>?) {
                var getUserInfo: GetUserInfo? = null
                if (response != null) {
                    getUserInfo = response.a()
                }
                // The callback can arrive after the fragment has detached or its views were
                // released, so it only touches the UI while a context is still attached.
                if (getUserInfo != null && context != null) {
                    if (sectionsAdapter != null ){
                        sectionsAdapter!!.addSection(getUserInfo.sections)
                    }


                    // When the user has an avatar path, getColorFromImage takes over hiding the
                    // loading background once the image is ready. Without a path, the loading
                    // views are hidden here instead, or they would stay on screen.
                    if (!getUserInfo.user?.path.isNullOrBlank()) {
                        getColorFromImage(getUserInfo.user?.path)
                    }
                    else{
                        if (binding != null) {
                            binding!!.loadingAnimation.a()
                            binding!!.loadingAnimation.visibility = View.GONE
                            binding!!.loadingBackground.visibility = View.GONE
                        }

                    }
                }
            }

            override fun onFailure(call: b_2<GetUserInfo?>?, t: Throwable?) {
                if (context != null) {
                   if (binding !=null){
                       binding!!.loadingAnimation.a()
                       binding!!.loadingAnimation.visibility = View.GONE
                       binding!!.noConnectionText.visibility = View.VISIBLE
                       binding!!.offlineLogo.visibility = View.VISIBLE
                       binding!!.retryBut.visibility = View.VISIBLE
                       // The scale-up animation and the hiding of the retry progress bar only
                       // apply after a retry click. The first failed load just shows the offline
                       // views.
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
     * Plays animtionId on viewOld, then swaps visibility so that only viewNew shows once the
     * animation ends. The listener is attached after startAnimation is called, so it must be in
     * place before the first frame ends.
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
    private fun setUpDialogAdapter() {
        if (context != null) {
            val adapter = DialogAdapter { dialogTitle: String, index: Int ->
                    if (dialogTitle == context?.getString(R.string.edit_profile)) {
                        Tools.setUpdatingProfile(true)
                        startActivity(Intent(context, SignUpActivity::class.java))
                    } else if (dialogTitle == context?.getString(R.string.logout)) {
                        val materialDialog: f_2.d_2 = Tools.materialDialog(context!!, "Warning",
                                getString(R.string.are_you_sure_you_want_to_logout_from_this_account),
                                getString(R.string.yes), getString(R.string.no))

                        materialDialog.a(object : f_2.m_2 {
                            override fun onClick(materialDialog: f_2, dialogAction: c.a.a.b_2) {
                                // Logout clears the "user_id" key passed here, sets both Firebase
                                // Analytics calls to null, and clears the "ACCOUNT" entry. It then
                                // broadcasts BROADCAST_USER_DATA_CHANGE so that other screens can
                                // react.
                                u1.c("user_id")
                                FirebaseAnalytics.getInstance(context!!).a(null)

                                FirebaseAnalytics.getInstance(context!!).a("user_id", null)
                                g_2.b("ACCOUNT")
                                Tools.upDateLibraryFragmentViews(0,context!!,null,null)
                                val message = getString(R.string.logout_successfully)
                                Tools.toast("success", message, context!!, true)
                                val intent = Intent("BROADCAST_USER_DATA_CHANGE")
                                if (context != null) {
                                    b.m.a.a_2.a(context!!).a(intent)
                                }
                                // The fragNavController calls here mirror the back-arrow handler,
                                // and are followed by a call to MainActivity.
                                if (!Tools.fragNavController!!.g()) {
                                    Tools.fragNavController!!.a(1)
                                }
                                Tools.fragNavController!!.a()
                                if (context != null) {
                                    context!!.startActivity(Intent(context, MainActivity::class.java))
                                }
                            }
                        })

                        materialDialog.c()

                    }
                    // The dialog field is set in the "more" click handler, so it is null until the
                    // menu has been shown at least once.
                    if (dialog != null)
                    {
                        dialog!!.a()
                    }


            }


            adapter.addNewItems(Tools.dialogItems("profile",null,context!!)!!)
            dialogAdapter = adapter

            }
        }

    private fun setUpProfileRecyclerView() {
        if (context != null) {
            if (binding != null) {
                        val layoutManager = LinearLayoutManager(binding!!.sectionsList.context)
                        // Wraps sectionsAdapter in the animation adapter with a value of 500 and
                        // true. sectionsAdapter can still be null here if it was not created in
                        // onCreateView.
                        val animationAdapter: g.a.a.a.b_2 = g.a.a.a.a_2(sectionsAdapter)
                        binding!!.sectionsList.layoutManager = layoutManager
                        animationAdapter.a(500)
                        animationAdapter.a(true)
                        binding!!.sectionsList.adapter = animationAdapter
                        binding!!.sectionsList.setHasFixedSize(true)
                    }
                }
            }


    /**
     * Loads the avatar into binding.avatar and tints the frame with
     * Tools.calculateAverageColor(resource, 10). Null or empty URLs are ignored. Both listener
     * methods return false, so the load continues on into the target.
     */
    fun getColorFromImage(url : String?) {
        if (context != null) {
            if (url != null && !url.isEmpty() ) {
                c_2.a(this)
                        .e()
                        .a(url)
                        .b(
                                object: c.b.a.r.f_2<Bitmap?> {
                                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: h_2<Bitmap?>?, dataSource: com.bumptech.glide.load.a_2?, isFirstResource: Boolean): Boolean {
                                        // The bitmap can arrive after onDestroy has set binding to
                                        // null, so the views are only touched while the binding
                                        // still exists.
                                        if (resource != null && binding!=null) {

                                            binding!!.frame.setBackgroundColor(Tools.calculateAverageColor(resource,10))
                                            binding!!.loadingBackground.visibility = View.GONE
                                            binding!!.loadingAnimation.a()

                                        }
                                        return false
                                    }
                                    override fun onLoadFailed(e: p?, model: Any?, target: h_2<Bitmap?>?, isFirstResource: Boolean): Boolean {
                                        return false
                                    }
                                }
                        )
                        .a(binding!!.avatar)
            }
        }
    }


   override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                     savedInstanceState: Bundle?): View?{
       // The binding is inflated with attachToRoot set to false. The fragment framework attaches
       // the returned root itself.
       binding = androidx.databinding.g_2.a(inflater, R.layout.fragment_profile, container, false)
       if (binding != null && binding!!.loadingAnimation != null) {
                   binding!!.loadingAnimation.a(true)
                   binding!!.loadingAnimation.f()
               }


       realmUtils = RealmUtils.getRealmUtilsInstance()
       playerManager = PlayerManager.getInstance()
       // sectionsAdapter is only created when the context and both singletons are present. Every
       // later use of it checks for null.
       if (context != null && realmUtils != null && playerManager!= null) {
           sectionsAdapter = SectionsAdapter(context!!, realmUtils!!, playerManager!!)
       }
       if (binding != null && context != null) {

           binding!!.backArrow.setOnClickListener {
               if (!Tools.fragNavController!!.g()) {
                   Tools.fragNavController?.a(1)
               }
           }
           // The click listener captures this non-null reference, so the retry animation still has
           // views to act on even if the binding field is cleared later.
           val retryBinding = binding!!
           binding!!.retryBut.setOnClickListener(object: View.OnClickListener {
               override fun onClick(v: View?) {
                   isRetryClicked = true
                   scaleAnimation(retryBinding.retryBut, retryBinding.progressBarRetry, R.anim.scale_down)
                   // A retry re-requests the same user that was loaded at creation. If
                   // Tools.user() returned no user or no id, the button only animates.
                   if (userIntent !=null && userIntent!!.id != null) {
                       getUserInfo(userIntent!!.id!!.toInt())
                   }

               }
           })

           // The profile always shows the user from Tools.user(). The id is converted with toInt()
           // before it is passed to getUserInfo.
           userIntent = Tools.user()
           if (userIntent != null) {
               binding!!.avatar.setBackgroundResource(R.drawable.ic_user)
               binding!!.name.text = userIntent?.name
               if (userIntent != null && userIntent!!.id != null) {
                   getUserInfo(userIntent!!.id!!.toInt())
               }
               getColorFromImage(userIntent?.path)
           }

           // The dialog header is built from the userIntent name and path at the moment of each
           // click, so the values read then are the ones shown.
           binding!!.more.setOnClickListener(object: View.OnClickListener {
               override fun onClick(v: View?) {
                   if (context != null && dialogAdapter != null) {
                       dialog = Tools.showDialog(context, dialogAdapter, Tools.bindDialogHeader(context, userIntent?.name, null, null, userIntent?.path, null))

                   }
               }
           })
       }


       if (context != null ) {

           // Refreshes both song list adapters whenever "custom-event-updatingSongList" is
           // broadcast through the same local manager it is registered with.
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
           b.m.a.a_2.a(context!!).a(upDateSongList!!, IntentFilter("custom-event-updatingSongList"))

       }
       // These calls run after sectionsAdapter and binding are set up above, because both setup
       // methods depend on them.
       setUpProfileRecyclerView()
       setUpDialogAdapter()


       return binding?.root
   }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only happens while a context is still available. The receiver field is
        // cleared either way.
        if (upDateSongList != null && context != null) {
            b.m.a.a_2.a(context!!).a(upDateSongList!!)
        }
        upDateSongList = null

            if (sectionsAdapter != null) {
                // Items are removed and auto-scrolling is stopped before the reference is dropped,
                // so that the adapter stops its own work.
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
    override fun onResume() {
        super.onResume()

        // On each resume, the name and avatar colour are refreshed from the "ACCOUNT" entry
        // whenever that key is present. This lets edits made in SignUpActivity show up on return.
        if (g_2.a("ACCOUNT")) {
            val sharedItemObject = g_2.c("ACCOUNT") as User?

            if (sharedItemObject?.path != null) {
                getColorFromImage(sharedItemObject.path)
            }

            if (binding != null && binding!!.name != null) {
                // sectionsAdapter!! is not involved here. sharedItemObject is force-unwrapped, so
                // the "ACCOUNT" entry must hold a User whenever the key exists.
                binding!!.name.text = sharedItemObject!!.name
            }

        }
    }
}
