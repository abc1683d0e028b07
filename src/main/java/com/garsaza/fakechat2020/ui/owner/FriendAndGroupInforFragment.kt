/*
 * Edits the settings of a friend or group chat, either a new one or an existing one picked by the
 * navigation argument chatId, and saves them as one ChatModel. An existing chat is loaded in the
 * background and arrives through the view model's selectedChat observer, which stores it in
 * curChatModel and calls updateViews again to fill the form. Group members live in allMembers, a
 * list whose last entry is an "add member" row; updateMemberList copies the active ones into
 * visibleMembers, which the adapter shows. Saving copies the switches and texts into the model,
 * writes the members as JSON and hands the model to SaveChatTask.
 */
package com.garsaza.fakechat2020.ui.owner

import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.UserLoadListener
import app.callback.ViewListener
import app.data.model.UserInfo
import app.chat.tasks.LoadChatTask
import app.chat.tasks.LoadChatsTask
import app.chat.tasks.SaveChatTask
import app.ui.binding.FragmentAddNewChatBinding
import app.ui.BaseFragment
import app.chat.ui.AddMemberDialog
import app.chat.ui.AddPeopleFragment
import app.chat.ui.ThemeFragment
import app.ui.addmember.viewmodel.AddMemberChatListListener
import app.ui.addmember.viewmodel.AddMemberChatResultListener
import app.ui.addmember.viewmodel.AddMemberViewModel
import app.ui.addmember.adapter.AddMemberAdapter
import app.ui.friendinfo.FriendInfoAdsListener
import app.ui.friendinfo.FriendInfoChatSelectListener
import app.ui.friendinfo.FriendInfoColorListener
import app.ui.friendinfo.FriendInfoFragmentArgs
import app.ui.friendinfo.FriendInfoKeyboardCallback
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.squareup.picasso.Picasso
import java.io.File
import java.util.ArrayList
import java.util.Date

/**
 * Handles its own form clicks through onClick; member row clicks arrive through the adapter's
 * ViewListener set up in onCreate.
 */
class FriendAndGroupInforFragment : BaseFragment(), View.OnClickListener {

    /**
     * chatId above 0 selects an existing chat to edit, and newGroup picks between the group and
     * the friend form when creating.
     */
    private val args: FriendInfoFragmentArgs by navArgs()

    override fun onBecomeVisible() { }

    lateinit var binding: FragmentAddNewChatBinding
    private lateinit var friendInforViewModel: AddMemberViewModel
    /**
     * Stays null until a default is built or the loaded chat arrives; the save, delete-avatar and
     * theme handlers dereference it with !!.
     */
    var curChatModel : ChatModel? = null
    /**
     * Holds the colours of the themes array, indexed by the model's theme value.
     */
    lateinit var colors: Array<Int>
    private lateinit var memberAdapter: AddMemberAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    var addNewDialog: AddMemberDialog? = null

    /**
     * The active subset of allMembers, in the same order; the adapter holds this list, so it is
     * cleared and refilled in place rather than replaced.
     */
    var visibleMembers : MutableList<UserInfo> = ArrayList()
    /**
     * Holds every member, including soft-deleted ones with active false, followed by the "add
     * member" row while the form is open.
     */
    var allMembers : MutableList<UserInfo> = ArrayList()
    private val gson = Gson()

    private val memberActionListener = object : UserLoadListener {
        // Loads all chats off the main thread; the chatModels observer in onCreateView opens the
        // friend picker when a non-empty list arrives.
        override fun onRefresh() {
            LoadChatsTask(friendInforViewModel.repository, AddMemberChatListListener(friendInforViewModel))
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }

        // Receives the user produced by the add or edit dialog and merges it into allMembers.
        override fun onUserLoaded(userInfo: UserInfo) {
            // In edit mode the user is matched by userId, not by list position, since visible
            // positions skip inactive members.
            if (editPosition != -1) {
                for (index in allMembers.indices) {
                    if (allMembers[index].userId == userInfo.userId) {
                        allMembers[index] = userInfo
                        break
                    }
                }
            } else {
                // A new user's id is the current list size and the user goes just before the "add
                // member" row: with two members plus that row, size is 3, so the user gets id 3
                // and index 2.
                userInfo.userId = allMembers.size
                allMembers.add(allMembers.size - 1, userInfo)
                Toast.makeText(mainActivity, getString(R.string.msg_add_new_member), Toast.LENGTH_SHORT).show()
            }

            updateMemberList()
        }
    }

    /**
     * -1 means the dialog adds a new member; otherwise it holds the visible position of the member
     * being edited.
     */
    var editPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val colorArray = mainActivity.resources.getIntArray(R.array.themes)!!
        colors = colorArray.toTypedArray()

        // Clicking the last visible row opens an empty add dialog, because the "add member" row
        // always sorts last; other rows delete or edit the member.
        memberAdapter = AddMemberAdapter(mainActivity, visibleMembers, object : ViewListener {
            override fun onViewClicked(v: View, position: Int) {
                if (position == visibleMembers.size - 1) {
                    editPosition = -1
                    showAddNewDialog(null)
                } else {
                    when (v.id) {
                        // Deletion only sets active to false on the matching entry in allMembers,
                        // so the member is hidden but remains in the saved JSON.
                        R.id.myImageButtonDelete -> {
                            for (index in allMembers.indices) {
                                if (allMembers[index].userId == visibleMembers[position].userId) {
                                    allMembers[index].active = false
                                }
                            }

                            updateMemberList()
                        }
                        R.id.myLayoutRoot -> {
                            editPosition = position
                            showAddNewDialog(visibleMembers[position])
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows the chats as a bottom picker; the list is passed both as the "Data" argument and to
     * the selection listener.
     */
    private fun showFriendList(list: ArrayList<ChatModel>) {
        val addPeopleFragment = AddPeopleFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("Data", list)
        addPeopleFragment.arguments = bundle
        addPeopleFragment.itemClickListener = FriendInfoChatSelectListener(this, list)
        addPeopleFragment.show(childFragmentManager, "FriendList")
    }

    /**
     * The "Data" argument is set only when editing, so a dialog without it starts empty.
     */
    private fun showAddNewDialog(userInfo: UserInfo?) {
        val addMemberDialog = AddMemberDialog()
        val bundle = Bundle()
        if (userInfo != null) {
            bundle.putSerializable("Data", userInfo)
        }
        addMemberDialog.arguments = bundle
        addNewDialog = addMemberDialog
        addNewDialog?.listener = memberActionListener
        addMemberDialog.show(childFragmentManager, "AddNew")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_add_new_chat, container, false
        )

        friendInforViewModel = ViewModelProviders.of(this).get(AddMemberViewModel::class.java)
        // A null value means no chat was found, so a default model is built before the form is
        // refilled.
        friendInforViewModel.selectedChat.observe(
            viewLifecycleOwner,
            object: Observer<ChatModel?> {
                override fun onChanged(value: ChatModel?) {
                    curChatModel = value
                    if (value == null) {
                        createDefaultModel()
                    }

                    refreshFragment()
                }
            })

        friendInforViewModel.chatModels.observe(viewLifecycleOwner, object : Observer<List<ChatModel>?> {
            override fun onChanged(value: List<ChatModel>?) {
                // With no chats to choose from, only a toast is shown and no picker opens.
                if (value.isNullOrEmpty()) {
                    Toast.makeText(mainActivity, getString(R.string.empty_friend_list), Toast.LENGTH_SHORT).show()
                } else {
                    val newList = ArrayList<ChatModel>()
                    newList.addAll(value)
                    showFriendList(newList)
                }
            }
        })

        binding.myButtonBack.setOnClickListener(this)
        binding.myImageViewAvatar.setOnClickListener(this)
        binding.myLayoutActive.setOnClickListener(this)
        binding.myLayoutMute.setOnClickListener(this)
        binding.myLayoutBlock.setOnClickListener(this)
        binding.myLayoutTheme.setOnClickListener(this)
        binding.myButtonSaveChat.setOnClickListener(this)
        binding.myImageViewDelete.setOnClickListener(this)

        mLayoutManager = LinearLayoutManager(mainActivity)
        // With reverseLayout, item 0 sits at the bottom, so the "add member" row, which is last in
        // the list, is drawn at the top.
        mLayoutManager.reverseLayout = true
        binding.recycleView.layoutManager = mLayoutManager
        binding.recycleView.setHasFixedSize(true)
        binding.recycleView.adapter = memberAdapter

        binding.myNativeAdsLayout.setOnLoadedResponse(FriendInfoAdsListener(this))
        // Runs before any chat is loaded; for an existing chat it only starts the load, and the
        // observer calls it again once the model arrives.
        updateViews()

        return binding.root
    }

    /**
     * Both timestamps use the same current time, and the status and location strings depend on
     * newGroup; a new group gets an empty location.
     */
    private fun createDefaultModel() {
        val currentDate = Date()
        curChatModel = ChatModel(args.newGroup,
            true,
            false,
            false,
            getString(R.string.active_default), "", "", 0, "",
            currentDate.time, currentDate.time,
            if (args.newGroup) {
                getString(R.string.default_create_group)
            } else {
                getString(R.string.default_friendship_state)
            },
            if (args.newGroup) {
                ""
            } else {
                getString(R.string.default_location)
            })
    }

    private fun updateViews() {
        // An existing chat with no model yet starts the load and skips the form filling below,
        // because curChatModel is still null.
        if (args.chatId > 0) {
            if (curChatModel == null) {
                LoadChatTask(friendInforViewModel.repository, args.chatId.toLong(), AddMemberChatResultListener(friendInforViewModel))
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                if (curChatModel!!.isGroup) {
                    binding.myTextViewTitle.setText(R.string.update_group_info)
                    binding.myLayoutMember.visibility = View.VISIBLE
                } else {
                    binding.myTextViewTitle.setText(R.string.update_friend_info)
                    binding.myLayoutMember.visibility = View.GONE
                }
            }
        } else {
            if (args.newGroup) {
                binding.myTextViewTitle.setText(R.string.add_new_group)
                binding.myLayoutMember.visibility = View.VISIBLE
            } else {
                binding.myTextViewTitle.setText(R.string.add_new_friend)
                binding.myLayoutMember.visibility = View.GONE
            }

            // When creating, the default model is rebuilt on every call, so earlier changes held
            // in curChatModel are replaced.
            createDefaultModel()
        }

        if (curChatModel != null) {
            binding.myEditTextFriendName.setText(curChatModel!!.name)
            binding.myEditTextFriendAdditional.setText(curChatModel!!.live)
            binding.mySwitchActive.isChecked = curChatModel!!.isOnline
            binding.mySwitchBlock.isChecked = curChatModel!!.isBlock
            binding.mySwitchNotification.isChecked = curChatModel!!.isMute
            binding.setIsGroup(curChatModel!!.isGroup)
            // theme must be a valid index into colors; the default model's theme of 0 picks the
            // first colour.
            binding.myImageViewTheme.setColorFilter(colors[curChatModel!!.theme])
            // The last-active field is shown only when the chat is offline, matching the toggle in
            // onClick.
            binding.myEditTextLastActive.visibility = if (curChatModel!!.isOnline) View.GONE else View.VISIBLE
            binding.myEditTextLastActive.setText(curChatModel!!.activeStatus!!)

            updateAvatar()


            // Members are stored as a JSON list of User; an empty or null string leaves only the
            // "add member" entry. The list is rebuilt, as the model can be delivered again.
            allMembers.clear()
            if (!curChatModel!!.listUser.isNullOrEmpty()) {
                val listType = object : TypeToken<List<UserInfo>>() {}.type
                allMembers.addAll(gson.fromJson(curChatModel!!.listUser, listType))
            }

            // The trailing row must stay last: the click handler treats the last visible position
            // as "add member" and saving removes the last element.
            allMembers.add(UserInfo(-1, "", getString(R.string.add_member), true, true))
            updateMemberList()
        }
    }

    /**
     * An empty or null path shows the default image and hides the delete button; any other value
     * is loaded as a local file, and a load error falls back to the default image.
     */
    fun updateAvatar() {
        val avatarPath = curChatModel!!.avatar
        if (avatarPath.isNullOrEmpty()) {
            binding.myImageViewAvatar.setImageResource(R.drawable.ic_user_default)
            binding.myLayoutDelete.visibility = View.GONE
        } else {
            Picasso.get().load(File(avatarPath))
                .placeholder(R.drawable.ic_user_default)
                .error(R.drawable.ic_user_default)
                .into(binding.myImageViewAvatar)

            binding.myLayoutDelete.visibility = View.VISIBLE
        }
    }

    private fun refreshFragment() {
        updateViews()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Rebuilds the visible list from scratch, so the order of allMembers is kept, then redraws the
     * whole adapter.
     */
    fun updateMemberList() {
        visibleMembers.clear()
        if (allMembers.size > 0) {
            for (index in allMembers.indices) {
                if (allMembers[index].active) {
                    visibleMembers.add(allMembers[index])
                }
            }
        }

        memberAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the native ad view together with the fragment's view.
        binding.myNativeAdsLayout.destroy()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.myButtonBack -> {
                NavHostFragment.findNavController(this).navigateUp()
            }
            R.id.myButtonSaveChat -> {
                // A blank or whitespace-only name stops the save with a toast and leaves the model
                // unchanged.
                val chatName = binding.myEditTextFriendName.editableText.toString()
                if (chatName.trim().isNotEmpty()) {
                    val currentDate = Date()

                    curChatModel!!.isOnline = binding.mySwitchActive.isChecked
                    curChatModel!!.isBlock = binding.mySwitchBlock.isChecked
                    curChatModel!!.isMute = binding.mySwitchNotification.isChecked
                    curChatModel!!.time = currentDate.time
                    curChatModel!!.name = chatName.trim()
                    curChatModel!!.live = binding.myEditTextFriendAdditional.editableText.toString().trim()
                    curChatModel!!.activeStatus = binding.myEditTextLastActive.editableText.toString()

                    // Drops the "add member" row so it is not stored; the stored JSON still
                    // includes members marked inactive.
                    allMembers.removeAt(allMembers.size - 1)
                    curChatModel!!.listUser = gson.toJson(allMembers)

                    // For a new group, the friendly status is the default group text formatted
                    // with the trimmed name.
                    if (args.newGroup) {
                        val friendlyStatus = getString(R.string.default_create_group)
                        curChatModel!!.friendlyStatus = String.format(friendlyStatus, chatName.trim())
                    }

                    // Save chat, once: a second tap while it runs would drop a member, save a new
                    // chat twice and go back twice.
                    binding.myButtonSaveChat.isEnabled = false
                    SaveChatTask(friendInforViewModel.repository, curChatModel!!, FriendInfoKeyboardCallback(this))
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
                } else {
                    Toast.makeText(mainActivity, getString(R.string.name_can_not_be_null), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.myImageViewAvatar -> {
                // The activity picks the image; this fragment only updates the avatar later
                // through updateAvatar.
                mainActivity.pickImage()
            }
            R.id.myImageViewDelete -> {
                // An empty avatar path makes updateAvatar show the default image and hide the
                // delete button.
                curChatModel!!.avatar = ""
                updateAvatar()
            }
            // Tapping the row flips the switch and applies the same visibility rule for the
            // last-active field as updateViews.
            R.id.myLayoutActive -> {
                binding.mySwitchActive.isChecked = !binding.mySwitchActive.isChecked
                binding.myEditTextLastActive.visibility = if (binding.mySwitchActive.isChecked) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
            R.id.myLayoutBlock -> {
                binding.mySwitchBlock.isChecked = !binding.mySwitchBlock.isChecked
            }
            R.id.myLayoutMute -> {
                binding.mySwitchNotification.isChecked = !binding.mySwitchNotification.isChecked
            }
            R.id.myLayoutTheme -> {
                // The current theme index goes to the dialog under "THEME", and
                // FriendInfoColorListener receives the choice.
                val oldColorIndex = curChatModel!!.theme

                val themeDialog = ThemeFragment()
                val bundle = Bundle()
                bundle.putInt("THEME", oldColorIndex)
                themeDialog.arguments = bundle
                themeDialog.onItemDialogClickListener = FriendInfoColorListener(this)
                themeDialog.show(childFragmentManager, "Theme")
            }
            else -> {}
        }
    }

}
