/*
 * Base for fragments hosted by MainActivity. onCreate caches the host activity, the App object and
 * one process-wide MyPreference, creating that preference only if none exists yet. onResume then
 * calls the onBecomeVisible hook. The lateinit fields can be read only after onCreate.
 */
package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garsaza.fakechat2020.ui.App
import com.garsaza.fakechat2020.ui.MainActivity
import preference.store.MyPreference

abstract class BaseFragment : Fragment() {
    public lateinit var app: App
    public lateinit var mainActivity: MainActivity
    lateinit var myPreference: MyPreference
    // The same shared preferences as myPreference
    val preference: MyPreference
        get() = myPreference
    // The same activity as mainActivity
    val baseActivity: MainActivity
        get() = mainActivity
    /**
     * Empty by default. Subclasses override it to act on every resume.
     */
    open fun onBecomeVisible() {}

    fun getAppOf(): App = app

    fun requireMainActivity(): MainActivity = requireActivity() as MainActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host isn't a MainActivity.
        mainActivity = activity as MainActivity
        if (MyPreference.instance == null) {
            MyPreference.instance = MyPreference(mainActivity)
        }
        myPreference = MyPreference.instance!!
        app = mainActivity.application as App
    }

    /**
     * super.onResume runs before onBecomeVisible, so overrides run after it.
     */
    override fun onResume() {
        super.onResume()
        onBecomeVisible()
    }
}
