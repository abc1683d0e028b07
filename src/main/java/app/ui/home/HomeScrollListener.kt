package app.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.garsaza.fakechat2020.ui.home.HomeFragment

// scroll listener
class HomeScrollListener(
    val fragment: HomeFragment
) : RecyclerView.OnScrollListener() {

    /**
     * reserved accumulates dy as the total scroll offset. The action bar is elevated whenever the
     * list is scrolled away from the top.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.reserved += dy
        fragment.setActionBarElevated(fragment.reserved>0)
    }
}
