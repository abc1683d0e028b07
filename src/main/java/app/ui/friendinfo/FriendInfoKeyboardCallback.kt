/*
 * When the awaited action succeeds, hides the soft keyboard tied to the friend-name field's window
 * and then navigates up from the fragment.
 */
package app.ui.friendinfo

import android.content.Context
import androidx.navigation.fragment.NavHostFragment
import android.view.inputmethod.InputMethodManager

import com.garsaza.fakechat2020.ui.owner.FriendAndGroupInforFragment

import app.data.listener.SuccessListener

class FriendInfoKeyboardCallback(val fragment: FriendAndGroupInforFragment) : SuccessListener {

    override fun onSuccess() {
        val view = fragment.binding.myEditTextFriendName
        val imm: InputMethodManager =
            fragment.mainActivity.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
        // Runs before navigateUp while the name field is still attached, so its windowToken
        // identifies the window whose keyboard is closed.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
