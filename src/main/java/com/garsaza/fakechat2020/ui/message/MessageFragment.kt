/*
 * A chat screen fragment that shows one conversation and lets the user send text, likes, voice
 * entries and stickers, pick photos, take screenshots and open menus and dialogs. onCreate takes
 * the chat from the navigation arguments and builds the adapter over the shared messages list.
 * onCreateView inflates the binding, attaches two view model observers and starts a ChatLoadTask:
 * a currentChat change refreshes the header and reloads messages, and a messages change rebuilds
 * the list with a placeholder at index 0. Sending goes through sendNewMessage, then sendMessage,
 * which appends a message only after the view model returns its id. Most methods dereference
 * binding with !!, so they assume onCreateView has already run.
 */
package com.garsaza.fakechat2020.ui.message

import android.content.Context
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.ViewListener
import app.data.model.UserInfo
import app.data.model.type.MessageType
import app.chat.tasks.ChatLoadTask
import app.data.listener.IdListener
import app.data.listener.SuccessListener
import app.ui.binding.ChatEditBinding
import app.ui.BaseFragment
import app.chat.ui.bind.ChatViewUtils
import app.message.edit.ActionMessageToFriendInfo
import app.message.edit.ChatDetailPermissionListener
import app.message.edit.ChatSelectCallback
import app.message.edit.EditMessagePermissionListener
import app.message.edit.EditMessageViewModel
import app.message.edit.EditTextTouchListener
import app.message.edit.InputTextWatcher
import app.message.edit.KeyboardLayoutListener
import app.message.edit.MessageFragmentArgs
import app.message.edit.MessageFragmentMenuListener
import app.message.edit.MessageItemMenuListener
import app.message.edit.StickerSelectListener
import app.message.edit.VideoCallPermissionListener
import app.chat.ui.message.adapter.MessageAdapter
import app.chat.ui.StickerFragment
import app.util.AppStorage
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.helper.android.util.PermissionUtils
import core.kit.app.callback.DialogCallback
import java.io.File
import java.util.Date
import kotlin.random.Random

class MessageFragment : BaseFragment(), View.OnClickListener {

    /**
     * Assigned in onCreateView; onDestroyView unbinds it but never sets it back to null.
     */
    var binding: ChatEditBinding? = null

    val navArgs by navArgs<MessageFragmentArgs>()
    /**
     * The adapter and chatModel are created in onCreate, before onCreateView attaches the adapter
     * to the RecyclerView; the currentChat observer later replaces chatModel.
     */
    lateinit var messageChatAdapter: MessageAdapter
    lateinit var chatModel: ChatModel
    lateinit var messageViewModel: EditMessageViewModel
    lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Theme colours read in onCreate and indexed by chatModel.theme in refreshBlockUi, so a theme
     * value outside the array's range throws.
     */
    lateinit var colors: Array<Int>
    var isKeyboardOpen = false

    /**
     * The handler treats this what code as a request to collapse the more-options state; code 0 is
     * the other case it handles.
     */
    val typingMessageWhat = 1
    val typingDelayMillis = 4000L
    val gson = Gson()
    /**
     * The same list instance is passed to the adapter, so it must be changed in place. Index 0
     * always holds the placeholder that the messages observer inserts.
     */
    val messages = ArrayList<MessageModel>()
    /**
     * Result of updateEditableMessages; it stays -1 when no message qualifies.
     */
    var editableIndex = -1
    /**
     * Starts true, so only the first message load scrolls to the newest item. Later reloads keep
     * the current scroll position.
     */
    var scrollToBottomPending: Boolean = true
    /**
     * Group members parsed from chatModel.listUser. The observer refills this list only for group
     * chats, and the adapter receives it as seenMembers.
     */
    val users = ArrayList<UserInfo>()
    var screenshotDir: File? = null

    // what 0: hide the indicator when the input is empty; typingMessageWhat: hide the more options
    val typingHandler = object : Handler() {
        // After handling a message, removeMessages drops any queued copies with the same what
        // code, so each delivery also clears the repeats still waiting.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    // Code 0 hides the indicator only if the input is still empty when the message
                    // arrives, so text typed in the meantime keeps it visible.
                    if (binding!!.editMessage.editableText.toString().isEmpty()) {
                        binding!!.showDeliveredIndicator = false
                    }
                }
                typingMessageWhat -> {
                    hideMoreOptions()
                }
            }
            removeMessages(msg.what)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Both pending handler codes are cancelled first, so a queued message cannot fire after the
     * state has already been reset.
     */
    fun hideMoreOptions() {
        typingHandler.removeMessages(0)
        typingHandler.removeMessages(typingMessageWhat)
        binding!!.showDeliveredIndicator = false
        binding!!.editMessage.isSingleLine = true

    }

    // Finds the last side-0 message that is in state 2 or followed by a side-1 message,
    // then puts every message up to it into state 2
    fun updateEditableMessages() {
        // Reset first so the adapter receives -1 when the scan finds nothing.
        editableIndex = -1
        // A size above 1 means at least one real message besides the placeholder. The loop stops
        // at 1, so index 0 is never examined.
        if (messages.size > 1) {
            for (i in messages.size - 1 downTo 1) {
                if (messages[i].side == 0) {
                    // Example: sides [placeholder, 0, 1, 0] with no message in state 2. At i=3
                    // there is no next item; i=2 has side 1; i=1 is followed by side 1, so
                    // editableIndex becomes 1 and indices 0 and 1 are set to state 2.
                    if(messages[i].state == 2
                        || (i < messages.size - 1 && messages[i + 1].side == 1)) {
                        editableIndex = i
                        break
                    }

                }

            }
        }

        // Index 0 can never be chosen, so this test is the same as checking for a match.
        if (editableIndex > 0) {

            for (i in messages.indices) {

                if (i <= editableIndex) {
                    messages[i].state = 2
                }
            }
        }

        // The adapter is given the index even when it is -1.
        messageChatAdapter.mostRecentIndex = editableIndex

    }

    /**
     * The callback is stored in app.pendingCallback and handed to app.controller.show. Its
     * onResult navigates to friend info, either after a 50 ms delay when isShow is true or right
     * away otherwise.
     */
    fun openFriendInfo() {
        val callback = object : DialogCallback {
            override fun onResult(isShow: Boolean) {
                if (isShow) {

                    Handler().postDelayed({
                        // Navigation happens only while the current destination is still this
                        // fragment, so a callback that fires after the user has left this screen
                        // does not navigate again.
                        if (findNavController().currentDestination!!.id == R.id.messageFragment) {
                            val actionMessageToFriendInfo = ActionMessageToFriendInfo(
                                chatModel.isGroup, chatModel.id.toInt()
                            )
                            findNavController().navigate(actionMessageToFriendInfo)
                        }
                    }, 50)
                } else {

                    if (findNavController().currentDestination!!.id == R.id.messageFragment) {
                        val actionMessageToFriendInfo = ActionMessageToFriendInfo(
                            chatModel.isGroup, chatModel.id.toInt()
                        )
                        findNavController().navigate(actionMessageToFriendInfo)
                    }

                }
            }
        }
        app.pendingCallback = callback
        app.controller.show(callback)
    }

    fun hideKeyboard() {
        // Hiding the keyboard uses the message field's window token, and the flags are 0.
        val imm = mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding!!.editMessage.windowToken, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chatModel = navArgs.friendChat

        colors = mainActivity.resources.getIntArray(R.array.themes)!!.toTypedArray()

    scrollToBottomPending = true

        messageChatAdapter =
                MessageAdapter(mainActivity,
                    chatModel, messages, object :
                        ViewListener {
                        // Position 0 is the placeholder and ignores clicks. A side-2 row gets a
                        // delete-time popup anchored on the row. Any other row opens an
                        // EditMessagePermissionListener through app.controller.
                        override fun onViewClicked(view: View, position: Int) {
                            if (position != 0) {

                                if (messages[position].side == 2) {
                                    val popupMenuHelper: PopupMenu
                                    val anchorView = view
                                    // The keyboard is closed before the popup is shown.
                                    hideKeyboard()
                                    if (messages[position].side == 2) {
                                        popupMenuHelper = PopupMenu(
                                            ContextThemeWrapper(context, R.style.PopupMenuTheme),
                                            anchorView
                                        )
                                        popupMenuHelper.inflate(R.menu.menu_delete_time)
                                    } else if (messages[position].side == 0) {
                                        popupMenuHelper = PopupMenu(
                                            ContextThemeWrapper(context, R.style.PopupMenuTheme),
                                            anchorView.findViewById(R.id.myImageViewMessageStatus)
                                        )
                                        popupMenuHelper.inflate(R.menu.menu_edit_message)
                                    } else {
                                        popupMenuHelper = PopupMenu(
                                            ContextThemeWrapper(context, R.style.PopupMenuTheme),
                                            anchorView.findViewById(R.id.myLayoutAvatar)
                                        )
                                        popupMenuHelper.inflate(R.menu.menu_edit_message)
                                    }

                                    // The listener receives the adapter position, which is also
                                    // the index into messages.
                                    popupMenuHelper.setOnMenuItemClickListener(MessageItemMenuListener(
                                        this@MessageFragment,
                                        position
                                    ))
                                    popupMenuHelper.show()
                                } else {
                                    val messageModel = messages[position]
                                    val listener = EditMessagePermissionListener(
                                        this@MessageFragment,

                                        messageModel
                                    )
                                    // The listener is stored as pendingCallback before show, the
                                    // same order used for every other dialog in this class.
                                    app.pendingCallback = listener
                                    app.controller.show(listener)
                                }
                            }
                        }
                    })
        // Taps routed through the adapter's itemClickListener open the friend info screen, just as
        // tapping the avatar does.
        messageChatAdapter.itemClickListener = View.OnClickListener {
            openFriendInfo()
        }
        // mkdirs also creates any missing parent directories; its boolean result is not checked.
        screenshotDir = File(AppStorage.screenshotPath)
        if (!screenshotDir!!.exists()) {
            screenshotDir!!.mkdirs()
        }

    }

    fun refreshBlockUi() {
        // String.format puts the chat name into the block title and the unblock button text.
        val blockTitle = String.format(getString(R.string.block_title), chatModel.name)
        val unblockTitle = String.format(getString(R.string.action_unblock), chatModel.name)
        binding!!.textBlockTitle.text = blockTitle
        binding!!.buttonUnblock.text = unblockTitle
        binding!!.showSendIndicator = preference.isSendIndicatorEnabled()
        // The friend option appears only in portrait and only for muted chats.
        // onConfigurationChanged repeats the same expression.
        binding!!.showYourFriendOption = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && chatModel.isMute
        binding!!.messageStatus = colors[chatModel.theme]
        binding!!.chat = chatModel



        // Group avatars are bound from chatModel, which passes the shared gson to parse its data.
        ChatViewUtils.bindGroupAvatars(
            binding!!.layoutGroup,
            binding!!.imageFriendIcon,
            binding!!.imageMember1,
            binding!!.imageMember2,
            chatModel, gson)


        // A group counts as online when any of its active members is online
        val showGrenIndicator = if(chatModel.isGroup) {
            // This local list shadows the users field, so computing the indicator leaves
            // seenMembers untouched.
            val users = ArrayList<UserInfo>()
            if(!chatModel.listUser.isNullOrEmpty()) {
                val userType = object :
                    TypeToken<List<UserInfo>>() {}.type
                users.addAll(gson.fromJson(chatModel.listUser, userType))
            }
            if(users.isNotEmpty()){
                // Only active members count. Example: one active member offline and one inactive
                // member online gives false.
                val activeUsers = ArrayList<UserInfo>()
                for(user in users){
                    if(user.active)
                        activeUsers.add(user)
                }
                if(activeUsers.isNotEmpty()){
                    // The any call is the value of this branch: true if at least one active member
                    // is online.
                    activeUsers.any { user ->  user.online
                    }
                }else{
                    false
                }
            }else{
                false
            }
        } else {
            chatModel.isOnline
        }
        binding!!.showYouOption = showGrenIndicator
    }

    override fun onCreateView(
            inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        // group!! requires a non-null container. The view is not attached to it here because
        // attachToParent is false.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, group!!, false)

        // The view model is scoped to this fragment, so it is recreated only when the fragment is.
        messageViewModel = ViewModelProviders.of(this).get(EditMessageViewModel::class.java)





        messageViewModel.currentChat.observe(viewLifecycleOwner, object : Observer<ChatModel> {
            override fun onChanged(model: ChatModel?) {
                // A null chat keeps the current chatModel, but the header still refreshes and
                // messages still reload for the chat's id.
                if (null != model) {
                    chatModel = model
                }
                refreshBlockUi()
                messageViewModel.loadMessages(chatModel.id.toInt())

                Log.w("Checking", "chatModelLiveData")
            }
        })

        messageViewModel.messages.observe(viewLifecycleOwner, object : Observer<List<MessageModel>> {
            override fun onChanged(newMessages: List<MessageModel>?) {
                // The list is cleared and rebuilt in place on every emission, and the placeholder
                // goes in first so real messages start at index 1.
                messages.clear()

                // Placeholder item at the top of the list
                val dummyTop =
                    MessageModel(
                        -1,
                        0,
                        0,
                        0,
                        0,
                        "",
                        "",
                        0,
                        2
                    )
                messages.add(dummyTop)
                if (null != newMessages) {
                    messages.addAll(newMessages)
                }

                // A local Gson shadows the field; either instance parses the member list the same
                // way.
                val gson = Gson()
                // For non-group chats users is not cleared here, so it keeps whatever it already
                // held.
                if(chatModel.isGroup) {
                    users.clear()
                    if(!chatModel.listUser.isNullOrEmpty()) {
                        val userType = object :
                            TypeToken<List<UserInfo>>() {}.type
                        users.addAll(gson.fromJson(chatModel.listUser, userType))
                    }
                }

                messageChatAdapter.chatModel = chatModel
                messageChatAdapter.seenMembers.clear()
                messageChatAdapter.seenMembers.addAll(users)

                // Runs before notifyDataSetChanged, so the adapter's mostRecentIndex matches the
                // new list when rows bind.
                updateEditableMessages()

                messageChatAdapter.notifyDataSetChanged()
                if(scrollToBottomPending) {
                    // The last index is the newest message, because the layout manager below is
                    // neither reversed nor stacked from the end.
                    binding!!.recyclerView.scrollToPosition(messages.size - 1)
                    scrollToBottomPending = false
                }
            }
        })

        // The touch, global-layout and text listeners each receive this fragment, so they can
        // reach its binding and methods.
        binding!!.editMessage.setOnTouchListener(EditTextTouchListener(this))
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardLayoutListener(this))
        binding!!.editMessage.addTextChangedListener(InputTextWatcher(this))
        // While this flag is true, the send button sends a Like instead of the typed text.
        binding!!.showSeenIndicator = true

        binding!!.buttonBack.setOnClickListener(this)
        binding!!.layoutAvatar.setOnClickListener(this)
        binding!!.buttonTakeScreenshot.setOnClickListener(this)
        binding!!.buttonMoreOption.setOnClickListener(this)
        binding!!.buttonPhoto.setOnClickListener(this)
        binding!!.buttonInfo.setOnClickListener(this)
        binding!!.textTurnNotification.setOnClickListener(this)
        binding!!.buttonUnblock.setOnClickListener(this)
        binding!!.buttonLikeOrSend.setOnClickListener(this)
        binding!!.buttonCall.setOnClickListener(this)
        binding!!.buttonVideoCall.setOnClickListener(this)
        binding!!.buttonSticker.setOnClickListener(this)
        binding!!.buttonVoice.setOnClickListener(this)

        linearLayoutManager = LinearLayoutManager(mainActivity)
        linearLayoutManager.stackFromEnd = false
        linearLayoutManager.reverseLayout = false
        binding!!.recyclerView.layoutManager = linearLayoutManager
        binding!!.recyclerView.adapter = messageChatAdapter
        // The first refresh uses the chat from the navigation arguments, before any observer has
        // fired.
        refreshBlockUi()

        // executeOnExecutor with THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks
        // instead of waiting in the default serial queue. The result goes to ChatSelectCallback
        // with the view model.
        ChatLoadTask(
            messageViewModel.repository,
            chatModel.id,
            ChatSelectCallback(messageViewModel)
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)



        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        if(binding != null) {
            // unbind detaches the binding from its views, but the field still holds the reference.
            binding!!.unbind()
        }
    }

    override fun onBecomeVisible() {
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onClick(view: View) {
        // Clicks are dispatched by resource id for every view registered in onCreateView.
        when (view.id) {
            R.id.myButtonBack -> {
                hideKeyboard()
                findNavController().navigateUp()
            }
            R.id.myButtonCall -> {
                val listener = ChatDetailPermissionListener(this)
                app.pendingCallback = listener
                app.controller.show(listener)
            }
            R.id.myButtonInfo -> {
                val popupMenuHelper = PopupMenu(
                    ContextThemeWrapper(context, R.style.PopupMenuTheme),
                    view
                )
                popupMenuHelper.inflate(R.menu.menu_more_option_message)
                popupMenuHelper.setOnMenuItemClickListener(MessageFragmentMenuListener(this))
                popupMenuHelper.show()
            }
            R.id.myButtonLikeOrSend -> {
                // showSeenIndicator is nullable on the binding, so !! throws if it was never set.
                // onCreateView sets it to true.
                if (binding!!.showSeenIndicator!!) {
                    sendNewMessage("", "", MessageType.Like)
                } else {
                    // The text is read before the field is cleared, then trimmed before it is
                    // sent.
                    val msg = binding!!.editMessage.editableText.toString()
                    binding!!.editMessage.setText("")
                    sendNewMessage(msg.trim(), "", MessageType.Normal)
                }
            }


            R.id.myButtonMoreOption -> {
                // When the indicator is not showing, this button takes a screenshot. When it is
                // showing, the button only collapses the options.
                if(binding!!.showDeliveredIndicator != true) {
                    if (PermissionUtils.hasPermissions(mainActivity, *AppStorage.permissions)) {
                        mainActivity.captureScreenShot(binding!!.layoutRoot)
                    } else {
                        // Request code 124 is the same one used by the screenshot button below.
                        ActivityCompat.requestPermissions(
                            mainActivity,
                            AppStorage.permissions,
                            124
                        )
                    }
                }else {
                    hideMoreOptions()
                }
            }
            R.id.myButtonPhoto -> {

                mainActivity.pickImage()
            }
            R.id.myButtonSticker -> {

                val stickerFragment = StickerFragment()
                stickerFragment.onPickStickerListener =
                    StickerSelectListener(this)
                stickerFragment.show(childFragmentManager, "Select_Sticker")
            }
            R.id.myButtonTakeScreenShot -> {

                if (PermissionUtils.hasPermissions(mainActivity, *AppStorage.permissions)) {
                    mainActivity.captureScreenShot(binding!!.layoutRoot)
                } else {
                    ActivityCompat.requestPermissions(
                        mainActivity,
                        AppStorage.permissions,
                        124
                    )
                }
            }
            R.id.myButtonUnBlock -> {
                // The flag is changed in memory first. The UI refreshes only when the save reports
                // success.
                chatModel.isBlock = false
                messageViewModel.saveChat(chatModel, object : SuccessListener {
                    override fun onSuccess() {
                        refreshBlockUi()
                    }
                })
            }
            R.id.myButtonVideoCall -> {
                val listener = VideoCallPermissionListener(this)
                app.pendingCallback = listener
                app.controller.show(listener)
            }
            R.id.myButtonVoice -> {
                // nextInt(0, 59) returns 0 to 58 inclusive. That number, as text, becomes the body
                // of the voice message.
                val seconds = Random.nextInt(0, 59)
                sendNewMessage(seconds.toString(), "", MessageType.Voice)
            }
            R.id.myLayoutAvatar -> {
                openFriendInfo()
            }
            R.id.myTextViewTurnNotification -> {
                // Unmuting follows the same save-then-refresh order as unblocking.
                chatModel.isMute = false
                messageViewModel.saveChat(chatModel, object : SuccessListener {
                    override fun onSuccess() {
                        refreshBlockUi()
                    }
                })
            }
        }
    }

    fun sendNewMessage(msg: String, extra: String, type: MessageType) {
        val date = Date()
        // The type is stored by ordinal, so reordering MessageType changes what every stored value
        // means. The timestamp is the moment of sending.
        val messageModel = MessageModel(
            chatModel.id,
            type.ordinal,
            date.time,
            -1,
            0,
            msg,
            extra,
            0,
            2
        )

        sendMessage(messageModel)
    }

    fun sendMessage(m: MessageModel) {

        // The message is added to the list only once the view model returns an id. That id is
        // written onto the model before the add.
        messageViewModel.updateMessage(m, object : IdListener {
            override fun onIdReceived(id: Long) {

                m.id = id
                messages.add(m)
                // Recomputing the editable range and notifying before scrolling keeps the adapter
                // and the list in step.
                updateEditableMessages()
                messageChatAdapter.notifyDataSetChanged()
                binding!!.recyclerView.scrollToPosition(messages.size - 1)
                // The chat's time is set to now and saved without a listener, so a failed save
                // goes unnoticed here.
                chatModel.time = Date().time
                messageViewModel.saveChat(chatModel, null)
                // Shows the edit hint only once
                if (!preference.sharedPreferences.getBoolean("Key_SuggestEditMessage", false)) {
                    // The flag is written before the toast, so the hint is shown at most once per
                    // stored preferences.
                    preference.put("Key_SuggestEditMessage", true)
                    Toast.makeText(mainActivity, getString(R.string.message_suggest_edit_message), Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The portrait-only rule is read from resources.configuration rather than newConfig, and
        // the list then scrolls back to the newest message.
        binding!!.showYourFriendOption = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && chatModel.isMute
        binding!!.recyclerView.scrollToPosition(messages.size - 1)
    }
}
