/*
 * Shows the notification preferences list and keeps it in step with the system's notification
 * state. onViewCreated binds a RecyclerView adapter to the view model's sections. onCreate
 * collects events from the view model's permissionState and turns each into a permission request,
 * the system settings screen or a confirmation dialog. Each onResume reads the app-wide switch,
 * the POST_NOTIFICATIONS grant and the per-channel system settings, merges them into the view
 * model's enabledChannels set and refreshes the switch items. onStop writes that set back to
 * preferences, so the fragment, the view model and the preferences store all work on the same set.
 */
package com.belvolin.app.feature.more.notifications

import android.Manifest
import android.content.pm.PackageManager
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import notifications.AfterPermissionRunnable
import notifications.BaseNotificationsFragment
import app.notifications.model.BehaviorToggleHandler
import app.notifications.model.NotificationsAdapter
import app.notifications.model.SwitchItem
import notifications.TitleClickHandler
import databinding.NotificationsListBinding
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.belvolin.app.data.aws.NotificationChannel2
import com.belvolin.app.data.aws.OptOutType
import kotlinx.coroutines.launch

class NotificationsFragment : BaseNotificationsFragment(R.layout.notifications_list) {

    /**
     * Scoped to this fragment, so sections, enabledChannels and pending navigation state survive
     * configuration changes.
     */
    val viewModel by viewModels<NotificationsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts on each
            // start, so an event not yet cleared is handled again on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.permissionState.collect { state ->
                    if (state != null) {
                        when (state) {
                            is NotificationsNavigation.RequestPermission -> {
                                val activity = requireActivity() as MainActivity
                                // Wraps this fragment and the event being handled, and is stored
                                // on the activity before the launch.
                                val afterPermissionRunnable = AfterPermissionRunnable(this@NotificationsFragment, 0, state)
                                // The launcher is used only from API 33, where POST_NOTIFICATIONS
                                // is a runtime permission; below that this event starts nothing
                                // here.
                                if (Build.VERSION.SDK_INT >= 33) {
                                    activity.miscHelper = afterPermissionRunnable
                                    activity.notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                                }
                            }
                            NotificationsNavigation.OpenSettings -> openNotificationSettings()
                            is NotificationsNavigation.RequestDialog -> {
                                AlertDialog.Builder(requireContext())
                                    .setMessage(state.message)
                                    .setPositiveButton(R.string.agree_) { _, _ -> openNotificationSettings() }
                                    .setNegativeButton(R.string.cancel) { _, _ -> }
                                    .setOnDismissListener { viewModel.onRequestDialogResult() }
                                    .create()
                                    .show()
                            }
                        }
                        // Clear the handled event unless a newer one has arrived meanwhile
                        viewModel.permissionState.compareAndSet(state, null)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val context = requireContext()
        val nm = NotificationManagerCompat.from(context)

        // Requires the app-wide notification switch and, from API 33, the POST_NOTIFICATIONS
        // grant; a user who turned notifications off here sees them off.
        val osPermissionGranted = nm.areNotificationsEnabled() && (Build.VERSION.SDK_INT < 33 ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
        // A null stored push permission counts as allowed; only an explicit false turns the global
        // switch off despite the OS grant.
        viewModel.globalItem.enabledState.setValue(osPermissionGranted && viewModel.preferences.getPushPermission() != false)

        val prefEnabledChannels = viewModel.preferences.enabledChannels
        // With a stored set, system channels that are on are added to it, but channels found off
        // are never removed from it here.
        val enabledChannels = if (prefEnabledChannels != null) {
            prefEnabledChannels.toMutableSet().also {
                if (NotificationsViewModel.isChannelEnabled(nm, NotificationChannel2.COMPETITION))
                    it += OptOutType.COMPETITION
                if (NotificationsViewModel.isChannelEnabled(nm, NotificationChannel2.VENUE))
                    it += OptOutType.VENUE
                if (NotificationsViewModel.isChannelEnabled(nm, NotificationChannel2.NEWS))
                    it += OptOutType.NewsAndUpdates
            }
        } else {
            // Worked case with no stored set: competition channel off, venue on, news off gives
            // {CompetitionOther, CompetitionJuniorCup, CompetitionIBUCup, VENUE}.
            mutableSetOf<OptOutType>().also {
                if (NotificationsViewModel.isChannelEnabled(nm, NotificationChannel2.COMPETITION))
                    it += OptOutType.COMPETITION
                else {
                    it += OptOutType.CompetitionOther
                    it += OptOutType.CompetitionJuniorCup
                    it += OptOutType.CompetitionIBUCup
                }
                if (NotificationsViewModel.isChannelEnabled(nm, NotificationChannel2.VENUE))
                    it += OptOutType.VENUE
                if (NotificationsViewModel.isChannelEnabled(nm, NotificationChannel2.NEWS))
                    it += OptOutType.NewsAndUpdates
            }
        }
        viewModel.enabledChannels = enabledChannels
        viewModel.preferences.enabledChannels = enabledChannels

        val ss = viewModel.savedState
        // The key holds the name of one OptOutType; it must match a constant or valueOf throws.
        val detected = ss.get<String>("ec")
        if (detected != null) {
            val ch = OptOutType.valueOf(detected)
            val sysCh = nm.getNotificationChannelCompat(ch.systemChannel.channelId)
            // The entry is dropped when the system channel is missing or its importance is
            // anything but NONE; a channel blocked in system settings keeps its entry.
            if (sysCh == null || sysCh.importance != NotificationManagerCompat.IMPORTANCE_NONE)
                // This edits the set after it was stored, so the change reaches preferences at the
                // latest in onStop.
                viewModel.enabledChannels.remove(ch)
            // Removing the key makes this check run only on the first resume after the key was
            // set.
            ss.remove<Any>("ec")
        }
        viewModel.sections.forEach {
            // Switch items read the final set before refreshItems rebuilds the list.
            if (it is SwitchItem) it.updateEnabled(viewModel.enabledChannels)
        }
        viewModel.refreshItems()
    }

    override fun onStop() {
        super.onStop()
        // Persists any changes made to the set while the screen was visible, so the next onResume
        // starts from them.
        viewModel.preferences.enabledChannels = viewModel.enabledChannels
    }

    fun openNotificationSettings() {
        val context = requireContext()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            // Before API 26 there is no per-app notification settings action, so the app's details
            // page opens instead.
            startActivity(
                Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.packageName, null))
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = NotificationsListBinding.bind(view)
        val layoutInflater = LayoutInflater.from(requireContext())
        val adapter = NotificationsAdapter(
            layoutInflater,
            viewLifecycleOwner,
            TitleClickHandler(0, this),
            BehaviorToggleHandler(this),
        )
        // The layout's root view is the RecyclerView itself.
        b.root.adapter = adapter
        // Bound to the view's lifecycle, so updates stop when the view is destroyed even though
        // the fragment lives on.
        viewModel.sectionsLiveData.observe(viewLifecycleOwner, adapter::submitList)
    }
}
