package app.chat.dao

/**
 * Has no members; tasks cast it to MessageDaoImpl before deleting messages.
 */
interface MessageRepository {
}
