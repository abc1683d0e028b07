/*
 * Shows a bottom sheet with a grid of theme colours read from the R.array.themes resource.
 * onCreate reads the current choice from the "THEME" argument and builds a ColorAdapter over the
 * colours. initViews sets the title, chooses the column count and attaches the adapter. A tap
 * dismisses the sheet and reports the tapped index to onItemDialogClickListener, which must be set
 * beforehand.
 */
package app.chat.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.PositionListener
import app.callback.ViewListener
import app.chat.ui.adapter.ColorAdapter
import com.fake.chat.garsaza.free.R

class ThemeFragment : BaseBottomSheetFragment() {
    lateinit var themeAdapter: ColorAdapter
    /**
     * A boxed copy of the resource IntArray, kept in the resource's order so that indices match
     * the reported positions.
     */
    lateinit var colors: Array<Int>
    lateinit var mLayoutManager: GridLayoutManager
    var spanCount = 4
    lateinit var onItemDialogClickListener: PositionListener

    override fun initViews() {
        parentView.findViewById<TextView>(R.id.myTextViewTitle).setText(R.string.theme)
        val orientation = resources.configuration.orientation
        val isInLandscapeMode = orientation == Configuration.ORIENTATION_LANDSCAPE
        // wider grid in landscape and on tablets
        if (!isInLandscapeMode) {
            spanCount =
                if (resources.configuration.smallestScreenWidthDp >= 600) {
                    7
                } else {
                    4
                }
        } else {
            spanCount = 7
        }

        mLayoutManager = GridLayoutManager(mainActivity, spanCount)
        parentView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = mLayoutManager
        parentView.findViewById<RecyclerView>(R.id.recycleView).adapter = themeAdapter
    }

    override fun onViewInflated() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If no arguments bundle was set, this is null and the !! below throws. A bundle without
        // the key yields 0.
        val selectedItem = arguments?.getInt("THEME")
        this.colors = mainActivity.resources.getIntArray(R.array.themes)!!.toTypedArray()
        this.themeAdapter = ColorAdapter(
            mainActivity, colors, selectedItem!!,
            object : ViewListener {
                override fun onViewClicked(v: View, position: Int) {
                    dismiss()
                    // Reports the index into colors, not the colour value; the caller maps it
                    // back.
                    onItemDialogClickListener.onPositionSelected(position)
                }
            })
    }

    override fun onStart() {
        super.onStart()
    }
}
