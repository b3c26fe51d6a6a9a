/*
 * Room DAO over four cached tables: server nodes, products, protocols and flow cards. Reads return
 * LiveData that Room queries again after each write to the table.
 */
package com.prinodor.base.room;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.prinodor.base.model.FlowCardModel;
import com.prinodor.base.model.YaYaGoogleProductModel;
import com.prinodor.base.model.YaYaProtocolDataModel;
import com.prinodor.base.model.YaYaServerNodeModel;

import java.util.List;

/** The cached server data; each table is replaced as a whole (delete, then insert). */
@Dao
public interface ServerDao {
    /**
     * Ordered by webId; rows with equal webId come in no defined order.
     */
    @Query("SELECT * FROM YaYaServerNodeModel ORDER BY webId")
    LiveData<List<YaYaServerNodeModel>> getServersCountryList();

    /**
     * Emits null while no node has that id, for example before the first insert or after
     * deleteAll.
     */
    @Query("SELECT * FROM YaYaServerNodeModel WHERE appNodeId = :app_node_id LIMIT 1")
    LiveData<YaYaServerNodeModel> getSelectServer(int app_node_id);

    /**
     * REPLACE deletes any row with the same primary key and inserts the new one, so duplicates
     * within one list keep the last.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNewServer(List<YaYaServerNodeModel> servers);

    @Query("DELETE FROM YaYaServerNodeModel")
    void deleteAll();

    /**
     * No ORDER BY, so rows come in whatever order SQLite returns them.
     */
    @Query("SELECT * FROM YaYaGoogleProductModel")
    LiveData<List<YaYaGoogleProductModel>> faseProductList();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProduct(List<YaYaGoogleProductModel> products);

    @Query("DELETE FROM YaYaGoogleProductModel")
    void deleteAllProduct();

    @Query("SELECT * FROM YaYaProtocolDataModel")
    LiveData<List<YaYaProtocolDataModel>> getServerProtocol();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertServerProtocol(List<YaYaProtocolDataModel> protocols);

    @Query("DELETE FROM YaYaProtocolDataModel")
    void deleteAllProtocol();

    @Query("SELECT * FROM FlowCardModel ORDER BY cardId")
    LiveData<List<FlowCardModel>> getFlowData();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFlow(List<FlowCardModel> cards);

    @Query("DELETE FROM FlowCardModel")
    void deleteFlow();
}
