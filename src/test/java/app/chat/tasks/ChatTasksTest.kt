/*
 * A Robolectric test of the chat-list query against the app's Room database. makeData saves two
 * chats, reads them back because messages are tied to chat.id, then inserts messages. Every task
 * goes through run, which executes it on the pool, blocks for its result and drains the main
 * looper, so its listener has fired before the next step starts.
 */
package app.chat.tasks

import android.app.Application
import android.os.AsyncTask
import android.os.Looper.getMainLooper
import app.data.listener.ChatListListener
import app.data.listener.IdListener
import app.data.listener.SuccessListener
import com.garsaza.fakechat2020.data.db.room.FakeChatRoomDb
import com.garsaza.fakechat2020.data.model.ChatModel
import com.garsaza.fakechat2020.data.model.MessageModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preference.store.MyPreference
import java.util.concurrent.TimeUnit

/**
 * The home list's query on the app's database (built by DatabaseRepository, as the screens' view
 * models build it), driven as the app drives its tasks: executeOnExecutor on the thread pool, the
 * listener called on the main looper. Data: a friend chat Ann (older) and a group chat Team
 * (newer); Ann has three messages, the last a time divider (type 6); Team has two.
 */
@RunWith(RobolectricTestRunner::class)
class ChatTasksTest {
    private lateinit var app: Application
    private lateinit var vm: ChatViewModel
    private lateinit var ann: ChatModel
    private lateinit var team: ChatModel
    private val annMessages = ArrayList<MessageModel>()

    @Before
    fun makeData() {
        // A fresh database per test: the singletons are static and outlive one test's app.
        FakeChatRoomDb.instance = null
        MyPreference.instance = null
        app = RuntimeEnvironment.getApplication()
        vm = ChatViewModel(app)
        val saver = ChatRepositoryHolder(app)
        val done = object : SuccessListener { override fun onSuccess() {} }
        run(SaveChatTask(saver, chat("Ann", group = false, time = 1000), done))
        run(SaveChatTask(saver, chat("Team", group = true, time = 2000), done))
        val chats = loadList()
        // The list comes back newest first, so Team (time 2000) is at index 0 and Ann (time 1000)
        // at index 1.
        team = chats[0]
        ann = chats[1]
        // The divider is inserted last and so is Ann's newest row; the test expects the list to
        // pass over it and pick "how are you".
        annMessages += listOf(insert(message(ann, "hi")), insert(message(ann, "how are you")),
            insert(message(ann, "Mon 10:00", type = 6)))
        insert(message(team, "welcome"))
        insert(message(team, "thanks"))
    }

    @After
    fun closeDb() {
        // The ?. skips the close when no database instance exists.
        FakeChatRoomDb.instance?.close()
    }

    @Test
    fun chatListIsNewestFirstWithLastMessageThatIsNotADivider() {
        val chats = loadList()
        assertEquals(listOf("Team", "Ann"), chats.map { it.name })
        assertEquals(listOf("thanks", "how are you"), chats.map { it.lastMessage!!.content })
        // The ids are compared as well as the text, so another row with the same content would not
        // pass; the id was filled in by the IdListener in insert.
        assertEquals(annMessages[1].id, chats[1].lastMessage!!.id)
    }

    // --- helpers ---

    private fun chat(name: String, group: Boolean, time: Long) =
        ChatModel(group, true, false, false, "", name, "", 0, "", time, time, "", "")

    private fun message(chat: ChatModel, text: String, type: Int = 1) =
        MessageModel(chat.id, type, System.currentTimeMillis(), -1, 0, text, "", 0, 2)

    /**
     * Returns the same object after run has drained the looper, so m.id already holds the inserted
     * row's id.
     */
    private fun insert(m: MessageModel): MessageModel {
        run(InsertMessageTask(vm, m, object : IdListener {
            override fun onIdReceived(id: Long) { m.id = id }
        }))
        return m
    }

    private fun loadList(): List<ChatModel> {
        var chats: List<ChatModel>? = null
        run(LoadChatListTask(ChatMessageRepositoryHolder(app), object : ChatListListener {
            override fun onChatsLoaded(chats1: List<ChatModel>) { chats = chats1 }
        }))
        // The listener must have run inside run(); otherwise chats is still null and !! throws.
        return chats!!
    }

    /** Runs the task on the pool as the app does, waits for it, then lets its listener run. */
    private fun run(task: AsyncTask<Void, Void, *>) {
        // executeOnExecutor returns at once. get blocks until doInBackground ends, or throws
        // TimeoutException after ten seconds, and onPostExecute is posted to the paused main
        // looper, which idle() then runs.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        task.get(10, TimeUnit.SECONDS)
        shadowOf(getMainLooper()).idle()
    }
}
