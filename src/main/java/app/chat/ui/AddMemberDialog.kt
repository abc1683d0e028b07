/*
 * Shows a form for adding or editing a chat member, with a name field, an avatar image and an
 * active switch. onCreate keeps the hosting MainActivity and reads an optional serialized UserInfo
 * under "Data". onCreateDialog then inflates the layout, picks a dark or light background from
 * MyPreference, fills the fields from that member or from defaults, and sends every clickable view
 * to onClick. avatarPath is shared state: it is seeded from the member, redrawn by loadAvatar and
 * written into the saved UserInfo. Saving builds a new UserInfo, hands it to listener.onUserLoaded
 * and then dismisses.
 */
package app.chat.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import androidx.fragment.app.DialogFragment
import app.callback.UserLoadListener
import app.data.model.UserInfo
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.ui.MainActivity
import com.squareup.picasso.Picasso
import preference.store.MyPreference
import java.io.File

// Views of dialog_add_or_edit_member, looked up in the dialog's parentView.
private val View.myLayoutRoot: View get() = findViewById(R.id.myLayoutRoot)
/**
 * Each access runs findViewById again on parentView, so these need parentView to be initialized.
 */
private val View.myImageViewAvatar: ImageView get() = findViewById(R.id.myImageViewAvatar)
private val View.myEditTextFriendName: EditText get() = findViewById(R.id.myEditTextFriendName)
private val View.myLayoutMemberActive: View get() = findViewById(R.id.myLayoutMemberActive)
private val View.mySwitchMemberActive: CompoundButton get() = findViewById(R.id.mySwitchMemberActive)
private val View.myButtonSearch: View get() = findViewById(R.id.myButtonSearch)
private val View.myButtonAddOrUpdateMember: TextView get() = findViewById(R.id.myButtonAddOrUpdateMember)
private val View.myButtonCancel: View get() = findViewById(R.id.myButtonCancel)

/**
 * With a "Data" UserInfo argument this dialog edits that member; otherwise it adds a new one. The
 * result goes to listener.
 */
class AddMemberDialog : DialogFragment(), View.OnClickListener {
    // Assigned only in onCreateDialog, so reading it earlier (for example by calling loadAvatar)
    // throws UninitializedPropertyAccessException.
    private lateinit var parentView : View
    // Assigned by a cast in onCreate, so hosting this dialog in any other activity throws
    // ClassCastException.
    private lateinit var mainActivity : MainActivity
    // Null means add mode. After a save it is replaced by the newly built UserInfo.
    var member : UserInfo? = null
    // File path of the avatar image. Null or empty shows the default drawable, and null is saved
    // as an empty string.
    var avatarPath : String? = null
    // Gets onUserLoaded on save and onRefresh on search. When it is null those clicks only
    // dismiss.
    var listener : UserLoadListener? = null

    // MainActivity gives a cropped avatar to this dialog only while it is shown (its dialog is
    // set from onCreateDialog until the dialog is dismissed) and neither loading nor saving; this
    // dialog loads and saves nothing in the background, so both flags stay false.
    val shownDialog : Dialog? get() = dialog
    var isLoading = false
    var isSaving = false

    // Picasso loads the file asynchronously into the avatar view, showing the default drawable
    // while loading and again if decoding fails, such as for a missing file.
    fun loadAvatar(){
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
        // Any argument under "Data" that is not a UserInfo throws ClassCastException here.
        if (arguments?.getSerializable("Data") != null) member = arguments?.getSerializable("Data") as UserInfo
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        parentView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_add_or_edit_member, null, false)
        // Creates the preference singleton on demand so that isDarkMode can be read even if
        // nothing created it earlier.
        if (MyPreference.instance == null) MyPreference.instance = MyPreference(mainActivity)
        if (MyPreference.instance!!.isDarkMode()) parentView.myLayoutRoot.setBackgroundResource(R.drawable.bg_bottom_sheet_dark)
        else parentView.myLayoutRoot.setBackgroundResource(R.drawable.bg_bottom_sheet_light)

        parentView.myImageViewAvatar.setOnClickListener(this)
        parentView.myLayoutMemberActive.setOnClickListener(this)
        parentView.myButtonCancel.setOnClickListener(this)
        parentView.myButtonSearch.setOnClickListener(this)
        parentView.myButtonAddOrUpdateMember.setOnClickListener(this)

        // In add mode the switch starts checked. In edit mode the name, avatar and online state
        // are copied from member.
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

        // Back presses and outside touches no longer close the dialog, so only Cancel, Search or a
        // valid save end it.
        isCancelable = false
        // Draws the avatar again from the current avatarPath, which a caller may have set before
        // the dialog was created.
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
                // onClick reads no picker result, so a chosen image can only reach this dialog
                // through the public avatarPath and loadAvatar.
                mainActivity.pickImage()
            }

            R.id.myLayoutMemberActive-> {
                // Lets the whole row toggle the switch, not just the switch itself.
                parentView.mySwitchMemberActive.isChecked = !parentView.mySwitchMemberActive.isChecked
            }

            R.id.myButtonCancel ->{
                dismiss()
            }

            R.id.myButtonSearch -> {
                // Search notifies the listener and closes without building or saving a member.
                listener?.onRefresh()
                dismiss()
            }

            R.id.myButtonAddOrUpdateMember-> {
                val strEditTxt = parentView.myEditTextFriendName.editableText.toString()
                // A name made only of whitespace is rejected with a toast, and the dialog stays
                // open.
                if (strEditTxt.trim().isEmpty()){
                    Toast.makeText(mainActivity, getString(R.string.name_can_not_be_null), Toast.LENGTH_SHORT).show()
                }else {
                    val imm = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard before dismissing so that it does not linger over the
                    // activity.
                    imm.hideSoftInputFromWindow(parentView.myEditTextFriendName.windowToken, 0)
                    // The userId is kept from the member being edited, or -1 for a new one. For
                    // example, editing userId 7 with the name " Ann " and the switch on yields
                    // UserInfo(7, path, "Ann", true, true).
                    member = UserInfo(member?.userId ?: -1, if (avatarPath == null ) "" else avatarPath!!, strEditTxt.trim(), parentView.mySwitchMemberActive.isChecked, true)
                    listener?.onUserLoaded(member!!)
                    dismiss()
                }
            }
        }
    }

}
