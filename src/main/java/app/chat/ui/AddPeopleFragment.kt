/*
 * Bottom sheet listing the chat models passed in its arguments, using the shared sheet layout from
 * the base class. Tapping a friend closes the sheet and reports the tapped position to
 * itemClickListener, which the caller must set first.
 */
package app.chat.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.PositionListener
import app.callback.ViewListener
import app.chat.ui.adapter.FriendAdapter
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel

class AddPeopleFragment : BaseBottomSheetFragment() {
    lateinit var friendListAdapter: FriendAdapter
    lateinit var layoutManager: LinearLayoutManager
    lateinit var itemClickListener: PositionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs arguments holding a ChatModel ArrayList under "Data". If the arguments or that
        // key are missing, this throws.
        val bundle = requireArguments()
        val friendList = bundle.getParcelableArrayList<ChatModel>("Data")!!
        // The adapter gets the list read from the arguments, so reported positions index into that
        // same list.
        friendListAdapter = FriendAdapter(mainActivity, friendList, object : ViewListener {
            override fun onViewClicked(v: View, position: Int) {
                dismiss()
                itemClickListener.onPositionSelected(position)
            }
        })
    }

    /**
     * Runs from the base onCreateView, after onCreate has created the adapter.
     */
    override fun initViews() {
        parentView.findViewById<TextView>(R.id.myTextViewTitle).setText(R.string.add_people)

        layoutManager = LinearLayoutManager(mainActivity)
        parentView.findViewById<RecyclerView>(R.id.recycleView).layoutManager = layoutManager
        parentView.findViewById<RecyclerView>(R.id.recycleView).adapter = friendListAdapter
    }

    override fun onViewInflated() {

    }

    override fun onStart() {
        super.onStart()
    }
}
