package com.bririno.parent

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import androidx.navigation.navOptions
import com.bririno.parent.databinding.ActivityMainBinding
import com.bririno.parent.ui.activity.ActivityTabFragment
import com.bririno.parent.ui.auth.ForgotPasswordFragment
import com.bririno.parent.ui.auth.LoginFragment
import com.bririno.parent.ui.auth.RegisterFragment
import com.bririno.parent.ui.common.DeviceSwitcherSheet
import com.bririno.parent.ui.common.FloatingNavBar
import com.bririno.parent.ui.common.bindDeviceStatus
import com.bririno.parent.ui.control.ControlTabFragment
import com.bririno.parent.ui.home.HomeFragment
import com.bririno.parent.ui.live.LiveTabFragment
import com.bririno.parent.ui.location.LocationFragment
import com.bririno.parent.ui.onboarding.ChildDownloadFragment
import com.bririno.parent.ui.onboarding.ConsentFragment
import com.bririno.parent.ui.onboarding.DeviceRoleFragment
import com.bririno.parent.ui.onboarding.OnboardingFragment
import com.bririno.parent.ui.pairing.PairingCodeFragment
import com.bririno.parent.ui.pairing.PairingEmptyFragment
import com.bririno.parent.ui.settings.DeviceDetailFragment
import com.bririno.parent.ui.settings.DevicesFragment
import com.bririno.parent.ui.settings.PrivacyPolicyFragment
import com.bririno.parent.ui.settings.SettingsFragment
import com.bririno.parent.ui.splash.SplashFragment
import com.bririno.parent.utilities.navigateAsRoot
import com.bririno.parent.utilities.setSafeOnClickListener
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * The app's one activity: a top bar with the selected child, the navigation host holding every
 * screen, and the floating nav bar on the five tab destinations.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    lateinit var navController: NavController
        private set

    private val viewModel: MainViewModel by viewModels()

    /** Height of the system bars (or keyboard) below the content, kept for the screens without the nav bar. */
    private var bottomInset = 0

    private val tabs = listOf(
        FloatingNavBar.Tab(R.id.homeFragment, R.drawable.nav_home, R.drawable.ic_home_filled, R.string.nav_home),
        FloatingNavBar.Tab(R.id.activityTabFragment, R.drawable.nav_activity, R.drawable.ic_insights_filled, R.string.nav_activity),
        FloatingNavBar.Tab(R.id.controlTabFragment, R.drawable.nav_control, R.drawable.ic_shield_filled, R.string.nav_control),
        FloatingNavBar.Tab(R.id.liveTabFragment, R.drawable.nav_live, R.drawable.ic_videocam_filled, R.string.nav_live),
        FloatingNavBar.Tab(R.id.locationFragment, R.drawable.nav_location, R.drawable.ic_location_on_filled, R.string.nav_location),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { root, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            root.updatePadding(left = bars.left, top = bars.top, right = bars.right)
            binding.bottomNav.setBottomInset(bars.bottom)
            bottomInset = maxOf(bars.bottom, ime.bottom)
            updateContentInset()
            insets
        }

        val host = supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment
        navController = host.navController
        navController.graph = navController.createGraph(R.id.nav_graph, R.id.splashFragment) {
            fragment<SplashFragment>(R.id.splashFragment)
            fragment<DeviceRoleFragment>(R.id.deviceRoleFragment)
            fragment<ChildDownloadFragment>(R.id.childDownloadFragment)
            fragment<OnboardingFragment>(R.id.onboardingFragment)
            fragment<ConsentFragment>(R.id.consentFragment) {
                argument(ConsentFragment.ARG_READ_ONLY) {
                    type = NavType.BoolType
                    defaultValue = false
                }
            }
            fragment<LoginFragment>(R.id.loginFragment)
            fragment<RegisterFragment>(R.id.registerFragment)
            fragment<ForgotPasswordFragment>(R.id.forgotPasswordFragment)
            fragment<PairingEmptyFragment>(R.id.pairingEmptyFragment)
            fragment<PairingCodeFragment>(R.id.pairingCodeFragment)
            fragment<HomeFragment>(R.id.homeFragment)
            fragment<ActivityTabFragment>(R.id.activityTabFragment)
            fragment<ControlTabFragment>(R.id.controlTabFragment)
            fragment<LiveTabFragment>(R.id.liveTabFragment)
            fragment<LocationFragment>(R.id.locationFragment)
            fragment<SettingsFragment>(R.id.settingsFragment)
            fragment<DevicesFragment>(R.id.devicesFragment)
            fragment<DeviceDetailFragment>(R.id.deviceDetailFragment) {
                argument(DeviceDetailFragment.ARG_DEVICE_ID) { type = NavType.StringType }
            }
            fragment<PrivacyPolicyFragment>(R.id.privacyPolicyFragment)
        }

        binding.bottomNav.setTabs(tabs)
        binding.bottomNav.onTabClick = { id -> openTab(id) }
        // The bars belong to the tab destinations only; sign-in, pairing and settings screens
        // take the whole window.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val onTab = tabs.any { it.id == destination.id }
            binding.topBar.root.isVisible = onTab
            binding.bottomNav.isVisible = onTab
            if (onTab) binding.bottomNav.select(destination.id)
            updateContentInset()
        }

        binding.topBar.deviceSwitcher.setSafeOnClickListener {
            DeviceSwitcherSheet().show(supportFragmentManager, DeviceSwitcherSheet.TAG)
        }
        binding.topBar.settingsButton.setSafeOnClickListener { navController.navigate(R.id.settingsFragment) }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.selectedDevice.collect { device ->
                        binding.topBar.switcherAvatar.bind(device?.childName.orEmpty(), device?.tone ?: 0)
                        binding.topBar.switcherName.text = device?.childName
                        if (device != null) binding.topBar.switcherStatus.bindDeviceStatus(device)
                        binding.topBar.switcherStatus.isVisible = device != null
                    }
                }
                // A tab request opens its destination; the destination's own screen picks the
                // inner tab and consumes the request.
                launch {
                    viewModel.tabRequest.collect { request ->
                        if (request != null) openTab(request.destination)
                    }
                }
                // A refused token has already cleared the session: back to login, nothing
                // behind it.
                launch {
                    ServiceLocator.sessionExpired.collect {
                        navController.navigateAsRoot(R.id.loginFragment)
                        Snackbar.make(binding.navHost, R.string.error_session_expired, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        ServiceLocator.onAppForeground()
    }

    /**
     * Switches to a tab destination. Home stays at the bottom of the stack, so Back from any other
     * tab returns home.
     */
    private fun openTab(id: Int) {
        if (navController.currentDestination?.id == id) return
        navController.navigate(id, null, navOptions {
            launchSingleTop = true
            popUpTo(R.id.homeFragment)
        })
    }

    /** The nav bar clears the system bar itself; elsewhere the content keeps clear of it. */
    private fun updateContentInset() {
        binding.navHost.updatePadding(bottom = if (binding.bottomNav.isVisible) 0 else bottomInset)
    }
}
