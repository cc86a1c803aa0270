package com.bririno.parent.ui.home

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.bririno.parent.MainViewModel
import com.bririno.parent.R
import com.bririno.parent.TabRequest
import com.bririno.parent.data.model.HomeSummary
import com.bririno.parent.data.model.LocationPoint
import com.bririno.parent.data.model.MeterLevel
import com.bririno.parent.data.model.SubscriptionState
import com.bririno.parent.data.model.SubscriptionStatus
import com.bririno.parent.data.model.TimeRequest
import com.bririno.parent.databinding.FragmentHomeBinding
import com.bririno.parent.databinding.ItemActivityBinding
import com.bririno.parent.databinding.ItemAppUsageBinding
import com.bririno.parent.databinding.ViewQuickActionBinding
import com.bririno.parent.designsystem.OsmMap
import com.bririno.parent.ui.common.BindingFragment
import com.bririno.parent.ui.common.Motion
import com.bririno.parent.ui.common.StatusKind
import com.bririno.parent.ui.common.applyMeter
import com.bririno.parent.ui.common.applyStatus
import com.bririno.parent.ui.common.bind
import com.bririno.parent.ui.common.bindUsage
import com.bririno.parent.ui.common.icon
import com.bririno.parent.ui.common.label
import com.bririno.parent.ui.common.setupPullToRefresh
import com.bririno.parent.ui.common.shortMessage
import com.bririno.parent.ui.common.show
import com.bririno.parent.ui.common.statusKind
import com.bririno.parent.utilities.Formatters
import com.bririno.parent.utilities.collectWhenStarted
import com.bririno.parent.utilities.recheckPlan
import com.bririno.parent.utilities.setSafeOnClickListener
import com.bririno.parent.utilities.showMessage
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The dashboard: today's screen time, top apps, last place, recent activity and shortcuts. */
class HomeFragment : BindingFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate) {

    override val motion = Motion.FADE_THROUGH

    private val viewModel: HomeViewModel by viewModels()
    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        OsmMap.init(requireContext())
        OsmMap.setupInteractive(binding.miniMap)

        // Quick actions open the live tab on their page, in the order LiveTabFragment lists them.
        // The live views also start on arrival; the snapshots page just opens.
        bindAction(binding.actionScreen, R.drawable.ic_screenshot_monitor, R.string.home_action_screen, LIVE_SCREEN, true)
        bindAction(binding.actionCamera, R.drawable.ic_videocam, R.string.home_action_camera, LIVE_CAMERA, true)
        bindAction(binding.actionAudio, R.drawable.ic_mic, R.string.home_action_audio, LIVE_AUDIO, true)
        bindAction(binding.actionSnapshot, R.drawable.ic_photo_camera, R.string.home_action_snapshot, LIVE_SNAPSHOTS, null)

        binding.topAppsHeader.title.setText(R.string.home_top_apps)
        binding.topAppsHeader.action.setText(R.string.action_see_all)
        binding.topAppsHeader.action.setSafeOnClickListener { openTab(R.id.activityTabFragment, ACTIVITY_USAGE) }
        binding.recentHeader.title.setText(R.string.home_recent_activity)
        binding.recentHeader.action.setText(R.string.action_see_all)
        binding.recentHeader.action.setSafeOnClickListener { openTab(R.id.activityTabFragment, ACTIVITY_TIMELINE) }
        // Location has no inner tabs to take a request, so it is opened as the bottom bar opens it.
        binding.miniMapTap.setSafeOnClickListener {
            findNavController().navigate(
                R.id.locationFragment,
                null,
                navOptions {
                    launchSingleTop = true
                    popUpTo(R.id.homeFragment)
                },
            )
        }

        collectWhenStarted(viewModel.account) { account ->
            binding.greeting.text = getString(R.string.home_greeting, account?.firstName.orEmpty())
        }
        collectWhenStarted(viewModel.subscription) { bindSubscription(it) }

        collectWhenStarted(viewModel.state) { state ->
            binding.stateLayout.render(
                state,
                viewModel::retry,
                { recheckPlan(viewModel::retry) },
                ::bindSummary,
            )
        }
        setupPullToRefresh(
            binding.swipeRefresh, viewModel.state, viewModel.refreshing,
            viewModel::refresh, binding.scroll,
        )

        collectWhenStarted(viewModel.events) { event ->
            when (event) {
                is HomeEvent.Decided -> showMessage(
                    getString(if (event.approved) R.string.time_request_approved else R.string.time_request_declined),
                )
                is HomeEvent.Failed -> showMessage(getString(event.reason.shortMessage))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.miniMap.onResume()
    }

    override fun onPause() {
        binding.miniMap.onPause()
        super.onPause()
    }

    private fun bindAction(action: ViewQuickActionBinding, icon: Int, label: Int, page: Int, live: Boolean?) {
        action.icon.setImageResource(icon)
        action.label.setText(label)
        action.root.setSafeOnClickListener { openTab(R.id.liveTabFragment, page, live) }
    }

    /** Asks the shell to show [destination] on its inner tab [innerTab]. */
    private fun openTab(destination: Int, innerTab: Int, live: Boolean? = null) {
        mainViewModel.requestTab(TabRequest(destination, innerTab, live))
    }

    private fun bindSubscription(sub: SubscriptionState) {
        val banner = binding.subscriptionBanner
        when (sub.status) {
            SubscriptionStatus.TRIAL -> banner.show(
                StatusKind.BRAND,
                R.drawable.ic_workspace_premium,
                resources.getQuantityString(R.plurals.trial_days_left, sub.trialDaysLeft, sub.trialDaysLeft),
            )
            SubscriptionStatus.TRIAL_ENDED -> banner.show(
                StatusKind.DANGER,
                R.drawable.ic_lock,
                getString(R.string.trial_ended_banner),
                onClick = { recheckPlan(viewModel::retry) },
            )
            SubscriptionStatus.EXPIRED -> banner.show(
                StatusKind.DANGER,
                R.drawable.ic_lock,
                getString(R.string.expired_banner),
                onClick = { recheckPlan(viewModel::retry) },
            )
            SubscriptionStatus.ACTIVE, SubscriptionStatus.UNKNOWN -> banner.root.isVisible = false
        }
    }

    private fun bindSummary(summary: HomeSummary) {
        val context = requireContext()
        val device = summary.device
        binding.subtitle.text = getString(R.string.home_subtitle, device.childName)

        // Missing permissions.
        val missing = device.missingPermissions
        if (missing.isEmpty()) {
            binding.permissionBanner.root.isVisible = false
        } else {
            binding.permissionBanner.show(
                StatusKind.WARNING,
                R.drawable.ic_warning,
                getString(R.string.home_permission_warning),
                missing.joinToString(", ") { getString(it.label) } + "\n" + getString(R.string.home_permission_help),
            )
        }

        // Pending time request.
        val request = summary.pendingRequest
        if (request == null) {
            binding.timeRequestBanner.root.isVisible = false
        } else {
            binding.timeRequestBanner.show(
                StatusKind.WARNING,
                R.drawable.ic_hourglass_top,
                getString(R.string.home_time_request),
                requestText(request, device.childName),
                onClick = { confirmTimeRequest(request, device.childName) },
            )
        }

        // Screen time, as the screen-time control shows it.
        val config = summary.screenTime
        val limit = config.effectiveLimitMinutes
        val level = MeterLevel.of(config.usedTodayMinutes, limit, config.dailyLimitEnabled)
        binding.screenTimeValue.text = Formatters.duration(context, config.usedTodayMinutes)
        binding.screenTimeLimit.text = if (config.dailyLimitEnabled) {
            getString(R.string.home_of_limit, Formatters.duration(context, limit))
        } else {
            getString(R.string.home_no_limit)
        }
        binding.screenTimeStatus.isVisible = config.dailyLimitEnabled
        binding.screenTimeStatus.applyStatus(level.statusKind, getString(level.label), level.icon)
        binding.screenTimeMeter.isVisible = config.dailyLimitEnabled
        binding.screenTimeMeter.applyMeter(level)
        val progress = if (limit > 0) (config.usedTodayMinutes * 1000 / limit).coerceAtMost(1000) else 0
        binding.screenTimeMeter.setProgressCompat(progress, false)

        // Top apps, each bar against the most used one.
        binding.topAppsList.removeAllViews()
        val maxMinutes = summary.topApps.maxOfOrNull { it.minutesToday } ?: 0
        summary.topApps.forEach { app ->
            ItemAppUsageBinding.inflate(layoutInflater, binding.topAppsList, true)
                .bindUsage(app, app.minutesToday, maxMinutes, getString(app.category.label))
        }
        binding.topAppsEmpty.isVisible = summary.topApps.isEmpty()

        bindLocation(summary.lastLocation)

        // Recent activity.
        binding.recentList.removeAllViews()
        summary.recentActivity.forEach { item ->
            ItemActivityBinding.inflate(layoutInflater, binding.recentList, true).bind(item)
        }
        binding.recentEmpty.text = getString(R.string.home_no_activity, device.childName)
        binding.recentEmpty.isVisible = summary.recentActivity.isEmpty()
    }

    private fun bindLocation(point: LocationPoint?) {
        binding.miniMapFrame.isVisible = point != null
        if (point == null) {
            binding.locationPlace.setText(R.string.home_no_location)
            binding.locationMeta.isVisible = false
            return
        }
        binding.locationPlace.text = point.label ?: point.address
        binding.locationMeta.isVisible = true
        binding.locationMeta.text = getString(R.string.location_updated, Formatters.relative(requireContext(), point.at))

        val map = binding.miniMap
        map.overlays.clear()
        map.overlays.add(OsmMap.currentMarker(map, point, markLive = true))
        map.overlays.add(OsmMap.attribution(map))
        OsmMap.center(map, point)
        map.invalidate()
    }

    /** Who asks for how much, and the child's own words when there are some. */
    private fun requestText(request: TimeRequest, childName: String): String =
        listOfNotNull(
            getString(R.string.time_request_body, childName, Formatters.duration(requireContext(), request.minutes)),
            request.message?.let { "“$it”" },
        ).joinToString("\n")

    private fun confirmTimeRequest(request: TimeRequest, childName: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.time_request_title)
            .setMessage(requestText(request, childName) + "\n\n" + getString(R.string.home_time_request_hint))
            .setPositiveButton(R.string.time_request_approve) { _, _ -> viewModel.decide(request, approve = true) }
            .setNegativeButton(R.string.time_request_decline) { _, _ -> viewModel.decide(request, approve = false) }
            .show()
    }

    private companion object {
        /** LiveTabFragment's pages. */
        const val LIVE_SCREEN = 0
        const val LIVE_CAMERA = 1
        const val LIVE_AUDIO = 2
        const val LIVE_SNAPSHOTS = 3

        /** ActivityTabFragment's pages. */
        const val ACTIVITY_TIMELINE = 0
        const val ACTIVITY_USAGE = 2
    }
}
