package com.belvolin.app

import app.di.BaseApplication

/** The application: BaseApplication injects it through the app component on create. */
class Application : BaseApplication()
