package app.chat.tasks

import android.app.Application

import androidx.room.Room

import com.garsaza.fakechat2020.data.db.room.FakeChatRoomDb

import preference.store.MyPreference

/**
 * Base class cho tất cả các Database Repository
 * Sử dụng để đảm bảo rằng database được khởi tạo một cách an toàn
 */
open class DatabaseRepository(val application: Application) {

    /**
     * Database instance được khởi tạo trong constructor
     * Điều này đảm bảo rằng MyPreference được khởi tạo trước FakeChatRoomDb
     */
    val database: FakeChatRoomDb

    /**
     * Runs on every construction, but each singleton is created only while still null.
     */
    init {
        // Đảm bảo MyPreference được khởi tạo trước
        if (MyPreference.instance == null) {
            MyPreference.instance = MyPreference(application)
        }

        // Khởi tạo Database sau
        if (FakeChatRoomDb.instance == null) {
            // Double-checked locking: the second null check stops two threads from each building a
            // database.
            synchronized(FakeChatRoomDb::class.java) {
                if (FakeChatRoomDb.instance == null) {
                    // fallbackToDestructiveMigration drops and recreates tables when the schema
                    // version changes without a migration.
                    FakeChatRoomDb.instance = Room.databaseBuilder(
                        application.applicationContext,
                        FakeChatRoomDb::class.java,
                        "fakeChat_db"
                    )
                        .fallbackToDestructiveMigration()
                        .build()
                }
            }
        }
        database = FakeChatRoomDb.instance!!
    }
}
