/*
 * Edits one chat message taken from the navigation arguments: it previews the message in a layout
 * picked by its type, pre-selects its status, sender side and group member, and writes the edited
 * values back on save or asks before deleting. onCreate takes the message and builds the member
 * adapter, whose selectedPosition holds the chosen member. onCreateView parses the chat's member
 * JSON, binds the type-specific preview and checks the radio groups. onClick copies the controls
 * back into messageModel, passes it to the view model created in onCreateView, and navigates up
 * once an id comes back.
 */
package com.garsaza.fakechat2020.ui.message

import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.fake.chat.garsaza.free.R
import app.callback.ViewListener
import com.garsaza.fakechat2020.data.model.MessageModel
import app.data.model.UserInfo
import app.data.listener.IdListener
import app.ui.binding.EditMessageBinding
import app.ui.BaseFragment
import app.chat.ui.message.adapter.MemberAdapter
import app.message.edit.AdStatusCallback
import app.message.edit.ChatModelListType
import app.message.edit.DeleteMessageListener
import app.message.edit.EditMessageFragmentArgs
import app.message.edit.EditMessageViewModel
import app.message.edit.NoOpDialogListener
import app.message.edit.ProgressChangeListener
import app.message.edit.ViewModeChangeListener
import com.garsaza.fakechat2020.ui.utils.formatDuration
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.io.File

class EditMessageFragment : BaseFragment(), View.OnClickListener {
    /**
     * Theme colours loaded in onCreate; entries are picked by the chat's theme number to tint the
     * type-2 preview.
     */
    private lateinit var colors: Array<Int>
    lateinit var binding: EditMessageBinding
    lateinit var messageModel: MessageModel
    /**
     * Its selectedPosition is -1 when no member is chosen, which save rejects for a friend message
     * in a group, and it is stored as memberId on save.
     */
    lateinit var selectMemberAdapter: MemberAdapter
    private lateinit var layoutManager: LinearLayoutManager
    lateinit var viewModel: EditMessageViewModel

    val args: EditMessageFragmentArgs by navArgs()
    val members = arrayListOf<UserInfo>()
    private val gson = Gson()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messageModel = args.messageModel
        colors = mainActivity.resources.getIntArray(R.array.themes)!!.toTypedArray()

        // The adapter gets the members list while it is still empty; onCreateView fills that list
        // and then calls notifyDataSetChanged.
        selectMemberAdapter = MemberAdapter(
            args.messageModel.memberId,
            members,
            object : ViewListener {
                override fun onViewClicked(view: View, position: Int) {
                    // A tap makes that row the selected position, and the full refresh lets every
                    // row redraw against the new selection.
                    selectMemberAdapter.selectedPosition = position
                    selectMemberAdapter.notifyDataSetChanged()
                }
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // container!! throws if the fragment is inflated without a parent.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_message, container!!, false)
        binding.message = args.messageModel
        binding.myButtonBack.setOnClickListener(this)
        binding.myButtonDelete.setOnClickListener(this)
        binding.myButtonSave.setOnClickListener(this)
        binding.myNativeAdsLayout.setOnLoadedResponse(AdStatusCallback(this))
        // The list is cleared first so that recreating the view does not add the same members
        // twice.
        members.clear()
        // chatModel is required (!!), and listUser, a JSON array of users, is parsed only when
        // non-empty.
        args.chatModel!!.listUser?.apply {
            if (this.isNotEmpty()) {
                val listType = ChatModelListType().type
                members.addAll(gson.fromJson(this, listType))
            }
        }

        // messageStatus picks the preview: type 1 gives 0 (text), types 2, 3 and 5 give 1 (image),
        // and any other type gives 2 (voice clip).
        when (messageModel.type) {
            1 -> {
                binding.messageStatus = 0
            }
            3 -> {
                binding.messageStatus = 1
                Picasso.get().load(File(messageModel.content)).into(binding.myImageViewPhoto)
                // The params are changed and then set back on the view so that the new dimension
                // ratio takes effect; an empty extra falls back to square.
                binding.myImageViewPhoto.layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    dimensionRatio = messageModel.extra!!.ifEmpty { "1:1" }
                    binding.myImageViewPhoto.layoutParams = this
                }
            }
            5 -> {
                val fileName = "file:///android_asset/${messageModel.content}"
                binding.messageStatus = 1
                Picasso.get().load(fileName).into(binding.myImageViewPhoto)
                binding.myImageViewPhoto.layoutParams.apply {
                    this as ConstraintLayout.LayoutParams
                    dimensionRatio = "1:1"
                    binding.myImageViewPhoto.layoutParams = this
                }
            }
            2 -> {
                binding.messageStatus = 1
                binding.myImageViewPhoto.apply {
                    setImageResource(R.drawable.ic_thumb_big)
                    layoutParams.apply {
                        this as ConstraintLayout.LayoutParams
                        dimensionRatio = "1:1"
                        binding.myImageViewPhoto.layoutParams = this
                    }
                    // The theme number must lie within the colours array, or this index throws.
                    setColorFilter(colors[args.chatModel.theme], PorterDuff.Mode.SRC_IN)
                }
            }
            else -> {
                binding.messageStatus = 2
                // For voice clips content holds whole seconds as text, e.g. "75" sets the seek bar
                // to 75 and the label to the formatted duration; non-numeric content throws here.
                val time = messageModel.content!!.toInt()
                binding.mySeekBarVoiceTime.progress = time
                binding.myTextViewVoiceClipTime.text = time.formatDuration()
                binding.mySeekBarVoiceTime.setOnSeekBarChangeListener(ProgressChangeListener(this))
            }
        }

        // status: 0 sent, 1 delivered, 2 seen
        when (messageModel.status) {
            // A status outside 0 to 2 leaves the group unchecked, and save then stores it as 2.
            0 -> binding.myRadioGroupMessageStatus.check(R.id.myRadioButtonSend)
            1 -> binding.myRadioGroupMessageStatus.check(R.id.myRadioButtonDelivered)
            2 -> binding.myRadioGroupMessageStatus.check(R.id.myRadioButtonSeen)
        }

        // side: 0 you, 1 your friend
        when (messageModel.side) {
            // A side other than 0 or 1 leaves both radio groups and the member layout as inflated.
            0 -> {
                binding.myRadioGroupFrom.check(R.id.myRadioButtonYou)
                binding.myLayoutMembers.visibility = View.GONE
            }
            1 -> {
                binding.myRadioGroupFrom.check(R.id.myRadioButtonYourFriend)
                // The member picker appears only for a friend message in a group chat that has at
                // least one member.
                if (args.chatModel.isGroup) {
                    if (members.isEmpty()) {
                        binding.myLayoutMembers.visibility = View.GONE
                    } else {
                        binding.myLayoutMembers.visibility = View.VISIBLE
                    }
                } else {
                    binding.myLayoutMembers.visibility = View.GONE
                }
            }
        }
        // The listener is attached after the initial check, so pre-selecting the side above does
        // not trigger it.
        binding.myRadioGroupFrom.setOnCheckedChangeListener(ViewModeChangeListener(this))

        layoutManager = LinearLayoutManager(mainActivity)
        binding.recycleView.layoutManager = layoutManager
        binding.recycleView.adapter = selectMemberAdapter
        selectMemberAdapter.notifyDataSetChanged()

        // onClick's save path relies on this view model, so it is created before the view is
        // returned.
        viewModel = ViewModelProvider(this).get(EditMessageViewModel::class.java)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guards the case where the view was destroyed before onCreateView assigned binding.
        if (::binding.isInitialized) {
            binding.executePendingBindings()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the ad view's playback when the screen leaves the foreground.
        binding.myNativeAdsLayout.stopPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBecomeVisible() {

    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.myButtonSave -> {
                hideKeyboard()
                // Only types 1 and 4 take new content from the controls; every other type keeps
                // its content and only status, side and member are changed.
                when (messageModel.type) {
                    1 -> {
                        val content = binding.editMessage.text.toString()
                        if (content.trim().isEmpty()) {
                            Toast.makeText(mainActivity, getString(R.string.message_can_not_be_null), Toast.LENGTH_SHORT).show()
                            return
                        }
                        messageModel.content = content
                    }
                    4 -> {
                        val duration = binding.mySeekBarVoiceTime.progress
                        // The seek bar value is in seconds, so a clip of 0 or 1 is rejected with a
                        // toast and nothing is saved.
                        if (duration < 2) {
                            Toast.makeText(
                                mainActivity,
                                getString(R.string.voice_clip_too_short),
                                Toast.LENGTH_SHORT
                            ).show()
                            return
                        }
                        messageModel.content = duration.toString()
                    }
                }

                // A member must be chosen only for a friend message in a group; one-to-one chats
                // skip this check.
                if (args.chatModel.isGroup) {
                    if (binding.myRadioGroupFrom.checkedRadioButtonId == R.id.myRadioButtonYourFriend) {
                        if (selectMemberAdapter.selectedPosition == -1) {
                            Toast.makeText(mainActivity, getString(R.string.msg_select_your_friend), Toast.LENGTH_SHORT).show()
                            return
                        }
                    }
                }

                // Any checked id other than delivered or sent, including none, maps to 2 (seen).
                val status = when (binding.myRadioGroupMessageStatus.checkedRadioButtonId) {
                    R.id.myRadioButtonDelivered -> 1
                    R.id.myRadioButtonSend -> 0
                    else -> 2
                }
                messageModel.status = status

                // If neither radio button is checked, side keeps its previous value.
                when (binding.myRadioGroupFrom.checkedRadioButtonId) {
                    R.id.myRadioButtonYou -> messageModel.side = 0
                    R.id.myRadioButtonYourFriend -> messageModel.side = 1
                }

                // Written whatever the side, so a message from you or in a one-to-one chat stores
                // the current selection, or -1 if none.
                messageModel.memberId = selectMemberAdapter.selectedPosition

                // The screen closes only when the callback delivers an id; until then the user
                // stays here.
                viewModel.updateMessage(messageModel, object : IdListener {
                    override fun onIdReceived(messageId: Long) {
                        NavHostFragment.findNavController(this@EditMessageFragment).navigateUp()
                    }
                })
            }
            R.id.myButtonBack -> {
                hideKeyboard()
                NavHostFragment.findNavController(this).navigateUp()
            }
            R.id.myButtonDelete -> {
                hideKeyboard()
                // Side 2 gets its own confirmation text, the one used for deleting a divider.
                val text = if (messageModel.side == 2) {
                    getString(R.string.delete_dividing_confirm)
                } else {
                    getString(R.string.delete_message_confirm)
                }

                // The dialog style follows the app's dark-mode preference.
                val dialog = AlertDialog.Builder(
                    mainActivity,
                    if (preference.isDarkMode()) R.style.AlertDialogDark else R.style.AlertDialogLight
                ).apply {
                    setCancelable(true)
                    setTitle(R.string.delete_message)
                    setMessage(text)
                    setNegativeButton(R.string.cancel_str, NoOpDialogListener())
                    // Cancel closes the dialog without acting; the delete itself is left to
                    // DeleteMessageListener, which receives this fragment.
                    setPositiveButton(R.string.agree_str, DeleteMessageListener(this@EditMessageFragment))
                }.create()
                dialog.show()
            }
        }
    }

    private fun hideKeyboard() {
        // The text field's window token is used, so the keyboard is hidden whichever view in the
        // window has focus.
        val view = binding.editMessage

        val imm = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
