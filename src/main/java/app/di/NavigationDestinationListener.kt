/*
 * Reacts to every navigation change in MainActivity. Entering the settings destination notifies
 * the navigation view model, registers a single observer of the main view model's attributes in
 * place of any earlier one, and takes the window out of fullscreen with a black status bar. For
 * every destination it then updates bottom navigation visibility and logs the destination.
 */
package app.di

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.belvolin.app.MainActivity
import com.belvolin.app.R
import com.belvolin.app.util.NavigationTracker
import more.ActionCallback

class NavigationDestinationListener(
	val activity: MainActivity
) : NavController.OnDestinationChangedListener {

	private var removeSettingsObserver: (() -> Unit)? = null

	override fun onDestinationChanged(
		controller: NavController,
		destination: NavDestination,
		arguments: Bundle?
	) {
		when (destination.id) {
			R.id.navigation_settings -> {
				activity.navigationViewModel.onSettingsOpened()
				// Each visit to settings replaces the previous observer; the last one is removed
				// when the activity's lifecycle ends.
				removeSettingsObserver?.invoke()
				val settingsObserver = MainActivity.FunctionObserver(
					ActionCallback(4, activity)
				)
				activity.mainViewModel.attributesLiveData.observe(activity, settingsObserver)
				removeSettingsObserver = { activity.mainViewModel.attributesLiveData.removeObserver(settingsObserver) }
				// Only the settings branch touches the window flags and status bar color.
				activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
				activity.window.statusBarColor = Color.BLACK
			}
		}

		// Runs after the when, so on a settings visit isBottomNavVisible is read after
		// onSettingsOpened has run.
		activity.navBottom.visibility =
			if (activity.navigationViewModel.isBottomNavVisible()) View.VISIBLE else View.GONE

		NavigationTracker.instance.logDestination(destination, arguments)
	}
}
