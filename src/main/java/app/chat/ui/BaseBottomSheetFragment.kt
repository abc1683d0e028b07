/*
 * Base for the app's bottom sheets: it picks a light or dark style and background from the stored
 * dark mode setting, inflates one shared layout with a close button, and lets subclasses fill it
 * through initViews. The host must be MainActivity. Each show expands the sheet fully, and a
 * landscape or portrait change detaches and reattaches the fragment.
 */
package app.chat.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import preference.store.MyPreference
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment: BottomSheetDialogFragment(), View.OnClickListener {
    lateinit var mainActivity: MainActivity
    lateinit var parentView:View
    lateinit var myPreference: MyPreference

    /**
     * Called from onCreateView once parentView is inflated, so subclasses can look up views in it.
     */
    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity = activity as MainActivity
        myPreference = MyPreference.getInstance(mainActivity)
        if (myPreference.isDarkMode()) {
            setStyle(STYLE_NORMAL, R.style.DarkBottomSheet);  // style id
        } else {
            setStyle(STYLE_NORMAL, R.style.LightBottomSheet);  // style id
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The same layout serves every subclass; each one sets the title and the list content in
        // initViews.
        parentView = inflater.inflate(R.layout.dialog_start_create_chat, container, false)

        if (myPreference.isDarkMode()) {
            parentView.findViewById<LinearLayout>(R.id.myLayoutRoot)
                .setBackgroundResource(R.drawable.bg_bottom_sheet_dark)
        } else {
            parentView.findViewById<LinearLayout>(R.id.myLayoutRoot)
                .setBackgroundResource(R.drawable.bg_bottom_sheet_light)
        }

        parentView.findViewById<ImageButton>(R.id.myButtonClose)
            .setOnClickListener(this)

        initViews()
        // The dialog already exists when onCreateView runs, so the show listener can be attached
        // here.
        dialog!!.setOnShowListener(BottomSheetShowListener)
        return parentView
    }

    override fun onClick(v: View?) {
        // Throws if called with a null view.
        when (v!!.id) {
            R.id.myButtonClose -> dismiss()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-attach the fragment so its views are rebuilt for the new orientation
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                val fragmentManager = parentFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    fragmentTransaction.setReorderingAllowed(false)
                }
                fragmentTransaction.detach(this).attach(this).commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Hook with an empty default; onStart calls it each time the sheet starts.
     */
    open fun onViewInflated() {

    }

    override fun onStart() {
        super.onStart()
        onViewInflated()
    }
}
