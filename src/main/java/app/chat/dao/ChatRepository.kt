package app.chat.dao

import com.garsaza.fakechat2020.data.model.ChatModel

/**
 * The chat DAO: ChatDaoImpl. Tasks cast it to ChatDaoImpl for the queries it does not declare.
 */
interface ChatRepository {
    fun insert(chatModel: ChatModel): Long

    fun findById(id: Long): ChatModel?
}
