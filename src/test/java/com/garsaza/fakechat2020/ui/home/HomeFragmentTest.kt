/*
 * Drives the home screen the way a user would. Chats and their last messages are first written
 * through the app's own SaveChatTask and InsertMessageTask. startHome then launches
 * SplashActivity, follows it into MainActivity and returns the HomeFragment shown in the nav host.
 * Helpers wait for the chat list to settle, read the visible texts of a row, pick popup menu items
 * from whichever window holds them and fetch the newest dialog. Each test clicks, then checks the
 * nav destination, the labels or the database. The database and preference singletons are cleared
 * before each test, so each run opens them anew.
 */
package com.garsaza.fakechat2020.ui.home

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.chat.tasks.ChatRepositoryHolder
import app.chat.tasks.ChatViewModel
import app.chat.tasks.InsertMessageTask
import app.chat.tasks.SaveChatTask
import app.chat.ui.AddFriendOrGroupFragment
import app.data.listener.SuccessListener
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.db.room.FakeChatRoomDb
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel
import com.garsaza.fakechat2020.ui.MainActivity
import com.garsaza.fakechat2020.ui.SplashActivity
import com.garsaza.fakechat2020.ui.message.idle
import com.garsaza.fakechat2020.ui.message.waitUntil
import com.getkeepsafe.taptargetview.TapTargetView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preference.store.MyPreference

/** Home jobs, each tried from the launcher by clicks, on chats saved through the app's own tasks. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class HomeFragmentTest {
    /**
     * A getter, so it always returns the application of the test now running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var main: MainActivity
    /**
     * Looked up through main on each use, so once startHome reassigns main it follows the newest
     * activity's nav host.
     */
    private val nav: NavController get() = main.findNavController(R.id.nav_host_fragment)

    @Before
    fun reset() {
        // With both singletons cleared, the next getInstance opens the database and preferences
        // again for this test's application instead of reusing objects from an earlier test.
        FakeChatRoomDb.instance = null
        MyPreference.instance = null
    }

    /**
     * Runs the task on the thread pool and pumps the main looper until the task's status is
     * FINISHED. AsyncTask sets that status only after its main-thread completion step, so by then
     * any listener has run and the next save starts on settled data.
     */
    private fun <T> run(task: AsyncTask<Void, Void, T>) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        waitUntil { task.status == AsyncTask.Status.FINISHED }
    }

    /** Saves the named chats in order (ids 1, 2, ...), newest first, each with its last message. */
    private fun makeChats(vararg names: String) {
        // Rows with only two entries, like Dan, save a chat with no message; the other rows supply
        // the four fields of one MessageModel.
        val table = mapOf( // name to (group, online, last message side, state, type, content)
            "Alice" to listOf(false, true, 1, 0, 1, "Hi there"), // ends in an unread friend message
            "Bob" to listOf(false, true, 0, 0, 1, "See you"),
            "Team" to listOf(true, true, 1, 2, 3, "p.jpg"), // a group: never in the people row
            "Dan" to listOf(false, false))
        names.forEachIndexed { i, name ->
            val row = table.getValue(name)
            // Times drop by one per name, so Alice, Bob, Team and Dan get 1000, 999, 998 and 997,
            // and the first name passed sorts newest.
            val time = 1000L - i
            val chat = ChatModel(row[0] as Boolean, row[1] as Boolean, false, false, "Active 5m ago", name, "[]", 0, "",
                time, time, null, null)
            run(SaveChatTask(ChatRepositoryHolder(app), chat, object : SuccessListener { override fun onSuccess() {} }))
            // chatId i + 1 reaches the chat saved just before only while ids follow save order
            // from 1.
            if (row.size > 2) run(InsertMessageTask(ChatViewModel(app), MessageModel(chatId = i + 1L,
                type = row[4] as Int, time = time, side = row[2] as Int, content = row[5] as String, state = row[3] as Int), null))
        }
    }

    private fun startHome(tourDone: Boolean = true): HomeFragment {
        // Marks tour steps 0 to 3 as shown so no tooltip covers home. With false, whatever this
        // test already stored is left as it is.
        if (tourDone) (0..3).forEach { MyPreference.getInstance(app).setShowcaseHomeShown(it, true) }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // MainActivity is built from the intent the splash started, as on a real launch.
        main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        idle()
        // The visible HomeFragment is the nav host's primary navigation fragment.
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as HomeFragment
    }

    private fun list(home: HomeFragment, count: Int): RecyclerView {
        val rv = home.binding!!.recycleView
        // Waits for the expected item count and a finished layout, because
        // findViewHolderForAdapterPosition only returns holders that are laid out.
        waitUntil { rv.adapter!!.itemCount == count && rv.childCount > 0 && !rv.isLayoutRequested }
        return rv
    }

    /**
     * Only positions that are currently laid out have a holder here.
     */
    private fun row(rv: RecyclerView, pos: Int) = rv.findViewHolderForAdapterPosition(pos)!!.itemView

    /**
     * Walks depth-first and skips any view that is not VISIBLE, along with everything under it, so
     * hidden labels never appear. A visible empty TextView still adds "", as in Dan's ["Dan", ""].
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * A matching view is returned without searching inside it; otherwise the children are searched
     * in order.
     */
    private fun <T : View> find(v: View, type: Class<T>): List<T> = when {
        type.isInstance(v) -> listOf(type.cast(v)!!)
        v is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Name of the ChatModel passed as "friendChat" to the destination on top of the back stack.
     */
    private fun openedChat() = nav.currentBackStackEntry!!.arguments!!.getParcelable<ChatModel>("friendChat")!!.name

    private fun chooseFromPopup(title: String) {
        idle()
        // Popup menus live in their own windows, so every window root is searched and the list
        // view from the window added last is used.
        val lv = WindowManagerGlobal.getInstance().windowViews.flatMap { find(it, AbsListView::class.java) }.last()
        val i = (0 until lv.adapter.count).first { (lv.adapter.getItem(it) as MenuItem).title == title }
        // Clicks child i as position i, which holds while the menu shows all its items from the
        // top.
        lv.performItemClick(lv.getChildAt(i), i, lv.adapter.getItemId(i))
    }

    private fun latestDialog(): AlertDialog = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun threeOrMoreChatsSplitUnderStoriesAndAdsHeadersAndARowTapOpensItsChat() {
        makeChats("Alice", "Bob", "Team", "Dan")
        // Four chats give six items: the stories row, Alice and Bob, an ad row, then Team and Dan.
        val rv = list(startHome(), 6)
        // Team is a group and Dan is offline, so the stories row holds only Alice and Bob after
        // "Your story".
        assertEquals(listOf("Your story", "Alice", "Bob"), texts(row(rv, 0)))
        assertEquals(listOf("Alice", "Hi there"), texts(row(rv, 1)))
        assertEquals(listOf("Bob", "See you"), texts(row(rv, 2)))
        assertEquals(1, find(row(rv, 3), smarttools.bananaone.ui.widget.medium.NativeAdsLayout::class.java).size)
        // Team's last message has type 3, so the row shows "Sent a photo" instead of the content
        // p.jpg.
        assertEquals(listOf("Team", "Sent a photo"), texts(row(rv, 4)))
        assertEquals(listOf("Dan", ""), texts(row(rv, 5)))
        // A tap on row 4 opens messageFragment with Team's own chat.
        row(rv, 4).performClick()
        assertEquals(R.id.messageFragment, nav.currentDestination!!.id)
        assertEquals("Team", openedChat())
    }

    @Test
    fun fewerChatsMakeOneSectionAndAFriendTapInTheStoriesRowOpensItsChat() {
        makeChats("Dan", "Bob")
        // Two chats give no ad row: the stories row plus Dan and Bob make 3. Dan is offline, so
        // only Bob is in the stories row.
        val rv = list(startHome(), 3)
        assertEquals(listOf("Your story", "Bob"), texts(row(rv, 0)))
        assertEquals(listOf("Dan", "Bob"), listOf(texts(row(rv, 1))[0], texts(row(rv, 2))[0]))
        val stories = row(rv, 0).findViewById<RecyclerView>(R.id.recycleView)
        // a holder that showed Bob and is recycled for "Your story" opens no chat
        val adapter = stories.adapter!!
        // createViewHolder and bindViewHolder are called directly, as a RecyclerView does when it
        // recycles. The holder is bound as Bob at position 1, then rebound as position 0, so a
        // click action left over from Bob must not survive the rebind.
        val recycled = adapter.createViewHolder(stories, adapter.getItemViewType(1))
        adapter.bindViewHolder(recycled, 1)
        adapter.bindViewHolder(recycled, 0)
        recycled.itemView.performClick()
        assertEquals(R.id.nav_home, nav.currentDestination!!.id)
        // The real holder at position 1 is Bob, and its tap does open Bob's chat.
        stories.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(R.id.messageFragment, nav.currentDestination!!.id)
        assertEquals("Bob", openedChat())
    }

    @Test
    fun peopleLabelCountsOnlineFriendsAndChatsLabelCountsUnreadChatsHidingAtZero() {
        makeChats("Alice", "Bob", "Team", "Dan")
        val home = startHome()
        list(home, 6)
        // People counts Alice and Bob, the online chats that are not groups. The chats label
        // counts only Alice, whose last message has side 1 and state 0; Team's has state 2.
        assertEquals("2", home.binding!!.textNumberPeople.text.toString())
        assertEquals(View.VISIBLE, home.binding!!.myLayoutChats.visibility)
        assertEquals("1", home.binding!!.textNumberMessage.text.toString())
        // Delete Alice, the one chat ending in an unread friend message: the chats label hides.
        row(home.binding!!.recycleView, 1).performLongClick()
        chooseFromPopup("Delete")
        // The positive button of the confirm dialog removes Alice.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        list(home, 5)
        assertEquals(View.GONE, home.binding!!.myLayoutChats.visibility)
        // People drops to 1, for Bob.
        assertEquals("1", home.binding!!.textNumberPeople.text.toString())
    }

    @Test
    fun menuUpdateInfoOpensTheInfoScreenOfThatChat() {
        makeChats("Alice", "Bob", "Team", "Dan")
        val rv = list(startHome(), 6)
        // Row 4 is Team, saved third, so the info screen receives chatId 3, and newGroup true
        // because Team is a group.
        row(rv, 4).performLongClick()
        chooseFromPopup("Update info")
        assertEquals(R.id.friendAndGroupInforFragment, nav.currentDestination!!.id)
        val args = nav.currentBackStackEntry!!.arguments!!
        assertEquals(3, args.getInt("chatId"))
        assertTrue(args.getBoolean("newGroup"))
    }

    @Test
    fun menuDeleteAsksThenRemovesTheChatAndItsMessagesAndReloads() {
        makeChats("Alice", "Bob", "Team", "Dan")
        val home = startHome()
        val rv = list(home, 6)
        row(rv, 2).performLongClick()
        chooseFromPopup("Delete")
        val dialog = latestDialog()
        assertTrue(dialog.isShowing)
        // Until the dialog is confirmed nothing is removed, so the list still has six items.
        assertEquals(6, rv.adapter!!.itemCount)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        list(home, 5)
        // With three chats left, two still come before the ad row, so Alice, Team and Dan sit at
        // positions 1, 2 and 4.
        assertEquals(listOf("Alice", "Team", "Dan"), listOf(1, 2, 4).map { texts(row(rv, it))[0] })
        // Bob was chat 2, and none of its messages remain in the MessageModel table.
        FakeChatRoomDb.instance!!.openHelper.readableDatabase
            .query("select count(*) from MessageModel where chatId = ?", arrayOf<Any>(2)).use {
                it.moveToFirst(); assertEquals(0, it.getInt(0))
            }
        row(rv, 2).performClick() // the reloaded rows answer for their new chats
        assertEquals("Team", openedChat())
    }

    @Test
    fun titleTapOpensDialogThatRefusesABlankTitleAndKeepsANewOne() {
        val home = startHome()
        home.binding!!.textTitle.performClick()
        idle()
        // The title editor is a DialogFragment tagged EditFakeTitle in home's child fragment
        // manager.
        val dialog = home.childFragmentManager.findFragmentByTag("EditFakeTitle")!!.let { (it as androidx.fragment.app.DialogFragment).dialog!! }
        val field = dialog.findViewById<EditText>(R.id.myEditTextFriendName)
        // Only spaces count as blank: the save is refused with a toast and the dialog stays open.
        field.setText("   ")
        dialog.findViewById<View>(R.id.myButtonAddOrUpdateMember).performClick()
        assertEquals("The title can not be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        field.setText("My chats")
        dialog.findViewById<View>(R.id.myButtonAddOrUpdateMember).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertEquals("My chats", home.binding!!.textTitle.text.toString())
        // A fresh launch reads the title back, so it was stored and not only shown.
        assertEquals("My chats", startHome().binding!!.textTitle.text.toString())
    }

    private fun pickInSheet(home: HomeFragment, choice: String) {
        idle()
        // The new-chat sheet is an AddFriendOrGroupFragment tagged CreateNewChat.
        val sheet = home.childFragmentManager.findFragmentByTag("CreateNewChat") as AddFriendOrGroupFragment
        val rv = sheet.parentView.findViewById<RecyclerView>(R.id.recycleView)
        // Waits until both choices are laid out before reading their texts.
        waitUntil { rv.childCount == 2 }
        assertEquals(listOf("Add new friend", "Add new group"), texts(rv))
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it) == listOf(choice) }.performClick()
    }

    @Test
    fun peopleAndChatsButtonsOpenTheSheetWhoseChoiceOpensANewFriendOrGroupInfoScreen() {
        var home = startHome()
        // Both bottom buttons open the same sheet. The friend choice reaches the info screen with
        // newGroup false and chatId -1; the group choice reaches it with newGroup true.
        home.binding!!.layoutBottomPeople.performClick()
        pickInSheet(home, "Add new friend")
        assertEquals(R.id.friendAndGroupInforFragment, nav.currentDestination!!.id)
        assertFalse(nav.currentBackStackEntry!!.arguments!!.getBoolean("newGroup"))
        assertEquals(-1, nav.currentBackStackEntry!!.arguments!!.getInt("chatId"))
        // A new launch puts home on top again before the second button is tried.
        home = startHome()
        home.binding!!.layoutBottomChat.performClick()
        pickInSheet(home, "Add new group")
        assertEquals(R.id.friendAndGroupInforFragment, nav.currentDestination!!.id)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("newGroup"))
    }

    @Test
    fun avatarAndEditButtonOpenTheProfile() {
        val home = startHome()
        home.binding!!.imageAvatar.performClick()
        assertEquals(R.id.nav_profile, nav.currentDestination!!.id)
        // Popped so the edit button can be tried from home as well.
        nav.popBackStack()
        home.binding!!.buttonHomeEdit.performClick()
        assertEquals(R.id.nav_profile, nav.currentDestination!!.id)
    }

    /**
     * Tooltips are searched for across the activity's whole decor view.
     */
    private fun tooltips() = find(main.window.decorView, TapTargetView::class.java)

    private fun tapOnlyTooltip(title: String) {
        waitUntil { tooltips().size == 1 }
        val view = tooltips().single()
        // Reads TapTargetView's private title and listener fields by reflection, then calls the
        // listener's onTargetClick as a tap on the target would.
        val field = { name: String -> TapTargetView::class.java.getDeclaredField(name).apply { isAccessible = true } }
        assertEquals(title, field("title").get(view).toString())
        (field("listener").get(view) as TapTargetView.Listener).onTargetClick(view)
    }

    @Test
    fun firstRunTourShowsOneTooltipAtATimeAndEachStepDoesNotComeBack() {
        // The four tour titles, in step order.
        val steps = app.resources.getStringArray(R.array.home_showcase)
        val pref = MyPreference.getInstance(app)
        // With tourDone false no step is preset, and preferences are not reset between launches
        // within a test, so each launch picks up where the last one stopped.
        startHome(tourDone = false)
        tapOnlyTooltip(steps[0])
        // Step 0 leads to the profile.
        assertEquals(R.id.nav_profile, nav.currentDestination!!.id)
        var home = startHome(tourDone = false)
        // Step 1 opens the title editor. Cancelling it lets step 2 show in the same session, and
        // step 2 opens the new-chat sheet.
        tapOnlyTooltip(steps[1])
        idle()
        home.childFragmentManager.findFragmentByTag("EditFakeTitle")!!.let { (it as androidx.fragment.app.DialogFragment).dialog!! }
            .findViewById<View>(R.id.myButtonCancel).performClick()
        idle()
        tapOnlyTooltip(steps[2])
        idle()
        assertTrue(home.childFragmentManager.findFragmentByTag("CreateNewChat") != null)
        startHome(tourDone = false)
        tapOnlyTooltip(steps[3])
        // Each step stored its own Key_showCase_Home_n flag, for n from 0 to 3.
        assertEquals(listOf(true, true, true, true), (0..3).map { pref.getBoolean("Key_showCase_Home_$it") })
        startHome(tourDone = false)
        idle()
        // With all four flags set, a launch shows no tooltip.
        assertEquals(0, tooltips().size)
    }

    @Test
    fun backOpensTheExitDialogWhoseCancelClosesRateOpensTheStoreAndExitFinishes() {
        startHome()
        // Back on home shows the exit dialog: negative closes it and stays, neutral opens the
        // store page, positive finishes the activity.
        main.onBackPressedDispatcher.onBackPressed()
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(latestDialog().isShowing)
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        latestDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        idle()
        // The store intent is looked for on the activity first, then on the application, whichever
        // one started it.
        val store: Intent = shadowOf(main).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The link ends with the app's own package id.
        assertTrue(store.dataString!!.endsWith("id=com.fake.chat.garsaza.free"))
        main.onBackPressedDispatcher.onBackPressed()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(main.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    fun actionBarGainsElevationWhenTheListIsScrolledFromTheTop() {
        makeChats("Alice", "Bob", "Team", "Dan")
        val home = startHome()
        val rv = list(home, 6)
        val bar = home.binding!!.myLayoutActionBar
        // Elevation is 0 while the list is at its top and the actionbar_elevation dimension once
        // scrolled. Scrolling back up by the same 100 returns it to 0.
        assertEquals(0f, bar.elevation)
        rv.scrollBy(0, 100)
        assertEquals(app.resources.getDimension(R.dimen.actionbar_elevation), bar.elevation)
        rv.scrollBy(0, -100)
        assertEquals(0f, bar.elevation)
    }

    @Test
    @Config(qualifiers = "w360dp-h400dp")
    fun elevationFollowsTheRestoredListAfterComingBackToHome() {
        makeChats("Alice", "Bob", "Team", "Dan")
        val home = startHome()
        // Scrolled 100 down before leaving for the profile.
        list(home, 6).scrollBy(0, 100)
        home.binding!!.imageAvatar.performClick()
        idle()
        // Popping back recreates home's view.
        nav.popBackStack()
        idle()
        val rv = list(home, 6) // a new view, its list back at its offset
        val bar = home.binding!!.myLayoutActionBar
        // Elevation matches the restored offset right away, before any new scroll.
        assertEquals(app.resources.getDimension(R.dimen.actionbar_elevation), bar.elevation)
        // -100 reaches the top, so elevation is 0; +50 leaves the top again, so elevation returns.
        rv.scrollBy(0, -100)
        assertEquals(0f, bar.elevation)
        rv.scrollBy(0, 50)
        assertEquals(app.resources.getDimension(R.dimen.actionbar_elevation), bar.elevation)
    }
}
