package app.chat.tasks

import android.app.Application
import app.chat.dao.ChatRepository
import app.chat.dao.MessageRepository

/**
 * Both DAOs come from the shared database once, when the view model is built.
 */
class ChatViewModel(application: Application) : DatabaseRepository(application) {
    val chatDao: ChatRepository = database.chatDao()
    val messageDao: MessageRepository = database.messageDao()
}
