/*
 * A lazily created, process-wide holder for app info; userInfo is private and never assigned here,
 * so getUserInfo always returns null.
 */
package core.kit.data

import android.content.Context
import toolkit.appinfo.model.ChatUserInfo

/**
 * Holds what the maker's server sent about the app. Nothing is fetched, so there is no info.
 */
class DataCenterSharef private constructor(context: Context) {

    private var userInfo: ChatUserInfo? = null

    fun getUserInfo(): ChatUserInfo? = userInfo

    companion object {
        private var instance: DataCenterSharef? = null

        /**
         * The first call creates the instance; later calls return it and ignore their context.
         */
        fun getInstance(context: Context): DataCenterSharef {
            if (instance == null) instance = DataCenterSharef(context.applicationContext)
            return instance!!
        }
    }
}
