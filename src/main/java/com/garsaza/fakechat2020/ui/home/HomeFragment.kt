package com.garsaza.fakechat2020.ui.home

import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.chat.main.util.AppStorage
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.model.ChatModel
import com.squareup.picasso.Picasso
import common.helper.android.util.MyPreference
import common.helper.android.util.PermissionUtils
import core.kit.app.callback.DialogCallback
import core.kit.data.DataCenterSharef
import core.kit.dialog.exit.ExitDialog
import f.b.k.g_2
import f.b.q.n0
import f.l.e_2
import f.p.a0
import f.p.c0
import f.p.d0
import f.p.r
import f.p.x
import f.p.z
import g.e.a.d_2
import g.e.a.f_2
import i.a.a.a.c
import java.io.File

class HomeFragment : BaseFragment(), View.OnClickListener{

    lateinit var homeViewModel: HomeViewModel
    var binding: HomeBindingBase? = null
    lateinit var mLayoutManager: LinearLayoutManager
    var reserved: Int = 0
    lateinit var adapter: c

    var showcaseTitles: Array<String>? = null
    var showcaseRunning = false
    var chats: MutableList<ChatModel> = mutableListOf()
    var unreadCount: Int = 0
    var items: MutableList<ChatWithUnread> = mutableListOf()

    override fun J(savedInstanceState: Bundle?) {
        super.J(savedInstanceState)
        showcaseTitles = t().getStringArray(R.array.home_showcase)
        adapter = c()
        k0().j_4.a(this, object : f.a.b(true) {
            override fun a() {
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
                // MyPreference is created on first use so that the dark-mode check below always
                // has an instance.
                if (MyPreference.instance == null) {
                    MyPreference.instance = MyPreference(context, null)
                }
                // The exit dialog follows the current dark-mode setting.
                builder.styleDialog = if (MyPreference.instance!!.isDarkMode())
                    R.style.AlertDialogDark else R.style.AlertDialogLight
                val exitDialog = ExitDialog(builder)
                activity.viewModel = exitDialog
                exitDialog.dialog.show()
            }
        })
    }

    fun openFriendAndGroupInfo(chatModel: ChatModel) {
        // The nav_home check means navigation happens only from the home destination, so a
        // repeated tap after leaving home does nothing.
        val route = MediaSessionCompat.U(this).c()!!
        if (route.g_4 == R.id.nav_home) {
            MediaSessionCompat.U(this).f(FriendAndGroupInfoArgs(chatModel.isGroup, chatModel.id.toInt()))
        }
    }

    fun openFriendChat(chatModel: ChatModel) {
            val app = app
            val callback = object : DialogCallback {
                override fun onResult(isShow: Boolean) {
                    // When the result is true, navigation is delayed by 50 ms; when it is false,
                    // navigation happens at once.
                    if (isShow) {
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                val route = MediaSessionCompat.U(this@HomeFragment).c()!!
                                if (route.g_4 == R.id.nav_home) {
                                    MediaSessionCompat.U(this@HomeFragment).f(MessageFragmentArgs(chatModel))
                                }
                            }
                        }, 50)
                    } else {
                        val route = MediaSessionCompat.U(this@HomeFragment).c()!!
                        if (route.g_4 == R.id.nav_home) {
                            MediaSessionCompat.U(this@HomeFragment).f(MessageFragmentArgs(chatModel))
                        }
                    }
                }

            }
            app.pendingCallback = callback
                app.controller.show(callback)
    }
    fun setActionBarElevated(elevated: Boolean) {
        // setElevation exists only from API 21, so older devices keep their default action bar
        // look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (elevated) {
                binding!!.myLayoutActionBar.setElevation(t().getDimension(R.dimen.actionbar_elevation))
            } else {
                binding!!.myLayoutActionBar.setElevation(0f)
            }
        }
    }

    fun showTooltip(id: Int, message: String) {
        val activity = mainActivity
        if (MyPreference.instance == null) {
            MyPreference.instance = MyPreference(activity, null)
        }
        val isDarkMode = MyPreference.instance!!.isDarkMode()
        val colorResBackground = if (isDarkMode) R.color.md_white_1000 else R.color.md_black_1000
        val hostActivity = g()
        val target = f_2(binding!!.e.findViewById<View>(id), message, "")
        target.i = colorResBackground
        target.c = 0.96f
        target.j = R.color.colorAccent
        target.u = 25
        target.l = R.color.colorAccent
        target.v = 20
        target.m = R.color.colorAccent
        target.l = R.color.colorAccent
        target.m = R.color.colorAccent
        val typeface = Typeface.SANS_SERIF ?: throw IllegalArgumentException("Cannot use a null typeface")
        target.g = typeface
        target.h = typeface
        target.k = R.color.md_black_1000_75
        target.w = true
        target.x = false
        target.y = false
        target.z = true
        target.d = 80
        d_2.h(hostActivity, target, object : d_2.l_2() {
            // Marks this step as shown and clears the running flag, then does what tapping the
            // target would do. The title step chains to the next step through the edit dialog's
            // onComplete.
            override fun a(tooltip: d_2) {
                tooltip.c(true)
                showcaseRunning = false
                when (id) {
                    R.id.myImageViewAvatar -> {
                        preference.setShowcaseHomeShown(0, true)
                        val route = MediaSessionCompat.U(this@HomeFragment).c()!!
                        if (route.g_4 == R.id.nav_home) {
                            MediaSessionCompat.U(this@HomeFragment).f(f.v.a(R.id.action_nav_home_to_nav_profile))
                        }
                    }
                    R.id.myTextViewTitle -> {
                        preference.setShowcaseHomeShown(1, true)
                        this@HomeFragment.showEditTitleDialog()
                    }
                    R.id.myLayoutBottomPeople -> {
                        preference.setShowcaseHomeShown(2, true)
                        val dialog = AddFriendOrGroupFragment()
                        dialog.listener = CreateChatListener(this@HomeFragment, true)
                        dialog.A0(this@HomeFragment.k(), "CreateNewChat")
                    }
                    R.id.myButtonHomeCamera -> {
                        preference.setShowcaseHomeShown(3, true)
                        val appStorage = AppStorage
                        if (PermissionUtils.hasPermissions(mainActivity, *appStorage.storagePermissions)) {
                            mainActivity.captureScreenShot(binding!!.myLayoutRoot)
                        } else {
                            val appStorage = AppStorage
                            f.i.d.a.j(mainActivity, appStorage.storagePermissions, 124)
                        }
                    }
                }
            }
        })
    }

    fun showEditTitleDialog() {
        val dialog = AddOrUpdateMemberDialog()
        dialog.p0(Bundle())
        dialog.listener = object : CompleteCallback {
            // Refreshes the title after editing and moves the tour to its next pending step.
            override fun onComplete() {
                this@HomeFragment.showShowcase()
                binding!!.textTitle.setText(preference.getTitle())
            }
        }
        dialog.A0(k(), "EditFakeTitle")
    }

    fun showConversationMenu(view: View, chatModel: ChatModel) {
        val popupMenu = n0(f.b.p.c(l(), R.style.PopupMenuTheme), view)
        popupMenu.a(R.menu.menu_home_conversation)
        popupMenu.e = n0.b { menuItem ->
            val itemId = menuItem.itemId
            // Delete asks for confirmation first; update info goes through the app controller; any
            // other item is ignored. The listener always returns false.
            if (itemId != R.id.action_delete_message) {
                if (itemId == R.id.action_update_info) {
                    val app = app
                    val callback = ChatModelUpdateCallback(this, chatModel)
                    app.pendingCallback = callback
                    app.controller.show(callback)
                }
            } else {
                val builder = g_2.a(mainActivity,
                    if (preference.isDarkMode()) R.style.AlertDialogDark else R.style.AlertDialogLight)
                builder.a.o = true
                builder.e(R.string.delete_conversation)
                builder.b(R.string.delete_conversation_confirm)
                builder.c(R.string.cancel_str, NoOpDialogListener())
                builder.d(R.string.agree_str, DeleteChatConfirmListener(this, chatModel))
                val dialog = builder.a()
                dialog.show()
            }
            false
        }
        popupMenu.b()
    }

    /**
     * Steps run in array order; the first index whose flag is unset is the next step. When every
     * flag is set, index stays -1 and no tooltip opens.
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
        // The flag keeps repeated list emissions from stacking tooltips while one is still open.
        if (!showcaseRunning) {
            showcaseRunning = true
            when (index) {
                // Only the first four titles are used; any further entries in the array never get
                // a tooltip.
                0 -> showTooltip(R.id.myImageViewAvatar, showcaseTitles!![0])
                1 -> showTooltip(R.id.myTextViewTitle, showcaseTitles!![1])
                2 -> showTooltip(R.id.myLayoutBottomPeople, showcaseTitles!![2])
                3 -> showTooltip(R.id.myButtonHomeCamera, showcaseTitles!![3])
            }
        }
    }

    override fun M(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuse the stored HomeViewModel or create one with the default factory
        val store: d0 = j()
        val factory: z = h()
        // canonicalName is null for local and anonymous classes, which could not form a stable
        // key.
        val canonicalName = HomeViewModel::class.java.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same key format that ViewModelProvider uses for its default get(), so this lookup shares
        // the HomeViewModel instance that any standard provider call on this store would return.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        var viewModel: x? = store.a[key]
        if (HomeViewModel::class.java.isInstance(viewModel)) {
            if (factory is c0) {
                factory.b(viewModel)
            }
        } else {
            // On a miss, a new instance is made through the factory and stored under the key; any
            // instance it displaces gets a() called before it is dropped.
            viewModel = if (factory is a0) factory.c(key, HomeViewModel::class.java) else factory.a(HomeViewModel::class.java)
            val previous = store.a.put(key, viewModel)
            previous?.a()
        }
        homeViewModel = viewModel as HomeViewModel
        // container must be non-null; inflating this fragment without a parent view throws here.
        binding = e_2.c(inflater, R.layout.fragment_home, container!!, false) as HomeBindingBase

        // Each emission rebuilds the whole list from scratch; a null list is treated as empty.
        homeViewModel.chatLists.d(x(), r<List<ChatModel>?> { chatModels ->
            this@HomeFragment.chats.clear()
            adapter.c.clear()
            this@HomeFragment.items.clear()
            if (chatModels != null) {
                chats.addAll(chatModels)
            }
                unreadCount = 0
                // items always begins with one entry whose chat is null, so items.size - 1 is the
                // number of online one-to-one chats. For example, 3 online friends give 4 items
                // and the label "3".
                items.add(ChatWithUnread(null, R.layout.item_story))
                if (chats.isNotEmpty()) {
                    for (i in chats.indices) {
                        // Group chats never appear in the people row, even when online.
                        if (chats[i].isGroup.not() && chats[i].isOnline) {
                            items.add(ChatWithUnread(chats[i], R.layout.item_story))
                        }

                        // A chat counts as unread only when it has a last message with side 1 and
                        // a state other than 2. Chats with no last message are never counted.
                        if (chats[i].lastMessage != null && chats[i].lastMessage!!.side == 1 && chats[i].lastMessage!!.state != 2) {
                            unreadCount++
                        }
                    }
                }

                // With no online friends the row is hidden, but the count label is still set, to
                // "0".
                if (items.size <= 1) {
                    binding!!.myLayoutPeople.setVisibility(View.GONE)
                    binding!!.textNumberPeople.setText(Integer.toString(items.size - 1))
                } else {
                    binding!!.myLayoutPeople.setVisibility(View.VISIBLE)
                    binding!!.textNumberPeople.setText(Integer.toString(items.size - 1))
                }
                if (unreadCount > 0) {
                    binding!!.textNumberMessage.setText(Integer.toString(unreadCount))
                    binding!!.myLayoutChats.setVisibility(View.VISIBLE)
                } else {
                    binding!!.myLayoutChats.setVisibility(View.GONE)
                }
                // With 3 or more chats, the first two go to the header section and the rest to the
                // second section; 5 chats split 2 + 3. With fewer than 3, a single section gets
                // the whole list.
                if (chats.size >= 3) {
                    val chatArchives = ArrayList<ChatModel>()
                    val noArchives = ArrayList<ChatModel>()
                    // addAll copies the elements, so the next emission's chats.clear() does not
                    // empty the lists these adapters keep.
                    chatArchives.addAll(chats.subList(0, 2))
                    noArchives.addAll(chats.subList(2, chats.size))

                    val itemAdapter1 = HomeChatAdapter(mainActivity,
                        R.layout.item_home_header, chatArchives, items,
                        ChatClickAction(this@HomeFragment, chatArchives), HomeHeaderAction(this@HomeFragment))
                    adapter.a(itemAdapter1)
                    val itemAdapter2 = HomeChatAdapter(mainActivity,
                        R.layout.item_my_ads_header, noArchives, items,
                        AdClickAction(this@HomeFragment, noArchives), AdsHeaderLongClick(this@HomeFragment))
                    adapter.a(itemAdapter2)
                } else {
                    val itemAdapter2 = HomeChatAdapter(mainActivity,
                        R.layout.item_home_header, chats, items,
                        HomeHeaderBinder(this@HomeFragment), HomeHeaderLongClick(this@HomeFragment))
                    adapter.a(itemAdapter2)
                }
                adapter.notifyDataSetChanged()
                // Runs after the list is bound, so the tour can point at views that now hold data.
                showShowcase()
        })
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
        setActionBarElevated(false)
        return binding!!.e
    }

    override fun N() {
        H = true
        binding?.k()
    }

    /**
     * Runs the avatar, title and chat refresh every time this method is called, so changes made on
     * other screens show up here.
     */
    override fun Y() {
        H = true
        val appStorage = AppStorage
        // The avatar file is read only with storage permission; without it, the default image is
        // shown.
        if (PermissionUtils.hasPermissions(mainActivity, *appStorage.storagePermissions)) {
            val path = preference.getAvatarPath()
            // An empty stored path means no custom avatar has been set.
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
        homeViewModel.loadChats()
    }

    override fun onClick(v: View?) {
        // A null view throws here.
        when (v!!.id) {
            R.id.myImageViewAvatar, R.id.myButtonHomeEdit -> {
                val app = app
                val callback = ProfileNavigationCallback(this)
                app.pendingCallback = callback
                    app.controller.show(callback)

            }
            R.id.myTextViewTitle -> showEditTitleDialog()
            R.id.myLayoutBottomChat, R.id.myLayoutBottomPeople -> {
                val dialog = AddFriendOrGroupFragment()
                // This passes false, while the showcase step passes true to the same listener.
                dialog.listener = CreateChatListener(this, false)
                dialog.A0(k(), "CreateNewChat")
            }
            R.id.myButtonHomeCamera -> {
                val appStorage = AppStorage
                if (PermissionUtils.hasPermissions(mainActivity, *appStorage.storagePermissions)) {
                    mainActivity.captureScreenShot(binding!!.myLayoutRoot)
                } else {
                    val appStorage = AppStorage
                    f.i.d.a.j(mainActivity, appStorage.storagePermissions, 124)
                }
            }
        }
    }

    override fun O() {
        super.O()
    }

    override fun onBecomeVisible() {}
}
