/*
 * Shows a bottom sheet with a grid of sticker images taken from the app's assets. onCreate builds
 * the adapter over stickerList, then walks the "sticker" asset folder and its subfolders to fill
 * that list. initViews sets the title, chooses the column count and attaches the adapter. A tap
 * dismisses the sheet and passes the chosen asset path to onPickStickerListener, which must be
 * assigned before any tap because it is lateinit.
 */
package app.chat.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.StickerPickListener
import app.callback.ViewListener
import app.chat.ui.adapter.ThemeAdapter
import com.fake.chat.garsaza.free.R
import java.io.IOException

class StickerFragment : BaseBottomSheetFragment() {
    lateinit var stickerAdapter: ThemeAdapter
    lateinit var mLayoutManager: GridLayoutManager
    /**
     * Filled in onCreate after the adapter is built; the adapter is notified right after filling.
     */
    var stickerList = mutableListOf<String>()
    var spanCount = 4
    lateinit var onPickStickerListener: StickerPickListener

    override fun initViews() {
        parentView.findViewById<TextView>(R.id.myTextViewTitle).setText(R.string.select_sticker)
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
        parentView.findViewById<RecyclerView>(R.id.recycleView).adapter = stickerAdapter
    }

    /**
     * Returns paths relative to the asset root, such as "sticker/pack/a.png", descending once for
     * each level of nesting. On IOException it returns whatever paths were collected before the
     * failure.
     */
    fun listAssetFiles(rootPath: String): List<String> {
        val list: MutableList<String> = mutableListOf()
        try {
            for (f in mainActivity.assets.list(rootPath)!!) {
                val currentPath = "$rootPath/$f"
                // asset folders are not on the file system; a folder lists its own entries
                if (!mainActivity.assets.list(currentPath).isNullOrEmpty()) list.addAll(listAssetFiles(currentPath)) else list.add(
                    currentPath
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return list
    }

    override fun onViewInflated() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        stickerAdapter = ThemeAdapter(
            mainActivity,
            stickerList,
            object : ViewListener {
                override fun onViewClicked(v: View, position: Int) {
                    // The value passed on is the asset path at the tapped position, not the
                    // position itself.
                    dismiss()
                    onPickStickerListener.onResponse(stickerList[position])
                }
            })

        // This listing runs synchronously during onCreate, so its cost grows with the number of
        // assets.
        stickerList.addAll(listAssetFiles("sticker"))
        stickerAdapter.notifyDataSetChanged()
    }

    override fun onStart() {
        super.onStart()
    }
}
