/*
 * Tests the message screen on a chat that is stored first. open inserts a ChatModel and, if asked,
 * the sixteen talk messages through InsertMessageTask, then navigates with home's action and waits
 * until the screen holds them all after its header row. The helpers scroll rows into view before
 * reading texts and status icons, open the info menu, pick popup items and check the database
 * through a fresh EditMessageViewModel or a chat lookup. FakeGallery answers the photo pick with a
 * file path the test sets, so the sent photo can be checked from pick to message.
 */
package com.garsaza.fakechat2020.ui.message

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.chat.tasks.ChatViewModel
import app.chat.tasks.InsertMessageTask
import app.data.model.UserInfo
import app.util.AppStorage
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.db.room.FakeChatRoomDb
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel
import com.garsaza.fakechat2020.ui.MainActivity
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import core.base.util.share.helper.ShareHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preference.store.MyPreference
import java.io.File
import java.util.Base64
import kotlin.concurrent.thread

/** Gallery stand-in for the photo pick: one image whose file path is in the DATA column. */
class FakeGallery : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query, whatever its uri or selection, returns one row whose DATA column is path.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { addRow(arrayOf(path)) }
    override fun getType(uri: Uri) = "image/png"
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    /**
     * Kept in the companion so the test can set it before delivering a pick result and change it
     * between picks.
     */
    companion object { var path = "" }
}

/** Message-screen jobs, on a chat opened the way Home opens it: home's action to messageFragment with the chat. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2400dp")
class MessageFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var nav: NavController
    private lateinit var chat: ChatModel
    private lateinit var screen: MessageFragment
    private val members = Gson().toJson(listOf(UserInfo(1, "", "Bob", true, true), UserInfo(2, "", "Cid", true, true)))

    @Before
    fun startApp() {
        FakeChatRoomDb.instance = null
        MyPreference.instance = null
        // The share helper's singleton is cleared too, along with the database and preferences.
        ShareHelper.instance = null
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        nav = main.findNavController(R.id.nav_host_fragment)
    }

    // side, type, content, extra, memberId: both sides of every type
    private val talk = listOf(
        listOf(0, 1, "hey", "", -1), listOf(2, 6, "Jan 01", "10:00", -1), listOf(0, 1, "hi", "", -1), listOf(0, 1, "there", "", -1),
        listOf(1, 1, "yo", "", 0), listOf(1, 1, "what's up", "", 0), listOf(1, 1, "long time", "", 1),
        listOf(0, 2, "", "", -1), listOf(1, 2, "", "", 1), listOf(0, 3, "/no/p.jpg", "3:4", -1),
        listOf(1, 3, "/no/q.jpg", "", 1), listOf(0, 4, "7", "", -1), listOf(1, 4, "65", "", 0),
        listOf(0, 5, "sticker/pack1/happy.png", "", -1), listOf(1, 5, "sticker/pack1/wow.png", "", 1),
        listOf(0, 1, "bye", "", -1))

    private fun open(group: Boolean = false, block: Boolean = false, mute: Boolean = false, withTalk: Boolean = true) {
        chat = ChatModel(group, true, mute, block, "Active now", "Ann", if (group) members else "", 3, "", 0, 0, "friends", "")
        thread { chat.id = ChatViewModel(main.application).chatDao.insert(chat) }.join()
        // memberId is stored only for group chats and -1 otherwise. Time is i + 1, which keeps the
        // talk order.
        if (withTalk) talk.forEachIndexed { i, t ->
            val m = MessageModel(chat.id, t[1] as Int, i + 1L, if (group) t[4] as Int else -1, t[0] as Int, t[2] as String, t[3] as String, 0, 0)
            val task = InsertMessageTask(ChatViewModel(main.application), m, null)
            // get() blocks until the insert has run, so every message exists before the screen
            // loads.
            task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR).get()
        }
        nav.navigate(app.ui.home.MessageFragmentArgs(chat)) // home's own action to the chat
        idle()
        screen = current() as MessageFragment
        // The screen's list is the header row plus the talk: 17 items with the talk, 1 without.
        waitUntil { screen.messages.size == (if (withTalk) talk.size + 1 else 1) }
    }

    @Test
    fun friendChatShowsHeaderThenEachTypeOnItsSideGroupedTintedWithSeenState() {
        open()
        assertEquals(listOf("Ann", "Active now"), listOf(text(R.id.myTextViewName), text(R.id.myTextViewStatus)))
        // Talk entry i is row i + 1, after the header. View types are 0 for the header and then
        // each entry's type, for example entry 11, the owner's "7" voice clip, in row 12.
        assertEquals(listOf(0) + talk.map { it[1] }, (0..talk.size).map { rows().adapter!!.getItemViewType(it) })
        assertEquals(listOf("Ann", "friends", "View profile"), listOf(R.id.nameText, R.id.createdText, R.id.actionText).map { rowText(0, it) })
        // The divider joins its two texts as "Jan 01 AT 10:00".
        assertEquals("Jan 01 AT 10:00", rowText(2, R.id.dateText))
        assertEquals(listOf("hi", "there"), listOf(rowText(3, R.id.ownerMessageText), rowText(4, R.id.ownerMessageText)))
        // Owner rows hide the friend block.
        assertEquals(View.GONE, row(3).findViewById<View>(R.id.myLayoutFriend).visibility)
        // a lone message right under the header, then a run of two
        assertEquals(listOf(R.drawable.bg_owner_message_rectangle_single, R.drawable.bg_owner_message_rectangle_multiple_top),
            listOf(1, 3).map { shadowOf(row(it).findViewById<View>(R.id.ownerMessageText).background).createdFromResId })
        // three friend texts in a row: avatar only under the last (top, middle, bottom)
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.VISIBLE),
            (5..7).map { row(it).findViewById<View>(R.id.myLayoutAvatar).visibility })
        // Row 12 is the owner's voice entry "7", shown as 00:07.
        assertEquals("00:07", rowText(12, R.id.ownerDuration))
        // Row 8 is the owner's like, whose icon has an SRC_IN filter in the fourth color of
        // R.array.themes.
        val theme = main.resources.getIntArray(R.array.themes)[3]
        assertEquals(android.graphics.PorterDuffColorFilter(theme, android.graphics.PorterDuff.Mode.SRC_IN),
            row(8).findViewById<ImageView>(R.id.ownerLikeImage).colorFilter)
        // the owner messages before the friend's last reply are seen; the last seen one shows the friend
        val status = (1..talk.size).filter { talk[it - 1][0] == 0 }.map { status(it) }
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.VISIBLE),
            status.map { it.visibility })
        // Row 14 shows the friend's default avatar as seen; row 16 shows the sent icon.
        assertEquals(R.drawable.ic_user_default, shadowOf(status[6].drawable).createdFromResId)
        assertEquals(R.drawable.ic_message_sent, shadowOf(status[7].drawable).createdFromResId)
    }

    @Test
    fun groupChatShowsMemberNamesAvatarsAndWhoSawTheLastSeenMessage() {
        open(group = true)
        // A group chat shows the group block in the header bar and again in row 0.
        assertEquals(View.VISIBLE, view<View>(R.id.myLayoutGroup).visibility)
        assertEquals(listOf("You created this group", "View group info"), listOf(rowText(0, R.id.createdText), rowText(0, R.id.actionText)))
        assertEquals(View.VISIBLE, row(0).findViewById<View>(R.id.myLayoutGroup).visibility)
        // Bob's two texts, then Cid's: each member's run starts with the name
        assertEquals(listOf("Bob", "Cid"), listOf(rowText(5, R.id.myTextViewFriendName), rowText(7, R.id.myTextViewFriendName)))
        // Rows 5 and 6 carry memberId 0, Bob, and row 7 memberId 1, Cid, so the name shows only on
        // rows 5 and 7.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.VISIBLE),
            (5..7).map { row(it).findViewById<View>(R.id.myTextViewFriendName).visibility })
        // Row 14, the last seen owner message, lists both members as having seen it.
        val seen = row(14).findViewById<ViewGroup>(R.id.myLayoutMemberSeen)
        assertEquals(listOf(View.VISIBLE, 2), listOf(seen.visibility, seen.childCount))
        // the status icon keeps its space, so this bubble keeps the others' right edge
        assertEquals(View.INVISIBLE, status(14).visibility)
    }

    @Test
    fun sendTrimsTextEmptySendsLikeVoiceHasALengthAndTheHintShowsOnce() {
        open(withTalk = false)
        // Surrounding spaces are trimmed, so "hello" is sent and the field is emptied.
        view<EditText>(R.id.myEditTextType).setText("  hello  ")
        click(R.id.myButtonLikeOrSend)
        waitUntil { screen.messages.size == 2 }
        assertEquals("", view<EditText>(R.id.myEditTextType).text.toString())
        // An empty field sends a like: type 2 with empty content.
        click(R.id.myButtonLikeOrSend)
        waitUntil { screen.messages.size == 3 }
        // The voice button sends type 4 with a length from 0 to 58 seconds.
        click(R.id.myButtonVoice)
        waitUntil { screen.messages.size == 4 }
        assertEquals(listOf(1 to "hello", 2 to ""), screen.messages.subList(1, 3).map { it.type to it.content })
        assertEquals(4, screen.messages[3].type)
        assertTrue(screen.messages[3].content!!.toInt() in 0..58)
        assertEquals(listOf(1, 2, 4), stored().map { it.type })
        // Three sends give one toast, because the hint shows only the first time.
        assertEquals(1, ShadowToast.shownToastCount())
        // Sending also updates the stored chat's time.
        assertTrue(storedChat().time > 0)
    }

    @Test
    fun stickerSheetListsAssetStickersAndThePickIsSent() {
        open(withTalk = false)
        click(R.id.myButtonSticker)
        // The sticker sheet is a DialogFragment tagged Select_Sticker, listing four stickers from
        // the assets.
        val sheet = screen.childFragmentManager.findFragmentByTag("Select_Sticker") as DialogFragment
        val list = sheet.dialog!!.findViewById<RecyclerView>(R.id.recycleView)
        assertEquals(4, list.adapter!!.itemCount)
        // Picking the first sticker sends a type 5 message with its asset path.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.myLayoutRoot).performClick()
        waitUntil { screen.messages.size == 2 }
        assertEquals(5, screen.messages[1].type)
        assertTrue(screen.messages[1].content!!.startsWith("sticker/pack1/"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes a file that is no image to null, as a device does
    fun photoButtonPicksFromGalleryAndSendsThePhotoWithItsRatio() {
        open(withTalk = false)
        // Storage permissions are granted before the tap; the pick then goes out with request code
        // 3.
        shadowOf(main.application).grantPermissions(*AppStorage.storagePermissions)
        click(R.id.myButtonPhoto)
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(3, pick.requestCode)
        val file = File(main.cacheDir, "pic.png") // a 40x30 PNG
        file.writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAACgAAAAeCAYAAABe3VzdAAAALklEQVR42u3OoQEAAAjAoP3/tF5gNxDoNDWfJSgoKCgoKCgoKCgoKCgoKCgoeFlr8VcoeejlxwAAAABJRU5ErkJggg=="))
        FakeGallery.path = file.path
        // FakeGallery is registered under the fake.gallery authority that the result's uri points
        // to.
        Robolectric.buildContentProvider(FakeGallery::class.java).create("fake.gallery")
        // The result comes back to the pending request with a content uri whose one DATA row is
        // the file path.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://fake.gallery/1")))
        waitUntil { screen.messages.size == 2 }
        // The message has type 3, the file path, and the width:height ratio as extra.
        assertEquals(listOf(3, file.path, "40:30"), screen.messages[1].let { listOf(it.type, it.content, it.extra) })

        // a picked file that is no image has no size: the default ratio is sent
        click(R.id.myButtonPhoto)
        // The same provider now returns a text file.
        FakeGallery.path = File(main.cacheDir, "notes.png").apply { writeText("not an image") }.path
        shadowOf(main).receiveResult(shadowOf(main).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://fake.gallery/2")))
        waitUntil { screen.messages.size == 3 }
        // The file has no image size, so the extra is 10:12.
        assertEquals("10:12", screen.messages[2].extra)
    }

    @Test
    fun menuUpdateInfoOpensInfoOfThisChat() {
        open(withTalk = false)
        menu("Update info")
        assertEquals(R.id.friendAndGroupInforFragment, nav.currentDestination!!.id)
        // The info screen receives this chat's id.
        assertEquals(chat.id.toInt(), nav.currentBackStackEntry!!.arguments!!.getInt("chatId"))
    }

    @Test
    fun menuDeleteAllAsksThenEmptiesTheChat() {
        open()
        menu("Delete all messages")
        // Before the dialog is confirmed, all sixteen messages are still stored.
        assertEquals(talk.size, stored().size)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, only the header row is left, and the table holds nothing for this
        // chat.
        waitUntil { screen.messages.size == 1 }
        assertEquals(0, stored().size)
    }

    @Test
    fun menuAddDividerSendsDateAtTime() {
        open(withTalk = false)
        menu("Add time divider")
        // The divider editor is a DialogFragment tagged Time_Divide.
        val dialog = (screen.childFragmentManager.findFragmentByTag("Time_Divide") as DialogFragment).dialog!!
        // Picks the add-month option, then reads the date and time it shows, which the new divider
        // must repeat.
        dialog.findViewById<RadioButton>(R.id.myRadioButtonAddMonth).performClick()
        val date = dialog.findViewById<TextView>(R.id.myTextViewDate).text.toString()
        val time = dialog.findViewById<TextView>(R.id.myTextViewTime).text.toString()
        dialog.findViewById<View>(R.id.myButtonAddOrUpdateDivide).performClick()
        waitUntil { screen.messages.size == 2 }
        idle()
        assertEquals("$date AT $time", rowText(1, R.id.dateText))
        // The one stored message is type 6, a divider.
        assertEquals(6, stored().single().type)
    }

    @Test
    fun menuShareSendsTheStoreLink() {
        open(withTalk = false)
        menu("Share with friends")
        // The share goes out as a chooser whose EXTRA_INTENT is an ACTION_SEND carrying
        // application_url followed by the package name.
        val sent = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals(main.getString(R.string.application_url) + main.packageName, sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun dividerTapOffersDeleteThatAsksFirstOtherTapsOpenTheEditor() {
        open()
        // Row 2 is the divider; tapping its date offers Delete.
        row(2).findViewById<View>(R.id.dateText).performClick()
        choose("Delete")
        assertEquals(talk.size, stored().size)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, fifteen messages remain and no type 6 is left on screen.
        waitUntil { stored().size == talk.size - 1 }
        assertTrue(screen.messages.none { it.type == 6 })
        idle()
        // A tap on row 1, "hey", opens the editor with that message as messageModel.
        row(1).performClick()
        idle()
        assertEquals(R.id.editMessageFragment, nav.currentDestination!!.id)
        assertEquals("hey", nav.currentBackStackEntry!!.arguments!!.getSerializable("messageModel").let { (it as MessageModel).content })
    }

    @Test
    fun blockedChatShowsItsTitleAndUnblockSavesIt() {
        open(block = true, withTalk = false)
        // A blocked chat shows its block title and hides the input bar.
        assertEquals("You blocked Ann", text(R.id.myTextViewBlockTitle))
        assertEquals(View.GONE, view<View>(R.id.myLayoutInput).visibility)
        click(R.id.myButtonUnBlock)
        // Unblocking shows the input again and stores isBlock as false.
        waitUntil { view<View>(R.id.myLayoutInput).visibility == View.VISIBLE }
        assertTrue(!storedChat().isBlock)
    }

    @Test
    fun mutedChatShowsTurnOnNotificationsThatSavesItUnmuted() {
        open(mute = true, withTalk = false)
        // A muted chat offers to turn notifications on; tapping hides the offer and stores isMute
        // as false.
        assertEquals(View.VISIBLE, view<View>(R.id.myTextViewTurnNotification).visibility)
        click(R.id.myTextViewTurnNotification)
        waitUntil { view<View>(R.id.myTextViewTurnNotification).visibility == View.GONE }
        assertTrue(!storedChat().isMute)
    }

    // --- helpers ---

    private fun current() =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = screen.requireView().findViewById<T>(id)!!
    private fun text(id: Int) = view<TextView>(id).text.toString()
    private fun rows() = view<RecyclerView>(R.id.recyclerView)
    /**
     * Idles, scrolls the row into view and idles again so its holder is laid out; positions off
     * screen have no holder.
     */
    private fun row(pos: Int): View {
        idle()
        rows().scrollToPosition(pos)
        idle()
        return rows().findViewHolderForAdapterPosition(pos)!!.itemView
    }
    private fun rowText(pos: Int, id: Int) = row(pos).findViewById<TextView>(id).text.toString()
    private fun status(pos: Int) = row(pos).findViewById<ImageView>(R.id.myImageViewMessageStatus)

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    private fun menu(title: String) {
        click(R.id.myButtonInfo)
        choose(title)
    }

    /**
     * Popup lists live in their own windows; the list from the window added last is used, and the
     * item is matched by its MenuItem title.
     */
    private fun choose(title: String) {
        idle()
        val lv = WindowManagerGlobal.getInstance().windowViews.flatMap { find(it) }.last()
        val i = (0 until lv.adapter.count).first { (lv.adapter.getItem(it) as MenuItem).title == title }
        lv.performItemClick(lv.getChildAt(i), i, lv.adapter.getItemId(i))
        idle()
    }

    private fun find(v: View): List<AbsListView> = when (v) {
        is AbsListView -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { find(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Reads the stored messages through a fresh view model, waiting until its load sets messages.
     */
    private fun stored(): List<MessageModel> {
        val vm = app.message.edit.EditMessageViewModel(main.application)
        vm.loadMessages(chat.id.toInt())
        waitUntil { vm.messages.value != null }
        return vm.messages.value!!
    }

    private fun storedChat(): ChatModel {
        var c: ChatModel? = null
        // Looked up on its own thread and joined, so c is set before it is returned.
        thread { c = ChatViewModel(main.application).chatDao.findById(chat.id) }.join()
        return c!!
    }

}
