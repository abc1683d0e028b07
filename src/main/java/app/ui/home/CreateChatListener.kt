/*
 * Starts a new friend chat or group from home, where position 1 means a group and any other
 * position a friend. With directNav it navigates at once. Otherwise it gives a DialogCallback to
 * the app's controller and navigates when that callback fires, 50 ms later if asked to delay.
 * Every path navigates only while nav_home is the current destination.
 */
package app.ui.home

import android.os.Handler
import androidx.navigation.fragment.findNavController
import app.callback.PositionListener
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.home.HomeFragment
import core.kit.app.callback.DialogCallback

class CreateChatListener(
    val fragment: HomeFragment,
    val directNav  : Boolean //handle direct navigation
) : PositionListener{
    override fun onPositionSelected(position: Int) {
        if(directNav){
            // Skips navigation once home has been left, so a repeated tap or a late callback does
            // nothing; !! throws when there is no current destination.
            if(fragment.findNavController().currentDestination!!.id==R.id.nav_home) {
                // position 1 starts a new group
                val arg = FriendAndGroupInfoArgs(newGroup = position==1)
                // chatId will set to -1 by default
                fragment.findNavController().navigate(arg)
            }
        }else{
            // navigation runs from the dialog's callback
            val app = fragment.getAppOf()
            val callback = object : DialogCallback {
                override fun onResult(delayed: Boolean) {
                    if(delayed){
                        Handler().postDelayed({
                            // Checked again inside the delayed block, because the destination can
                            // change during the 50 ms wait.
                            if(fragment.findNavController().currentDestination!!.id==R.id.nav_home) {
                                // Example: position 1 gives newGroup=true, chatId=-1, and position
                                // 0 gives newGroup=false, chatId=-1.
                                val arg = FriendAndGroupInfoArgs(newGroup = position==1)
                                fragment.findNavController().navigate(arg)
                            }
                        },50)
                    }else{
                        if(fragment.findNavController().currentDestination!!.id==R.id.nav_home) {
                            val arg = FriendAndGroupInfoArgs(newGroup = position==1)
                            fragment.findNavController().navigate(arg)
                        }
                    }

                }
            }
            app.pendingCallback = callback
            app.controller.show(callback)
        }
    }
}
