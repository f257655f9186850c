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

	override fun onDestinationChanged(
		controller: NavController,
		destination: NavDestination,
		arguments: Bundle?
	) {
		when (destination.id) {
			R.id.navigation_settings -> {
				activity.navigationViewModel.onSettingsOpened()
				// Each visit to settings adds another observer, removed only when the activity's
				// lifecycle ends.
				activity.mainViewModel.attributesLiveData.observe(activity, MainActivity.FunctionObserver(
					ActionCallback(4, activity)
				)
				)
				// Leaves fullscreen so the black status bar is shown.
				activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
				activity.window.statusBarColor = Color.BLACK
			}
		}

		// Runs for every destination after the settings branch, so visibility reflects
		// onSettingsOpened.
		activity.navBottom.visibility =
			if (activity.navigationViewModel.isBottomNavVisible()) View.VISIBLE else View.GONE

		// Logged for every destination, including settings.
		NavigationTracker.instance.logDestination(destination, arguments)
	}
}
