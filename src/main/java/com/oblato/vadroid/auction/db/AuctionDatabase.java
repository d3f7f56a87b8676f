/*
 * Defines the on-device SQLite schema for auction sites, entity subscriptions, auction
 * occurrences, vehicles, vehicle conditions, lanes, regions and sync timestamps, plus three
 * aggregate views over them. The public name constants are the single source for table, view and
 * column names, so other code can build queries without repeating the strings. The platform calls
 * onCreate on a new database and onUpgrade when the stored version is below VERSION. onUpgrade
 * drops every table and view and then calls onCreate again, so an upgrade rebuilds an empty
 * schema. onCreate ends by loading the regions table from a bundled JSON resource, reached through
 * the Application passed to the constructor.
 */
package com.oblato.vadroid.auction.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.oblato.vadroid.R;
import com.oblato.vadroid.util.CollectionHelper;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.json.JSONObject;

@Instrumented
public class AuctionDatabase extends SQLiteOpenHelper {

    /**
     * File name handed to SQLiteOpenHelper; every instance built with it shares one database on
     * the device.
     */
    public static final String DATABASE_NAME = "auction";

    /**
     * Raising this number is the only way edits to the CREATE strings reach existing installs: the
     * helper then calls onUpgrade, which drops all tables and views and so discards every cached
     * row. Opening with a stored version above this one goes to onDowngrade, which is not
     * overridden here.
     */
    private static final int VERSION = 18;

    /**
     * Site rows are keyed by the text id alone, so a site appears once however many entities
     * subscribe to it.
     */
    public static final String SITES_TABLE = "sites";
    public static final String SITE_ID = "id";
    public static final String SITE_NAME = "name";
    public static final String SITE_ADDRESS = "address";
    public static final String SITE_CITY = "city";
    public static final String SITE_PHONE = "phone";
    public static final String SITE_ALTERNATE_PHONE = "alternatephone";
    public static final String SITE_FAX = "fax";
    public static final String SITE_REGION = "region";
    public static final String SITE_POSTAL_CODE = "postalcode";
    public static final String SITE_COUNTRY_CODE = "countrycode";
    public static final String SITE_LOCATION_EXACT = "locationexact";
    public static final String SITE_GEO_LOCATION_LAT = "latitude";
    public static final String SITE_GEO_LOCATION_LNG = "longitude";
    public static final String SITE_TOTAL_VEHICLE_COUNT = "totalvehiclecount";
    public static final String SITE_PROVIDER_ID = "providerid";

    /**
     * Link table between an entity and a site; the composite key allows each entity/site pair
     * once, and deleting a site cascades to its subscriptions when foreign-key enforcement is on.
     */
    public static final String ENTITY_SITE_SUBSCRIPTIONS_TABLE = "entitysites";
    public static final String ESITESUB_ENTITY_ID = "entityid";
    public static final String ESITESUB_SITE_ID = "siteid";

    /**
     * One row per entity, site and auction date, holding that auction's vehicle count; the
     * sitevehiclecounts view sums this count.
     */
    public static final String OCCURRENCES_TABLE = "occurrences";
    public static final String OCC_AUCTION_DATE = "auctiondate";
    public static final String OCC_AUCTION_SITE_ID = "auctionsiteid";
    public static final String OCC_ENTITY_ID = "entityid";
    public static final String OCC_VEHICLE_COUNT = "vehiclecount";

    /**
     * Vehicle columns; a vehicle's identity is the entity, site and auction date it was loaded for
     * plus its id, so the same id may appear once under each auction.
     */
    public static final String VEHICLES_TABLE = "vehicles";
    public static final String VEH_LANE = "lane";
    public static final String VEH_MODEL_YEAR = "modelyear";
    public static final String VEH_MAKE = "make";
    public static final String VEH_MODEL = "model";
    public static final String VEH_ID = "id";
    public static final String VEH_VIN = "vin";
    public static final String VEH_RUN_NUMBER = "runnumber";
    public static final String VEH_SERIES = "series";
    public static final String VEH_SERIES_DETAIL = "seriesdetail";
    public static final String VEH_YMMSSD = "ymmssd";
    public static final String VEH_ODOMETER = "odometer";
    public static final String VEH_HAS_IMAGE = "hasimage";
    public static final String VEH_IMAGE_URL = "imageurl";
    public static final String VEH_PROVISION_GRADE = "provisiongrade";
    public static final String VEH_ODOMETERUOM = "odometeruom";
    public static final String VEH_RECOMMENDED = "recommended";
    public static final String VEH_BUY_SELL = "buysell";
    public static final String VEH_IS_FAVORITE = "isfavorite";
    public static final String VEH_SITE_ID = "siteid";
    public static final String VEH_ENTITY_ID = "entityid";
    public static final String VEH_DATE = "auctiondate";
    public static final String VEH_AUCTION_NAME = "auctionname";
    public static final String VEH_ECR_GRADE = "ecrgrade";
    public static final String VEH_CR_TYPE = "crtype";
    public static final String VEH_CR_GRADE = "crgrade";
    public static final String VEH_CR_URL = "crurl";
    public static final String VEH_HAS_CONDITIONS = "hasconditions";
    public static final String VEH_DRIVE_TRAIN_TYPE = "drivetraintype";
    public static final String VEH_ENGINE_DISPLACEMENT_TYPE = "enginedisplacement";
    public static final String VEH_TRANSMISSION_TYPE = "transmissiontype";
    public static final String VEH_FAVORITED_BY = "favoritedby";
    public static final String VEH_SELLER_NAME = "sellername";
    public static final String VEH_ASK_PRICE = "askprice";
    public static final String VEH_BID_PRICE = "bidprice";
    public static final String VEH_BUY_NOW_PRICE = "buynowprice";
    public static final String VEH_CLOSED = "closed";
    public static final String VEH_IS_VISIBLE = "isvisible";
    public static final String VEH_VEHICLE_SEGMENT = "vehiclesegment";
    public static final String VEH_CARFAX_VEHICLE_USE = "carfaxvehicleuse";
    public static final String VEH_CARFAX_OWNERS = "carfaxowners";
    public static final String VEH_CARFAX_ACCIDENTS = "carfaxaccidents";
    public static final String VEH_CARFAX_SERVICE_RECS = "carfaxservicerecords";
    public static final String VEH_CARFAX_NUM_SERVICE_RECS = "carfaxnumofservicerecs";

    /**
     * Condition rows hang off a single vehicle row; their key repeats the vehicle's four key
     * columns and adds the condition id.
     */
    public static final String CONDITIONS_TABLE = "conditions";
    public static final String COND_ENTITY_ID = "entityid";
    public static final String COND_SITE_ID = "siteid";
    public static final String COND_DATE = "date";
    public static final String COND_VEHICLE_ID = "vehicleid";
    public static final String COND_ID = "id";
    public static final String COND_DISPLAY_NAME = "displayname";
    public static final String COND_CATEGORY = "category";
    public static final String COND_SEVERITY = "severity";

    /**
     * Lane rows get a generated integer id, and nothing in the schema stops two rows for the same
     * auction and lane name.
     */
    public static final String LANES_TABLE = "lanes";
    public static final String LANE_ID = "id";
    public static final String LANE_ENTITY_ID = "entityid";
    public static final String LANE_SITE_ID = "auctionsiteid";
    /**
     * Its value is "auction", unlike the "auctiondate" used by the other tables, so queries on
     * lanes must use this constant and not copy a sibling's string.
     */
    public static final String LANE_DATE = "auction";
    public static final String LANE_NAME = "name";
    public static final String LANE_IS_UNKNOWN = "isunknownlane";

    /**
     * Filled only by populateRegionsTable, from the bundled JSON resource.
     */
    public static final String REGIONS_TABLE = "regions";
    public static final String REG_ID = "id";
    public static final String REG_NAME = "name";

    /**
     * Keyed by a generated id, so each stored site sync adds a row instead of replacing one.
     */
    public static final String SITE_SYNC_DATES_TABLE = "sitesyncs";
    public static final String SITESYNC_SYNC_ID = "id";
    public static final String SITESYNC_SYNC_DATE = "syncdate";

    /**
     * One sync time per entity, since the entity id is the primary key.
     */
    public static final String OCC_SYNC_DATES_TABLE = "occurrencsyncs";
    public static final String OCCSYNC_ENTITY_ID = "entityid";
    public static final String OCCSYNC_SYNC_DATE = "syncdate";

    /**
     * Output columns of the sitevehiclecounts view; the aliases come from these constants, so they
     * must match the SELECT in CREATE_SITE_VEHICLE_COUNTS_VIEW.
     */
    public static final String SITE_VEHICLE_COUNTS_VIEW = "sitevehiclecounts";
    public static final String SITECNT_ENTITY_ID = "entityid";
    public static final String SITECNT_SITE_ID = "siteid";
    public static final String SITECNT_TOTAL_COUNT = "totalcount";

    /**
     * Output columns of the regionvehiclecounts view, one row per entity and site region.
     */
    public static final String REGION_VEHICLE_COUNTS_VIEW = "regionvehiclecounts";
    public static final String RGNCNT_ENTITY_ID = "entityid";
    public static final String RGNCNT_REGION = "region";
    public static final String RGNCNT_TOTAL_COUNT = "totalcount";

    /**
     * Sync times for one lane of one auction; the lane is part of the key, so a lane holds one
     * sync time at a time.
     */
    public static final String VEHICLE_SYNC_DATES_TABLE = "vehiclesyncs";
    public static final String VSYNC_LANE = "lane";
    public static final String VSYNC_SYNC_DATE = "syncdate";
    public static final String VSYNC_ENTITY_ID = "entityid";
    public static final String VSYNC_SITE_ID = "siteid";
    public static final String VSYNC_DATE = "auctiondate";

    /**
     * Output columns of the vehiclesynccounts view, which compares an auction's lanes with those
     * that have a sync row.
     */
    public static final String VEH_SYNC_COUNTS_VIEW = "vehiclesynccounts";
    public static final String VSYNCCNT_SYNC_DATE = "syncdate";
    public static final String VSYNCCNT_ENTITY_ID = "entityid";
    public static final String VSYNCCNT_SITE_ID = "siteid";
    public static final String VSYNCCNT_AUCTION_DATE = "auctiondate";
    public static final String VSYNCCNT_LANE_COUNT = "lanecount";
    public static final String VSYNCCNT_LANE_SYNC_COUNT = "lanesynccount";

    /**
     * Column order here need not match the constant order above; callers address columns by name.
     */
    private static final String CREATE_SITES_TABLE =
        "CREATE TABLE " + SITES_TABLE + " (" +
            SITE_ID + " TEXT PRIMARY KEY," +
            SITE_NAME + " TEXT," +
            SITE_ADDRESS + " TEXT," +
            SITE_CITY + " TEXT," +
            SITE_REGION + " TEXT," +
            SITE_POSTAL_CODE + " TEXT," +
            SITE_PHONE + " TEXT," +
            SITE_ALTERNATE_PHONE + " TEXT," +
            SITE_FAX + " TEXT," +
            SITE_COUNTRY_CODE + " TEXT," +
            SITE_LOCATION_EXACT + " INTEGER," +
            SITE_GEO_LOCATION_LAT + " REAL," +
            SITE_GEO_LOCATION_LNG + " REAL," +
            SITE_TOTAL_VEHICLE_COUNT + " INTEGER," +
            SITE_PROVIDER_ID + " INTEGER" +
        ");";

    /**
     * The PRIMARY KEY and FOREIGN KEY clauses sit back to back in the string; both are table
     * constraints after the column list.
     */
    private static final String CREATE_ENTITY_SITE_SUBSCRIPTIONS_TABLE =
        "CREATE TABLE " + ENTITY_SITE_SUBSCRIPTIONS_TABLE + " (" +
            ESITESUB_ENTITY_ID + " TEXT NOT NULL," +
            ESITESUB_SITE_ID + " TEXT NOT NULL," +
            "PRIMARY KEY (" + ESITESUB_ENTITY_ID + ", " + ESITESUB_SITE_ID + ")" +
            "FOREIGN KEY (" + ESITESUB_SITE_ID + ") REFERENCES " + SITES_TABLE + " (" + SITE_ID + ") ON DELETE CASCADE" +
        ");";

    /**
     * The composite key means a second insert for the same entity, site and date conflicts instead
     * of adding a row.
     */
    private static final String CREATE_OCCURRENCES_TABLE =
        "CREATE TABLE " + OCCURRENCES_TABLE + " (" +
            OCC_ENTITY_ID + " TEXT NOT NULL," +
            OCC_AUCTION_SITE_ID + " TEXT NOT NULL," +
            OCC_AUCTION_DATE + " TEXT NOT NULL," +
            OCC_VEHICLE_COUNT + " INTEGER NOT NULL," +
            "PRIMARY KEY (" +
                OCC_ENTITY_ID + ", " +
                OCC_AUCTION_SITE_ID + ", " +
                OCC_AUCTION_DATE + ")" +
            "FOREIGN KEY (" +
                OCC_ENTITY_ID + ", " +
                OCC_AUCTION_SITE_ID + ") REFERENCES " + SITES_TABLE +" (" +
                ESITESUB_ENTITY_ID + ", " +
                ESITESUB_SITE_ID + ") ON DELETE CASCADE" +
            ");";

    /**
     * Each vehicle must belong to an existing occurrence through its entity, site and date; with
     * foreign keys enforced, deleting that occurrence cascades to its vehicles and, through the
     * conditions table, to their conditions.
     */
    private static final String CREATE_VEHICLES_TABLE =
        "CREATE TABLE " + VEHICLES_TABLE + " (" +
            VEH_ENTITY_ID + " TEXT NOT NULL," +
            VEH_SITE_ID + " TEXT NOT NULL," +
            VEH_DATE + " TEXT NOT NULL," +
            VEH_ID + " TEXT NOT NULL," +
            VEH_VIN + " TEXT," +
            VEH_LANE + " TEXT," +
            VEH_RUN_NUMBER + " TEXT," +
            VEH_MODEL_YEAR + " INTEGER," +
            VEH_MAKE + " TEXT," +
            VEH_MODEL + " TEXT," +
            VEH_SERIES + " TEXT," +
            VEH_SERIES_DETAIL + " TEXT," +
            VEH_YMMSSD + " TEXT," +
            VEH_ODOMETER + " INTEGER," +
            VEH_HAS_IMAGE + " INTEGER," +
            VEH_IMAGE_URL + " TEXT," +
            VEH_PROVISION_GRADE + " TEXT," +
            VEH_ODOMETERUOM + " TEXT," +
            VEH_RECOMMENDED + " INTEGER," +
            VEH_BUY_SELL + " INTEGER," +
            VEH_IS_FAVORITE + " TEXT," +
            VEH_AUCTION_NAME + " TEXT," +
            VEH_ECR_GRADE + " REAL," +
            VEH_CR_TYPE + " TEXT," +
            VEH_CR_GRADE + " REAL," +
            VEH_CR_URL + " TEXT," +
            VEH_HAS_CONDITIONS + " INTEGER," +
            VEH_DRIVE_TRAIN_TYPE + " TEXT," +
            VEH_ENGINE_DISPLACEMENT_TYPE + " TEXT," +
            VEH_TRANSMISSION_TYPE + " TEXT," +
            VEH_FAVORITED_BY + " TEXT," +
            VEH_SELLER_NAME + " TEXT," +
            VEH_ASK_PRICE + " INTEGER," +
            VEH_BID_PRICE + " INTEGER," +
            VEH_BUY_NOW_PRICE + " INTEGER," +
            VEH_CLOSED + " INTEGER," +
            VEH_IS_VISIBLE + " INTEGER," +
            VEH_VEHICLE_SEGMENT + " TEXT," +
            VEH_CARFAX_VEHICLE_USE + " TEXT," +
            VEH_CARFAX_OWNERS + " TEXT," +
            VEH_CARFAX_ACCIDENTS + " TEXT," +
            VEH_CARFAX_SERVICE_RECS + " TEXT," +
            VEH_CARFAX_NUM_SERVICE_RECS + " INTEGER," +
            "PRIMARY KEY (" +
                VEH_ENTITY_ID + ", " +
                VEH_SITE_ID + ", " +
                VEH_DATE + ", " +
                VEH_ID + ") " +
            "FOREIGN KEY (" +
                VEH_ENTITY_ID + ", " +
                VEH_SITE_ID + ", " +
                VEH_DATE + ") REFERENCES " + OCCURRENCES_TABLE + " (" +
                    OCC_ENTITY_ID + ", " +
                    OCC_AUCTION_SITE_ID + ", " +
                    OCC_AUCTION_DATE + ") ON DELETE CASCADE" +
            ");";

    /**
     * Condition ids are INTEGER while the vehicle id they attach to is TEXT; the five-column key
     * allows each condition id once per vehicle.
     */
    private static final String CREATE_CONDITIONS_TABLE =
        "CREATE TABLE " + CONDITIONS_TABLE + " (" +
            COND_ENTITY_ID + " TEXT NOT NULL," +
            COND_SITE_ID + " TEXT NOT NULL," +
            COND_DATE + " TEXT NOT NULL," +
            COND_VEHICLE_ID + " TEXT NOT NULL," +
            COND_ID + " INTEGER NOT NULL," +
            COND_DISPLAY_NAME + " TEXT," +
            COND_CATEGORY + " TEXT," +
            COND_SEVERITY + " INTEGER," +
            "PRIMARY KEY (" +
                COND_ENTITY_ID + "," +
                COND_SITE_ID + "," +
                COND_DATE + "," +
                COND_VEHICLE_ID + "," +
                COND_ID + ") " +
            "FOREIGN KEY (" +
                COND_ENTITY_ID + "," +
                COND_SITE_ID + "," +
                COND_DATE + "," +
                COND_VEHICLE_ID + ") REFERENCES " + VEHICLES_TABLE + " (" +
                    VEH_ENTITY_ID + ", " +
                    VEH_SITE_ID + ", " +
                    VEH_DATE + ", " +
                    VEH_ID + ") ON DELETE CASCADE" +
            ");";

    /**
     * Lanes reference their occurrence by the same three columns as vehicles, so removing an
     * occurrence also removes its lanes when cascades run.
     */
    private static final String CREATE_LANES_TABLE =
        "CREATE TABLE " + LANES_TABLE + " (" +
            LANE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            LANE_ENTITY_ID + " TEXT NOT NULL," +
            LANE_SITE_ID + " TEXT NOT NULL," +
            LANE_DATE + " TEXT NOT NULL," +
            LANE_NAME + " TEXT," +
            LANE_IS_UNKNOWN + " INTEGER," +
            "FOREIGN KEY (" +
                LANE_ENTITY_ID + ", " +
                LANE_SITE_ID + ", " +
                LANE_DATE + ") REFERENCES " +
                OCCURRENCES_TABLE + " (" +
                    OCC_ENTITY_ID + ", " +
                    OCC_AUCTION_SITE_ID + ", " +
                    OCC_AUCTION_DATE + ") ON DELETE CASCADE" +
            ");";

    /**
     * Region id is the JSON key and the name its value; the name is NOT NULL, so every JSON entry
     * must carry a value.
     */
    private static final String CREATE_REGIONS_TABLE =
        "CREATE TABLE " + REGIONS_TABLE + " (" +
            REG_ID + " TEXT PRIMARY KEY," +
            REG_NAME + " TEXT NOT NULL" +
            ");";

    /**
     * Timestamps are stored as INTEGER; their unit is set by whoever writes them.
     */
    private static final String CREATE_SITE_SYNC_DATES_TABLE =
        "CREATE TABLE " + SITE_SYNC_DATES_TABLE + " (" +
            SITESYNC_SYNC_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            SITESYNC_SYNC_DATE + " INTEGER NOT NULL" +
            ");";

    /**
     * Upserts on this table must replace by entity id, since a second plain insert for the same
     * entity conflicts.
     */
    private static final String CREATE_OCC_SYNC_DATES_TABLE =
        "CREATE TABLE " + OCC_SYNC_DATES_TABLE + " (" +
            OCCSYNC_ENTITY_ID + " TEXT PRIMARY KEY," +
            OCCSYNC_SYNC_DATE + " INTEGER NOT NULL" +
            ");";

    /**
     * Sums vehicle counts per entity and site over all auction dates, e.g. occurrences for entity
     * E at site S with counts 10 and 5 give the row (E, S, 15). Sites with no occurrence rows
     * produce no row here.
     */
    private static final String CREATE_SITE_VEHICLE_COUNTS_VIEW =
        "CREATE VIEW " + SITE_VEHICLE_COUNTS_VIEW + " AS " +
            "SELECT " +
                "o." + OCC_ENTITY_ID + " AS " + SITECNT_ENTITY_ID + ", " +
                "o." + OCC_AUCTION_SITE_ID + " AS " + SITECNT_SITE_ID + ", " +
                "COALESCE(" +
                    "SUM(o." + OCC_VEHICLE_COUNT + "), 0" +
                ") AS " + SITECNT_TOTAL_COUNT + " FROM " + OCCURRENCES_TABLE + " o " +
            "GROUP BY " +
                "o." + OCC_ENTITY_ID + ", " +
                "o." + OCC_AUCTION_SITE_ID +
            ";";

    /**
     * Totals vehicles per subscribed entity and site region. The LEFT OUTER JOIN keeps subscribed
     * sites that have no counts row, and COALESCE turns a region whose sites all lack counts into
     * 0 instead of NULL. Example: entity E subscribed to S1 and S2, both in region R, with only
     * E's occurrences stored, S1 totalling 15 and S2 having none, gives (E, R, 15). The counts
     * view is joined on site id only.
     */
    private static final String CREATE_REGION_VEHICLE_COUNTS_VIEW =
        "CREATE VIEW " + REGION_VEHICLE_COUNTS_VIEW + " AS " +
            "SELECT " +
                "e." + ESITESUB_ENTITY_ID + " AS " + RGNCNT_ENTITY_ID + ", " +
                "s." + SITE_REGION + " AS " + RGNCNT_REGION + ", " +
                "COALESCE(" +
                    "SUM(c." + SITECNT_TOTAL_COUNT + "), 0" +
                ") AS " + RGNCNT_TOTAL_COUNT + " " +
            "FROM " + ENTITY_SITE_SUBSCRIPTIONS_TABLE + " e " +
                "JOIN " + SITES_TABLE + " s ON " +
                    "s." + SITE_ID + " = e." + ESITESUB_SITE_ID + " " +
                "LEFT OUTER JOIN " + SITE_VEHICLE_COUNTS_VIEW + " c ON " +
                    "c." + SITECNT_SITE_ID + " = s." + SITE_ID + " " +
            "GROUP BY " +
                "e." + ESITESUB_ENTITY_ID + ", " +
                "s." + SITE_REGION +
            ";";

    /**
     * The lane column is nullable yet part of the key; the four-column foreign key points at the
     * lanes table's entity, site, date and name columns.
     */
    private static final String CREATE_VEHICLE_SYNC_DATES_TABLE =
        "CREATE TABLE " + VEHICLE_SYNC_DATES_TABLE + " (" +
            VSYNC_ENTITY_ID + " TEXT NOT NULL," +
            VSYNC_SITE_ID + " TEXT NOT NULL," +
            VSYNC_DATE + " TEXT NOT NULL," +
            VSYNC_LANE + " TEXT," +
            VSYNC_SYNC_DATE + " INTEGER NOT NULL," +
            "PRIMARY KEY (" +
                VSYNC_ENTITY_ID + "," +
                VSYNC_SITE_ID + "," +
                VSYNC_DATE + "," +
                VSYNC_LANE + ") " +
            "FOREIGN KEY (" +
                VSYNC_ENTITY_ID + "," +
                VSYNC_SITE_ID + "," +
                VSYNC_DATE + "," +
                VSYNC_LANE + ") REFERENCES " + LANES_TABLE + " (" +
                    LANE_ENTITY_ID + "," +
                    LANE_SITE_ID + "," +
                    LANE_DATE + "," +
                    LANE_NAME + ") ON DELETE CASCADE" +
            ");";

    /**
     * Groups lanes per auction and counts how many have a sync row. COUNT(*) counts every lane
     * because the outer join keeps unmatched lanes, COUNT(syncdate) counts only matched ones, and
     * MIN gives the oldest sync among them, or NULL when none matched. Example: three lanes, two
     * synced at 100 and 200, give lanecount 3, lanesynccount 2, syncdate 100. The leading 1=1 lets
     * every join condition start with AND; a lane with a NULL name never matches, because = with
     * NULL is not true.
     */
    private static final String CREATE_VEHICLE_SYNC_COUNTS_VIEW =
        "CREATE VIEW " + VEH_SYNC_COUNTS_VIEW + " AS " +
            "SELECT " +
                "l." + LANE_ENTITY_ID + " AS " + VSYNCCNT_ENTITY_ID + "," +
                "l." + LANE_SITE_ID + " AS " + VSYNCCNT_SITE_ID + "," +
                "l." + LANE_DATE + " AS " + VSYNCCNT_AUCTION_DATE + "," +
                "MIN(v." + VSYNC_SYNC_DATE + ") AS " + VSYNCCNT_SYNC_DATE + "," +
                "COUNT(*) AS " + VSYNCCNT_LANE_COUNT + "," +
                "COUNT(v." + VSYNC_SYNC_DATE + ") AS " + VSYNCCNT_LANE_SYNC_COUNT + " " +
            "FROM " + LANES_TABLE + " l " +
                "LEFT OUTER JOIN " + VEHICLE_SYNC_DATES_TABLE + " v " +
                    "ON 1=1" +
                        " AND v." + VSYNC_ENTITY_ID + " = l." + LANE_ENTITY_ID +
                        " AND v." + VSYNC_SITE_ID + " = l." + LANE_SITE_ID +
                        " AND v." + VSYNC_DATE + " = l." + LANE_DATE +
                        " AND v." + VSYNC_LANE + " = l." + LANE_NAME + " " +
            "GROUP BY " +
                "l." + LANE_ENTITY_ID + ", " +
                "l." + LANE_SITE_ID + ", " +
                "l." + LANE_DATE +
            ";";

    /**
     * IF EXISTS lets onUpgrade run even when a table is absent from the stored schema.
     */
    private static final String DROP_SITES_TABLE =
        "DROP TABLE IF EXISTS " + SITES_TABLE + ";";

    private static final String DROP_ENTITY_SITE_SUBSCRIPTIONS_TABLE =
        "DROP TABLE IF EXISTS " + ENTITY_SITE_SUBSCRIPTIONS_TABLE + ";";

    private static final String DROP_OCCURRENCES_TABLE =
        "DROP TABLE IF EXISTS " + OCCURRENCES_TABLE + ";";

    private static final String DROP_VEHICLES_TABLE =
        "DROP TABLE IF EXISTS " + VEHICLES_TABLE + ";";

    private static final String DROP_CONDITIONS_TABLE =
        "DROP TABLE IF EXISTS " + CONDITIONS_TABLE + ";";

    private static final String DROP_LANES_TABLE =
        "DROP TABLE IF EXISTS " + LANES_TABLE + ";";

    private static final String DROP_REGIONS_TABLE =
        "DROP TABLE IF EXISTS " + REGIONS_TABLE + ";";

    private static final String DROP_SITE_SYNC_DATES_TABLE =
        "DROP TABLE IF EXISTS " + SITE_SYNC_DATES_TABLE + ";";

    private static final String DROP_OCC_SYNC_DATES_TABLE =
        "DROP TABLE IF EXISTS " + OCC_SYNC_DATES_TABLE + ";";

    /**
     * Unlike the table drops and the vehiclesynccounts drop, the two count-view drops carry no IF
     * EXISTS.
     */
    private static final String DROP_SITE_VEHICLE_COUNTS_VIEW =
        "DROP VIEW " + SITE_VEHICLE_COUNTS_VIEW + ";";

    private static final String DROP_REGION_VEHICLE_COUNTS_VIEW =
        "DROP VIEW " + REGION_VEHICLE_COUNTS_VIEW + ";";

    private static final String DROP_VEHICLE_SYNC_DATES_TABLE =
        "DROP TABLE IF EXISTS " + VEHICLE_SYNC_DATES_TABLE + ";";

    private static final String DROP_VEHICLE_SYNC_COUNTS_VIEW =
        "DROP VIEW IF EXISTS " + VEH_SYNC_COUNTS_VIEW + ";";

    /**
     * Kept only so populateRegionsTable can open the raw region resource during onCreate.
     */
    private Application app;

    /**
     * A null cursor factory selects the platform's default cursors; the application context is
     * passed so the helper holds no shorter-lived context.
     */
    public AuctionDatabase(Application app) {
        super(
            app.getApplicationContext(),
            AuctionDatabase.DATABASE_NAME,
            null,
            AuctionDatabase.VERSION
        );

        // Nothing in the constructor opens the database; onCreate runs later, on the first
        // getWritableDatabase or getReadableDatabase call.
        this.app = app;
    }

    /**
     * The platform calls this once, inside its own transaction, when the database file has no
     * schema version yet.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // db is typed SQLiteDatabase, so for any non-null db the instanceof test holds and each
        // statement is run through SQLiteInstrumentation.execSQL; the same two-branch pattern
        // repeats for every statement.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_SITES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_SITES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_ENTITY_SITE_SUBSCRIPTIONS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_ENTITY_SITE_SUBSCRIPTIONS_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_OCCURRENCES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_OCCURRENCES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_VEHICLES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_VEHICLES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_CONDITIONS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_CONDITIONS_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_LANES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_LANES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_REGIONS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_REGIONS_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_SITE_SYNC_DATES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_SITE_SYNC_DATES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_OCC_SYNC_DATES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_OCC_SYNC_DATES_TABLE);
        }
        // Views come after the tables they read, and regionvehiclecounts comes after
        // sitevehiclecounts because it joins that view.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_SITE_VEHICLE_COUNTS_VIEW);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_SITE_VEHICLE_COUNTS_VIEW);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_REGION_VEHICLE_COUNTS_VIEW);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_REGION_VEHICLE_COUNTS_VIEW);
        }
        // The vehiclesyncs table is created before the view that outer-joins it.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_VEHICLE_SYNC_DATES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_VEHICLE_SYNC_DATES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.CREATE_VEHICLE_SYNC_COUNTS_VIEW);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.CREATE_VEHICLE_SYNC_COUNTS_VIEW);
        }

        // Runs last, after the regions table exists; an exception thrown here leaves onCreate, so
        // the helper's surrounding transaction does not commit and the version is not stored.
        populateRegionsTable(db);
    }

    /**
     * Ignores both version numbers: every upgrade drops all objects and rebuilds, so all cached
     * auction data and sync times are lost and must be fetched again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each drop goes through the same instanceof branch as in onCreate, so with a non-null db
        // it runs via SQLiteInstrumentation.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_SITES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_SITES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_ENTITY_SITE_SUBSCRIPTIONS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_ENTITY_SITE_SUBSCRIPTIONS_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_OCCURRENCES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_OCCURRENCES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_VEHICLES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_VEHICLES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_CONDITIONS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_CONDITIONS_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_LANES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_LANES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_REGIONS_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_REGIONS_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_SITE_SYNC_DATES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_SITE_SYNC_DATES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_OCC_SYNC_DATES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_OCC_SYNC_DATES_TABLE);
        }
        // The view drops come after the drops of the tables the views read.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_SITE_VEHICLE_COUNTS_VIEW);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_SITE_VEHICLE_COUNTS_VIEW);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_REGION_VEHICLE_COUNTS_VIEW);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_REGION_VEHICLE_COUNTS_VIEW);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_VEHICLE_SYNC_DATES_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_VEHICLE_SYNC_DATES_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(AuctionDatabase.DROP_VEHICLE_SYNC_COUNTS_VIEW);
        } else {
            SQLiteInstrumentation.execSQL(db, AuctionDatabase.DROP_VEHICLE_SYNC_COUNTS_VIEW);
        }

        // Recreating through onCreate also reloads the regions table, so the region list is
        // rebuilt from the bundled resource on every upgrade.
        onCreate(db);
    }

    // Fills the regions table from the bundled JSON object mapping region id to name.
    private void populateRegionsTable(SQLiteDatabase db) {
        // R.raw.region_names is a raw resource bundled in the app and read from the Application's
        // resources.
        InputStream stream = this.app.getResources().openRawResource(R.raw.region_names);

        String json;

        // The whole resource is read into one string before any database work starts.
        try {
            json = IOUtils.toString(stream);
        } catch (IOException e) {
            // A read failure returns quietly, so onCreate finishes with an empty regions table and
            // nothing reloads it until the next upgrade.
            return;
        } finally {
            IOUtils.closeQuietly(stream);
        }

        // This transaction nests inside the one the helper opened for onCreate; the inserts commit
        // only when both end successfully.
        db.beginTransaction();

        try {
            // Malformed JSON throws here, inside the try, so it takes the rollback path below.
            JSONObject assoc = new JSONObject(json);

            // Each top-level key becomes one row, e.g. {"R1":"North"} yields id R1 and name North;
            // the keys are iterated through CollectionHelper.it.
            for (String id : CollectionHelper.it(assoc.keys())) {
                String name = assoc.getString(id);
                ContentValues values = new ContentValues();

                values.put(AuctionDatabase.REG_ID, id);
                values.put(AuctionDatabase.REG_NAME, name);

                // For a non-null db the instanceof test holds, so the row goes through
                // SQLiteInstrumentation.insert.
                if (!(db instanceof SQLiteDatabase)) {
                    db.insert(AuctionDatabase.REGIONS_TABLE, null, values);
                } else {
                    SQLiteInstrumentation.insert(db, AuctionDatabase.REGIONS_TABLE, null, values);
                }
            }
        } catch (Throwable t) {
            // Ends the transaction without marking it successful, which rolls back the rows
            // inserted so far before the error leaves the method.
            db.endTransaction();
            // Wrapping as RuntimeException lets checked JSON errors leave a method that declares
            // no exceptions, and it propagates out of onCreate.
            throw new RuntimeException(t);
        }

        // Reached only when every key was processed; marking success before endTransaction is what
        // lets the inserted rows commit.
        db.setTransactionSuccessful();
        db.endTransaction();
    }
}
