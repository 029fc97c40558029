/*
 * Hosts the downloads screen as a ViewPager with four tabs: three OfflineFragment pages, each
 * created with its own label, and one PlaylistFragment. The header avatar opens either the profile
 * or the login screen, depending on whether Hawk holds an "ACCOUNT" entry. The chosen screen is
 * pushed on the shared fragNavController with the current fragment number plus one. onResume loads
 * a logged-in user's avatar image into the header. The binding exists only between onCreateView
 * and onDestroyView, so every use of it is null-checked.
 */
package co.torvotro.sound.Fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.orhanobut.hawk.Hawk
import co.torvotro.sound.R
import co.torvotro.sound.Utilities.Tools
import co.torvotro.sound.databinding.FragmentDownloadsBinding
import com.google.android.material.tabs.TabLayout

class DownloadsFragment : BaseFragment() {

    private var binding: FragmentDownloadsBinding? = null

    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so a page
     * position indexes the same entry in each. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only
     * the visible page is resumed.
     */
    class MyViewPageStateAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        val fragmentList: MutableList<Fragment> = ArrayList()
        val fragmentTitleList: MutableList<String> = ArrayList()

        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            fragmentTitleList.add(title)

        }

        override fun getCount(): Int = fragmentList.size

        override fun getItem(position: Int): Fragment = fragmentList[position]

        override fun getPageTitle(position: Int): CharSequence = fragmentTitleList[position]

    }

    private fun setStatePageAdapter() {
        binding?.apply {
            // The pages live in childFragmentManager, so they are nested in this fragment. Each
            // new view builds a new adapter with new page instances. The call order sets the tab
            // order: Downloads at 0, Playlist at 1, Albums at 2 and Artist at 3.
            val adapter = MyViewPageStateAdapter(childFragmentManager).apply {
                addFragment(OfflineFragment.getNewInstance("Downloads"), "Downloads")
                addFragment(PlaylistFragment(), "Playlist")
                addFragment(OfflineFragment.getNewInstance("Albums"), "Albums")
                addFragment(OfflineFragment.getNewInstance("Artist"), "Artist")
            }
            viewPager.adapter = adapter
            // The tab labels come from getPageTitle, so they match the titles passed to
            // addFragment.
            tabs.setupWithViewPager(viewPager)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_downloads, container, false)
        binding?.apply {
            header.title.text = getString(R.string.downloads)
            header.userAvatar.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    // Both branches push a new screen, and only the Hawk "ACCOUNT" check decides
                    // which one.
                    if (Hawk.contains("ACCOUNT")) {
                        Tools.fragNavController?.pushFragment(
                            ProfileFragment.getNewInstance(Tools.getFragmentNumber() + 1)
                        )
                    } else {
                        Tools.fragNavController?.pushFragment(
                            LoginFragment.getNewInstance(Tools.getFragmentNumber() + 1)
                        )
                    }
                }
            }
        }
        setStatePageAdapter()
        // This listener is added after setupWithViewPager. Besides moving the pager to the
        // selected tab, it removes the newest entry from the child back stack whenever at least
        // one exists.
        binding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding?.viewPager?.currentItem = tab.position
                val fragmentManager = childFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                if (fragmentManager.backStackEntryCount >= 1) {
                    childFragmentManager.popBackStack()
                }
                fragmentTransaction.commit() // save the changes
            }

        })
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        binding = null
    }

    companion object {
        fun getNewInstance(instance: Int): DownloadsFragment {
            val bundle = Bundle()
            val fragment = DownloadsFragment()
            bundle.putInt("ARGS_INSTANCE", instance)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // The avatar is loaded only for a logged-in user whose path is non-null. Otherwise the
        // header avatar is left as it is.
        if (Tools.userIsLogged()) {
            Tools.user()?.path?.let {
                Tools.gliding(context, it, binding?.header?.userAvatar, R.drawable.ic_user)
            }
        }

    }

}
