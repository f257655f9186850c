package com.belvolin.app

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.core.AnalyticsTracker
import app.di.NavigationDestinationListener
import app.live.FunctionDispatcher
import app.di.BaseActivity
import app.prefs.FollowPreferences
import com.belvolin.app.data.aws.AmplifyIntegration
import com.google.android.material.bottomnavigation.BottomNavigationView

/** The one activity: a navigation host over the bottom tabs. ActivityComponent.inject sets the lateinit fields. */
class MainActivity : BaseActivity() {
    lateinit var followPreferences: FollowPreferences
    lateinit var amplifyIntegration: AmplifyIntegration
    lateinit var appAnalytics: AnalyticsTracker

    val navigationViewModel: NavigationViewModel by viewModels()
    val mainViewModel: MainViewModel by viewModels()

    lateinit var navBottom: View

    /** Run once the notification permission request has been answered. */
    var miscHelper: Runnable? = null

    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            miscHelper?.run()
            miscHelper = null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        navBottom = findViewById<View>(R.id.bottom_nav_view)!!
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        (navBottom as BottomNavigationView).setupWithNavController(navController)
        navController.addOnDestinationChangedListener(NavigationDestinationListener(this))
        // The signed-in state is recorded as a user property whenever it changes.
        amplifyIntegration.authState.observe(this, FunctionObserver(FunctionDispatcher(4, this)))
    }

    /** Deep links that arrive while running replace the intent that screens such as StatsFragment read. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
    }

    class FunctionObserver(private val function: (Any?) -> Any?) : Observer<Any?> {
        override fun onChanged(value: Any?) {
            function(value)
        }
    }
}
