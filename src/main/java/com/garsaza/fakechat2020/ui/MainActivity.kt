/*
 * Hosts the navigation graph, applies the saved light or dark theme, and handles permission
 * requests and activity results for the screens it shows. onCreate loads or reloads the shared app
 * state, and onLoadReady sets the navigate-up configuration. Image work is a chain of request
 * codes: pickImage either asks for storage (134) or opens the gallery (3). A gallery result either
 * becomes a photo message or goes to the cropper (203), and the cropper's result updates an
 * avatar. Results go to the first child fragment of the nav host, which is treated as the screen
 * on show.
 */
package com.garsaza.fakechat2020.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import app.data.model.type.MessageType
import app.ui.ScreenShotActivity
import app.util.AppStorage
import preference.store.MyPreference
import common.helper.android.util.PermissionUtils
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.home.HomeFragment
import com.garsaza.fakechat2020.ui.message.MessageFragment
import com.garsaza.fakechat2020.ui.owner.FriendAndGroupInforFragment
import com.garsaza.fakechat2020.ui.owner.ProfileFragment
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions
import java.io.File
import java.io.FileInputStream
import core.kit.dialog.exit.ExitDialog
import lib.base.ui.listener.LoadListener
import lib.base.ui.listener.ReloadListener

class MainActivity : ScreenShotActivity() {

    /**
     * Not set anywhere here; it must be assigned before it is read, or access throws.
     */
    lateinit var exitDialog: ExitDialog

    /**
     * Assigned only in onLoadReady. onSupportNavigateUp throws if it runs before that.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be chosen before super.onCreate and setContentView, so the layout
        // inflates with it. The preference singleton is created on first use.
        if (MyPreference.instance == null) MyPreference.instance = MyPreference(this)
        setTheme(if (MyPreference.instance!!.isDarkTheme()) R.style.AppThemeDark else R.style.AppThemeLight)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The listener is attached before load() so that the load outcome reaches this activity. A
        // state already loaded within 10 * 60 * 1000 = 600000 ms goes straight to onLoadReady.
        if (appState.isLoaded) {
            // Load again when the previous load is older than 10 minutes
            if (System.currentTimeMillis() - appState.loadTime > 10 * 60 * 1000) {
                appState.listener = ReloadListener(this)
                appState.load()
            } else {
                onLoadReady()
            }
        } else {
            appState.listener = LoadListener(this)
            appState.load()
        }
        // The light-status-bar flag exists from API 23 on. In the dark theme only that bit is
        // cleared and the other flags are kept. In the light theme the flags are replaced by that
        // single bit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (MyPreference.instance == null) MyPreference.instance = MyPreference(this)
            if (MyPreference.instance!!.isDarkTheme()) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * The app state is ready: the nav host already shows its start destination (home), and
     * navigate-up gets its configuration from the graph.
     */
    fun onLoadReady() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        appBarConfiguration = AppBarConfiguration.Builder(navHostFragment.navController.graph).build()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
    }

    /**
     * With storage permission, the gallery opens limited to JPEG and PNG and returns with code 3.
     * Without it, a permission request with code 134 is made, and its grant calls this method
     * again.
     */
    fun pickImage() {
        if (PermissionUtils.hasPermissions(this, *AppStorage.storagePermissions)) {
            val photoPickerIntent = Intent(Intent.ACTION_PICK)
            photoPickerIntent.type = "image/*"
            photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
            startActivityForResult(photoPickerIntent, 3)
        } else {
            ActivityCompat.requestPermissions(
                this,
                AppStorage.storagePermissions,
                134
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request counts as granted only when every entry is granted. An empty result, such as
        // a cancelled dialog, falls through to the toast.
        var result = true
        if (grantResults.isNotEmpty()) {
            for (ret in grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    result = false
                    break
                }
            }
            if (result) {
                // A granted code other than 124, 134 or 102 returns without any action or toast.
                when (requestCode) {
                    // 124 retries the screenshot of the shown screen's root layout (message or
                    // home) once permission is granted.
                    124 -> {
                        val navHostFragment =
                            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                                ?: return
                        // Only the first child of the nav host is checked, and a screen other than
                        // message or home does nothing.
                        val fragment = navHostFragment.childFragmentManager.fragments.get(0) ?: return
                        if (fragment is MessageFragment) {
                            fragment.baseActivity.captureScreenShot(fragment.binding!!.myLayoutRoot)
                        } else if (fragment is HomeFragment) {
                            captureScreenShot(fragment.binding!!.myLayoutRoot)
                        }
                    }
                    134 -> {
                        pickImage()
                    }
                    102 -> {
                        // Contact permissions are checked again. If they are still missing, the
                        // request is repeated with the same code 102, which can loop through this
                        // branch.
                        if (PermissionUtils.hasPermissions(this, *AppStorage.contactPermissions)) {
                            val contactPickerIntent = Intent(
                                Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI
                            )
                            // The contact picker returns with code 1, which onActivityResult here
                            // does not handle.
                            startActivityForResult(contactPickerIntent, 1)
                        } else {
                            ActivityCompat.requestPermissions(this, AppStorage.contactPermissions, 102)
                        }
                    }
                }
                return
            }
        }
        Toast.makeText(
            this,
            this@MainActivity.getString(R.string.grant_permission),
            Toast.LENGTH_SHORT
        ).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 203 is the cropper's result. The crop outcome is read from the CROP_IMAGE_EXTRA_RESULT
        // extra, and its file path becomes the avatar.
        if (requestCode == 203) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
            val fragment = navHostFragment.childFragmentManager.fragments.get(0) ?: return
            if (fragment is FriendAndGroupInforFragment) {
                if (data != null) {
                    val result =
                        data.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")!!
                    val selectedImage = result.uri
                    val addNewDialog = fragment.addNewDialog
                    // When the add-new dialog is open and neither loading nor saving, the new
                    // avatar goes to that dialog. Otherwise it replaces the avatar of the chat
                    // being shown.
                    if (addNewDialog != null && addNewDialog.shownDialog != null && !addNewDialog.isLoading && !addNewDialog.isSaving) {
                        addNewDialog.avatarPath = selectedImage!!.path!!
                        addNewDialog.loadAvatar()
                    } else {
                        // Only the in-memory model changes here; updateAvatar is what acts on it.
                        fragment.curChatModel!!.avatar = selectedImage!!.path!!
                        fragment.updateAvatar()
                    }
                } else {
                    Toast.makeText(fragment.baseActivity, fragment.getString(R.string.msg_unsuccessful_try_again), Toast.LENGTH_SHORT).show()
                }
            } else if (fragment is ProfileFragment) {
                if (data != null) {
                    val result =
                        data.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")!!
                    val selectedImage = result.uri
                    // The profile avatar path is stored in the preference, and refreshAvatar
                    // redraws it.
                    fragment.preference.avatarPath = selectedImage!!.path!!
                    fragment.refreshAvatar()
                } else {
                    Toast.makeText(fragment.baseActivity, fragment.getString(R.string.msg_unsuccessful_try_again), Toast.LENGTH_SHORT).show()
                }
            }
        } else if (requestCode == 3) {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                    ?: return
            val fragment = navHostFragment.childFragmentManager.fragments.get(0) ?: return
            if (fragment is MessageFragment) {
                if (resultCode == Activity.RESULT_OK) {
                    // data is assumed non-null on RESULT_OK. An empty data URI is ignored without
                    // a toast.
                    if (data!!.data != null) {
                        val selectedImage = data.data
                        // The picked URI is resolved to a file path through the MediaStore DATA
                        // column of its first row. A missing column gives a toast instead.
                        val filePath = arrayOf(MediaStore.Images.Media.DATA)
                        val c =
                            fragment.baseActivity.contentResolver.query(selectedImage!!, filePath, null, null, null)
                        if (c != null) {
                            c.moveToFirst()
                            val columnIndex = c.getColumnIndex(filePath[0])
                            if (columnIndex >= 0) {
                                val picturePath = c.getString(columnIndex)
                                val bitmap =
                                    FileInputStream(File(picturePath)).use { BitmapFactory.decodeStream(it) }
                                // A file that is no image decodes to null, and its size is unknown.
                                val width = bitmap?.width ?: 0
                                val height = bitmap?.height ?: 0
                                // For a 1080 by 1350 photo, the format string receives 1080 and
                                // 1350, so the message keeps the image's proportions.
                                val s =
                                    fragment.getString(R.string.photo_ratio_format)
                                // Falls back to a 10:12 ratio when the size is unknown
                                val ratio = if (width > 0 && height > 0) {
                                    String.format(s, width, height)
                                } else {
                                    String.format(s, 10, 12, height)
                                }
                                // The file path, not the URI, is sent as the photo message
                                // content, together with the ratio text.
                                fragment.sendNewMessage(
                                    picturePath,
                                    ratio,
                                    MessageType.Photo
                                )
                            } else {
                                Toast.makeText(
                                    fragment.baseActivity,
                                    fragment.getString(R.string.msg_unsuccessful_try_again),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            // The cursor is closed on both the found and missing-column paths, but
                            // not if reading or decoding throws first.
                            c.close()
                        } else {
                            Toast.makeText(
                                fragment.baseActivity,
                                fragment.getString(R.string.msg_unsuccessful_try_again),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            } else if (fragment is FriendAndGroupInforFragment || fragment is ProfileFragment) {
                // Avatar screens send the picked image to the cropper rather than using it
                // directly.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        if (data.data != null) {
                            val selectedImage = data.data
                            // Opens the cropper for the picked image; its result comes back with code 203
                            val options = CropImageOptions()
                            options.validate()
                            options.validate()
                            val cropIntent = Intent()
                            cropIntent.setClass(this, CropImageActivity::class.java)
                            val bundle = Bundle()
                            // The bundle keys are the ones the cropper activity reads for its
                            // source image and options.
                            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", selectedImage)
                            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                            cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                            startActivityForResult(cropIntent, 203)
                        }
                    }
                }
            }
        }
    }
}
