package app.chat.tasks

import android.app.Application
import android.os.AsyncTask
import android.os.Looper.getMainLooper
import app.data.listener.ChatListListener
import app.data.listener.ChatResultListener
import app.data.listener.IdListener
import app.data.listener.MessageListListener
import app.data.listener.SuccessListener
import com.garsaza.fakechat2020.data.db.room.FakeChatRoomDb
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preference.store.MyPreference
import java.util.concurrent.TimeUnit

/**
 * The chat and message tasks on the app's database (built by DatabaseRepository, as the screens'
 * view models build it), driven as the app drives them: executeOnExecutor on the thread pool, the
 * listener called on the main looper. Data: a friend chat Ann (older) and a group chat Team
 * (newer); Ann has three messages, the last a time divider (type 6); Team has two.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTasksTest {
    private lateinit var app: Application
    private lateinit var holder: ChatMessageRepositoryHolder
    private lateinit var vm: ChatViewModel
    private lateinit var ann: ChatModel
    private lateinit var team: ChatModel
    private val annMessages = ArrayList<MessageModel>()
    private val teamMessages = ArrayList<MessageModel>()

    @Before
    fun makeData() {
        // A fresh database per test: the singletons are static and outlive one test's app.
        FakeChatRoomDb.instance = null
        MyPreference.instance = null
        app = RuntimeEnvironment.getApplication()
        holder = ChatMessageRepositoryHolder(app)
        vm = ChatViewModel(app)
        val saver = ChatRepositoryHolder(app)
        run(SaveChatTask(saver, chat("Ann", group = false, time = 1000), done()))
        run(SaveChatTask(saver, chat("Team", group = true, time = 2000), done()))
        val chats = loadList()
        team = chats[0]
        ann = chats[1]
        annMessages += listOf(insert(message(ann, "hi")), insert(message(ann, "how are you")),
            insert(message(ann, "Mon 10:00", type = 6)))
        teamMessages += listOf(insert(message(team, "welcome")), insert(message(team, "thanks")))
    }

    @After
    fun closeDb() {
        FakeChatRoomDb.instance?.close()
    }

    @Test
    fun saveNewChatGivesItAKeyAndUpdatesKeepIt() {
        assertTrue(ann.id > 0 && team.id > 0 && ann.id != team.id)
        // The info screen saves the loaded chat with SaveChatTask, the message screen with ChatSaveTask.
        ann.name = "Anna"
        run(SaveChatTask(ChatRepositoryHolder(app), ann, done()))
        ann.isBlock = true
        run(ChatSaveTask(vm, ann, done()))
        val chats = loadList()
        assertEquals(listOf(team.id, ann.id), chats.map { it.id })
        assertEquals("Anna", chats[1].name)
        assertTrue(chats[1].isBlock)
    }

    @Test
    fun chatListIsNewestFirstWithLastMessageThatIsNotADivider() {
        val chats = loadList()
        assertEquals(listOf("Team", "Ann"), chats.map { it.name })
        assertEquals(listOf("thanks", "how are you"), chats.map { it.lastMessage!!.content })
        assertEquals(annMessages[1].id, chats[1].lastMessage!!.id)
    }

    @Test
    fun chatsTaskLoadsOnlyOneToOneChats() {
        var chats: List<ChatModel>? = null
        run(LoadChatsTask(ChatRepositoryHolder(app), object : ChatListListener {
            override fun onChatsLoaded(chats1: List<ChatModel>) { chats = chats1 }
        }))
        assertEquals(listOf(ann.id), chats!!.map { it.id })
        assertEquals("Ann", chats!![0].name)
    }

    @Test
    fun loadOneChatByKey() {
        val got = ArrayList<ChatModel>()
        val listener = object : ChatResultListener {
            override fun onChatResultReceived(chat: ChatModel) { got += chat }
        }
        run(LoadChatTask(ChatRepositoryHolder(app), team.id, listener))
        run(ChatLoadTask(vm, ann.id, listener))
        assertEquals(listOf(team.id to "Team", ann.id to "Ann"), got.map { it.id to it.name })
        assertEquals(listOf(true, false), got.map { it.isGroup })
    }

    @Test
    fun deleteChatRemovesItAndAllItsMessages() {
        run(DeleteChatTask(holder, ann, done()))
        assertEquals(listOf("Team"), loadList().map { it.name })
        assertEquals(emptyList<String>(), messagesOf(ann).map { it.content })
        assertEquals(listOf("welcome", "thanks"), messagesOf(team).map { it.content })
    }

    @Test
    fun insertMessageGivesItsNewId() {
        val ids = (annMessages + teamMessages).map { it.id }
        assertTrue(ids.all { it > 0 })
        assertEquals(ids.size, ids.toSet().size)
        assertEquals(annMessages.map { it.id }, messagesOf(ann).map { it.id })
    }

    @Test
    fun messagesOfOneChatAreLoaded() {
        val loaded = messagesOf(ann)
        assertEquals(listOf("hi", "how are you", "Mon 10:00"), loaded.map { it.content })
        assertEquals(annMessages, loaded)
        assertEquals(listOf(ann.id), loaded.map { it.chatId }.distinct())
    }

    @Test
    fun deleteMessageRemovesOnlyThatOne() {
        run(DeleteMessageTask(vm, annMessages[1], done()))
        assertEquals(listOf("hi", "Mon 10:00"), messagesOf(ann).map { it.content })
        assertEquals(2, messagesOf(team).size)
        // The home list then shows the previous message as the chat's last one.
        assertEquals("hi", loadList()[1].lastMessage!!.content)
    }

    @Test
    fun deleteAllMessagesOfOneChat() {
        run(DeleteMessageByIdTask(vm, ann.id, done()))
        assertEquals(0, messagesOf(ann).size)
        assertEquals(listOf("welcome", "thanks"), messagesOf(team).map { it.content })
        assertNull(loadList()[1].lastMessage)
    }

    // --- helpers ---

    private var calls = 0

    /** A SuccessListener that counts; run() checks that the task called it. */
    private fun done() = object : SuccessListener {
        override fun onSuccess() { calls++ }
    }

    private fun chat(name: String, group: Boolean, time: Long) =
        ChatModel(group, true, false, false, "", name, "", 0, "", time, time, "", "")

    private fun message(chat: ChatModel, text: String, type: Int = 1) =
        MessageModel(chat.id, type, System.currentTimeMillis(), -1, 0, text, "", 0, 2)

    private fun insert(m: MessageModel): MessageModel {
        run(InsertMessageTask(vm, m, object : IdListener {
            override fun onIdReceived(id: Long) { m.id = id }
        }))
        return m
    }

    private fun loadList(): List<ChatModel> {
        var chats: List<ChatModel>? = null
        run(LoadChatListTask(holder, object : ChatListListener {
            override fun onChatsLoaded(chats1: List<ChatModel>) { chats = chats1 }
        }))
        return chats!!
    }

    private fun messagesOf(chat: ChatModel): List<MessageModel> {
        var list: List<MessageModel>? = null
        run(MessageLoadTask(vm, chat.id.toInt(), object : MessageListListener {
            override fun onMessagesLoaded(messages: List<MessageModel>) { list = messages }
        }))
        return list!!
    }

    /** Runs the task on the pool as the app does, waits for it, then lets its listener run. */
    private fun run(task: AsyncTask<Void, Void, *>) {
        val before = calls
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        task.get(10, TimeUnit.SECONDS)
        shadowOf(getMainLooper()).idle()
        if (task is SaveChatTask || task is ChatSaveTask || task is DeleteChatTask ||
            task is DeleteMessageTask || task is DeleteMessageByIdTask) {
            assertEquals("listener called", before + 1, calls)
        }
    }
}
