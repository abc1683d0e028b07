/*
 * Receives a Long id; InsertMessageTask passes the inserted message's row id.
 */
package app.data.listener

interface IdListener {
    fun onIdReceived(id: Long)
}
