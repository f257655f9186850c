package com.belvolin.app

import app.di.BaseApplication
import com.google.firebase.FirebaseApp

/** The application: BaseApplication injects it through the app component on create. */
class Application : BaseApplication() {
    override fun onCreate() {
        // Firebase (analytics, messaging) is set up first from the project settings in res/values/firebase.xml,
        // as its init provider does on a phone; injection then builds the services that use it.
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
