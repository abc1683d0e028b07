package app.chat.tasks

import android.app.Application

import app.chat.dao.ChatRepository
import app.chat.dao.MessageRepository

/**
 * Repository holder cho chat và message database operations
 * Kế thừa từ DatabaseRepository để đảm bảo rằng database được khởi tạo đúng cách
 */
class ChatMessageRepositoryHolder(application: Application) : DatabaseRepository(application) {
    /**
     * Both DAOs come from the one shared database instance built by the base constructor.
     */
    val chatRepository: ChatRepository = database.chatDao()
    val messageRepository: MessageRepository = database.messageDao()
}
