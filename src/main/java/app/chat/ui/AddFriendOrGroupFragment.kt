/*
 * Bottom sheet offering two actions in a list, adding a friend or adding a group. Tapping a row
 * closes the sheet and passes the row position to itemClickListener, which the caller must set
 * before a row is tapped.
 */
package app.chat.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.PositionListener
import app.callback.ViewListener
import app.chat.ui.adapter.ActionAdapter
import app.model.tuple.NamedCount
import com.fake.chat.garsaza.free.R

class AddFriendOrGroupFragment : BaseBottomSheetFragment() {
    var actionItems: MutableList<NamedCount> = ArrayList()
    lateinit var actionAdapter: ActionAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var itemClickListener: PositionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The order of adding fixes the positions reported on click: the friend action first, then
        // the group action.
        actionItems.add(NamedCount(getString(R.string.add_new_friend), R.drawable.account_plus))
        actionItems.add(NamedCount(getString(R.string.add_new_group),
            R.drawable.account_multiple_plus))

        actionAdapter = ActionAdapter(mainActivity, actionItems,
            object : ViewListener {
                override fun onViewClicked(v: View, position: Int) {
                    // The sheet is dismissed before the caller is told, so the callback runs with
                    // the sheet already closing.
                    dismiss()
                    itemClickListener.onPositionSelected(position)
                }
            })
    }

    /**
     * Called from the base class's onCreateView, after onCreate has built the adapter it attaches
     * here.
     */
    override fun initViews() {
        parentView.findViewById<TextView>(R.id.myTextViewTitle).setText(R.string.add_new_friend_or_group)

        layoutManager = LinearLayoutManager(mainActivity)
        parentView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
        parentView.findViewById<RecyclerView>(R.id.recycleView).adapter = actionAdapter
    }

    override fun onViewInflated() {

    }

    override fun onStart() {
        super.onStart()
    }
}
