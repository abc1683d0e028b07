package app.chat.dao

/**
 * The message DAO: MessageDaoImpl. Tasks cast it to MessageDaoImpl for the statements it does not declare.
 */
interface MessageRepository {
    fun deleteByChatId(id: Long)
}
