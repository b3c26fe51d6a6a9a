/*
 * Declares the Room database over the four entity tables that ServerDao serves; Room generates the
 * implementation that Room.db builds.
 */
package com.prinodor.base.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.prinodor.base.model.FlowCardModel;
import com.prinodor.base.model.YaYaGoogleProductModel;
import com.prinodor.base.model.YaYaProtocolDataModel;
import com.prinodor.base.model.YaYaServerNodeModel;

/**
 * At version 1, changing any entity's fields needs a version bump and a migration, or opening the
 * existing file fails.
 */
@Database(entities = {YaYaServerNodeModel.class, YaYaGoogleProductModel.class, YaYaProtocolDataModel.class,
        FlowCardModel.class}, version = 1, exportSchema = false)
public abstract class YaYaDatabase extends RoomDatabase {
    public abstract ServerDao getServerDao();
}
