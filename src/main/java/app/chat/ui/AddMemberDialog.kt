package app.chat.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.fragment.app.DialogFragment
import app.callback.UserLoadListener
import com.garsaza.fakechat2020.data.model.User
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity
import com.squareup.picasso.Picasso
import kotlinx.android.synthetic.main.dialog_add_or_edit_member.view.*
import preference.MyPreference
import java.io.File

/**
 * With a "Data" User argument this dialog edits that member; otherwise it adds a new one. The
 * result goes to listener.
 */
class AddMemberDialog : DialogFragment(), View.OnClickListener {
    private lateinit var parentView : View
    private lateinit var mainActivity : MainActivity
    var member : User? = null
    var avatarPath : String? = null
    var listener : UserLoadListener? = null

    private fun loadAvatar(){
        if (avatarPath != null && avatarPath.isNullOrEmpty().not()){
            Picasso.get()
                .load(File(avatarPath!!))
                .placeholder(R.drawable.ic_user_default) //placeholder image
                .error(R.drawable.ic_user_default) //error image
                .into(parentView.myImageViewAvatar)
        }else {
            parentView.myImageViewAvatar.setImageResource(R.drawable.ic_user_default)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainActivity = activity as MainActivity
        // Edit or add mode is decided here, before onCreateDialog reads member.
        if (arguments?.getSerializable("Data") != null) member = arguments?.getSerializable("Data") as User
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Null root because the AlertDialog hosts this view.
        parentView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_add_or_edit_member, null, false)
        // The preference singleton is created on first use so isDarkMode can be read.
        if (MyPreference.instance == null) MyPreference.instance = MyPreference(mainActivity)
        if (MyPreference.instance!!.isDarkMode()) parentView.myLayoutRoot.setBackgroundResource(R.drawable.bg_bottom_sheet_dark)
        else parentView.myLayoutRoot.setBackgroundResource(R.drawable.bg_bottom_sheet_light)

        parentView.myImageViewAvatar.setOnClickListener(this)
        parentView.myLayoutMemberActive.setOnClickListener(this)
        parentView.myButtonCancel.setOnClickListener(this)
        parentView.myButtonSearch.setOnClickListener(this)
        parentView.myButtonAddOrUpdateMember.setOnClickListener(this)

        if (member == null){
            parentView.mySwitchMemberActive.isChecked = true
            parentView.myButtonAddOrUpdateMember.text = getString(R.string.add_member)
        }else {
            parentView.myEditTextFriendName.setText(member!!.name)
            avatarPath = member!!.avatar
            if (avatarPath == null || avatarPath!!.isEmpty()) {
                parentView.myImageViewAvatar.setImageResource(R.drawable.ic_user_default)
            } else {
                Picasso
                    .get()
                    .load(File(avatarPath!!))
                    .placeholder(R.drawable.ic_user_default) //placeholder image
                    .error(R.drawable.ic_user_default) //error image
                    .into(parentView.myImageViewAvatar)
            }

            parentView.mySwitchMemberActive.isChecked = member!!.online
            parentView.myButtonAddOrUpdateMember.text = getString(R.string.update_member)
        }

        // Back presses and outside taps don't close the dialog; only the buttons dismiss it.
        isCancelable = false
        loadAvatar()

        val builder = AlertDialogBuilder(mainActivity, R.style.CustomDialogTheme)
        builder.setView(parentView)
        return builder.create()
    }

    override fun onClick(view: View)
    {
        when(view.id)
        {
            R.id.myImageViewAvatar->{
                mainActivity.pickImage()
            }

            R.id.myLayoutMemberActive-> {
                parentView.mySwitchMemberActive.isChecked = !parentView.mySwitchMemberActive.isChecked
            }

            R.id.myButtonCancel ->{
                dismiss()
            }

            // Search asks the listener to refresh and closes without saving.
            R.id.myButtonSearch -> {
                listener?.onRefresh()
                dismiss()
            }

            R.id.myButtonAddOrUpdateMember-> {
                val strEditTxt = parentView.myEditTextFriendName.editableText.toString()
                // Whitespace-only names are rejected, and the saved name is trimmed.
                if (strEditTxt.trim().isEmpty()){
                    h.a.a.e_2.d(mainActivity, getString(R.string.name_can_not_be_null), Toast.LENGTH_SHORT).show()
                }else {
                    val imm = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(parentView.myEditTextFriendName.windowToken, 0)
                    // New members get userId -1, and a null avatarPath is stored as an empty
                    // string. Edits keep the existing userId.
                    member = User(member?.userId ?: -1, if (avatarPath == null ) "" else avatarPath!!, strEditTxt.trim(), parentView.mySwitchMemberActive.isChecked, true)
                    listener?.onUserLoaded(member!!)
                    dismiss()
                }
            }
        }
    }

}
