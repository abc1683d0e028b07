/*
 * Callbacks for a delivered UserInfo and for a separate, argument-free refresh signal.
 */
package app.callback

import app.data.model.UserInfo

interface UserLoadListener {
    fun onUserLoaded(user: UserInfo)

    fun onRefresh()
}
