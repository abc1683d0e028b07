/*
 * Shows a dialog for editing the home title kept in MyPreference. onCreate takes the hosting
 * MainActivity and the preference instance, and onCreateDialog then relies on both. It inflates
 * the layout, picks a dark or light background, fills the field with the saved title and wraps the
 * view in an AlertDialog. Save checks that the text is not blank, hides the keyboard, stores the
 * title, notifies onFinishListener and closes. Cancel closes and notifies too.
 */
package app.chat.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.callback.CompleteCallback
import app.ui.binding.DialogUpdateHomeTitleBinding
import preference.store.MyPreference
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity

class AddOrUpdateMemberDialog : DialogFragment(), View.OnClickListener {
    private var binding: DialogUpdateHomeTitleBinding? = null
    private lateinit var mainActivity: MainActivity
    /**
     * Called after both a save and a cancel, so the callback alone does not tell the caller which
     * one happened.
     */
    var onFinishListener: CompleteCallback? = null
    private var manager: MyPreference? = null

    override fun onClick(view: View) {
        when (view.id) {
            R.id.myButtonAddOrUpdateMember -> {
                val edt = binding!!.myEditTextFriendName
                val input = edt.editableText.toString()
                // Only the emptiness check uses the trimmed text; the untrimmed input is what gets
                // stored, so "  Home " is saved with its spaces.
                if (input.trim().isEmpty()) {
                    Toast.makeText(
                        mainActivity,
                        getString(R.string.title_can_not_be_null),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }
                //hide key boad
                val inputManager = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(edt.windowToken, 0)
                // The title is stored before the listener runs, so a listener that reads
                // getHomeTitle sees the new value.
                manager!!.setHomeTitle(input)
                onFinishListener?.onComplete()
                dismiss()
            }
            R.id.myButtonCancel -> {
                // Cancel dismisses before notifying, which is the reverse of the save path.
                dismiss()
                onFinishListener?.onComplete()
            }
            else -> {
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(mainActivity),
            R.layout.dialog_update_home_title,
            null,
            false
        )
        // manager is assigned in onCreate, which the fragment lifecycle runs before
        // onCreateDialog, so the !! holds here.
        if (manager!!.isDarkMode())
            binding!!.container.setBackgroundResource(R.drawable.bg_bottom_sheet_dark)
        else
            binding!!.container.setBackgroundResource(R.drawable.bg_bottom_sheet_light)
        binding!!.myButtonAddOrUpdateMember.setOnClickListener(this)
        binding!!.myButtonCancel.setOnClickListener(this)
        // With this set, back presses and outside taps do not close the dialog; only the two
        // buttons do.
        isCancelable = false
        binding!!.myEditTextFriendName.setText(manager!!.getHomeTitle())
        val builder = AlertDialog.Builder(mainActivity, R.style.CustomDialogTheme)
        builder.setView(binding!!.root)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = activity as MainActivity
        manager = MyPreference.getInstance(mainActivity)
    }

}
