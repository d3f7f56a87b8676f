/*
 * Saves and loads each entity's pricing target rule sets in the AppraisalDatabase tables. replace
 * wipes an entity's rules and rule sets and rewrites them in list order within one transaction.
 * getRuleSets rebuilds the nested list from a single ordered join. Further methods keep each
 * entity's last-modified time and default rule set id through insert-or-replace. Rows are
 * converted to and from objects by SQLiteSimpleSerializer, and each method takes its connection
 * from getConn.
 */
package com.oblato.vadroid.appraisal.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.collect.Lists;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.oblato.vadroid.db.DaoBase;
import com.oblato.vadroid.db.SQLiteSimpleSerializer;
import com.oblato.vadroid.model.enrollment.Entity;
import com.oblato.vadroid.model.inventory.PricingTargetRule;
import com.oblato.vadroid.model.inventory.PricingTargetRuleSet;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.ObjectUtils;

@Instrumented
public class PricingTargetDao extends DaoBase {
    
    /**
     * The first column is 1 when the outer join found a matching rule and NULL when it did not,
     * and getInt reads NULL as 0. A rule set with three rules gives three rows, and one with no
     * rules gives a single row with NULL rule columns. Sorting by seq keeps list order and keeps
     * each set's rows together, because replace gives every set its own seq. The order of rules
     * within a set is not fixed by this query.
     */
    private static final String RULESET_SQL = "SELECT " +
            "ptr.rulesetid = ptrs.id, ptrs.id, ptrs.name, ptrs.type, ptr.matchvalue, ptr.targetmin, ptr.targetmax " +
            "FROM pricingtargetrulesets ptrs LEFT OUTER JOIN pricingtargetrules ptr ON 1=1 AND " +
                "ptr.entityid = ptrs.entityid AND ptr.rulesetid = ptrs.id " +
            "WHERE ptrs.entityid = ? " +
            "ORDER BY seq ASC;";
    /**
     * Starts from the defaults row. If there is no default row, nothing comes back. If the default
     * points at a missing rule set, one row comes back with NULL rule set columns.
     */
    private static final String DEFAULT_SQL = "SELECT ptrs.* FROM defaultrulesets def " +
        "LEFT OUTER JOIN pricingtargetrulesets ptrs ON 1=1 AND def.rulesetid = ptrs.id AND " +
        "def.entityid = ptrs.entityid " +
        "WHERE def.entityid = ?;";
    
    public PricingTargetDao(AppraisalDatabase db) {
        super(db);
    }

    /**
     * Replaces all stored data for the entity. For example, [A with 2 rules, B with none] writes A
     * with seq 0, B with seq 1, and two rule rows for A. An empty list just deletes everything for
     * the entity.
     */
    public void replace(Entity entity, List<PricingTargetRuleSet> ruleSets) {
        SQLiteDatabase conn = getConn();
        // The deletes and all inserts commit together, so readers never see a half-written set.
        conn.beginTransaction();
        
        String[] whereArgs = { entity.getId() };
        if (conn instanceof SQLiteDatabase) {
            // Rules are deleted before the rule sets they reference.
            SQLiteInstrumentation.delete(conn, AppraisalDatabase.PRICING_TARGET_RULES_TABLE,
                AppraisalDatabase.PTR_ENTITYID + " = ?", whereArgs);
        } else {
            conn.delete(AppraisalDatabase.PRICING_TARGET_RULES_TABLE,
                AppraisalDatabase.PTR_ENTITYID + " = ?", whereArgs);
        }
        String[] delArgs = { entity.getId() };
        if (conn instanceof SQLiteDatabase) {
            SQLiteInstrumentation.delete(conn, AppraisalDatabase.PRICING_TARGET_RULESETS_TABLE,
                AppraisalDatabase.PTRS_ENTITYID + " = ?", delArgs);
        } else {
            conn.delete(AppraisalDatabase.PRICING_TARGET_RULESETS_TABLE,
                AppraisalDatabase.PTRS_ENTITYID + " = ?", delArgs);
        }
        
        for (int ruleSetIdx = 0; ruleSetIdx < ruleSets.size(); ruleSetIdx++) {
            PricingTargetRuleSet ruleSet = ruleSets.get(ruleSetIdx);
            try {
                ContentValues values = SQLiteSimpleSerializer.serialize(ruleSet);
                // These values are added after serializing, so they override any same-named values
                // the serializer produced.
                values.put(AppraisalDatabase.PTRS_SEQUENCE, ruleSetIdx);
                values.put(AppraisalDatabase.PTRS_ENTITYID, entity.getId());
                if (conn instanceof SQLiteDatabase) {
                    SQLiteInstrumentation.insert(conn, AppraisalDatabase.PRICING_TARGET_RULESETS_TABLE, null, values);
                } else {
                    conn.insert(AppraisalDatabase.PRICING_TARGET_RULESETS_TABLE, null, values);
                }

                // A null rules list is stored the same way as an empty one.
                if (ruleSet.getRules() != null) {
                    for (PricingTargetRule rule : ruleSet.getRules()) {
                        ContentValues vals = SQLiteSimpleSerializer.serialize(rule);
                        vals.put(AppraisalDatabase.PTR_ENTITYID, entity.getId());
                        // Ties each rule to its set's id, which getRuleSets' join matches against.
                        vals.put(AppraisalDatabase.PTR_RULESETID, ruleSet.getId());
                        if (conn instanceof SQLiteDatabase) {
                            SQLiteInstrumentation.insert(conn, AppraisalDatabase.PRICING_TARGET_RULES_TABLE, null, vals);
                        } else {
                            conn.insert(AppraisalDatabase.PRICING_TARGET_RULES_TABLE, null, vals);
                        }
                    }
                }
            } catch (Throwable e) {
                // Ending without setTransactionSuccessful rolls back everything, including the
                // deletes, and the error is then rethrown unchecked.
                conn.endTransaction();
                throw new RuntimeException(e);
            }
        }
        
        conn.setTransactionSuccessful();
        conn.endTransaction();
    }

    /**
     * Returns an empty list when the entity has nothing stored, and never returns null.
     */
    public List<PricingTargetRuleSet> getRuleSets(Entity entity) {
        SQLiteDatabase conn = getConn();

        String[] sel = { entity.getId() };
        Cursor resultSet;
        if (conn instanceof SQLiteDatabase) {
            resultSet = SQLiteInstrumentation.rawQuery(conn, RULESET_SQL, sel);
        } else {
            resultSet = conn.rawQuery(RULESET_SQL, sel);
        }

        PricingTargetRuleSet ruleSet = null;
        List<PricingTargetRuleSet> list = Lists.newArrayList();
        while (resultSet.moveToNext()) {
            PricingTargetRuleSet set = SQLiteSimpleSerializer.deserialize(resultSet, PricingTargetRuleSet.class);
            // Starts a new rule set whenever the id changes from the previous row. This works only
            // because rows of one set arrive next to each other.
            if (ruleSet == null || !ObjectUtils.equals(ruleSet.getId(), set.getId())) {
                ruleSet = set;
                list.add(ruleSet);
                // A set without rules ends up with an empty list rather than null.
                ruleSet.setRules(new ArrayList<>());
            }

            // first column is non-zero when the joined row carries a rule
            int hasRule = resultSet.getInt(0);
            if (hasRule != 0) {
                // Reads the rule columns from the same joined row.
                PricingTargetRule rule = SQLiteSimpleSerializer.deserialize(resultSet, PricingTargetRule.class);
                ruleSet.getRules().add(rule);
            }
        }
        resultSet.close();
        return list;
    }
    
    /**
     * Returns null when the entity has no stamp row or the stored value is NULL.
     */
    public Date getLastModified(Entity entity) {
        SQLiteDatabase conn = getConn();
        String[] cols = { AppraisalDatabase.MOD_LASTMODIFIED };
        String[] args = { entity.getId() };
        Cursor cursor;
        if (conn instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(conn, AppraisalDatabase.PRICING_TARGET_UPDATE_TABLE, cols,
                AppraisalDatabase.MOD_ENTITYID + " = ?", args, null, null, null);
        } else {
            cursor = conn.query(AppraisalDatabase.PRICING_TARGET_UPDATE_TABLE, cols,
                    AppraisalDatabase.MOD_ENTITYID + " = ?", args, null, null, null);
        }
        Date date = null;
        // At most one row can match because entityid is UNIQUE in this table.
        if (cursor.moveToNext()) {
            if (!cursor.isNull(0)) {
                long time = cursor.getLong(0);
                date = new Date(time);
            }
        }
        cursor.close();
        return date;
    }
    
    /**
     * With CONFLICT_REPLACE, a second call for the same entity overwrites the stamp, so a date of
     * 1000 ms stored and then 2000 ms leaves 2000. The date must not be null.
     */
    public void setLastModified(Entity entity, Date date) {
        ContentValues values = new ContentValues();
        values.put(AppraisalDatabase.MOD_ENTITYID, entity.getId());
        values.put(AppraisalDatabase.MOD_LASTMODIFIED, date.getTime());
        SQLiteDatabase conn = getConn();
        if (conn instanceof SQLiteDatabase) {
            SQLiteInstrumentation.insertWithOnConflict(conn, AppraisalDatabase.PRICING_TARGET_UPDATE_TABLE, null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            conn.insertWithOnConflict(AppraisalDatabase.PRICING_TARGET_UPDATE_TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Overwrites any earlier default for the entity. The id is not checked against the stored rule
     * sets.
     */
    public void setDefaultRuleSet(Entity entity, String rulesetId) {
        ContentValues values = new ContentValues();
        values.put(AppraisalDatabase.DEF_ENTITYID, entity.getId());
        values.put(AppraisalDatabase.DEF_RULESETID, rulesetId);
        SQLiteDatabase conn = getConn();
        if (conn instanceof SQLiteDatabase) {
            SQLiteInstrumentation.insertWithOnConflict(conn, AppraisalDatabase.PRICING_TARGET_DEFAULTS_TABLE, null,
                    values, SQLiteDatabase.CONFLICT_REPLACE);
        } else {
            conn.insertWithOnConflict(AppraisalDatabase.PRICING_TARGET_DEFAULTS_TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
    
    /**
     * Only rule set columns are selected, so the returned set's rules are not loaded. The method
     * returns null when the entity has no default row.
     */
    public PricingTargetRuleSet getDefaultRuleSet(Entity entity) {
        SQLiteDatabase conn = getConn();
        
        String[] vals = { entity.getId() };
        Cursor resultSet;
        if (conn instanceof SQLiteDatabase) {
            resultSet = SQLiteInstrumentation.rawQuery(conn, DEFAULT_SQL, vals);
        } else {
            resultSet = conn.rawQuery(DEFAULT_SQL, vals);
        }

        PricingTargetRuleSet set = null;
        if (resultSet.moveToNext()) {
            set = SQLiteSimpleSerializer.deserialize(resultSet, PricingTargetRuleSet.class);
        }
        resultSet.close();
        return set;
    }
}
