/*
 * Saves the picked index as the current chat's theme and tints the theme preview with the color at
 * that index.
 */
package app.ui.friendinfo

import com.garsaza.fakechat2020.ui.owner.FriendAndGroupInforFragment

import app.callback.PositionListener

class FriendInfoColorListener(val fragment: FriendAndGroupInforFragment) : PositionListener {

    override fun onPositionSelected(value: Int) {
        // value must be a valid index into colors, since it is used directly as the lookup.
        fragment.curChatModel!!.theme = value
        fragment.binding.myImageViewTheme.setColorFilter(fragment.colors[fragment.curChatModel!!.theme])
    }
}
