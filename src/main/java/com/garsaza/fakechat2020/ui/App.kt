package com.garsaza.fakechat2020.ui

import g.d.a.b
import lib.base.app.AppState

class App : AppState() {
    override fun onCreate() {
        super.onCreate()
        // Runs after super.onCreate, once per process start.
        b.a().apply {
            b(true)
            a(this@App, "YOUR_API_KEY")
        }
    }
}
