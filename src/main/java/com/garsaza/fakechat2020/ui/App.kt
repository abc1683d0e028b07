/*
 * Starts the analytics builder with logging turned on when the application process is created.
 */
package com.garsaza.fakechat2020.ui

import analytics.AnalyticsBuilder
import lib.base.app.AppState

class App : AppState() {
    override fun onCreate() {
        super.onCreate()
        AnalyticsBuilder.create().apply {
            withLogEnabled(true)
            start(this@App, "YOUR_API_KEY")
        }
    }
}
