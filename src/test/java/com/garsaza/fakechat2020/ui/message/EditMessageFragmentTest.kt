/*
 * Tests the message editor by reaching it the way the message screen does. make stores a chat,
 * opens its message screen with the chat as "friendChat", sends one message through that screen's
 * own methods and waits until it is stored. open then navigates to the editor with that message
 * and chat. Each test edits fields and presses save, delete or back, then checks the toast, the
 * nav destination and what stored reads back through a fresh EditMessageViewModel. view, click and
 * memberRows always look in the current nav fragment, so they follow whichever screen is on top.
 */
package com.garsaza.fakechat2020.ui.message

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.chat.tasks.ChatViewModel
import app.data.model.UserInfo
import app.data.model.type.MessageType
import app.message.edit.ActionMessageFragmentToEditMessageFragment
import app.message.edit.EditMessageViewModel
import com.fake.chat.garsaza.free.R
import com.garsaza.fakechat2020.data.db.room.FakeChatRoomDb
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel
import com.garsaza.fakechat2020.ui.MainActivity
import com.google.gson.Gson
import com.squareup.picasso.PicassoProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preference.store.MyPreference
import kotlin.concurrent.thread

/**
 * The edit-message screen, reached as the message screen reaches it: MainActivity's nav controller
 * at a chat's message screen, then ActionMessageFragmentToEditMessageFragment with a message made
 * on that screen.
 */
@RunWith(RobolectricTestRunner::class)
class EditMessageFragmentTest {
    private lateinit var main: MainActivity
    private lateinit var nav: NavController
    /**
     * Set by make and read by friendMessage, open and stored, so make must run first in every
     * test.
     */
    private lateinit var chat: ChatModel
    private lateinit var chatScreen: MessageFragment

    @Before
    fun startApp() {
        // A new app per test: the database and preferences are opened again on its files.
        FakeChatRoomDb.instance = null
        MyPreference.instance = null
        // Creates Picasso's content provider so it has a context for the image loading these
        // screens do.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        // MainActivity is built directly, without the splash.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        nav = main.findNavController(R.id.nav_host_fragment)
    }

    @Test
    fun showsTextWithItsStatusAndSide() {
        // sendNewMessage sends as you with the seen status, as the two radio groups show.
        val m = make { it.sendNewMessage("hello", "", MessageType.Normal) }
        open(m)
        assertEquals("hello", view<EditText>(R.id.myEditTextMessage).text.toString())
        // The text card is the box shown; parentBox climbs to it from the field inside.
        assertEquals(View.VISIBLE, view<View>(R.id.myEditTextMessage).parentBox().visibility)
        assertEquals(R.id.myRadioButtonSeen, view<RadioGroup>(R.id.myRadioGroupMessageStatus).checkedRadioButtonId)
        assertEquals(R.id.myRadioButtonYou, view<RadioGroup>(R.id.myRadioGroupFrom).checkedRadioButtonId)
        // A chat that is not a group has no members list.
        assertEquals(View.GONE, view<View>(R.id.myLayoutMembers).visibility)
    }

    @Test
    fun showsPhotoAsPreview() {
        val m = make { it.sendNewMessage("/sdcard/p.jpg", "3:4", MessageType.Photo) }
        open(m)
        val photo = view<ImageView>(R.id.myImageViewPhoto)
        assertEquals(View.VISIBLE, photo.parentBox().visibility)
        assertEquals(View.GONE, view<View>(R.id.myEditTextMessage).parentBox().visibility)
        // The extra "3:4" becomes the photo's ConstraintLayout dimension ratio.
        assertEquals("3:4", (photo.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio)
    }

    @Test
    fun showsVoiceClipAsSeekBarWithLength() {
        val m = make { it.sendNewMessage("7", "", MessageType.Voice) }
        open(m)
        // Voice content is a count of seconds: "7" sets the bar to 7 and shows 00:07.
        assertEquals(7, view<SeekBar>(R.id.mySeekBarVoiceTime).progress)
        assertEquals("00:07", view<TextView>(R.id.myTextViewVoiceClipTime).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.mySeekBarVoiceTime).parentBox().visibility)
        assertEquals(View.GONE, view<View>(R.id.myEditTextMessage).parentBox().visibility)
        // Dragging the bar updates the length shown.
        view<SeekBar>(R.id.mySeekBarVoiceTime).progress = 42
        assertEquals("00:42", view<TextView>(R.id.myTextViewVoiceClipTime).text.toString())
    }

    @Test
    fun showsGroupFriendMessageWithItsMemberSelected() {
        // memberId is a position in the members list, not a UserInfo id: 1 marks the second row,
        // Cid, although Cid's UserInfo id is 2.
        val m = make(group = true) { it.sendMessage(friendMessage(memberId = 1)) }
        open(m)
        assertEquals(R.id.myRadioButtonYourFriend, view<RadioGroup>(R.id.myRadioGroupFrom).checkedRadioButtonId)
        assertEquals(R.id.myRadioButtonDelivered, view<RadioGroup>(R.id.myRadioGroupMessageStatus).checkedRadioButtonId)
        assertEquals(View.VISIBLE, view<View>(R.id.myLayoutMembers).visibility)
        assertEquals(listOf(View.GONE, View.VISIBLE), memberRows().map {
            it.findViewById<View>(R.id.myImageButtonSelected).visibility
        })
        assertEquals(listOf("Bob", "Cid"), memberRows().map {
            it.findViewById<TextView>(R.id.myTextViewName).text.toString()
        })
    }

    @Test
    fun saveStoresTextStatusAndSideThenChatShowsIt() {
        val m = make { it.sendNewMessage("hello", "", MessageType.Normal) }
        open(m)
        view<EditText>(R.id.myEditTextMessage).setText("edited")
        // Send is stored as state 0 and your friend as side 1.
        view<View>(R.id.myRadioButtonSend).performClick()
        view<View>(R.id.myRadioButtonYourFriend).performClick()
        click(R.id.myButtonSave)
        // Saving returns to the message screen, which then shows the edited text.
        waitUntil { nav.currentDestination!!.id == R.id.messageFragment }
        val saved = stored().single()
        assertEquals(listOf("edited", 0, 1), listOf(saved.content, saved.state, saved.side))
        val list = current().requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.shows("edited") }
    }

    @Test
    fun blankTextIsRefused() {
        val m = make { it.sendNewMessage("hello", "", MessageType.Normal) }
        open(m)
        // Only spaces: the save is refused and the stored text stays "hello".
        view<EditText>(R.id.myEditTextMessage).setText("   ")
        click(R.id.myButtonSave)
        assertRefused(R.string.message_can_not_be_null)
        assertEquals("hello", stored().single().content)
    }

    @Test
    fun voiceClipUnderTwoSecondsIsRefusedLongerIsSaved() {
        val m = make { it.sendNewMessage("7", "", MessageType.Voice) }
        open(m)
        // 1 second is refused with voice_clip_too_short; 12 is then stored as the text "12".
        view<SeekBar>(R.id.mySeekBarVoiceTime).progress = 1
        click(R.id.myButtonSave)
        assertRefused(R.string.voice_clip_too_short)
        assertEquals("7", stored().single().content)
        view<SeekBar>(R.id.mySeekBarVoiceTime).progress = 12
        click(R.id.myButtonSave)
        waitUntil { nav.currentDestination!!.id == R.id.messageFragment }
        assertEquals("12", stored().single().content)
    }

    @Test
    fun groupFriendMessageNeedsAMemberThenSavesTheChosenOne() {
        val m = make(group = true) { it.sendMessage(friendMessage(memberId = 1)) }
        open(m)
        // Switching to "you" drops the member; back to "your friend" leaves none chosen.
        view<View>(R.id.myRadioButtonYou).performClick()
        view<View>(R.id.myRadioButtonYourFriend).performClick()
        assertEquals(listOf(View.GONE, View.GONE), memberRows().map {
            it.findViewById<View>(R.id.myImageButtonSelected).visibility
        })
        // Saving with no member is refused. Tapping row 0, Bob, then stores memberId 0 and side 1.
        click(R.id.myButtonSave)
        assertRefused(R.string.msg_select_your_friend)
        memberRows()[0].performClick()
        idle()
        click(R.id.myButtonSave)
        waitUntil { nav.currentDestination!!.id == R.id.messageFragment }
        val saved = stored().single()
        assertEquals(listOf(0, 1), listOf(saved.memberId, saved.side))
    }

    @Test
    fun deleteAsksFirstThenRemovesTheMessage() {
        val m = make { it.sendNewMessage("hello", "", MessageType.Normal) }
        open(m)
        click(R.id.myButtonDelete)
        // The confirm dialog comes first, and nothing is deleted until its positive button is
        // pressed.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(1, stored().size)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { nav.currentDestination!!.id == R.id.messageFragment }
        assertEquals(0, stored().size)
    }

    @Test
    fun backLeavesWithoutSaving() {
        val m = make { it.sendNewMessage("hello", "", MessageType.Normal) }
        open(m)
        view<EditText>(R.id.myEditTextMessage).setText("not saved")
        // Back drops both the new text and the new status, so the stored row keeps "hello" and its
        // original state 2.
        view<View>(R.id.myRadioButtonDelivered).performClick()
        click(R.id.myButtonBack)
        idle()
        assertEquals(R.id.messageFragment, nav.currentDestination!!.id)
        val kept = stored().single()
        assertEquals(listOf("hello", 2), listOf(kept.content, kept.state))
    }

    // --- the way there: a chat, its message screen, a message made there, the editor ---

    private val members = Gson().toJson(listOf(UserInfo(1, "", "Bob", true, true), UserInfo(2, "", "Cid", true, true)))

    /**
     * A message from a friend, built directly and passed to sendMessage; only memberId varies.
     */
    private fun friendMessage(memberId: Int) =
        MessageModel(chat.id, MessageType.Normal.ordinal, 1L, memberId, 1, "hi", "", 0, 1)

    /** Opens a new chat's message screen, makes one message there and returns it once stored. */
    private fun make(group: Boolean = false, send: (MessageFragment) -> Unit): MessageModel {
        // Group chats carry the members Bob and Cid as JSON; other chats get an empty string.
        chat = ChatModel(group, true, false, false, "", "Ann", if (group) members else "", 0, "", 0, 0, "", "")
        // Inserted on its own thread and joined, so chat.id holds the new row id before the screen
        // opens.
        thread { chat.id = ChatViewModel(main.application).chatDao.insert(chat) }.join()
        nav.navigate(R.id.messageFragment, bundleOf("friendChat" to chat))
        idle()
        chatScreen = current() as MessageFragment
        // The screen's first load (top placeholder row) comes before the user sends.
        waitUntil { chatScreen.messages.isNotEmpty() }
        send(chatScreen)
        // Stored messages have nonzero ids, so this waits until the sent message has come back
        // from the database.
        waitUntil { chatScreen.messages.any { it.id != 0L } }
        return chatScreen.messages.last()
    }

    private fun open(m: MessageModel) {
        // The message screen's own action, carrying the message and the chat.
        nav.navigate(ActionMessageFragmentToEditMessageFragment(m, chat))
        idle()
        assertEquals(R.id.editMessageFragment, nav.currentDestination!!.id)
    }

    private fun stored(): List<MessageModel> {
        // A fresh view model loads this chat's messages; messages becomes non-null only once that
        // load ends.
        val vm = EditMessageViewModel(main.application)
        vm.loadMessages(chat.id.toInt())
        waitUntil { vm.messages.value != null }
        return vm.messages.value!!
    }

    private fun assertRefused(text: Int) {
        idle()
        // A refusal shows that string as a toast while the editor stays on top.
        assertEquals(main.getString(text), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.editMessageFragment, nav.currentDestination!!.id)
    }

    /**
     * The nav host's primary navigation fragment is whichever screen is on top.
     */
    private fun current(): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun memberRows(): List<View> {
        // Idles first so the list is laid out; every position must have an attached holder.
        idle()
        val list = view<RecyclerView>(R.id.recycleView)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun <T : View> view(id: Int): T = current().requireView().findViewById<T>(id)!!

    private fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /**
     * isShown needs the view and all of its parents visible, so text inside hidden parts does not
     * count.
     */
    private fun View.shows(text: String): Boolean =
        this is TextView && this.text.toString() == text && isShown ||
            this is ViewGroup && (0 until childCount).any { getChildAt(it).shows(text) }

    /** The box (text card, photo box or voice box) whose visibility the binding sets. */
    private fun View.parentBox(): View {
        // Climbs the parents until the next one has id layout, then returns the child of layout on
        // that path.
        var v: View = this
        while ((v.parent as View).id != R.id.layout) v = v.parent as View
        return v
    }

}
