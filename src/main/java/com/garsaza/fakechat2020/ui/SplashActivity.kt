/*
 * The launcher activity: on creation it wraps itself in a SplashNavigator, stores that object on
 * the application as the pending callback, and hands it to the application's controller to show.
 */
package com.garsaza.fakechat2020.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.ui.SplashNavigator

/**
 * The launcher screen. It passes through the app's interstitial gate, then SplashNavigator opens
 * MainActivity and finishes this one.
 */
class SplashActivity : AppCompatActivity() {

    fun context(): Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = application as App
        val callback = SplashNavigator(this)
        app.pendingCallback = callback
        app.controller.show(callback)
    }
}
