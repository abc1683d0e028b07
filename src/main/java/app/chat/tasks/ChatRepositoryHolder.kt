package app.chat.tasks

import android.app.Application

import app.chat.dao.ChatRepository

/**
 * Repository holder cho chat database operations
 * Kế thừa từ DatabaseRepository để đảm bảo rằng database được khởi tạo đúng cách
 */
class ChatRepositoryHolder(application: Application) : DatabaseRepository(application) {
    /**
     * Base-class init runs before this initializer, so database is already built here.
     */
    val chatRepository: ChatRepository = database.chatDao()
}
