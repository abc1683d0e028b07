package app.chat.tasks

import android.app.Application
import app.chat.dao.ChatRepository
import app.chat.dao.MessageRepository

/**
 * Both DAOs come from LoadChatsTask once, when the view model is built.
 */
class ChatViewModel(application: Application) : DatabaseRepository(application) {
    val chatDao: ChatRepository = LoadChatsTask.chatRepository()
    val messageDao: MessageRepository = LoadChatsTask.messageRepository()
}
