/*
 * Checks the friend-and-group info screen end to end. Every test starts the app through AppRun,
 * reaches the screen by clicks from home or from an open chat, works its controls, then checks
 * both the shown views and the ChatModel table read straight from the database. Helpers gather
 * visible text from view trees to find list rows and members, and wrap the image pick and member
 * dialog flows. reset runs before each test so view models are built for that test's application.
 * info and b are getters read again on every use, so after navigation or recreation they follow
 * the current fragment and its binding.
 */
package com.garsaza.fakechat2020.ui.owner

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.chat.tasks.ChatRepositoryHolder
import app.chat.ui.AddFriendOrGroupFragment
import app.chat.ui.AddPeopleFragment
import app.chat.ui.ThemeFragment
import app.data.model.UserInfo
import app.ui.addmember.viewmodel.AddMemberViewModel
import app.util.AppStorage
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.db.room.FakeChatRoomDb
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.ui.MainActivity
import com.garsaza.fakechat2020.ui.home.HomeFragment
import com.garsaza.fakechat2020.ui.message.MessageFragment
import com.google.gson.Gson
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Info screen jobs, each reached from the launcher by clicks, checked on what is shown and saved. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
class FriendAndGroupInfoTest {
    /**
     * Set by AppRun.start in each test, either directly or through openNew.
     */
    private lateinit var main: MainActivity
    /**
     * Throws a ClassCastException if some other screen is current.
     */
    private val info get() = AppRun.screen(main) as FriendAndGroupInforFragment
    private val b get() = info.binding

    @Before
    fun reset() {
        // The view-model factory keeps the first test's application (and so its database) in a static
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Opens a new friend or group screen from home's People button and its sheet. */
    private fun openNew(choice: String) {
        main = AppRun.start()
        main.findViewById<View>(R.id.myLayoutBottomPeople).performClick()
        ShadowLooper.idleMainLooper()
        // The People button shows a sheet tagged CreateNewChat in home's child fragment manager;
        // its rows are matched by their visible text.
        val sheet = (AppRun.screen(main) as HomeFragment).childFragmentManager.findFragmentByTag("CreateNewChat") as AddFriendOrGroupFragment
        row(sheet.parentView.findViewById(R.id.recycleView), choice).performClick()
        AppRun.waitFor("info screen") { AppRun.screen(main) is FriendAndGroupInforFragment }
    }

    /**
     * Collects text depth first from visible views only, so a hidden view drops its whole subtree;
     * EditText is a TextView, so typed text counts too. A row holding a shown name and a gone
     * label yields just the name.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Only rows currently attached as children are searched, so an entry not laid out is never
     * found; the wait fails after about 3 s, and the first matching row is returned.
     */
    private fun row(rv: RecyclerView, text: String): View {
        AppRun.waitFor("row $text") { (0 until rv.childCount).any { texts(rv.getChildAt(it)).contains(text) } }
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(text) }
    }

    /**
     * Sorted, so checks compare which texts are shown, not their order; the add entry's own text
     * is among them.
     */
    private fun members() = (0 until b.recycleView.childCount).flatMap { texts(b.recycleView.getChildAt(it)) }.sorted()

    private fun saveAndReturnTo(screen: Class<*>) {
        b.myButtonSaveChat.performClick()
        // Passes as soon as the given screen class is current, so which screen save returns to is
        // itself the check.
        AppRun.waitFor("back") { screen.isInstance(AppRun.screen(main)) }
    }

    /**
     * Reads every ChatModel row through the live database's open helper as column name to string,
     * so flags come back as text such as "1" or "0".
     */
    private fun rows(): List<Map<String, String?>> = FakeChatRoomDb.instance!!.openHelper.readableDatabase
        .query("select * from ChatModel order by _id").use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).associate { c.getColumnName(it) to c.getString(it) } else null }.toList()
        }

    private fun insert(chat: ChatModel) {
        // Same joined background insert as AppRun.openChat, with the new id written back onto
        // chat.
        val t = Thread { chat.id = ChatRepositoryHolder(main.application).chatRepository.insert(chat) }
        t.start(); t.join()
    }

    /**
     * The existing-chat test expects this friend to show "Lives in Rome" and the theme colour at
     * index 2.
     */
    private fun friend(name: String) = ChatModel(false, true, false, false, "Active 1h ago", name, "", 2, "", 1L, 1L, "", "Lives in Rome")

    /** Answers an image pick (request 3) with a file of one colour and the cropper (203) as the app runs them. */
    private fun pickImage(tap: View, colour: Int) {
        // Storage permissions are granted first so the tap leads to the image pick that
        // pickAndCrop expects.
        shadowOf(main.application).grantPermissions(*AppStorage.storagePermissions)
        // The file name carries the colour, so picks of different colours write separate files.
        val file = File(main.cacheDir, "pick_${Integer.toHexString(colour)}.png")
        // A single-colour 60 by 60 PNG keeps that colour whatever part the cropper keeps.
        file.outputStream().use { Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        AppRun.pickAndCrop(main, tap, file)
        // Lets the app run what it posted while handling the crop result.
        ShadowLooper.idleMainLooper()
    }

    /**
     * Compares only red and blue, each within 23 of the target, which tells red from blue after
     * scaling; a pixel with red 240 and blue 10 counts as Color.RED.
     */
    private fun shows(v: View, colour: Int) = AppRun.pixelAtCentre(v).let { Math.abs(Color.red(it) - Color.red(colour)) < 24 && Math.abs(Color.blue(it) - Color.blue(colour)) < 24 }

    private fun memberDialog(): DialogFragment {
        // Idling first lets the commit from the preceding click complete, so the tag lookup finds
        // the dialog.
        ShadowLooper.idleMainLooper()
        return info.childFragmentManager.findFragmentByTag("AddNew") as DialogFragment
    }

    /** Opens the member dialog from a member row (or the add entry), types a name and confirms. */
    private fun member(rowText: String, name: String, toggleActive: Boolean = false) {
        row(b.recycleView, rowText).performClick()
        val d = memberDialog().dialog!!
        d.findViewById<EditText>(R.id.myEditTextFriendName).setText(name)
        // The active toggle is clicked before confirming, so it is part of what the confirm saves.
        if (toggleActive) d.findViewById<View>(R.id.myLayoutMemberActive).performClick()
        d.findViewById<View>(R.id.myButtonAddOrUpdateMember).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun newFriendRefusesABlankNameThenSavesItsFieldsAndHomeListsIt() {
        openNew("Add new friend")
        assertEquals("Add new friend", b.myTextViewTitle.text.toString())
        assertEquals(View.GONE, b.myLayoutMember.visibility)
        assertEquals(Color.BLACK, b.myButtonSaveChat.currentTextColor) // readable on the white page
        // A name of only spaces counts as empty and must leave the screen open with a toast.
        b.myEditTextFriendName.setText("  ")
        b.myButtonSaveChat.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("The name can not be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(AppRun.screen(main) is FriendAndGroupInforFragment)

        // Surrounding spaces are dropped on save, so the stored name is checked without them
        // below.
        b.myEditTextFriendName.setText(" Alice ")
        b.myEditTextFriendAdditional.setText("Lives in Paris")
        assertEquals(View.GONE, b.myEditTextLastActive.visibility) // online: no last-active text
        // Tapping the active layout turns online off and reveals the last-active field, which is
        // why isOnline is stored as 0.
        b.myLayoutActive.performClick()
        assertEquals(View.VISIBLE, b.myEditTextLastActive.visibility)
        b.myEditTextLastActive.setText("Active 3h ago")
        b.myLayoutMute.performClick()
        b.myLayoutBlock.performClick()
        saveAndReturnTo(HomeFragment::class.java)

        val row = rows().single()
        assertEquals(listOf("Alice", "Lives in Paris", "0", "1", "1", "Active 3h ago", "0"),
            listOf("name", "live", "isOnline", "isMute", "isBlock", "activeStatus", "isGroup").map { row[it] })
        // Waited for, since home fills its list asynchronously after returning.
        AppRun.waitFor("home lists Alice") { texts(main.window.decorView).contains("Alice") }
    }

    @Test
    fun themeSheetMarksTheCurrentColourAndThePickedColourIsShownAndSaved() {
        openNew("Add new friend")
        val colours = main.resources.getIntArray(R.array.themes)
        fun openSheet(): RecyclerView {
            b.myLayoutTheme.performClick()
            ShadowLooper.idleMainLooper()
            val rv = (info.childFragmentManager.findFragmentByTag("Theme") as ThemeFragment).parentView.findViewById<RecyclerView>(R.id.recycleView)
            AppRun.waitFor("colours") { rv.childCount == colours.size }
            return rv
        }
        // The current colour's tile is told apart by having a BitmapDrawable background.
        fun marked(rv: RecyclerView) = (0 until rv.childCount).filter { rv.getChildAt(it).findViewById<View>(R.id.myImageViewTheme).background is BitmapDrawable }

        var sheet = openSheet()
        // A new chat starts on the first colour, index 0.
        assertEquals(listOf(0), marked(sheet))
        // Picks the fourth tile; the theme preview must then show colours[3] and the reopened
        // sheet must mark index 3.
        sheet.getChildAt(3).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(shows(b.myImageViewTheme, colours[3]))
        sheet = openSheet()
        assertEquals(listOf(3), marked(sheet))
        // Picking the marked colour again keeps it; the saved theme column holds the index "3",
        // not the colour value.
        sheet.getChildAt(3).performClick()
        b.myEditTextFriendName.setText("Bob")
        saveAndReturnTo(HomeFragment::class.java)
        assertEquals("3", rows().single()["theme"])
    }

    @Test
    fun friendAvatarIsPickedCroppedAndShownTheDeleteControlClearsItAndSaveKeepsIt() {
        openNew("Add new friend")
        // The delete control stays hidden while there is no avatar.
        assertEquals(View.GONE, b.myLayoutDelete.visibility)
        pickImage(b.myImageViewAvatar, Color.RED)
        AppRun.waitFor("red avatar") { shows(b.myImageViewAvatar, Color.RED) }
        assertEquals(View.VISIBLE, b.myLayoutDelete.visibility)
        b.myImageViewDelete.performClick()
        assertEquals(View.GONE, b.myLayoutDelete.visibility)
        // Deleting sets the avatar to an empty string on the model being edited, not null.
        assertTrue(info.curChatModel!!.avatar!!.isEmpty())

        pickImage(b.myImageViewAvatar, Color.BLUE)
        AppRun.waitFor("blue avatar") { shows(b.myImageViewAvatar, Color.BLUE) }
        b.myEditTextFriendName.setText("Carl")
        saveAndReturnTo(HomeFragment::class.java)
        val avatar = rows().single()["avatar"]!!
        // The saved avatar is a path to a file that exists after saving.
        assertTrue(File(avatar).exists())
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun newGroupSavesMembersAddedPickedFromFriendsEditedAndRemoved() {
        openNew("Add new group")
        // Inserted after the screen is open; this friend is only reached through the search sheet.
        insert(friend("Alice"))
        assertEquals(View.VISIBLE, b.myLayoutMember.visibility)
        assertEquals(listOf("Add member"), members())

        row(b.recycleView, "Add member").performClick()
        val blank = memberDialog().dialog!!
        // Confirming with no name must keep the dialog open with the empty-name toast.
        blank.findViewById<View>(R.id.myButtonAddOrUpdateMember).performClick()
        assertEquals("The name can not be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(blank.isShowing)
        blank.findViewById<EditText>(R.id.myEditTextFriendName).setText("Ann")
        blank.findViewById<View>(R.id.myButtonAddOrUpdateMember).performClick()
        member("Add member", "Ben", toggleActive = true)

        row(b.recycleView, "Add member").performClick()
        memberDialog().dialog!!.findViewById<View>(R.id.myButtonSearch).performClick()
        AppRun.waitFor("friend sheet") { info.childFragmentManager.findFragmentByTag("FriendList") != null }
        val people = info.childFragmentManager.findFragmentByTag("FriendList") as AddPeopleFragment
        // Picking a one-to-one chat from the sheet adds it as a member.
        row(people.parentView.findViewById(R.id.recycleView), "Alice").performClick()
        AppRun.waitFor("Alice a member") { members() == listOf("Add member", "Alice", "Ann", "Ben") }

        member("Ben", "Benny")
        // The delete button sits inside the member's own row.
        row(b.recycleView, "Ann").findViewById<View>(R.id.myImageButtonDelete).performClick()
        AppRun.waitFor("list updated") { members() == listOf("Add member", "Alice", "Benny") }
        // a long list is laid out whole in the scrolling page, so "Add member" stays reachable
        for (name in listOf("Cid", "Dan", "Eve", "Fay")) member("Add member", name)

        b.myEditTextFriendName.setText("Team")
        saveAndReturnTo(HomeFragment::class.java)
        val group = rows().single { it["isGroup"] == "1" }
        // The status line is built from the group's name.
        assertEquals("Team created the group.", group["friendlyStatus"])
        val saved = JSONArray(group["listUser"])
        val list = (0 until saved.length()).map { saved.getJSONObject(it) }
            .map { listOf(it.getString("name"), it.getBoolean("online"), it.getBoolean("active")) }
        // members() sorts, but listUser keeps its stored order, so this check also fixes that
        // order.
        assertEquals(listOf(listOf("Ann", true, false), listOf("Benny", false, true), listOf("Alice", true, true)) +
            listOf("Cid", "Dan", "Eve", "Fay").map { listOf(it, true, true) }, list)
    }

    @Test
    fun searchWithNoOneToOneChatsShowsAMessageInsteadOfTheSheet() {
        openNew("Add new group")
        row(b.recycleView, "Add member").performClick()
        memberDialog().dialog!!.findViewById<View>(R.id.myButtonSearch).performClick()
        // With no one-to-one chats stored, search shows a toast and opens no sheet.
        AppRun.waitFor("message") { ShadowToast.getTextOfLatestToast() == "You have no friends yet" }
        assertEquals(null, info.childFragmentManager.findFragmentByTag("FriendList"))
    }

    @Test
    fun existingChatOpenedFromTheMessageScreenIsFilledInAndRenamedInPlace() {
        main = AppRun.start()
        val chat = friend("Dora")
        insert(chat)
        openInfo(chat)
        // The chat loads asynchronously, so the name field is waited on before the other fields
        // are read.
        AppRun.waitFor("chat loaded") { b.myEditTextFriendName.text.toString() == "Dora" }
        assertEquals("Update friend", b.myTextViewTitle.text.toString())
        assertEquals("Lives in Rome", b.myEditTextFriendAdditional.text.toString())
        assertTrue(b.mySwitchActive.isChecked)
        assertTrue(shows(b.myImageViewTheme, main.resources.getIntArray(R.array.themes)[2]))

        b.myEditTextFriendName.setText("Dorothy")
        saveAndReturnTo(MessageFragment::class.java)
        val row = rows().single()
        // The same _id with the new name shows an update of the existing row, not a second insert.
        assertEquals(listOf(chat.id.toString(), "Dorothy", "Lives in Rome"), listOf(row["_id"], row["name"], row["live"]))
    }

    /** Opens the chat from home, then its info screen by the message screen's avatar, as a user does. */
    private fun openInfo(chat: ChatModel) {
        (AppRun.screen(main) as HomeFragment).openFriendChat(chat)
        AppRun.waitFor("message screen") { AppRun.screen(main) is MessageFragment }
        // The message screen's avatar layout is the way into the info screen.
        main.findViewById<View>(R.id.myLayoutAvatar).performClick()
        AppRun.waitFor("info screen") { AppRun.screen(main) is FriendAndGroupInforFragment }
    }

    @Test
    fun aChatWhoseRowIsGoneStillOpensItsMessageAndInfoScreens() {
        main = AppRun.start()
        // An id with no stored row; the screen must still open.
        val gone = friend("Gus").apply { id = 99 } // deleted meanwhile: no stored row
        openInfo(gone)
        // The additional text shows "Lives in Hanoi" rather than the passed chat's text, so the
        // screen uses a model of its own when no row is found.
        AppRun.waitFor("default model") { b.myEditTextFriendAdditional.text.toString() == "Lives in Hanoi" }
        assertEquals("Update friend", b.myTextViewTitle.text.toString())
    }

    @Test
    fun aGroupRebuiltWithTheScreenListsItsMembersOnceAndADoubleSaveKeepsThemAll() {
        main = AppRun.start()
        val users = listOf(UserInfo(1, "", "Ann", true, true), UserInfo(2, "", "Ben", true, true))
        val crew = ChatModel(true, true, false, false, "", "Crew", Gson().toJson(users), 0, "", 1L, 1L, "", "")
        insert(crew)
        openInfo(crew)
        AppRun.waitFor("members") { members() == listOf("Add member", "Ann", "Ben") }
        // Builds a provider from info on each call, so after recreation it reads the new
        // fragment's view model.
        val model = { ViewModelProvider(info).get(AddMemberViewModel::class.java).selectedChat.value }
        val loaded = model()
        main = AppRun.controller.recreate().get() // the phone is turned
        // Identity, not equality: passes only once the recreated screen has loaded its own chat
        // object.
        AppRun.waitFor("chat loaded again") { model() !== loaded }
        ShadowLooper.idleMainLooper()
        // The members appear once each after rebuilding, not doubled.
        assertEquals(listOf("Add member", "Ann", "Ben"), members())

        // The second tap happens only while the button is still enabled, as a real double tap
        // would.
        repeat(2) { if (b.myButtonSaveChat.isEnabled) b.myButtonSaveChat.performClick() } // a double tap
        AppRun.waitFor("back") { AppRun.screen(main) !is FriendAndGroupInforFragment }
        ShadowLooper.idleMainLooper()
        // Save goes back one step, to the message screen it came from, not to home.
        assertTrue(AppRun.screen(main) is MessageFragment) // one step back
        val saved = JSONArray(rows().single()["listUser"])
        assertEquals(listOf("Ann", "Ben"), (0 until saved.length()).map { saved.getJSONObject(it).getString("name") })
    }

    @Test
    fun anAvatarPickedWhileTheMemberDialogIsOpenGoesToTheMemberOtherwiseToTheChat() {
        openNew("Add new group")
        row(b.recycleView, "Add member").performClick()
        val d = memberDialog().dialog!!
        pickImage(d.findViewById(R.id.myImageViewAvatar), Color.RED)
        AppRun.waitFor("red member avatar") { shows(d.findViewById(R.id.myImageViewAvatar), Color.RED) }
        // The chat's delete control staying hidden shows the pick went to the member, not to the
        // chat.
        assertEquals(View.GONE, b.myLayoutDelete.visibility)
        d.findViewById<EditText>(R.id.myEditTextFriendName).setText("Ann")
        d.findViewById<View>(R.id.myButtonAddOrUpdateMember).performClick()
        ShadowLooper.idleMainLooper()
        val ann = info.allMembers.single { it.name == "Ann" }
        assertTrue(File(ann.avatar).exists())

        pickImage(b.myImageViewAvatar, Color.BLUE) // the member dialog is closed now
        AppRun.waitFor("blue chat avatar") { shows(b.myImageViewAvatar, Color.BLUE) }
        assertEquals(View.VISIBLE, b.myLayoutDelete.visibility)
        // The chat's new avatar differs from the member's, and the member's stored avatar is left
        // unchanged.
        assertTrue(info.curChatModel!!.avatar != ann.avatar && ann.avatar == info.allMembers.single { it.name == "Ann" }.avatar)
    }
}
