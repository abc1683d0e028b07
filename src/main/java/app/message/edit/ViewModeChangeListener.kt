/*
 * Reacts to the radio group's choice: the members panel is shown only when myRadioButtonYourFriend
 * is checked, the chat is a group and the member list is not empty; every other case hides it.
 */
package app.message.edit

import android.view.View
import android.widget.RadioGroup
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.message.EditMessageFragment

class ViewModeChangeListener(private val fragment: EditMessageFragment) :
        RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (checkedId == R.id.myRadioButtonYourFriend) {
            if (fragment.args.chatModel.isGroup) {
                // A group with no members has no one to pick, so the panel stays hidden.
                if (fragment.members.isEmpty())
                    fragment.binding!!.myLayoutMembers.visibility = View.GONE
                else
                    fragment.binding!!.myLayoutMembers.visibility = View.VISIBLE
            } else
                fragment.binding!!.myLayoutMembers.visibility = View.GONE
        } else {
            // Leaving the friend option also clears the member selection, as the next lines do.
            fragment.binding!!.myLayoutMembers.visibility = View.GONE
            // Resets selectedPosition to -1 so an earlier member pick is dropped, and redraws the
            // rows so its mark goes too.
            fragment.selectMemberAdapter.selectedPosition = -1
            fragment.selectMemberAdapter.notifyDataSetChanged()
        }
    }
}
