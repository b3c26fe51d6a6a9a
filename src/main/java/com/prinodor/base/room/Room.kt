/*
 * Opens the single Room database lazily on first access to db. It uses the context stored by
 * AppYaYaSettings.init, so init must run first.
 */
package com.prinodor.base.room

import com.prinodor.base.settings.AppYaYaSettings

class Room {
    companion object {
        // The callers write on the main thread, inside their LiveData observers.
        val db: YaYaDatabase by lazy {
            androidx.room.Room.databaseBuilder(AppYaYaSettings.context, YaYaDatabase::class.java, "yaya.db")
                .allowMainThreadQueries()
                .build()
        }
    }
}
