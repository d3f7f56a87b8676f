/*
 * Checks the Gson the app's AppFactory provides: enums are written and read as fixed numbers under
 * short keys, a number no constant matches reads as null, and dates are written in UTC with
 * milliseconds but read back only to the whole second.
 */
package com.oblato.vadroid.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.model.SortDirection;
import com.oblato.vadroid.model.appraisals.AppraisalColumn;
import com.oblato.vadroid.model.appraisals.AppraisalSortColumn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/** The data layer as the app reads and writes it: the app's Gson, from its AppFactory. */
@RunWith(RobolectricTestRunner.class)
public class VautoTypeAdapterFactoryTest {

    private final Gson gson = AppFactory.get().provideGson();

    @Test
    public void serializableEnumsTravelAsTheirNumbers() {
        AppraisalSortColumn column = new AppraisalSortColumn();
        column.setColumn(AppraisalColumn.MODIFIED);
        column.setSortDirection(SortDirection.DESC);

        String json = gson.toJson(column);
        // Both the key names ("Col", "Dir") and the numbers (3 for MODIFIED, 1 for DESC) must
        // match, so a renamed field or renumbered constant fails here.
        assertTrue(json, json.contains("\"Col\":3") && json.contains("\"Dir\":1"));

        AppraisalSortColumn read = gson.fromJson("{\"Col\":3,\"Dir\":1}", AppraisalSortColumn.class);
        assertEquals(AppraisalColumn.MODIFIED, read.getColumn());
        assertEquals(SortDirection.DESC, read.getSortDirection());
    }

    @Test
    public void anUnknownNumberReadsAsNoValue() {
        AppraisalSortColumn read = gson.fromJson("{\"Col\":999,\"Dir\":0}", AppraisalSortColumn.class);
        assertNull(read.getColumn());
        // Dir 0 still reads as ASC, so an unknown Col nulls only its own field and does not stop
        // the rest of the object from being read.
        assertEquals(SortDirection.ASC, read.getSortDirection());
    }

    @Test
    public void datesAreWrittenInUtcAndReadBackToTheSecond() {
        String json = gson.toJson(new Date(1700000000123L));
        assertEquals("\"2023-11-14T22:13:20.123Z\"", json);
        // The written string keeps ".123", yet reading gives 1700000000000, so the 123
        // milliseconds are dropped on the way back in.
        assertEquals(new Date(1700000000000L), gson.fromJson(json, Date.class));
    }
}
