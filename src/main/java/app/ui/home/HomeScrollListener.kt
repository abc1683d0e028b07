package app.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.garsaza.fakechat2020.ui.home.HomeFragment

// scroll listener
class HomeScrollListener(
    val fragment: HomeFragment
) : RecyclerView.OnScrollListener() {

    /**
     * scrollOffset is the list's own scroll offset, so a list restored away from the top counts too.
     * The action bar is elevated whenever the list is scrolled away from the top.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.scrollOffset = recyclerView.computeVerticalScrollOffset()
        fragment.setActionBarElevated(fragment.scrollOffset>0)
    }
}
