/*
 * Navigates from home to the profile screen when a dialog reports its result, and waits 50 ms
 * first when delayed is true.
 */
package app.ui.home

import android.os.Handler
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.home.HomeFragment
import core.kit.app.callback.DialogCallback

class ProfileNavigationCallback(val fragment: HomeFragment) : DialogCallback {
    override fun onResult(delayed: Boolean) {
        if(delayed)
            Handler().postDelayed({
                // Checked after the wait, because the user may leave home during the 50 ms.
                // Navigating only from nav_home keeps a late or repeated result from acting
                // elsewhere.
                if(fragment.findNavController().currentDestination!!.id==R.id.nav_home) {
                    fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_nav_home_to_nav_profile))
                }
            },50)
        else{
            if(fragment.findNavController().currentDestination!!.id==R.id.nav_home) {
                fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_nav_home_to_nav_profile))
            }
        }
    }
}
