package com.belvolin.app.util

import more.DateFormatFactory

/** The monitor that [CrashlyticsLogger] hands each log line to, made once (DateFormatFactory kind 1). */
object ShootingMode {
    val value: AppMonitor by lazy { DateFormatFactory(1).invoke() as AppMonitor }
}
