/*
 * Stores and reads auction data in a local SQLite database: sites, the occurrences and lanes each
 * entity sees at those sites, the vehicles and condition rows of each occurrence, and the times of
 * each kind of sync. The replace methods delete the affected rows and rewrite them inside one
 * transaction, and the getLast…Sync methods read back the sync dates those writes record. Read
 * methods turn each cursor row into a model object and load nested rows, such as an occurrence's
 * lanes or a vehicle's conditions, through a second query per row. getAuctionVehicles builds its
 * WHERE clause from the filter object through createQuickSearchQuery, createFilterQuery and
 * addCarfaxFiltersToQuery, which append SQL text and its bound arguments in matching order.
 * Methods that use getConn() call open() first and close() afterwards, and the private helpers
 * that run a second query do the same while the caller's cursor is still open.
 */
package com.oblato.vadroid.auction.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.oblato.vadroid.auction.model.AuctionRegion;
import com.oblato.vadroid.db.DaoBase;
import com.oblato.vadroid.db.SQLiteSimpleSerializer;
import com.oblato.vadroid.gen.auctions.AuctionLaneDC;
import com.oblato.vadroid.gen.auctions.ConditionReportDC;
import com.oblato.vadroid.gen.auctions.NewCarfaxReportDC;
import com.oblato.vadroid.model.GeoLocation;
import com.oblato.vadroid.model.ProvisionGrade;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.AuctionSite;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrence;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrences;
import com.oblato.vadroid.model.auctions.AuctionSiteOccurrencesList;
import com.oblato.vadroid.model.auctions.AuctionVehicle;
import com.oblato.vadroid.model.auctions.AuctionVehicleCondition;
import com.oblato.vadroid.model.auctions.AuctionVehicleFilters;
import com.oblato.vadroid.model.auctions.CarfaxV2PillarDetailItems;
import com.oblato.vadroid.model.auctions.ConditionReport;
import com.oblato.vadroid.model.auctions.ConditionReportType;
import com.oblato.vadroid.model.auctions.NewCarfaxReport;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.enrollment.SessionContext;
import com.oblato.vadroid.model.enrollment.User;
import com.oblato.vadroid.model.stocking.AuctionFavorite;
import com.oblato.vadroid.model.stocking.AuctionFavoriteDisposition;
import com.oblato.vadroid.util.ArrayHelper;
import com.oblato.vadroid.util.DbHelper;
import com.oblato.vadroid.util.LocationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Each query, insert, update and delete below is written twice. The first branch calls the
 * SQLiteDatabase method directly and the second passes the same arguments to
 * SQLiteInstrumentation. The branch is chosen by `db instanceof SQLiteDatabase`, so a change to
 * one call must be copied into the other.
 */
@Instrumented
public class AuctionDao extends DaoBase {
    /**
     * Names a computed column that exists only in the result of the show-filtered query in
     * getAuctionVehicles, where it is 1 for a vehicle the filters would exclude and 0 otherwise.
     * It is not a column of the vehicles table, so replace removes it from the serialized values
     * before inserting.
     */
    private static final String DB_VIRTUAL_FIELD_FILTERED = "filtered";
    /**
     * Names a computed column added as the constant 0 when readAuctionVehicle loads conditions, so
     * every condition row read carries ischecked = 0. replace strips it before writing condition
     * rows, because the conditions table has no such column.
     */
    private static final String DB_VIRTUAL_FIELD_CHECKED = "ischecked";
    /**
     * Selects the sites one entity can see in one region, ordered by name, each with its vehicle
     * count. The LEFT OUTER JOIN keeps a site that has no sitevehiclecounts row, giving it a null
     * count. Column 0 is that count; the remaining sites columns are read by name in
     * getAuctionSite(Cursor). Arguments are bound as entity id, then region id. "WHERE 1=1" lets
     * every condition start with AND.
     */
    private static final String SQL_SITES =
            "SELECT c.totalcount, s.* " +
            "FROM entitysites e " +
            "LEFT OUTER JOIN sitevehiclecounts c ON c.entityid = e.entityid AND c.siteid = e.siteid " +
            "JOIN sites s ON s.id = e.siteid " +
            "WHERE 1=1 " +
            "AND e.entityid = ? AND s.region = ? " +
            "ORDER BY s.name ASC;";
    /**
     * Selects the candidate sites for getNearestAuctionSite: the entity's sites whose
     * sitevehiclecounts row has a totalcount above zero. This is an inner join, so a site with no
     * count row is dropped as well as one with a zero count. Only s.* is selected, so
     * getAuctionSite(Cursor) reads every column by name. The single bound argument is the entity
     * id.
     */
    private static final String SQL_NEAREST_SITES =
            "SELECT s.* " +
            "FROM entitysites e " +
            "JOIN sites s ON s.id = e.siteid " +
            "JOIN sitevehiclecounts c ON 1=1 " +
            "AND c.entityid = e.entityid AND c.siteid = e.siteid " +
            "WHERE 1=1 " +
            "AND e.entityid = ? AND c.totalcount > 0 " +
            "ORDER BY s.name ASC;";
    /**
     * Selects regions with their vehicle counts for one entity, sorted by name. getRegions reads
     * the columns by position as id, name, count, so the order of the select list must not change.
     * Only regions that have a regionvehiclecounts row for that entity appear.
     */
    private static final String SQL_REGIONS =
            "SELECT r.id, r.name, c.totalcount " +
            "FROM regionvehiclecounts c " +
            "INNER JOIN regions r ON r.id = c.region " +
            "WHERE c.entityid = ? " +
            "ORDER BY r.name ASC;";

    /**
     * The database is handed to DaoBase, which supplies the open(), close() and getConn() calls
     * used throughout.
     */
    public AuctionDao(AuctionDatabase auctionDatabase) {
        super(auctionDatabase);
    }

    /**
     * Builds a site from the current cursor row. The cursor must carry latitude and longitude
     * columns, and every site query here selects all sites columns. GeoLocation is set only when
     * both coordinates are non-null, so a row with one coordinate missing leaves the site with no
     * location at all.
     */
    private static AuctionSite getAuctionSite(Cursor cursor) {
        AuctionSite site = SQLiteSimpleSerializer.deserialize(cursor, AuctionSite.class);

        Double latitude = null;
        Double longitude = null;
        int latitudeIndex = cursor.getColumnIndex("latitude");
        int longitudeIndex = cursor.getColumnIndex("longitude");
        if(!cursor.isNull(latitudeIndex)) latitude = cursor.getDouble(latitudeIndex);
        if(!cursor.isNull(longitudeIndex)) longitude = cursor.getDouble(longitudeIndex);
        if(latitude != null && longitude != null) site.setGeoLocation(new GeoLocation(latitude, longitude));

        return site;
    }

    /**
     * Builds an occurrence from the current occurrences row, then fills its lanes with a second
     * query on the lanes table. That query is keyed by the row's entityid, the occurrence's site
     * id and its auction date, which the lanes table stores in the column named auction, as
     * replace writes it. This method calls open() and close() itself, inside the caller's own
     * open/close and while the caller's cursor is still being read.
     */
    private AuctionSiteOccurrence getAuctionOccurrence(Cursor cursor) {
        open();
        SQLiteDatabase db = getConn();

        AuctionSiteOccurrence occ = SQLiteSimpleSerializer.deserialize(cursor, AuctionSiteOccurrence.class);

        String entityId = cursor.getString(cursor.getColumnIndex("entityid"));

        String[] columns = { "name" };
        String selection = String.format("%s = ? AND %s = ? AND %s = ?",
                "entityid",
                "auctionsiteid",
                "auction");
        String[] selectionArgs = { entityId, occ.getAuctionSiteId(), occ.getAuctionDate() };
        // Left-pads each lane name with zeros and keeps the last 20 characters, so numeric names
        // sort by value. Lane "7" becomes nineteen zeros plus "7", and "12" becomes eighteen zeros
        // plus "12", so lane 7 sorts before lane 12, where plain text order would put "12" first.
        // Only the last 20 characters of a longer name count for sorting. A null name makes the
        // whole expression null, which SQLite sorts first.
        String orderBy = "SUBSTR('00000000000000000000' || name, -20, 20) ASC";

        Cursor laneCursor;

        if(!(db instanceof SQLiteDatabase)){

            laneCursor = db.query(
                    "lanes",
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy);

        }else{

            laneCursor = SQLiteInstrumentation.query(
                    db,
                    "lanes",
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy);
        }

        // The lanes list is created on the first lane row only, so an occurrence with no lane rows
        // keeps whatever lanes value deserialization gave it. A null name marks the lane as
        // unknown; its AuctionLane is still built from that null name.
        while (laneCursor.moveToNext()){
            if(occ.getLanes() == null) occ.setLanes(new ArrayList<>());
            AuctionLane lane = new AuctionLane(laneCursor.getString(0));
            if(laneCursor.isNull(0)) lane.setIsUnknownLane(true);
            occ.getLanes().add(lane);
        }

        laneCursor.close();
        close();
        return occ;
    }

    /**
     * Returns the latest sites sync time. sitesyncs gets one row per replace(List) call, and this
     * reads the highest syncdate. It returns null when the table is empty. The stored values are
     * epoch milliseconds from Date.getTime().
     */
    public Date getLastSitesSync(){
        open();
        SQLiteDatabase db = getConn();

        String[] columns = { "syncdate" };
        String orderBy = "syncdate DESC";

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.query(
                    "sitesyncs",
                    columns,
                    null,
                    null,
                    null,
                    null,
                    orderBy);

        }else{

            cursor = SQLiteInstrumentation.query(
                    db,
                    "sitesyncs",
                    columns,
                    null,
                    null,
                    null,
                    null,
                    orderBy);
        }

        Date lastSync = null;
        if(cursor.moveToNext()) lastSync = new Date(cursor.getLong(0));
        cursor.close();
        close();

        return lastSync;
    }

    /**
     * Returns the occurrence sync time for one entity, written by replace(Entity,
     * AuctionSiteOccurrencesList) into occurrencsyncs, with the table name spelled as it stands.
     * The first row found is used, and null means no sync was recorded for that entity.
     */
    public Date getLastOccurrencesSync(Entity entity){
        open();
        SQLiteDatabase db = getConn();

        String[] columns = { "syncdate" };
        String selection = "entityid = ?";
        String[] selectionArgs = { entity.getId() };

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.query(
                    "occurrencsyncs",
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);

        }else{

            cursor = SQLiteInstrumentation.query(
                    db,
                    "occurrencsyncs",
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);
        }

        Date lastSync = null;
        if(cursor.moveToNext()) lastSync = new Date(cursor.getLong(0));
        cursor.close();
        close();

        return lastSync;
    }


    /**
     * Records date as the vehicle sync time of each lane covered by filters. That is just the
     * filter's lane when one is set, otherwise every lane of the stored occurrence for the
     * filter's site and date. getOccurrence opens and closes on its own and runs before this
     * method's open(). Each lane gets its own vehiclesyncs row, inserted with CONFLICT_REPLACE, so
     * a row that clashes with an existing one replaces it. When no lane names are found, the
     * transaction commits with nothing written.
     */
    public void setLastVehicleSync(Entity entity, AuctionVehicleFilters filters, Date date){
        List<String> laneNames = Lists.newArrayList();

        if(filters.getLane() != null){
            laneNames.add(filters.getLane().getName());
        }else{
            AuctionSiteOccurrence occ = getOccurrence(entity, filters.getAuctionSiteId(), filters.getAuctionDate());
            if(occ != null && occ.getLanes() != null) for(AuctionLane lane : occ.getLanes()) laneNames.add(lane.getName());
        }

        open();
        SQLiteDatabase db = getConn();

        db.beginTransaction();

        for(String laneName : laneNames){
            ContentValues values = new ContentValues();
            values.put("entityid", entity.getId());
            values.put("siteid", filters.getAuctionSiteId());
            values.put("auctiondate", filters.getAuctionDate());
            values.put("lane", laneName);
            values.put("syncdate", date.getTime());

            if(!(db instanceof SQLiteDatabase)){

                db.insertWithOnConflict("vehiclesyncs", null, values, SQLiteDatabase.CONFLICT_REPLACE);

            }else{

                SQLiteInstrumentation.insertWithOnConflict(
                        db,
                        "vehiclesyncs",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
        }

        db.setTransactionSuccessful();
        db.endTransaction();
        close();
    }

    /**
     * Returns the sync time for a whole occurrence, read from vehiclesynccounts. The CASE yields
     * null while lanesynccount is below lanecount, so a date comes back only once the lane sync
     * count has reached the lane count. With lanecount 3 and lanesynccount 2 the result is null;
     * with both at 3 it is syncdate. No matching row also gives null.
     */
    public Date getLastVehicleSync(Entity entity, AuctionSite auctionSite, AuctionSiteOccurrence occurrence){
        open();
        SQLiteDatabase db = getConn();

        String[] columns = { String.format("CASE WHEN %s < %s THEN NULL ELSE %s END",
                "lanesynccount",
                "lanecount",
                "syncdate") };
        String selection = String.format("%s = ? AND %s = ? AND %s = ?",
                "entityid",
                "siteid",
                "auctiondate");
        String[] selectionArgs = { entity.getId(), auctionSite.getId(), occurrence.getAuctionDate() };

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.query(
                    "vehiclesynccounts",
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);

        }else{

            cursor = SQLiteInstrumentation.query(
                    db,
                    "vehiclesynccounts",
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);
        }

        Date lastSync = null;
        if(cursor.moveToNext() && !cursor.isNull(0)) lastSync = new Date(cursor.getLong(0));
        cursor.close();
        close();

        return lastSync;
    }


    /**
     * Returns the sync time for one lane of an occurrence. SQL equality never matches NULL, so a
     * null laneName is turned into an IS NULL test on the lane column instead of a bound value.
     */
    public Date getLastVehicleSync(Entity entity, AuctionSite auctionSite, AuctionSiteOccurrence occurrence, String laneName){
        open();
        SQLiteDatabase db = getConn();

        String selection = String.format("%s = ? AND %s = ? AND %s = ?",
                "entityid",
                "siteid",
                "auctiondate");
        String[] selectionArgs = { entity.getId(), auctionSite.getId(), occurrence.getAuctionDate() };

        if(laneName != null){
            selection = String.format(selection + " AND %s = ?", "lane");
            // ArrayUtils.add returns a new array one element longer with laneName last, matching
            // the fourth placeholder after entity, site and date.
            selectionArgs = ArrayUtils.add(selectionArgs, laneName);
        }else{
            selection = String.format(selection + " AND %s IS NULL", "lane");
        }

        String[] columns = { "syncdate" };

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.query(
                    "vehiclesyncs",
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);

        }else{

            cursor = SQLiteInstrumentation.query(
                    db,
                    "vehiclesyncs",
                    columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);
        }

        Date lastSync = null;
        if(cursor.moveToNext() && !cursor.isNull(0)) lastSync = new Date(cursor.getLong(0));
        cursor.close();
        close();

        return lastSync;
    }

    /**
     * Replaces the whole sites table with the given list and stamps the sync time, all in one
     * transaction. If any step throws, endTransaction runs without setTransactionSuccessful, and
     * the previous sites and sync rows stay as they were. An empty list leaves the table empty and
     * still records a sync.
     */
    public void replace(List<AuctionSite> sites) {
        open();
        SQLiteDatabase db = getConn();
        db.beginTransaction();

        try {

            if(!(db instanceof SQLiteDatabase)){

                db.delete(
                        "sites",
                        null,
                        null);

            }else{

                SQLiteInstrumentation.delete(
                        db,
                        "sites",
                        null,
                        null);
            }

            for(AuctionSite site : sites) {
                ContentValues values;
                values = SQLiteSimpleSerializer.serialize(site);

                // Coordinates are written as separate latitude and longitude columns. A site
                // without a GeoLocation gets null in both, which getAuctionSite(Cursor) reads back
                // as no location.
                Double latitude = null;
                Double longitude = null;
                if(site.getGeoLocation() != null){
                    latitude = site.getGeoLocation().getLatitude();
                    longitude = site.getGeoLocation().getLongitude();
                }
                values.put("latitude", latitude);
                values.put("longitude", longitude);

                if(!(db instanceof SQLiteDatabase)){

                    db.insert(
                            "sites",
                            null,
                            values);

                }else{

                    SQLiteInstrumentation.insert(
                            db,
                            "sites",
                            null,
                            values);
                }
            }

            // The recorded sync time is the current clock time at the write, not a time supplied
            // by the caller. getLastSitesSync returns the newest of these rows.
            ContentValues values = new ContentValues();
            values.put("syncdate", new Date().getTime());


            if(!(db instanceof SQLiteDatabase)){

                db.insert(
                        "sitesyncs",
                        null,
                        values);

            }else{

                SQLiteInstrumentation.insert(
                        db,
                        "sitesyncs",
                        null,
                        values);
            }

            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
            close();
        }
    }

    /**
     * Rewrites everything stored for one entity's occurrences. Its occurrences and lanes are
     * deleted, each site id is linked to the entity in entitysites, each occurrence and its lanes
     * are inserted, and the entity's occurrence sync time is set to now. No entitysites rows are
     * deleted here. Every occurrence's getLanes() must be non-null, because the lane loop iterates
     * it directly.
     */
    public void replace(Entity entity, AuctionSiteOccurrencesList sites) {
        open();
        SQLiteDatabase db = getConn();
        db.beginTransaction();

        String[] entityIdArgs = new String[]{ entity.getId() };

        if(!(db instanceof SQLiteDatabase)){

            db.delete(
                    "occurrences",
                    "entityid = ?",
                    entityIdArgs);

        }else{

            SQLiteInstrumentation.delete(
                    db,
                    "occurrences",
                    "entityid = ?",
                    entityIdArgs);
        }


        if(!(db instanceof SQLiteDatabase)){

            db.delete(
                    "lanes",
                    "entityid = ?",
                    entityIdArgs);

        }else{

            SQLiteInstrumentation.delete(
                    db,
                    "lanes",
                    "entityid = ?",
                    entityIdArgs);
        }

        try {
            // The set makes each distinct site id produce one entitysites insert, even when the
            // list holds the same site several times.
            Set<String> siteIdsSet = Sets.newHashSet();

            for(AuctionSiteOccurrences site : sites.getItems()) {
                String siteId = site.getAuctionSiteId();
                if(!siteIdsSet.contains(siteId)) {
                    siteIdsSet.add(site.getAuctionSiteId());
                    ContentValues values = new ContentValues();
                    values.put("entityid", entity.getId());
                    values.put("siteid", siteId);


                    if(!(db instanceof SQLiteDatabase)){

                        db.insert(
                                "entitysites",
                                null,
                                values);

                    }else{

                        SQLiteInstrumentation.insert(
                                db,
                                "entitysites",
                                null,
                                values);
                    }
                }
            }

            for(AuctionSiteOccurrences site : sites.getItems()) {

                for(AuctionSiteOccurrence occ : site.getOccurrences()) {

                    ContentValues values = SQLiteSimpleSerializer.serialize(occ);
                    values.put("entityid", entity.getId());
                    values.put("auctionsiteid", site.getAuctionSiteId());

                    if(!(db instanceof SQLiteDatabase)){

                        db.insert(
                                "occurrences",
                                null,
                                values);

                    }else{

                        SQLiteInstrumentation.insert(
                                db,
                                "occurrences",
                                null,
                                values);
                    }

                    // Clears the lanes for this one site and date before inserting them. The
                    // entity-wide delete above has already removed them, so this matters only when
                    // the list holds the same site and date twice. In that case the later
                    // occurrence's lanes replace the earlier one's instead of being added to them.
                    String selection = String.format("%s = ? AND %s = ? AND %s = ?",
                            "entityid",
                            "auctionsiteid",
                            "auction");
                    String[] selectionArgs = { entity.getId(), site.getAuctionSiteId(), occ.getAuctionDate() };


                    if(!(db instanceof SQLiteDatabase)){

                        db.delete(
                                "lanes",
                                selection,
                                selectionArgs);

                    }else{

                        SQLiteInstrumentation.delete(
                                db,
                                "lanes",
                                selection,
                                selectionArgs);
                    }

                    // Lanes are keyed by entity, site and the auction date stored under the column
                    // auction. This is the same key getAuctionOccurrence queries with.
                    for(AuctionLane lane : occ.getLanes()){
                        values = SQLiteSimpleSerializer.serialize(lane);
                        values.put("entityid", entity.getId());
                        values.put("auctionsiteid", site.getAuctionSiteId());
                        values.put("auction", occ.getAuctionDate());


                        if(!(db instanceof SQLiteDatabase)){

                            db.insert(
                                    "lanes",
                                    null,
                                    values);

                        }else{

                            SQLiteInstrumentation.insert(
                                    db,
                                    "lanes",
                                    null,
                                    values);
                        }
                    }
                }
            }


            // Writes one sync row for the entity with the current time, using CONFLICT_REPLACE;
            // getLastOccurrencesSync reads it back.
            ContentValues values = new ContentValues();
            values.put("entityid", entity.getId());
            values.put("syncdate", new Date().getTime());


            if(!(db instanceof SQLiteDatabase)){

            db.insertWithOnConflict(
                    "occurrencsyncs",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE);

            }else{

                SQLiteInstrumentation.insertWithOnConflict(
                        db,
                        "occurrencsyncs",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }

            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
            close();
        }
    }

    /**
     * Rewrites the vehicles of one occurrence, or of one lane of it when lane is non-null,
     * together with each vehicle's condition rows, in one transaction. The stored lane comes from
     * the vehicle's own getLane(), not from the lane parameter, which only narrows the delete.
     */
    public void replace(Entity entity, AuctionSiteOccurrence occurrence, AuctionLane lane, List<AuctionVehicle> vehicles){
        open();
        SQLiteDatabase db = getConn();
        db.beginTransaction();

        try{
            String whereClause = "%s = ? AND %s = ? AND %s = ?";
            String[] vehicleArgs = new String[]{ entity.getId(), occurrence.getAuctionSiteId(), occurrence.getAuctionDate() };

            if(lane != null){
                whereClause += " AND %s = ?";
                vehicleArgs = ArrayHelper.append(vehicleArgs, lane.getName());
            }

            // The format always receives four column names. When no lane was given, the text has
            // three %s markers and String.format ignores the extra "lane" argument. For example, a
            // null lane gives "entityid = ? AND siteid = ? AND auctiondate = ?" with three
            // arguments; lane "5" adds " AND lane = ?" and a fourth argument.
            whereClause = String.format(whereClause,
                    "entityid",
                    "siteid",
                    "auctiondate",
                    "lane");


            // Clears only this occurrence's vehicles, narrowed to one lane when a lane is given,
            // before reinserting. Each vehicle's condition rows are cleared and rewritten below.
            if(!(db instanceof SQLiteDatabase)){

                db.delete("vehicles", whereClause, vehicleArgs);

            }else{

                SQLiteInstrumentation.delete(db, "vehicles", whereClause, vehicleArgs);
            }

            for(AuctionVehicle auctionVehicle : vehicles) {
                ContentValues values = SQLiteSimpleSerializer.serialize(auctionVehicle);
                // The filtered value is a query result column, not a vehicles table column, so it
                // is removed before the insert.
                values.remove(DB_VIRTUAL_FIELD_FILTERED);
                values.put("entityid", entity.getId());
                values.put("siteid", occurrence.getAuctionSiteId());
                values.put("auctiondate", occurrence.getAuctionDate());
                values.put("lane", auctionVehicle.getLane());

                // The condition report is flattened into crgrade, crtype and crurl.
                // readAuctionVehicle rebuilds the report when any of the three is non-null.
                // ObjectUtils.toString turns a null type into an empty string, not SQL NULL.
                if(auctionVehicle.getConditionReport() != null) {
                    ConditionReportDC conditionReport = auctionVehicle.getConditionReport();
                    values.put("crgrade", conditionReport.getGrade());
                    values.put("crtype", ObjectUtils.toString(conditionReport.getType()));
                    values.put("crurl", conditionReport.getMobileUrl());
                }

                // The carfax fields go into five flat columns. Enum values are stored as their
                // toString text, which is what the filters in addCarfaxFiltersToQuery compare
                // against. ObjectUtils.toString stores an empty string for a null value.
                if(auctionVehicle.getCarfaxReport() != null) {
                    NewCarfaxReportDC carfaxReport = auctionVehicle.getCarfaxReport();

                    values.put("carfaxvehicleuse", ObjectUtils.toString(carfaxReport.getCarfaxVehicleUse()));
                    values.put("carfaxowners", ObjectUtils.toString(carfaxReport.getCarfaxOwners()));
                    values.put("carfaxaccidents", ObjectUtils.toString(carfaxReport.getCarfaxAccidents()));
                    values.put("carfaxservicerecords", ObjectUtils.toString(carfaxReport.getCarfaxServiceRecords()));
                    values.put("carfaxnumofservicerecs", carfaxReport.getCarfaxNumOfServiceRecs());
                }


                // With CONFLICT_REPLACE, a vehicle whose key clashes with a row still in the table
                // replaces that row rather than failing the insert.
                if(!(db instanceof SQLiteDatabase)){

                    db.insertWithOnConflict(
                            "vehicles",
                            null,
                            values,
                            SQLiteDatabase.CONFLICT_REPLACE);

                }else{

                    SQLiteInstrumentation.insertWithOnConflict(
                            db,
                            "vehicles",
                            null,
                            values,
                            SQLiteDatabase.CONFLICT_REPLACE);
                }

                // Condition rows are keyed by entity, site, date (the auction date) and vehicle
                // id. They are cleared first so the list below fully replaces this vehicle's
                // conditions; a null conditions list leaves the vehicle with none.
                String conditionWhere = "entityid = ? AND siteid = ? AND date = ? AND vehicleid = ?";
                String[] conditionArgs = { entity.getId(), occurrence.getAuctionSiteId(), occurrence.getAuctionDate(), String.valueOf(auctionVehicle.getId()) };
                if(!(db instanceof SQLiteDatabase)){
                    db.delete("conditions", conditionWhere, conditionArgs);
                }else{
                    SQLiteInstrumentation.delete(db, "conditions", conditionWhere, conditionArgs);
                }

                List<AuctionVehicleCondition> conditions = auctionVehicle.getConditions();
                if(conditions != null){
                    for(AuctionVehicleCondition condition : conditions){
                        values = SQLiteSimpleSerializer.serialize(condition);
                        // ischecked is a computed column added by readAuctionVehicle, not a table
                        // column, so it is removed before writing.
                        values.remove(DB_VIRTUAL_FIELD_CHECKED);
                        values.put("entityid", entity.getId());
                        values.put("siteid", occurrence.getAuctionSiteId());
                        values.put("date", occurrence.getAuctionDate());
                        values.put("vehicleid", auctionVehicle.getId());


                        if(!(db instanceof SQLiteDatabase)){

                            db.insertWithOnConflict(
                                    "conditions",
                                    null,
                                    values,
                                    SQLiteDatabase.CONFLICT_REPLACE);

                        }else{

                            SQLiteInstrumentation.insertWithOnConflict(
                                    db,
                                    "conditions",
                                    null,
                                    values,
                                    SQLiteDatabase.CONFLICT_REPLACE);
                        }
                    }
                }
            }

            db.setTransactionSuccessful();
        }finally {
            db.endTransaction();
            close();
        }
    }

    /**
     * Looks up one site by id. A null id returns null without opening the database, and an id with
     * no matching row also returns null.
     */
    public AuctionSite getAuctionSite(String auctionSiteId) {
        if(auctionSiteId == null) return null;

        open();
        SQLiteDatabase db = getConn();

        String selection = "id = ?";
        String[] selectionArgs = { auctionSiteId };

        AuctionSite auctionSite = null;
        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

             cursor = db.query(
                     "sites",
                     null,
                     selection,
                     selectionArgs,
                     null,
                     null,
                     null);

        }else{

            cursor = SQLiteInstrumentation.query(
                    db,
                    "sites",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);
        }

        if(cursor.moveToNext()) {
            auctionSite = getAuctionSite(cursor);
        }

        cursor.close();
        close();
        return auctionSite;
    }

    /**
     * Returns every stored site, in whatever order SQLite yields them. Unlike getListByRegion,
     * this ignores entity and region and sets no vehicle count.
     */
    public List<AuctionSite> getAuctionSites() {
        open();
        SQLiteDatabase db = getConn();

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.query(
                    "sites",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);

        }else{

            cursor = SQLiteInstrumentation.query(
                    db,
                    "sites",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null);
        }

        List<AuctionSite> sites = Lists.newArrayList();
        while(cursor.moveToNext()) sites.add(getAuctionSite(cursor));
        cursor.close();
        close();
        return sites;
    }

    /**
     * Returns the regions for an entity with their vehicle counts, built from the SQL_REGIONS
     * columns by position.
     */
    public List<AuctionRegion> getRegions(Entity entity) {
        open();
        SQLiteDatabase db = getConn();

        String[] selectionArgs = new String[]{ entity.getId() };

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.rawQuery(SQL_REGIONS, selectionArgs);

        }else{

            cursor = SQLiteInstrumentation.rawQuery(db, SQL_REGIONS, selectionArgs);
        }

        List<AuctionRegion> rows = Lists.newArrayList();
        while (cursor.moveToNext()) {
            AuctionRegion region = new AuctionRegion(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getInt(2));
            rows.add(region);
        }

        cursor.close();
        close();
        return rows;
    }

    /**
     * Returns the sites an entity has in one region. Each site's total vehicle count is taken from
     * column 0 of SQL_SITES, and the rest of the row is read by name in getAuctionSite(Cursor). A
     * site with no count row has a null in that column.
     */
    public List<AuctionSite> getListByRegion(Entity entity, String regionId) {
        open();
        SQLiteDatabase db = getConn();

        String[] selectionArgs = new String[]{ entity.getId(), regionId };

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.rawQuery(SQL_SITES, selectionArgs);

        }else{

            cursor = SQLiteInstrumentation.rawQuery(db, SQL_SITES, selectionArgs);
        }

        List<AuctionSite> rows = Lists.newArrayList();
        while (cursor.moveToNext()) {
            AuctionSite site = getAuctionSite(cursor);
            site.setTotalVehicleCount(cursor.getInt(0));
            rows.add(site);
        }
        cursor.close();
        close();
        return rows;
    }

    /**
     * Returns the first occurrence stored for the entity, site and date, with its lanes loaded, or
     * null when none matches. This table's date column is auctiondate, while lanes store the same
     * date under auction.
     */
    public AuctionSiteOccurrence getOccurrence(Entity entity, String siteId, String occurrenceDate) {
        open();
        SQLiteDatabase db = getConn();

        String selection = String.format("%s = ? AND %s = ? AND %s = ?",
                "entityid",
                "auctionsiteid",
                "auctiondate");
        String[] selectionArgs = { entity.getId(), siteId, occurrenceDate };

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.query(
                    "occurrences",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);

        }else{

            cursor = SQLiteInstrumentation.query(
                    db,
                    "occurrences",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);
        }

        AuctionSiteOccurrence occurrence = null;

        if(cursor.moveToNext()) {
            occurrence = getAuctionOccurrence(cursor);
        }

        cursor.close();
        close();

        return occurrence;
    }

    /**
     * Returns all stored occurrences of one site for the entity, ordered by auctiondate ascending.
     * Each one's lanes are loaded by a further query per row.
     */
    public List<AuctionSiteOccurrence> getOccurrences(Entity entity, AuctionSite auctionSite) {
        open();
        SQLiteDatabase db = getConn();

        String selection = String.format("%s = ? AND %s = ?",
                "entityid",
                "auctionsiteid");
        String[] selectionArgs = { entity.getId(), auctionSite.getId() };
        String orderBy = "auctiondate ASC";

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.query(
                    "occurrences",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy);

        }else{

            cursor = SQLiteInstrumentation.query(
                    db,
                    "occurrences",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    orderBy);
        }

        List<AuctionSiteOccurrence> occurrences = Lists.newArrayList();

        while(cursor.moveToNext()){
            occurrences.add(getAuctionOccurrence(cursor));
        }

        cursor.close();
        close();

        return occurrences;
    }


    /**
     * Finds one vehicle by occurrence, lane and run number, returning the first match or null. A
     * null lane or an unknown lane matches rows whose lane is NULL. In getAuctionVehicles, by
     * contrast, a null lane filter means any lane.
     */
    public AuctionVehicle getAuctionVehicle(Entity entityInformation, AuctionSiteOccurrence occurrence, AuctionLane lane, String runNumber) {
        open();
        SQLiteDatabase db = getConn();

        StringBuilder selectionBuilder = new StringBuilder(String.format("%s = ? AND %s = ? AND %s = ?",
                "entityid",
                "siteid",
                "auctiondate"));

        String[] selectionArgs = { entityInformation.getId(),
                occurrence.getAuctionSiteId(),
                occurrence.getAuctionDate() };


        // Placeholders and arguments are added in the same order: entity, site and date, then the
        // lane name and run number when each is bound.
        if(lane != null && !lane.getIsUnknownLane()) {
            selectionBuilder.append(String.format(" AND %s = ?", "lane"));
            selectionArgs = ArrayUtils.add(selectionArgs, lane.getName());
        }else{
            selectionBuilder.append(String.format(" AND %s IS NULL", "lane"));
        }

        // An empty run number matches rows without a run number
        if(TextUtils.isEmpty(runNumber)){
            selectionBuilder.append(String.format(" AND %s IS NULL", "runnumber"));
        }else{
            selectionBuilder.append(String.format(" AND %s = ?", "runnumber"));
            selectionArgs = ArrayUtils.add(selectionArgs, runNumber);
        }

        String selection = selectionBuilder.toString();

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.query(
                    "vehicles",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);

        }else{

            cursor = SQLiteInstrumentation.query(
                    db,
                    "vehicles",
                    null,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null);
        }

        AuctionVehicle auctionVehicle = null;
        if(cursor.moveToNext()) auctionVehicle = readAuctionVehicle(cursor);

        cursor.close();
        close();

        return auctionVehicle;
    }

    /**
     * Turns the current vehicles row into an AuctionVehicle and loads its conditions. It works on
     * plain vehicles rows and on rows of the show-filtered query, which add the filtered column.
     * When that column is absent, getColumnIndex returns -1 and the flag is left unset. The
     * condition and carfax reports are created only when at least one of their columns is
     * non-null. It calls open() and close() around its condition query while the caller's cursor
     * is still open.
     */
    private AuctionVehicle readAuctionVehicle(Cursor cursor){
        open();
        AuctionVehicle vehicle = SQLiteSimpleSerializer.deserialize(cursor, AuctionVehicle.class);

        int filteredColIndex = cursor.getColumnIndex(DB_VIRTUAL_FIELD_FILTERED);
        if(filteredColIndex >= 0) {
            vehicle.setIsFiltered((cursor.getInt(filteredColIndex) != 0));
        }

        if(!DbHelper.isNull(cursor, "crgrade") ||
                !DbHelper.isNull(cursor, "crtype") ||
                !DbHelper.isNull(cursor, "crurl")) {
            ConditionReport conditionReport = new ConditionReport();
            vehicle.setConditionReport(conditionReport);
            conditionReport.setGrade(DbHelper.readDouble(cursor, "crgrade"));
            conditionReport.setType(DbHelper.readEnum(cursor, "crtype", ConditionReportType.class));
            conditionReport.setMobileUrl(DbHelper.readString(cursor, "crurl"));
        }

        if(!DbHelper.isNull(cursor, "carfaxvehicleuse") ||
                !DbHelper.isNull(cursor, "carfaxowners") ||
                !DbHelper.isNull(cursor, "carfaxaccidents")||
                !DbHelper.isNull(cursor, "carfaxservicerecords") ||
                !DbHelper.isNull(cursor, "carfaxnumofservicerecs")) {
            NewCarfaxReport carfaxReport = new NewCarfaxReport();
            vehicle.setCarfaxReport(carfaxReport);
            carfaxReport.setCarfaxVehicleUse(DbHelper.readEnum(cursor, "carfaxvehicleuse", CarfaxV2PillarDetailItems.class));
            carfaxReport.setCarfaxOwners(DbHelper.readEnum(cursor, "carfaxowners", CarfaxV2PillarDetailItems.class));
            carfaxReport.setCarfaxAccidents(DbHelper.readEnum(cursor, "carfaxaccidents", CarfaxV2PillarDetailItems.class));
            carfaxReport.setCarfaxServiceRecords(DbHelper.readEnum(cursor, "carfaxservicerecords", CarfaxV2PillarDetailItems.class));
            carfaxReport.setCarfaxNumOfServiceRecs(DbHelper.readInt(cursor, "carfaxnumofservicerecs"));
        }

        vehicle.setConditions(new ArrayList<>());
        SQLiteDatabase db = getConn();

        // "o.*" takes every conditions column, and "0 AS ischecked" adds the constant, so every
        // condition read starts with ischecked 0. The table is aliased o for the o.* select.
        String[] condColumns = { "o.*", "0 AS " + DB_VIRTUAL_FIELD_CHECKED };
        String condSelection = String.format("%s = ? AND %s = ? AND %s = ? AND %s = ?",
                "entityid",
                "siteid",
                "date",
                "vehicleid");
        // The arguments are read from the vehicle row in placeholder order. The vehicle's
        // auctiondate is matched against the conditions column date, and its id against vehicleid,
        // mirroring how replace writes them.
        String[] condSelectionArgs = {
                DbHelper.readString(cursor, "entityid"),
                DbHelper.readString(cursor, "siteid"),
                DbHelper.readString(cursor, "auctiondate"),
                DbHelper.readString(cursor, "id"), };

        Cursor condCursor;

        if(!(db instanceof SQLiteDatabase)){

            condCursor = db.query(
                    "conditions o ",
                    condColumns,
                    condSelection,
                    condSelectionArgs,
                    null,
                    null,
                    null);

        }else{

            condCursor = SQLiteInstrumentation.query(
                    db,
                    "conditions o ",
                    condColumns,
                    condSelection,
                    condSelectionArgs,
                    null,
                    null,
                    null);
        }

        List<AuctionVehicleCondition> conditions = vehicle.getConditions();
        while(condCursor.moveToNext()) conditions.add(SQLiteSimpleSerializer.deserialize(condCursor, AuctionVehicleCondition.class));

        condCursor.close();
        close();

        return vehicle;
    }

    /**
     * Lists the vehicles of one occurrence that match filters, sorted by lane and run number, then
     * by make, model, series, series detail and model year. The base conditions (entity, site,
     * date, optional lane, quick search) always restrict the rows. The conditions from
     * createFilterQuery either restrict them too or, when filtered vehicles are shown, only mark
     * them through the filtered column. All reads, including each vehicle's condition query, run
     * inside one transaction that the finally block ends along with the cursor.
     */
    public List<AuctionVehicle> getAuctionVehicles(SessionContext context, AuctionVehicleFilters filters) {

        open();

        SQLiteDatabase db = getConn();

        StringBuilder selection = new StringBuilder(250);

        selection.append("entityid");
        selection.append(" = ? AND ");
        selection.append("siteid");
        selection.append(" = ? AND ");
        selection.append("auctiondate");
        selection.append(" = ?");

        ArrayList<String> selectionArgs = new ArrayList<String>(Arrays.asList(
                context.getEntity().getId(),
                filters.getAuctionSiteId(),
                filters.getAuctionDate()
                ));

        // A null lane filter leaves lane unrestricted, an unknown lane selects rows with a NULL
        // lane, and any other lane is matched by name.
        AuctionLaneDC lane = filters.getLane();
        if(lane != null) {
            if(lane.getIsUnknownLane()) {
                selection.append(" AND ");
                selection.append("lane");
                selection.append(" IS NULL");
            } else {
                selection.append(" AND ");
                selection.append("lane");
                selection.append(" = ?");
                selectionArgs.add(lane.getName());
            }
        }

        // The quick search clause and its five arguments per word are appended to selection and
        // selectionArgs together, so their placeholders keep their positions.
        String quickSearch = filters.getQuickSearch();
        if(quickSearch != null) {
            selection.append(createQuickSearchQuery(quickSearch, selectionArgs));
        }

        ArrayList<String> filterArgs = new ArrayList<>();
        // The filter clause comes back as text with " AND " before each condition, and its
        // arguments are added to filterArgs in placeholder order. An empty string means no filter
        // applies.
        String where = createFilterQuery(context.getUser(), filters, filterArgs);
        Cursor cursor = null;

        try{
            db.beginTransaction();
            // length() > 5 means at least one " AND " clause was built. where.substring(5) drops
            // the leading " AND " (five characters) so the conditions can sit inside CASE WHEN.
            // For example, " AND odometer <= ?" becomes "odometer <= ?", giving filtered 0 to
            // vehicles at or under the limit and 1 to the rest.
            if(filters.getShowFilteredVehicles() && where.length() > 5) {
                // The CASE placeholders appear in the SQL before the WHERE placeholders, so the
                // filter arguments go first and the selection arguments after them. Reversing this
                // order would bind values to the wrong placeholders.
                filterArgs.addAll(selectionArgs);
                // The zero-padded SUBSTR sorts lane and run numbers by numeric value, as in
                // getAuctionOccurrence. COALESCE turns a NULL lane into 'zz', which sorts after
                // any padded name shorter than twenty characters, since those begin with '0'.
                // "runnumber IS NULL ASC" is 0 for vehicles with a run number and 1 for those
                // without, so numbered vehicles come first.
                String q =
                        "SELECT *, CASE WHEN " + where.substring(5) + " THEN 0 ELSE 1 END AS " + DB_VIRTUAL_FIELD_FILTERED + " " +
                                "FROM vehicles v " +
                                "WHERE " + selection.toString() + " " +
                                "ORDER BY " +
                                    "COALESCE(SUBSTR('00000000000000000000' || lane, -20, 20),'zz') ASC, " +
                                    "runnumber IS NULL ASC, " +
                                    "SUBSTR('00000000000000000000' || runnumber, -20, 20) ASC, " +
                                    "make ASC, " +
                                    "model ASC, " +
                                    "series ASC, " +
                                    "seriesdetail ASC, " +
                                    "modelyear ASC";

                if(!(db instanceof SQLiteDatabase)){

                    cursor = db.rawQuery(q, filterArgs.toArray(new String[filterArgs.size()]));

                }else{

                    cursor = SQLiteInstrumentation.rawQuery(db, q, filterArgs.toArray(new String[filterArgs.size()]));
                }

            } else {
                // Here the filter text is appended after the base selection, so its arguments go
                // after the selection arguments. This path also runs when show-filtered is on but
                // no filter clause was built.
                selectionArgs.addAll(filterArgs);
                selection.append(where);

                if(!(db instanceof SQLiteDatabase)){

                    cursor = db.query(
                            "vehicles v",
                            null,
                            selection.toString(),
                            selectionArgs.toArray(new String[selectionArgs.size()]),
                            null,
                            null,
                            "COALESCE(SUBSTR('00000000000000000000' || lane, -20, 20),'zz') ASC, " +
                            "runnumber IS NULL ASC, " +
                            "SUBSTR('00000000000000000000' || runnumber, -20, 20) ASC, " +
                            "make ASC, " +
                            "model ASC, " +
                            "series ASC, " +
                            "seriesdetail ASC, " +
                            "modelyear ASC");
                }else {
                    cursor = SQLiteInstrumentation.query(
                            db,
                            "vehicles v",
                            null,
                            selection.toString(),
                            selectionArgs.toArray(new String[selectionArgs.size()]),
                            null,
                            null,
                            "COALESCE(SUBSTR('00000000000000000000' || lane, -20, 20),'zz') ASC, " +
                            "runnumber IS NULL ASC, " +
                            "SUBSTR('00000000000000000000' || runnumber, -20, 20) ASC, " +
                            "make ASC, " +
                            "model ASC, " +
                            "series ASC, " +
                            "seriesdetail ASC, " +
                            "modelyear ASC");
                }


            }

            List<AuctionVehicle> rows = Lists.newArrayList();
            while (cursor.moveToNext()) {
                AuctionVehicle vehicle = readAuctionVehicle(cursor);

                rows.add(vehicle);
            }

            // The transaction is committed even though only reads ran. The finally block closes
            // the cursor, ends the transaction and closes the DAO whether or not reading threw.
            db.setTransactionSuccessful();
            return rows;

        }finally {
            if(cursor != null) cursor.close();
            db.endTransaction();
            close();
        }
    }

    /**
     * Builds one AND group per non-blank word of quickSearch, split on single spaces, and adds
     * five copies of "%word%" to selectionArgs, one per LIKE. A row must match every word, each in
     * any of modelyear, make, model, series or seriesdetail. For example, "2015  civic" splits
     * into "2015", "" and "civic"; the empty piece is skipped, giving two groups and ten
     * arguments. A search of only spaces returns "" and adds nothing.
     */
    private String createQuickSearchQuery(String quickSearch, ArrayList<String> selectionArgs) {
        StringBuilder csb = new StringBuilder();
        if(quickSearch != null) {
            String quickSearchQuery = null;
            String[] quickSearchTerms = quickSearch.split(" ");
            for(String qsTerm : quickSearchTerms) {
                if(StringUtils.isNotBlank(qsTerm)) {
                    // The group text is the same for every word, so it is built once and appended
                    // once per word.
                    if(quickSearchQuery == null){
                    quickSearchQuery =
                            " AND ( " +
                                "modelyear LIKE ? OR " +
                                "make LIKE ? OR " +
                                "model LIKE ? OR " +
                                "series LIKE ? OR " +
                                "seriesdetail LIKE ?" +
                            " )";
                    }
                    String argTerm = "%" + qsTerm + "%";
                    for(int i=0; i<5; i++) selectionArgs.add(argTerm);
                    csb.append(quickSearchQuery);
                }
            }
        }
        return csb.toString();
    }

    /**
     * Sets the favorite disposition and the favoriting user's id on the vehicle row whose id
     * matches; a null user stores null in favoritedby. The update matches on id alone, across all
     * entities and occurrences. It returns true only when exactly one row changed; zero or several
     * give false.
     */
    public boolean setVehicleFavoriteDisposition(User user, AuctionFavorite vehicle) {
        String userId = null;
        if(user != null) userId = user.getId();
        String[] whereArgs = new String[]{ vehicle.getAuctionVehicleId() };
        ContentValues values = new ContentValues();
        values.put("isfavorite", vehicle.getDisposition().toString());
        values.put("favoritedby", userId);
        return updateVehicles("id = ?", whereArgs, values) == 1;
    }


    /**
     * Updates the vehicles rows matching where, inside its own transaction, and returns the number
     * of rows changed.
     */
    private int updateVehicles(String where, String[] whereArgs, ContentValues values) {
        open();
        SQLiteDatabase db = getConn();
        db.beginTransaction();
        int rows;

        try {
            String table = "vehicles";

            if(!(db instanceof SQLiteDatabase)){

                rows = db.update(
                        table,
                        values,
                        where,
                        whereArgs);

            }else{

                rows = SQLiteInstrumentation.update(
                        db,
                        table,
                        values,
                        where,
                        whereArgs);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            close();
        }
        return rows;
    }

    /**
     * Turns filters into SQL conditions, each prefixed with " AND ", and appends the bound values
     * to args in placeholder order. A null filters object gives "". The favorite dispositions and
     * the stocking grades are written into the SQL text rather than bound. The condition-filter
     * subqueries refer to the vehicles table through the alias v, so the caller's query must use
     * that alias. user is read only when onlyMyFavorites is set, and must then be non-null.
     */
    private static String createFilterQuery(User user, AuctionVehicleFilters filters, ArrayList<String> args) {
        if(filters == null) return "";

        String value;
        StringBuilder builder = new StringBuilder();

        // Boolean.TRUE.equals treats a null flag as off.
        if(Boolean.TRUE.equals(filters.getOnlyRecommended())) {
            builder.append(" AND ");
            builder.append("recommended");
            builder.append(" <> 0");
        }

        value = filters.getDriveTrain();
        if(StringUtils.isNotBlank(value)) {
            builder.append(" AND ");
            builder.append("drivetraintype");
            builder.append(" = ?");
            args.add(value);
        }

        // Both favorites flags require a LIKE or EXPIRED_LIKE disposition, and onlyMyFavorites
        // further requires favoritedby to equal the user's id.
        boolean onlyMyFavorites = Boolean.TRUE.equals(filters.getOnlyMyFavorites());
        if(Boolean.TRUE.equals(filters.getOnlyFavorites()) || onlyMyFavorites) {
            builder.append(" AND ");
            builder.append("isfavorite");
            builder.append(" IN (\"");
            builder.append(AuctionFavoriteDisposition.LIKE.toString());
            builder.append("\",\"");
            builder.append(AuctionFavoriteDisposition.EXPIRED_LIKE.toString());
            builder.append("\")");
        }

        if(onlyMyFavorites) {
            builder.append(" AND ");
            builder.append("favoritedby");
            builder.append(" = ?");
            args.add(user.getId());
        }

        // When this and a favorites flag are both set, only rows whose disposition is LIKE remain.
        if(filters.getHideExpiredFavorites()) {
            builder.append(" AND ");
            builder.append("isfavorite");
            builder.append(" <> ? ");
            args.add(AuctionFavoriteDisposition.EXPIRED_LIKE.toString());
        }

        // Dispositions are compared as their toString text, matching what
        // setVehicleFavoriteDisposition writes.
        if(Boolean.TRUE.equals(filters.getSuppressDislike())) {
            builder.append(" AND ");
            builder.append("isfavorite");
            builder.append(" <> ?");
            args.add(AuctionFavoriteDisposition.DISLIKE.toString());
        }

        // Both bid limits are bound as strings through ObjectUtils.toString, and both bounds are
        // inclusive.
        if(filters.getMinBidLimit() != null) {
            builder.append(" AND ");
            builder.append("askprice");
            builder.append(" >= ?");
            args.add(ObjectUtils.toString(filters.getMinBidLimit()));
        }

        if(filters.getMaxBidLimit() != null) {
            builder.append(" AND ");
            builder.append("askprice");
            builder.append(" <= ?");
            args.add(ObjectUtils.toString(filters.getMaxBidLimit()));
        }

        // Keeps vehicles whose askprice exceeds the lower of bidprice and buynowprice, or which
        // have neither price. For example, askprice 10000 with bidprice 9000 and buynowprice 12000
        // gives MIN 9000, so the vehicle is kept.
        if(filters.getBidHigherThanLimit()) {
            builder.append(" AND (");
            builder.append("askprice");
            builder.append(" > ");
            builder.append("MIN(" +
                        "bidprice," +
                        "buynowprice" +
                    ") " +
                    "OR COALESCE(" +
                        "bidprice," +
                        "buynowprice" +
                    ") IS NULL)");
        }

        // Average miles per year is odometer divided by the vehicle's age in years, counting the
        // current year, truncated by CAST. For example, current year Y and modelyear Y-2 give a
        // divisor of 3, so 45000 miles gives 15000; the vehicle is kept when milesPerYear is at
        // least 15000. The current year comes from the device calendar at query time.
        if(filters.getExcludeHighMiles() && filters.getMilesPerYear() != null) {
            builder.append(" AND CAST(odometer / (? - modelyear + 1) AS INT) <= ?");
            args.add(ObjectUtils.toString(Calendar.getInstance().get(Calendar.YEAR)));
            args.add(ObjectUtils.toString(filters.getMilesPerYear()));
        }

        if(filters.getMaxOdometer() != null) {
            builder.append(" AND ");
            builder.append("odometer");
            builder.append(" <= ?");
            args.add(ObjectUtils.toString(filters.getMaxOdometer()));
        }

        if(filters.getMinStockingGrade() != null) {

            // Grades are ordered best to worst, and everything from A_PLUS through the chosen
            // minimum is accepted. With B_REG, at index 4, the five grades A_PLUS, A_REG, A_MINUS,
            // B_PLUS and B_REG are listed. A grade missing from this array gives index -1 and an
            // empty IN list, which matches no row.
            ProvisionGrade grades[] = new ProvisionGrade[] {
                    ProvisionGrade.A_PLUS,
                    ProvisionGrade.A_REG,
                    ProvisionGrade.A_MINUS,
                    ProvisionGrade.B_PLUS,
                    ProvisionGrade.B_REG,
                    ProvisionGrade.B_MINUS,
                    ProvisionGrade.C_PLUS,
                    ProvisionGrade.C_REG,
                    ProvisionGrade.C_MINUS,
                    ProvisionGrade.D_PLUS,
                    ProvisionGrade.D_REG,
                    ProvisionGrade.D_MINUS,
                    ProvisionGrade.F_REG,
                    ProvisionGrade.NO_GRADE
            };

            builder.append(" AND provisiongrade IN (");

            int index = ArrayUtils.indexOf(grades, filters.getMinStockingGrade());
            for(int i = 0; i <= index; i++) {
                builder.append("'");
                builder.append(grades[i].toString());
                builder.append("'");

                if(i < index) builder.append(",");
            }

            builder.append(")");
        }

        // A NULL crgrade never satisfies >=, so vehicles with no grade fail this test, and
        // noEcrGrade selects exactly those. With both set, no row can match.
        if(filters.getMinEcrGrade() != null) {
            builder.append(" AND ");
            builder.append("crgrade");
            builder.append(" >= ?");
            args.add(ObjectUtils.toString(filters.getMinEcrGrade()));
        }

        if(Boolean.TRUE.equals(filters.getNoEcrGrade())) {
            builder.append(" AND ");
            builder.append("crgrade");
            builder.append(" IS NULL");
        }

        if(filters.getOnlyPositiveAction()) {
            builder.append(" AND ");
            builder.append("buysell");
            builder.append(" >= 0");
        }

        addCarfaxFiltersToQuery(builder, filters, args);

        // Each condition id excludes vehicles that have a conditions row with that id. The row is
        // matched to the outer vehicle on entity, site, auction date and vehicle id through the
        // alias v. With several ids, a vehicle having any one of them is excluded.
        if(filters.getConditionFilters() != null) {
            for(Integer conditionFilter : filters.getConditionFilters()) {
                builder.append(" AND ? NOT IN (");
                builder.append("SELECT id ");
                builder.append("FROM conditions ");
                builder.append("WHERE ");
                    builder.append("entityid");
                    builder.append(" = v.");
                    builder.append("entityid");
                    builder.append(" AND ");
                    builder.append("siteid");
                    builder.append(" = v.");
                    builder.append("siteid");
                    builder.append(" AND ");
                    builder.append("date");
                    builder.append(" = v.");
                    builder.append("auctiondate");
                    builder.append(" AND ");
                    builder.append("vehicleid");
                    builder.append(" = v.");
                    builder.append("id");
                builder.append(")");
                args.add(conditionFilter.toString());
            }
        }

        // Hidden vehicles are excluded unless filtered vehicles are shown
        if(!Boolean.TRUE.equals(filters.getShowFilteredVehicles())) {
            builder.append(" AND ");
            builder.append("isvisible");
            builder.append(" <> 0");
        }

        return builder.toString();
    }

    /**
     * Adds one OR group per carfax column: accidents, service records, owners and vehicle use.
     * Values chosen for the same column are ORed, and the groups are ANDed with each other and
     * with the rest of the filter. A null or empty list adds nothing. Each group's text ends in "
     * OR ", which the final substring trims (four characters) before closing the parenthesis. For
     * example, ACCIDENT_DAMAGE and MINOR_DAMAGE give " AND (carfaxaccidents = ? OR carfaxaccidents
     * = ?)" with those two values in args in the same order.
     */
    private static void addCarfaxFiltersToQuery(StringBuilder builder, AuctionVehicleFilters filters, ArrayList<String> args) {
        List<CarfaxV2PillarDetailItems> carfaxFilters = filters.getCarfaxFilters();

        if(carfaxFilters != null){
            String subquery = " AND (";

            if(carfaxFilters.contains(CarfaxV2PillarDetailItems.NO_ACCIDENT_DAMAGE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.ACCIDENT_DAMAGE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.MAJOR_DAMAGE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.MINOR_DAMAGE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.ACCIDENT_NO_DAMAGE)) {
                // The first value of each group goes into the opening text, and its argument is
                // added just after, so text and args stay aligned. A group is entered only when at
                // least one of its values is present, so there is always a trailing " OR " to
                // trim.
                subquery = carfaxFilters.contains(CarfaxV2PillarDetailItems.NO_ACCIDENT_DAMAGE) ? " AND (carfaxaccidents = ? OR " : " AND (";
                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.NO_ACCIDENT_DAMAGE)) args.add(CarfaxV2PillarDetailItems.NO_ACCIDENT_DAMAGE.toString());
                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.ACCIDENT_DAMAGE)) {
                    subquery += "carfaxaccidents = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.ACCIDENT_DAMAGE.toString());
                }
                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.MAJOR_DAMAGE)) {
                    subquery += "carfaxaccidents = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.MAJOR_DAMAGE.toString());
                }
                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.MINOR_DAMAGE)){
                    subquery += "carfaxaccidents = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.MINOR_DAMAGE.toString());
                }
                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.ACCIDENT_NO_DAMAGE)) {
                    subquery += "carfaxaccidents = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.ACCIDENT_NO_DAMAGE.toString());
                }

                builder.append(subquery.substring(0, subquery.length() - 4) + ")");
            }


            if(carfaxFilters.contains(CarfaxV2PillarDetailItems.SERVICE_RECORDS) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.REGULAR_OIL_CHANGES)) {
                subquery = carfaxFilters.contains(CarfaxV2PillarDetailItems.SERVICE_RECORDS) ? " AND (carfaxservicerecords = ? OR " : " AND (";
                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.SERVICE_RECORDS)) args.add(CarfaxV2PillarDetailItems.SERVICE_RECORDS.toString());

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.REGULAR_OIL_CHANGES)) {
                    subquery += "carfaxservicerecords = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.REGULAR_OIL_CHANGES.toString());
                }

                builder.append(subquery.substring(0, subquery.length() - 4) + ")");
            }

            if(carfaxFilters.contains(CarfaxV2PillarDetailItems.OWNER1) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.OWNER2) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.OWNER3)) {
                subquery = carfaxFilters.contains(CarfaxV2PillarDetailItems.OWNER1) ? " AND (carfaxowners = ? OR " : " AND (";
                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.OWNER1)) args.add(CarfaxV2PillarDetailItems.OWNER1.toString());

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.OWNER2)) {
                    subquery += "carfaxowners = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.OWNER2.toString());
                }

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.OWNER3)) {
                    subquery += "carfaxowners = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.OWNER3.toString());
                }

                builder.append(subquery.substring(0, subquery.length() - 4) + ")");
            }

            if(carfaxFilters.contains(CarfaxV2PillarDetailItems.RENTAL_USE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.NON_PROFIT_USE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.CORPORATE_USE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.PERSONAL_USE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.GOVERNMENT_USE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.LEASE_USE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.TAXI_USE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.COMMERCIAL_USE) ||
                    carfaxFilters.contains(CarfaxV2PillarDetailItems.MULTIPLE_USE)) {
                subquery = carfaxFilters.contains(CarfaxV2PillarDetailItems.RENTAL_USE) ? " AND (carfaxvehicleuse = ? OR " : " AND (";
                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.RENTAL_USE)) args.add(CarfaxV2PillarDetailItems.RENTAL_USE.toString());

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.NON_PROFIT_USE)) {
                    subquery += "carfaxvehicleuse = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.NON_PROFIT_USE.toString());
                }

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.CORPORATE_USE)) {
                    subquery += "carfaxvehicleuse = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.CORPORATE_USE.toString());
                }

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.PERSONAL_USE)) {
                    subquery += "carfaxvehicleuse = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.PERSONAL_USE.toString());
                }

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.GOVERNMENT_USE)){
                    subquery += "carfaxvehicleuse = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.GOVERNMENT_USE.toString());
                }

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.LEASE_USE)) {
                    subquery += "carfaxvehicleuse = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.LEASE_USE.toString());
                }

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.TAXI_USE)) {
                    subquery += "carfaxvehicleuse = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.TAXI_USE.toString());
                }

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.COMMERCIAL_USE)) {
                    subquery += "carfaxvehicleuse = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.COMMERCIAL_USE.toString());
                }

                if(carfaxFilters.contains(CarfaxV2PillarDetailItems.MULTIPLE_USE)) {
                    subquery += "carfaxvehicleuse = ? OR ";
                    args.add(CarfaxV2PillarDetailItems.MULTIPLE_USE.toString());
                }
                builder.append(subquery.substring(0, subquery.length() - 4) + ")");
            }

        }
    }

    /**
     * Returns the site nearest to location among the entity's sites that have vehicles, as
     * selected by SQL_NEAREST_SITES, or null when there are none.
     */
    public AuctionSite getNearestAuctionSite(Entity entity, Location location) {
        open();
        SQLiteDatabase db = getConn();

        String[] selectionArgs = new String[]{ entity.getId() };

        Cursor cursor;

        if(!(db instanceof SQLiteDatabase)){

            cursor = db.rawQuery(SQL_NEAREST_SITES, selectionArgs);

        }else{

            cursor = SQLiteInstrumentation.rawQuery(db, SQL_NEAREST_SITES, selectionArgs);
        }

        List<AuctionSite> auctionSites = Lists.newArrayList();

        while(cursor.moveToNext()){
            AuctionSite site = getAuctionSite(cursor);
            auctionSites.add(site);
        }

        cursor.close();
        close();

        return getNearestAuctionSite(location, auctionSites);
    }


    /**
     * Sorts auctionSites in place by distance from location, using LocationHelper.getDistance, and
     * returns the closest, or null for an empty list. The caller's list is left reordered. The
     * comparator returns the sign of the float difference: distances 12.5 and 3.0 give 1, which
     * puts the second site first.
     */
    public AuctionSite getNearestAuctionSite(final Location location, List<AuctionSite> auctionSites){

        Collections.sort(auctionSites, new Comparator<AuctionSite>(){
            public int compare(final AuctionSite a, final AuctionSite b) {

                float distA = (float) LocationHelper.getDistance(GeoLocation.toLocation(a.getGeoLocation()), location);
                float distB = (float) LocationHelper.getDistance(GeoLocation.toLocation(b.getGeoLocation()), location);
                return (int)Math.signum(distA - distB);
            }
        });

        return auctionSites.size() > 0 ? auctionSites.get(0) : null;
    }

}
