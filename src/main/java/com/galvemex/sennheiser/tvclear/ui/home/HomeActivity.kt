/*
 * Hosts a bottom-navigation home screen that switches between a device-status page and a settings
 * page. Picking a nav item only writes the matching HomePage into the view model's page LiveData.
 * The page observer then looks up or builds the fragment for that page, caches it in pageFragments
 * and puts it into the container. The first enum value is the default page, set only when the view
 * model holds none. Back from any other page reselects the first page, and only back from the
 * first page closes the activity.
 */
package com.galvemex.sennheiser.tvclear.ui.home

import android.os.Bundle

import app.ui.base.BaseActivity
import app.ui.base.BaseFragment

import app.ui.review.RatingRequest
import com.sennheiser.tvclear.R

import app.databinding.BottomNavBinding

import home.HomeView
import home.HomeViewModel

import java.util.HashMap

import app.ui.review.DefaultCallback
import app.devicestatus.DeviceStatusFragment
import settings.SettingsFragment

class HomeActivity : BaseActivity<HomeViewModel, BottomNavBinding>(), HomeView {

    /**
     * Keeps one fragment per page, so going back to a page reuses the same instance rather than
     * building a new one.
     */
    private val pageFragments = HashMap<HomeViewModel.HomePage, BaseFragment<*, *, *>>()

    override val containerId: Int = R.id.fragment_container

    override val screenId = 20

    override val viewModelClass = HomeViewModel::class.java

    override val layoutId = R.layout.activity_home

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.setModel(this)

        binding.executePendingBindings()
        binding.bottomNav.setOnItemSelectedListener { menuItem ->
            val page = HomeViewModel.HomePage.values().singleOrNull {
                it.itemId == menuItem.itemId
            } ?: return@setOnItemSelectedListener false

            // Only the LiveData changes here; the observer below does the fragment swap.
            viewModel.page.value = page

            return@setOnItemSelectedListener true
        }

        // Runs for each page value once the activity is started, including the default set just
        // below.
        viewModel.page.observe(this) { homePage ->
            // Get fragment for the current page
            var fragment = pageFragments[homePage]
            // Create it if needed
            if (fragment == null) {
                fragment = getFragment(homePage)
                pageFragments[homePage] = fragment
            }

            openFragment(fragment)
        }

        // Set default home page
        if (viewModel.page.value == null) viewModel.page.value = HomeViewModel.HomePage.values().first()

        RatingRequest.request(this, 1, DefaultCallback)
    }

    override fun onResume() {
        super.onResume()
        // Sets the nav highlight again from the stored page, so after recreation the selected item
        // matches the page the view model kept.
        viewModel.page.value?.let {
            binding.bottomNav.selectedItemId = it.itemId
        }
    }

    override fun onBackPressed() {
        val firstPage = HomeViewModel.HomePage.values().first()
        // Setting selectedItemId goes through the item listener above, so the page switches as
        // well as the highlight; !== is enough because enum values are singletons.
        if (viewModel.page.value !== firstPage) binding.bottomNav.selectedItemId = firstPage.itemId
        else super.onBackPressed()
    }

    private fun getFragment(page: HomeViewModel.HomePage): BaseFragment<*, *, *> = when (page) {
        HomeViewModel.HomePage.DeviceStatus -> DeviceStatusFragment()
        HomeViewModel.HomePage.Settings -> SettingsFragment()
    }

    // Replaces the page shown; a cached page is shown again as it was.
    private fun openFragment(fragment: BaseFragment<*, *, *>) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }
}
