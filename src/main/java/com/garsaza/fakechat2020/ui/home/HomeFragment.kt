/*
 * Runs the home screen: it observes the chat list from HomeViewModel, rebuilds a sectioned
 * RecyclerView from each emission and shows counts of online people and unread messages. onStart
 * sets the avatar and title from preference and asks the view model to load chats, so each start
 * produces a fresh emission that clears and refills chats, items and the adapter sections. After
 * every rebuild, showShowcase picks the first home showcase step not yet marked shown and shows a
 * tap-target tooltip for it. Tapping that tooltip records the step and runs the same action as a
 * normal tap on that view. Each navigate call made directly in this code first checks that the
 * current destination is still nav_home. The back button opens an exit dialog instead of leaving
 * the screen.
 */
package com.garsaza.fakechat2020.ui.home

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.callback.CompleteCallback
import app.data.model.ChatWithUnread
import app.ui.binding.HomeBindingBase
import app.ui.BaseFragment
import app.ui.FinishClickListener
import app.ui.NoOpClickListener
import app.ui.RateClickListener
import app.chat.ui.AddFriendOrGroupFragment
import app.chat.ui.AddOrUpdateMemberDialog
import app.ui.home.AdClickAction
import app.ui.home.AdsHeaderLongClick
import app.ui.home.ChatClickAction
import app.ui.home.ChatModelUpdateCallback
import app.ui.home.CreateChatListener
import app.ui.home.DeleteChatConfirmListener
import app.ui.home.FriendAndGroupInfoArgs
import app.ui.home.HomeHeaderAction
import app.ui.home.HomeHeaderBinder
import app.ui.home.HomeHeaderLongClick
import app.ui.home.HomeScrollListener
import app.ui.home.HomeViewModel
import app.ui.home.MessageFragmentArgs
import app.ui.home.NoOpDialogListener
import app.ui.home.ProfileNavigationCallback
import app.story.adapter.HomeChatAdapter
import app.util.AppStorage
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.squareup.picasso.Picasso
import common.helper.android.util.PermissionUtils
import core.kit.app.callback.DialogCallback
import core.kit.data.DataCenterSharef
import core.kit.dialog.exit.ExitDialog
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import java.io.File
import preference.store.MyPreference

/**
 * The fragment is its own click listener for the header and bottom views, so onClick dispatches on
 * the tapped view's id.
 */
class HomeFragment : BaseFragment(), View.OnClickListener{

    lateinit var homeViewModel: HomeViewModel
    /**
     * Set in onCreateView and unbound in onDestroyView; it is read with !! everywhere, so the code
     * using it may only run while the view exists.
     */
    var binding: HomeBindingBase? = null
    lateinit var mLayoutManager: LinearLayoutManager
    var scrollOffset: Int = 0
    /**
     * Created once in onCreate, so it outlives view re-creation; each chat-list emission removes
     * all of its sections and adds new ones.
     */
    lateinit var adapter: SectionedRecyclerViewAdapter

    /**
     * Loaded from R.array.home_showcase; showShowcase checks the key "Key_showCase_Home_$i" for
     * each index i of this array.
     */
    var showcaseTitles: Array<String>? = null
    /**
     * Blocks a second tooltip while one is on screen; showShowcase sets it and a tooltip target
     * click clears it.
     */
    var showcaseRunning = false
    /**
     * Copy of the latest emitted chat list, rebuilt on every emission.
     */
    var chats: MutableList<ChatModel> = mutableListOf()
    var unreadCount: Int = 0
    /**
     * The first entry is always a placeholder with a null chat, followed by one entry per online,
     * non-group chat.
     */
    var items: MutableList<ChatWithUnread> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showcaseTitles = resources.getStringArray(R.array.home_showcase)
        adapter = SectionedRecyclerViewAdapter()
        // Registered with this fragment as the lifecycle owner and enabled from the start, so
        // while home is active the back button shows the exit dialog instead of popping the
        // screen.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val activity = mainActivity!!
                val session = DataCenterSharef.getInstance(activity)
                val userInfo = session.getUserInfo()
                val builder = ExitDialog.Builder(activity)
                builder.title = activity.getString(R.string.exit_app)
                builder.message = activity.getString(R.string.rate_me)
                builder.cancelText = activity.getString(R.string.cancel)
                builder.cancelListener = NoOpClickListener
                builder.exitText = activity.getString(R.string.exit)
                builder.exitListener = FinishClickListener(activity)
                builder.rateText = activity.getString(R.string.rate_now)
                builder.rateListener = RateClickListener(activity, userInfo)
                val context = activity.context
                // Creates the shared MyPreference instance if nothing has set it yet, so the
                // dark-mode read below cannot hit null.
                if (MyPreference.instance == null) {
                    MyPreference.instance = MyPreference(context)
                }
                // The dialog style follows the dark-mode preference.
                builder.styleDialog = if (MyPreference.instance!!.isDarkMode())
                    R.style.AlertDialogDark else R.style.AlertDialogLight
                val exitDialog = ExitDialog(builder)
                activity.exitDialog = exitDialog
                exitDialog.dialog.show()
            }
        })
    }

    fun openFriendAndGroupInfo(chatModel: ChatModel) {
        // A null current destination throws here. Navigation only happens when home is still the
        // current destination, so a second tap made after leaving home is ignored.
        val route = NavHostFragment.findNavController(this).currentDestination!!
        if (route.id == R.id.nav_home) {
            NavHostFragment.findNavController(this).navigate(FriendAndGroupInfoArgs(chatModel.isGroup, chatModel.id.toInt()))
        }
    }

    /**
     * Stores the callback as app.pendingCallback and hands it to app.controller.show. In onResult,
     * isShow true delays the navigation to the message screen by 50 ms, while false navigates at
     * once.
     */
    fun openFriendChat(chatModel: ChatModel) {
            val callback = object : DialogCallback {
                override fun onResult(isShow: Boolean) {
                    if (isShow) {
                        // The destination is checked again inside the delayed runnable because it
                        // may change during the 50 ms wait.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                val route = NavHostFragment.findNavController(this@HomeFragment).currentDestination!!
                                if (route.id == R.id.nav_home) {
                                    NavHostFragment.findNavController(this@HomeFragment).navigate(MessageFragmentArgs(chatModel))
                                }
                            }
                        }, 50)
                    } else {
                        val route = NavHostFragment.findNavController(this@HomeFragment).currentDestination!!
                        if (route.id == R.id.nav_home) {
                            NavHostFragment.findNavController(this@HomeFragment).navigate(MessageFragmentArgs(chatModel))
                        }
                    }
                }

            }
            // Set before show, so the callback is already stored when show runs.
            app.pendingCallback = callback
                app.controller.show(callback)
    }
    /**
     * Elevation is only applied on Lollipop and later, because setElevation does not exist on
     * older versions. The true case uses the actionbar_elevation dimension.
     */
    fun setActionBarElevated(elevated: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (elevated) {
                binding!!.myLayoutActionBar.setElevation(resources.getDimension(R.dimen.actionbar_elevation))
            } else {
                binding!!.myLayoutActionBar.setElevation(0f)
            }
        }
    }

    /**
     * Builds a non-cancelable tap target around the view with the given id inside this fragment's
     * layout, so the user has to tap the target to dismiss it. The outer circle is white in dark
     * mode and black otherwise.
     */
    fun showTooltip(id: Int, message: String) {
        val activity = mainActivity
        if (MyPreference.instance == null) {
            MyPreference.instance = MyPreference(activity)
        }
        val isDarkMode = MyPreference.instance!!.isDarkMode()
        val colorResBackground = if (isDarkMode) R.color.md_white_1000 else R.color.md_black_1000
        val target = TapTarget.forView(binding!!.root.findViewById<View>(id), message, "")
        target.outerCircleColor(colorResBackground)
        target.outerCircleAlpha(0.96f)
        target.targetCircleColor(R.color.colorAccent)
        target.titleTextSize(25)
        target.titleTextColor(R.color.colorAccent)
        target.descriptionTextSize(20)
        target.descriptionTextColor(R.color.colorAccent)
        target.titleTextColor(R.color.colorAccent)
        target.descriptionTextColor(R.color.colorAccent)
        // Typeface.SANS_SERIF is a platform constant; the elvis only satisfies Kotlin's
        // nullability for the platform type.
        val typeface = Typeface.SANS_SERIF ?: throw IllegalArgumentException("Cannot use a null typeface")
        target.titleTypeface(typeface)
        target.descriptionTypeface(typeface)
        target.dimColor(R.color.md_black_1000_75)
        target.drawShadow(true)
        target.cancelable(false)
        target.tintTarget(false)
        target.transparentTarget(true)
        target.targetRadius(80)
        // On target click the tooltip is dismissed and showcaseRunning cleared before the step's
        // action runs, so an action that calls showShowcase again can show the next step.
        TapTargetView.showFor(activity, target, object : TapTargetView.Listener() {
            override fun onTargetClick(tooltip: TapTargetView) {
                tooltip.dismiss(true)
                showcaseRunning = false
                when (id) {
                    R.id.myImageViewAvatar -> {
                        // Step 0 is the avatar: after recording the step it goes to the profile
                        // screen, guarded by the nav_home check.
                        preference.setShowcaseHomeShown(0, true)
                        val route = NavHostFragment.findNavController(this@HomeFragment).currentDestination!!
                        if (route.id == R.id.nav_home) {
                            NavHostFragment.findNavController(this@HomeFragment).navigate(ActionOnlyNavDirections(R.id.action_nav_home_to_nav_profile))
                        }
                    }
                    R.id.myTextViewTitle -> {
                        preference.setShowcaseHomeShown(1, true)
                        // The title dialog's completion calls showShowcase, which continues the
                        // sequence after this step.
                        this@HomeFragment.showEditTitleDialog()
                    }
                    R.id.myLayoutBottomPeople -> {
                        preference.setShowcaseHomeShown(2, true)
                        val dialog = AddFriendOrGroupFragment()
                        // Passes true here, whereas the ordinary bottom-bar click in onClick
                        // passes false.
                        dialog.itemClickListener = CreateChatListener(this@HomeFragment, true)
                        dialog.show(this@HomeFragment.childFragmentManager, "CreateNewChat")
                    }
                    R.id.myButtonHomeCamera -> {
                        preference.setShowcaseHomeShown(3, true)
                        // Captures the root layout only when every storage permission is granted;
                        // otherwise it requests them with code 124 and captures nothing on this
                        // tap.
                        if (PermissionUtils.hasPermissions(mainActivity, *AppStorage.storagePermissions)) {
                            mainActivity.captureScreenShot(binding!!.myLayoutRoot)
                        } else {
                            ActivityCompat.requestPermissions(mainActivity, AppStorage.storagePermissions, 124)
                        }
                    }
                }
            }
        })
    }

    /**
     * Opens the title editor with an empty arguments bundle. On completion it re-runs the showcase
     * and shows the stored title again from preference.
     */
    fun showEditTitleDialog() {
        val dialog = AddOrUpdateMemberDialog()
        dialog.arguments = Bundle()
        dialog.onFinishListener = object : CompleteCallback {
            override fun onComplete() {
                this@HomeFragment.showShowcase()
                binding!!.textTitle.setText(preference.getTitle())
            }
        }
        dialog.show(childFragmentManager, "EditFakeTitle")
    }

    /**
     * Shows a themed popup for one chat. Delete asks for confirmation through an AlertDialog whose
     * agree button uses DeleteChatConfirmListener. Update info goes through app.controller with a
     * ChatModelUpdateCallback, and other items do nothing.
     */
    fun showConversationMenu(view: View, chatModel: ChatModel) {
        val popupMenu = PopupMenu(ContextThemeWrapper(context, R.style.PopupMenuTheme), view)
        popupMenu.inflate(R.menu.menu_home_conversation)
        popupMenu.setOnMenuItemClickListener { menuItem ->
            val itemId = menuItem.itemId
            if (itemId != R.id.action_delete_message) {
                if (itemId == R.id.action_update_info) {
                    val callback = ChatModelUpdateCallback(this, chatModel)
                    app.pendingCallback = callback
                    app.controller.show(callback)
                }
            } else {
                val builder = AlertDialog.Builder(mainActivity,
                    if (preference.isDarkMode()) R.style.AlertDialogDark else R.style.AlertDialogLight)
                builder.setCancelable(true)
                builder.setTitle(R.string.delete_conversation)
                builder.setMessage(R.string.delete_conversation_confirm)
                builder.setNegativeButton(R.string.cancel_str, NoOpDialogListener())
                builder.setPositiveButton(R.string.agree_str, DeleteChatConfirmListener(this, chatModel))
                val dialog = builder.create()
                dialog.show()
            }
            // Returns false, so the menu click is reported as not consumed.
            false
        }
        popupMenu.show()
    }

    /**
     * Scans the titles in order for the first index whose key is still false; index stays -1 when
     * every key is true. For example, if keys 0 and 1 are true and key 2 is false, index is 2 and
     * the tooltip goes on myLayoutBottomPeople.
     */
    fun showShowcase() {
        val titles = showcaseTitles!!
        var index = -1
        for (i in titles.indices) {
            if (!preference.getBoolean("Key_showCase_Home_$i")) {
                index = i
                break
            }
        }
        // While a tooltip is running, the call does nothing. Indices outside 0 to 3 match no
        // branch, so no tooltip appears.
        if (!showcaseRunning) {
            showcaseRunning = true
            when (index) {
                0 -> showTooltip(R.id.myImageViewAvatar, showcaseTitles!![0])
                1 -> showTooltip(R.id.myTextViewTitle, showcaseTitles!![1])
                2 -> showTooltip(R.id.myLayoutBottomPeople, showcaseTitles!![2])
                3 -> showTooltip(R.id.myButtonHomeCamera, showcaseTitles!![3])
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuse the stored HomeViewModel or create one with the default factory
        val store: ViewModelStore = viewModelStore
        val factory: ViewModelProvider.Factory = defaultViewModelProviderFactory
        val canonicalName = HomeViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Builds the same key ViewModelProvider uses by default, so this resolves to the
        // fragment's usual HomeViewModel instance.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        homeViewModel = ViewModelProvider(store, factory).get(key, HomeViewModel::class.java)
        // The container must be non-null here. The view is not attached to it, because the
        // fragment framework adds the returned root itself.
        binding = DataBindingUtil.inflate<HomeBindingBase>(inflater, R.layout.fragment_home, container!!, false)

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed and the binding
        // is unbound.
        homeViewModel.chatLists.observe(viewLifecycleOwner, Observer<List<ChatModel>?> { chatModels ->
            this@HomeFragment.chats.clear()
            // The list, sections and items are cleared first, so each emission rebuilds everything
            // from scratch; a null emission leaves chats empty.
            adapter.sections.clear()
            this@HomeFragment.items.clear()
            if (chatModels != null) {
                chats.addAll(chatModels)
            }
                unreadCount = 0
                // The placeholder is added before any chats, which is why the people count shown
                // below is items.size - 1.
                items.add(ChatWithUnread(null, R.layout.item_story))
                if (chats.isNotEmpty()) {
                    for (i in chats.indices) {
                        if (chats[i].isGroup.not() && chats[i].isOnline) {
                            items.add(ChatWithUnread(chats[i], R.layout.item_story))
                        }

                        // A chat counts as unread when its last message has side 1 and a state
                        // other than 2. For example, five chats with two such messages give
                        // unreadCount 2.
                        if (chats[i].lastMessage != null && chats[i].lastMessage!!.side == 1 && chats[i].lastMessage!!.state != 2) {
                            unreadCount++
                        }
                    }
                }

                // With only the placeholder (size 1), the people row is hidden and "0" is set.
                // With size 4, the row is shown with "3".
                if (items.size <= 1) {
                    binding!!.myLayoutPeople.setVisibility(View.GONE)
                    binding!!.textNumberPeople.setText(Integer.toString(items.size - 1))
                } else {
                    binding!!.myLayoutPeople.setVisibility(View.VISIBLE)
                    binding!!.textNumberPeople.setText(Integer.toString(items.size - 1))
                }
                // The chats badge shows only when at least one chat is unread.
                if (unreadCount > 0) {
                    binding!!.textNumberMessage.setText(Integer.toString(unreadCount))
                    binding!!.myLayoutChats.setVisibility(View.VISIBLE)
                } else {
                    binding!!.myLayoutChats.setVisibility(View.GONE)
                }
                // With three or more chats, the first two go into a section with the home header
                // and the rest into a section with the ads header, each with its own click
                // actions. For example, five chats split 2 and 3. With fewer than three chats, all
                // go into one home-header section.
                if (chats.size >= 3) {
                    val chatArchives = ArrayList<ChatModel>()
                    val noArchives = ArrayList<ChatModel>()
                    chatArchives.addAll(chats.subList(0, 2))
                    noArchives.addAll(chats.subList(2, chats.size))

                    val itemAdapter1 = HomeChatAdapter(mainActivity,
                        R.layout.item_home_header, chatArchives, items,
                        ChatClickAction(this@HomeFragment, chatArchives), HomeHeaderAction(this@HomeFragment))
                    adapter.addSection(itemAdapter1)
                    val itemAdapter2 = HomeChatAdapter(mainActivity,
                        R.layout.item_my_ads_header, noArchives, items,
                        AdClickAction(this@HomeFragment, noArchives), AdsHeaderLongClick(this@HomeFragment))
                    adapter.addSection(itemAdapter2)
                } else {
                    val itemAdapter2 = HomeChatAdapter(mainActivity,
                        R.layout.item_home_header, chats, items,
                        HomeHeaderBinder(this@HomeFragment), HomeHeaderLongClick(this@HomeFragment))
                    adapter.addSection(itemAdapter2)
                }
                // All sections were replaced, so the whole adapter is refreshed.
                adapter.notifyDataSetChanged()
                // The showcase is checked again after every list update.
                showShowcase()
        })
        // All six views share onClick, which tells them apart by view id.
        binding!!.imageAvatar.setOnClickListener(this)
        binding!!.textTitle.setOnClickListener(this)
        binding!!.buttonHomeCamera.setOnClickListener(this)
        binding!!.buttonHomeEdit.setOnClickListener(this)
        binding!!.layoutBottomChat.setOnClickListener(this)
        binding!!.layoutBottomPeople.setOnClickListener(this)
        mLayoutManager = LinearLayoutManager(mainActivity)
        binding!!.recycleView.setLayoutManager(mLayoutManager)
        binding!!.recycleView.setAdapter(adapter)
        binding!!.recycleView.addOnScrollListener(HomeScrollListener(this))
        // The action bar starts without elevation.
        setActionBarElevated(false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding when the view goes away; the field itself keeps its reference.
        binding?.unbind()
    }

    override fun onStart() {
        super.onStart()
        // The stored avatar file is only read when storage permissions are granted; otherwise the
        // default icon is shown.
        if (PermissionUtils.hasPermissions(mainActivity, *AppStorage.storagePermissions)) {
            val path = preference.getAvatarPath()
            // An empty path shows the default icon. Otherwise Picasso loads the file, fit and
            // center-cropped, with the default icon as placeholder and on error.
            if (path.length == 0) {
                binding!!.imageAvatar.setImageResource(R.drawable.ic_user_default)
            } else {
                val file = File(path)
                Picasso.get()
                    .load(file)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.ic_user_default)
                    .error(R.drawable.ic_user_default)
                    .into(binding!!.imageAvatar)
            }
        } else {
            binding!!.imageAvatar.setImageResource(R.drawable.ic_user_default)
        }
        binding!!.textTitle.setText(preference.getTitle())
        // Each start triggers a reload, which rebuilds the list through the observer in
        // onCreateView.
        homeViewModel.loadChats()
    }

    override fun onClick(v: View?) {
        // A null view throws here. The avatar and the edit button both go through
        // ProfileNavigationCallback, stored as the pending callback before show is called.
        when (v!!.id) {
            R.id.myImageViewAvatar, R.id.myButtonHomeEdit -> {
                val callback = ProfileNavigationCallback(this)
                app.pendingCallback = callback
                    app.controller.show(callback)

            }
            R.id.myTextViewTitle -> showEditTitleDialog()
            // Both bottom layouts open the same create-chat dialog, with the listener flag set to
            // false.
            R.id.myLayoutBottomChat, R.id.myLayoutBottomPeople -> {
                val dialog = AddFriendOrGroupFragment()
                dialog.itemClickListener = CreateChatListener(this, false)
                dialog.show(childFragmentManager, "CreateNewChat")
            }
            // Same permission check as the camera showcase step: capture only with all storage
            // permissions granted, otherwise request them with code 124.
            R.id.myButtonHomeCamera -> {
                if (PermissionUtils.hasPermissions(mainActivity, *AppStorage.storagePermissions)) {
                    mainActivity.captureScreenShot(binding!!.myLayoutRoot)
                } else {
                    ActivityCompat.requestPermissions(mainActivity, AppStorage.storagePermissions, 124)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Nothing is done when the fragment becomes visible.
     */
    override fun onBecomeVisible() {}
}
