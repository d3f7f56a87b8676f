/*
 * Reads and writes the cached inventory for one entity at a time, along with that entity's sync
 * state. Every read goes through the private query, which builds an AND-joined filter that always
 * pins entityid; the callers then count the rows, take a page of them or fetch a single row from
 * the cursor. SQLiteSimpleSerializer turns cursor rows into InventoryDetails and objects into
 * ContentValues. Writes use insert-or-replace, so merge and setSyncState overwrite rows whose keys
 * already exist. The connection comes from DaoBase.getConn, and each method closes the cursors it
 * opens.
 */
package com.oblato.vadroid.inventory.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.oblato.vadroid.db.DaoBase;
import com.oblato.vadroid.db.SQLiteSimpleSerializer;
import com.oblato.vadroid.inventory.model.InventoryDetailsFilters;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.inventory.InventoryDetails;
import com.oblato.vadroid.util.DbHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Instrumented
public class InventoryDetailsDao extends DaoBase {

    public InventoryDetailsDao(InventoryDatabase db) {
        super(db);
    }

    /**
     * Builds the query that all the readers share. clauses and args grow in lockstep so each ?
     * lines up with its value by position, while the hasdescription and certification clauses add
     * text with no arg. A null filter field adds no constraint. For example, minAge 30 with make
     * set gives the clauses entityid, daysininventory >= and make, with args [entity id, "30",
     * make]. Rows come back ordered by days in inventory ascending; rows with equal days have no
     * defined order.
     */
    private Cursor query(Entity entity, InventoryDetailsFilters filter) {
        List<String> args = new ArrayList<String>();
        List<String> clauses = new ArrayList<String>();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(InventoryDatabase.INVENTORY_TABLE);

        // This is always added, so rows cached under another entity never appear in any read.
        clauses.add(InventoryDatabase.INV_ENTITYID + " = ?");
        args.add(entity.getId());

        if (filter.getId() != null) {
            clauses.add(InventoryDatabase.INV_ID + " = ?");
            args.add(filter.getId());
        }

        // Rows whose hasdescription is NULL match neither branch, because a comparison with NULL
        // is never true in SQL.
        if (filter.getHasDescription() != null) {
            if (filter.getHasDescription()) {
                clauses.add(InventoryDatabase.INV_HASDESCRIPTION + " <> 0");
            } else {
                clauses.add(InventoryDatabase.INV_HASDESCRIPTION + " = 0");
            }
        }

        if (filter.getHasPhotos() != null) {
            // the photo filter is not applied to the query
        }

        // This tests whether the certification text is present, not the iscertified flag column.
        if (filter.getIsCertified() != null) {
            if (filter.getIsCertified()) {
                clauses.add(InventoryDatabase.INV_CERTIFICATION + " IS NOT NULL");
            } else {
                clauses.add(InventoryDatabase.INV_CERTIFICATION + " IS NULL");
            }
        }

        // Both bounds are inclusive: min 30 with max 60 keeps rows with 30 through 60 days.
        if (filter.getMinAge() != null) {
            clauses.add(InventoryDatabase.INV_DAYSININVENTORY + " >= ?");
            args.add(Integer.toString(filter.getMinAge()));
        }

        if (filter.getMaxAge() != null) {
            clauses.add(InventoryDatabase.INV_DAYSININVENTORY + " <= ?");
            args.add(Integer.toString(filter.getMaxAge()));
        }

        if (filter.getMake() != null) {
            clauses.add(InventoryDatabase.INV_MAKE + " = ?");
            args.add(filter.getMake());
        }

        if (filter.getModel() != null) {
            clauses.add(InventoryDatabase.INV_MODEL + " = ?");
            args.add(filter.getModel());
        }

        return qb.query(
                getConn(),
                null, //projection
                DbHelper.buildWhereClause(clauses, "AND"), //where
                args.toArray(new String[args.size()]), //params
                null, //groupby
                null, //having
                InventoryDatabase.INV_DAYSININVENTORY + " ASC");
    }

    /**
     * This runs the full query and counts the cursor's rows, so the count applies exactly the
     * filters getList uses.
     */
    public int getCount(Entity entity, InventoryDetailsFilters filter) {
        Cursor results = query(entity, filter);
        int count = results.getCount();
        results.close();
        return count;
    }

    /**
     * A cursor starts before its first row, so move(start) leaves it at start-1 and the first
     * moveToNext lands on row start. For example, start 20 with limit 10 returns rows 20 through
     * 29. A start past the end, or a limit of 0, yields an empty list.
     */
    public List<InventoryDetails> getList(Entity entity, InventoryDetailsFilters filter, int limit, int start) {
        Cursor results = query(entity, filter);
        results.move(start);

        List<InventoryDetails> list = new ArrayList<InventoryDetails>();
        // moveToNext runs before the size test, so the cursor steps one row past the last kept
        // row; that row is never read.
        while (results.moveToNext() && list.size() < limit) {
            InventoryDetails inv = SQLiteSimpleSerializer.deserialize(results, InventoryDetails.class);
            list.add(inv);
        }
        results.close();
        return list;
    }

    /**
     * A limit of Integer.MAX_VALUE from offset 0 returns every matching row.
     */
    public List<InventoryDetails> getList(Entity entity, InventoryDetailsFilters filter) {
        return getList(entity, filter, Integer.MAX_VALUE, 0);
    }

    /**
     * Because (id, entityid) is the primary key, at most one row matches. The method returns null
     * when none does.
     */
    public InventoryDetails get(Entity entity, String id) {
        InventoryDetailsFilters filter = new InventoryDetailsFilters();
        filter.setId(id);
        Cursor result = query(entity, filter);

        InventoryDetails inv = null;
        if (result.moveToNext()) {
            inv = SQLiteSimpleSerializer.deserialize(result, InventoryDetails.class);
        }
        result.close();
        return inv;
    }

    /**
     * Each item is written on its own with replace-on-conflict, so an existing row with the same
     * id under this entity is deleted and reinserted, and columns missing from values become NULL.
     * entityid is put after serialization, overriding any value the serializer set. No transaction
     * is opened here, so a failure partway leaves the earlier items written. An empty list writes
     * nothing.
     */
    public void merge(Entity entity, List<InventoryDetails> invs) {
        SQLiteDatabase conn;
        for (InventoryDetails invdetail : invs) {
            ContentValues values = SQLiteSimpleSerializer.serialize(invdetail);
            values.put(InventoryDatabase.INV_ENTITYID, entity.getId());
            conn = getConn();
            if (!(conn instanceof SQLiteDatabase)) {
                conn.insertWithOnConflict(InventoryDatabase.INVENTORY_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                SQLiteInstrumentation.insertWithOnConflict(conn, InventoryDatabase.INVENTORY_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /**
     * The two clauses match the full key, so at most one row is removed; no match is a no-op.
     */
    public void delete(Entity entity, String id) {
        List<String> clauses = new ArrayList<String>();
        List<String> params = new ArrayList<String>();

        clauses.add(InventoryDatabase.INV_ENTITYID + " = ?");
        params.add(entity.getId());

        clauses.add(InventoryDatabase.INV_ID + " = ?");
        params.add(id);

        SQLiteDatabase conn = getConn();
        if (!(conn instanceof SQLiteDatabase)) {
            conn.delete(InventoryDatabase.INVENTORY_TABLE, DbHelper.buildWhereClause(clauses, "AND"), params.toArray(new String[params.size()]));
        } else {
            SQLiteInstrumentation.delete(conn, InventoryDatabase.INVENTORY_TABLE, DbHelper.buildWhereClause(clauses, "AND"), params.toArray(new String[params.size()]));
        }
    }

    /**
     * Returns the stored state, or null when none was ever set for the entity. The entityid key
     * allows at most one row, and the DESC order would put the newest first if there were more.
     */
    public String getSyncState(Entity entity) {
        String syncState = null;
        Cursor results;
        SQLiteDatabase conn = getConn();
        if (!(conn instanceof SQLiteDatabase)) {
            results = conn.query(
                    InventoryDatabase.INVENTORYSYNC_TABLE, //table
                    new String[] { InventoryDatabase.INVSYNC_SYNCSTATE }, //select
                    InventoryDatabase.INVSYNC_ENTITYID + " = ?", //where
                    new String[] { entity.getId() }, //params
                    null, // groupby
                    null, //having
                    InventoryDatabase.INVSYNC_SYNCDATE + " DESC"); //orderby
        } else {
            results = SQLiteInstrumentation.query(conn, InventoryDatabase.INVENTORYSYNC_TABLE, new String[] { InventoryDatabase.INVSYNC_SYNCSTATE }, InventoryDatabase.INVSYNC_ENTITYID + " = ?", new String[] { entity.getId() }, null, null, InventoryDatabase.INVSYNC_SYNCDATE + " DESC");
        }

        if (results.moveToNext()) {
            syncState = results.getString(0);
        }
        results.close();
        return syncState;
    }

    /**
     * This stamps syncdate with the current epoch milliseconds. Replace-on-conflict on the
     * entityid key keeps one row per entity, so each call overwrites the earlier state and date.
     */
    public void setSyncState(Entity entity, String syncState) {
        ContentValues values = new  ContentValues();
        values.put(InventoryDatabase.INVSYNC_ENTITYID, entity.getId());
        values.put(InventoryDatabase.INVSYNC_SYNCDATE, new Date().getTime());
        values.put(InventoryDatabase.INVSYNC_SYNCSTATE, syncState);

        SQLiteDatabase conn = getConn();
        if (!(conn instanceof SQLiteDatabase)) {
            conn.insertWithOnConflict(InventoryDatabase.INVENTORYSYNC_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            SQLiteInstrumentation.insertWithOnConflict(conn, InventoryDatabase.INVENTORYSYNC_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
