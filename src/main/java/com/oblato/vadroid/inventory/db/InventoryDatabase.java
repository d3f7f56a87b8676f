/*
 * Stores the on-device cache of vehicle inventory in SQLite. It has two tables: an inventory table
 * with one row per vehicle per entity, keyed by id and entityid together, and an inventorysync
 * table that holds one sync state and timestamp per entityid. The column-name constants are public
 * so that data-access code builds queries and content values from the same names the CREATE
 * statements use. SQLiteOpenHelper calls onCreate the first time the file is opened and onUpgrade
 * when the stored version is lower than VERSION. The upgrade drops and rebuilds both tables, so
 * cached rows do not survive a version change.
 */
package com.oblato.vadroid.inventory.db;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class InventoryDatabase extends SQLiteOpenHelper {

    /**
     * This is the name of the database file. The inventory table uses the same string, which does
     * not clash because one names a file and the other a table inside it.
     */
    public static final String DATABASE_NAME = "inventory";
    /**
     * This is the schema version given to SQLiteOpenHelper. Raising it sends an installed database
     * through onUpgrade; for example, a file at 8 opened with 9 gets onUpgrade(db, 8, 9), which
     * discards every cached row.
     */
    private static final int VERSION = 9;

    /**
     * Records, per entity, when its inventory was last synced and in what state. Because entityid
     * is the primary key, there is at most one row per entity.
     */
    public static final String INVENTORYSYNC_TABLE = "inventorysync";
    /**
     * This shares the column name "entityid" with INV_ENTITYID but belongs to the sync table.
     */
    public static final String INVSYNC_ENTITYID = "entityid";
    public static final String INVSYNC_SYNCDATE = "syncdate";
    public static final String INVSYNC_SYNCSTATE = "syncstate";

    public static final String INVENTORY_TABLE = "inventory";
    public static final String INV_ID = "id";
    public static final String INV_ENTITYID = "entityid";
    public static final String INV_STATUS = "status";
    public static final String INV_DEALERID = "dealerid";
    public static final String INV_DEALERNAME = "dealername";
    public static final String INV_VIN = "vin";
    public static final String INV_STOCKNUMBER = "stocknumber";
    public static final String INV_MODELYEAR = "modelyear";
    public static final String INV_MAKE= "make";
    public static final String INV_MODEL = "model";
    public static final String INV_SERIES = "series";
    public static final String INV_SERIESDETAIL = "seriesdetail";
    public static final String INV_DAYSININVENTORY = "daysininventory";
    public static final String INV_YMMSSD = "ymmssd";
    public static final String INV_LISTPRICE = "listprice";
    public static final String INV_PENDINGPRICE = "pendingprice";
    public static final String INV_UNITCOST = "unitcost";
    public static final String INV_COMPARETOPRICE = "comparetoprice";
    public static final String INV_ODOMETER = "odometer";
    public static final String INV_ODOMETERUOM = "odometeruom";
    public static final String INV_YEARMAKEMODELDAYSUPPLY = "yearmakemodeldaysupply";
    public static final String INV_EXACTDAYSUPPLY = "exactdaysupply";
    public static final String INV_DEFAULTPERCENTOFMARKET = "defaultpercentofmarket";
    public static final String INV_PRICETOMARKETRANKINGTYPE = "pricetomarketrankingtype";
    public static final String INV_DEFAULTCOSTTOMARKET = "defaultcosttomarket";
    public static final String INV_COSTTOMARKETRANKINGTYPE = "costtomarketrankingtype";
    public static final String INV_ONTARGET = "ontarget";
    public static final String INV_LISTPRICETRANSFERDELTA = "listpricetransferdelta";
    public static final String INV_DAYSUPPLYTRANSFERDELTA = "daysupplytransferdelta";
    public static final String INV_HASAPPRAISAL = "hasappraisal";
    public static final String INV_ISNEW = "isnew";
    public static final String INV_HASDESCRIPTION = "hasdescription";
    public static final String INV_RECALL = "recall";
    public static final String INV_EXCLUDEFROMCOUNTS = "excludefromcounts";
    public static final String INV_RANKINGBUCKETID = "rankingbucketid";
    public static final String INV_EFFECTIVERANKINGBUCKETID = "effectiverankingbucketid";
    public static final String INV_IMAGECOUNT = "imagecount";
    public static final String INV_PRICINGTARGETRULESETID = "pricingtargetrulesetid";
    public static final String INV_SOURCELISTPRICE = "sourcelistprice";
    public static final String INV_INCLUDEINEXPORT = "includeinexport";
    public static final String INV_ISCERTIFIED = "iscertified";
    public static final String INV_BODYDESCRIPTION = "bodydescription";
    public static final String INV_ENGINEDESCRIPTION = "enginedescription";
    public static final String INV_TRANSMISSIONDESCRIPTION = "transmissiondescription";
    public static final String INV_DRIVETRAINDESCRIPTION = "drivetraindescription";
    public static final String INV_EXTERIORCOLOR = "exteriorcolor";
    public static final String INV_INTERIORDESCRIPTION = "interiordescription";
    public static final String INV_INTERIORCOLOR = "interiorcolor";
    public static final String INV_INTERIORMATERIAL = "interiormaterial";
    public static final String INV_CITYMPG = "citympg";
    public static final String INV_HIGHWAYMPG = "highwaympg";
    public static final String INV_CERTIFICATION = "certification";
    public static final String INV_VEHTYPEID = "vehtypeid";
    public static final String INV_VEHSEGMENTID = "vehsegmentid";
    public static final String INV_IMAGESETID = "imagesetid";
    public static final String INV_RANK = "rank";
    public static final String INV_EFFECTIVERANK = "effectiverank";
    public static final String INV_COMPETITIVESETSIZE = "competitivesetsize";
    public static final String INV_PROVISIONGRADE = "provisiongrade";
    public static final String INV_TASKCOUNT = "taskcount";
    public static final String INV_TAGS = "tags";
    public static final String INV_IMAGE_SET_HASH = "imageSetHash";
    public static final String INV_EXITSTRATEGYTYPE = "exitstrategytype";

    /**
     * syncdate is an INTEGER column, and the DAO writes epoch milliseconds from Date.getTime into
     * it.
     */
    public static final String CREATE_INVSYNC_TABLE = "CREATE TABLE " + INVENTORYSYNC_TABLE + " (" +
            INVSYNC_ENTITYID + " TEXT PRIMARY KEY, " +
            INVSYNC_SYNCDATE + " INTEGER, " +
            INVSYNC_SYNCSTATE + " TEXT);";

    /**
     * There is no IF EXISTS, so this statement fails unless the sync table is present when it
     * runs.
     */
    public static final String DROP_INVSYNC_TABLE = "DROP TABLE " + INVENTORYSYNC_TABLE + ";";

    /**
     * Because the key is the composite (id, entityid), the same vehicle id can be cached once
     * under each entity, and the UNIQUE constraint covers the same pair. Flags such as
     * hasdescription and isnew are INTEGER columns, which the DAO tests as zero versus non-zero.
     */
    private static final String CREATE_INV_TABLE = "CREATE TABLE " + INVENTORY_TABLE + " (" +
            INV_ID + " TEXT NOT NULL, " +
            INV_ENTITYID + " TEXT NOT NULL, " +
            INV_STATUS + " TEXT, " +
            INV_DEALERID + " TEXT, " +
            INV_DEALERNAME + " TEXT, " +
            INV_VIN + " TEXT, " +
            INV_STOCKNUMBER + " TEXT, " +
            INV_MODELYEAR + " INTEGER, " +
            INV_MAKE + " TEXT, " +
            INV_MODEL + " TEXT, " +
            INV_SERIES + " TEXT, " +
            INV_SERIESDETAIL + " TEXT, " +
            INV_DAYSININVENTORY + " INTEGER, " +
            INV_YMMSSD + " TEXT, " +
            INV_LISTPRICE + " REAL, " +
            INV_PENDINGPRICE + " REAL, " +
            INV_UNITCOST + " REAL, " +
            INV_COMPARETOPRICE + " REAL, " +
            INV_ODOMETER + " INTEGER, " +
            INV_ODOMETERUOM + " INTEGER, " +
            INV_YEARMAKEMODELDAYSUPPLY + " INTEGER, " +
            INV_EXACTDAYSUPPLY + " INTEGER, " +
            INV_DEFAULTPERCENTOFMARKET + " INTEGER, " +
            INV_PRICETOMARKETRANKINGTYPE + " TEXT, " +
            INV_DEFAULTCOSTTOMARKET + " REAL, " +
            INV_COSTTOMARKETRANKINGTYPE + " TEXT, " +
            INV_ONTARGET + " INTEGER, " +
            INV_LISTPRICETRANSFERDELTA + " INTEGER, " +
            INV_DAYSUPPLYTRANSFERDELTA + " INTEGER, " +
            INV_HASAPPRAISAL + " INTEGER, " +
            INV_ISNEW + " INTEGER, " +
            INV_HASDESCRIPTION + " INTEGER, " +
            INV_RECALL + " TEXT, " +
            INV_EXCLUDEFROMCOUNTS + " INTEGER, " +
            INV_RANKINGBUCKETID + " INTEGER, " +
            INV_EFFECTIVERANKINGBUCKETID + " INTEGER, " +
            INV_IMAGECOUNT + " INTEGER, " +
            INV_PRICINGTARGETRULESETID + " TEXT, " +
            INV_SOURCELISTPRICE + " REAL, " +
            INV_INCLUDEINEXPORT + " INTEGER, " +
            INV_ISCERTIFIED + " INTEGER, " +
            INV_BODYDESCRIPTION + " TEXT, " +
            INV_ENGINEDESCRIPTION + " TEXT, " +
            INV_TRANSMISSIONDESCRIPTION + " TEXT, " +
            INV_DRIVETRAINDESCRIPTION + " TEXT, " +
            INV_EXTERIORCOLOR + " TEXT, " +
            INV_INTERIORDESCRIPTION + " TEXT, " +
            INV_INTERIORCOLOR + " TEXT, " +
            INV_INTERIORMATERIAL + " TEXT, " +
            INV_CITYMPG + " INTEGER, " +
            INV_HIGHWAYMPG + " INTEGER, " +
            INV_CERTIFICATION + " TEXT, " +
            INV_VEHTYPEID + " TEXT, " +
            INV_VEHSEGMENTID + " TEXT, " +
            INV_IMAGESETID + " TEXT, " +
            INV_RANK + " INTEGER, " +
            INV_EFFECTIVERANK + " INTEGER, " +
            INV_COMPETITIVESETSIZE + " INTEGER, " +
            INV_PROVISIONGRADE + " TEXT, " +
            INV_TASKCOUNT + " INTEGER, " +
            INV_TAGS + " TEXT, " +
            INV_IMAGE_SET_HASH + " TEXT, " +
            INV_EXITSTRATEGYTYPE + " TEXT, " +
            "PRIMARY KEY (" + INV_ID + ", " + INV_ENTITYID + "), " +
            "UNIQUE (" + INV_ID + ", " + INV_ENTITYID + "));";

    /**
     * Like the sync drop, this fails if the inventory table does not exist.
     */
    private static final String DROP_INV_TABLE = "DROP TABLE " + INVENTORY_TABLE + ";";

    /**
     * Passing the application context keeps the helper from holding a shorter-lived context. The
     * null cursor factory selects default cursors. Nothing touches the file until the first
     * getReadableDatabase or getWritableDatabase call.
     */
    public InventoryDatabase(Application app) {
        super(app.getApplicationContext(), DATABASE_NAME, null, VERSION);
    }

    /**
     * SQLiteOpenHelper runs this once, inside its own transaction, when the file has no version
     * yet. It creates both tables so later queries and inserts find them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // For any non-null db the instanceof test is true, so the else branch runs and the
        // statement goes through SQLiteInstrumentation.execSQL. The same holds for every such
        // check in this class.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_INV_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, CREATE_INV_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_INVSYNC_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, CREATE_INVSYNC_TABLE);
        }
    }

    /**
     * Both version arguments are ignored. Every upgrade, whatever the step, drops both tables and
     * recreates them empty, so inventory and sync state stay empty until written again, and
     * getSyncState returns null for every entity in the meantime.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drops must come before the creates, because CREATE TABLE fails when a table of that
        // name already exists.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DROP_INV_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, DROP_INV_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(DROP_INVSYNC_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, DROP_INVSYNC_TABLE);
        }
        // This reuses the statements from onCreate, so a fresh install and an upgraded one end
        // with the same schema.
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_INV_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, CREATE_INV_TABLE);
        }
        if (!(db instanceof SQLiteDatabase)) {
            db.execSQL(CREATE_INVSYNC_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(db, CREATE_INVSYNC_TABLE);
        }
    }
    /**
     * This delegates unchanged. The first call may run onCreate or onUpgrade before it returns.
     */
    @Override
    public SQLiteDatabase getReadableDatabase(){
        return super.getReadableDatabase();
    }

    /**
     * This delegates unchanged. Like the readable variant, it can trigger creation or upgrade on
     * first use, and it throws SQLiteException if the file cannot be opened for writing.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

    /**
     * This is synchronized like the superclass method and closes any open database object. A later
     * get call reopens the file.
     */
    @Override
    public synchronized void close() {
        super.close();
    }
}
