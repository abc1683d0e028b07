package app.chat.dao

/**
 * Has no members; tasks cast it to ChatDaoImpl before running queries.
 */
interface ChatRepository {
}
