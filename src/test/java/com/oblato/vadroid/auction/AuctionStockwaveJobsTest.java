package com.oblato.vadroid.auction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblato.vadroid.R;
import com.oblato.vadroid.StockwaveBuild;
import com.oblato.vadroid.auction.activity.SortedAuctionVehicleListActivity;
import com.oblato.vadroid.device.AppTest;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Auction jobs (JOBS.md section 4) of the Stockwave build: live sales, saved searches, buy lists, the editor's Stockwave parts. */
@Category(StockwaveBuild.class)
public class AuctionStockwaveJobsTest extends AppTest {

    /** The buyer logs in, chooses the business plan and opens a drawer item. */
    private void open(String item) {
        logIn("kwells", "Wave-Buyer-5");
        device.tap("Change dealership");
        device.tap("Northside retail");
        device.settle(Duration.ofSeconds(1));
        device.tap(item);
        device.settle(Duration.ofSeconds(1));
    }

    private void refineByMake(String make) {
        device.tap("refine");
        device.settle(Duration.ofSeconds(1));
        device.tap("Make");
        RecyclerView filters = (RecyclerView) device.find("recycler_list_view");
        for (int row = 0; device.find(make) == null && row < filters.getAdapter().getItemCount(); row++) {
            filters.scrollToPosition(row);   // the makes are below the screen
            device.settle(Duration.ofMillis(100));
        }
        device.tap(make);
        device.tap("apply");
        device.settle(Duration.ofSeconds(1));
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** Opens a vehicle in the editor; the buyer has seen its scarcity tip before. */
    private void openVehicle(String title) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.highlight_scarcity_key) + "U-1004", false).commit();
        device.tap(title);
        device.settle(Duration.ofSeconds(2));
    }

    /** 4.11, 4.12: live sales are searched by keywords and narrowed by a facet. */
    @Test
    public void searchesLiveSalesAndFiltersByAFacet() {
        open("Live sales");
        assertEquals("8 results", text("results"));
        device.tap("search");
        device.type("searchbox", "Ford");
        device.settle(Duration.ofSeconds(1));
        assertEquals("2 results", text("results"));
        device.type("searchbox", "");
        device.settle(Duration.ofSeconds(1));
        refineByMake("Toyota");
        String screen = device.describe();
        assertEquals(screen, "3 results", text("results"));
        assertTrue(screen, screen.contains("2019 Toyota Camry SE Sedan") && !screen.contains("Malibu"));
    }

    /** 4.13, 4.14: a refined keyword search is saved under a name, its details open, and running it gives its vehicles again; so does a saved search run after it. */
    @Test
    public void savesASearchAndRunsIt() {
        open("Live sales");
        refineByMake("Ford");
        device.tap("search");
        device.type("searchbox", "Titanium");
        device.settle(Duration.ofSeconds(1));
        device.menu("save_search");
        device.type("text1", "Fords");
        device.tap("Save");
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap("Saved searches");
        device.settle(Duration.ofSeconds(1));
        device.tap("More options#2");   // the new search's, under the data's "Toyotas"
        device.tap("Details");
        assertEquals("Fords", text("text1"));
        assertTrue(device.describe(), device.describe().contains("Keyword: Titanium"));
        device.back();
        device.tap("Fords");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertEquals(screen, "1 results", text("results"));
        assertTrue(screen, screen.contains("2020 Ford Escape Titanium") && !screen.contains("2019 Ford Escape SE 4WD"));
        device.back();
        device.tap("Toyotas");   // a second saved search, after the keyword one, in the same screen
        device.settle(Duration.ofSeconds(1));
        screen = device.describe();
        assertEquals(screen, "3 results", text("results"));
        assertTrue(screen, screen.contains("2019 Toyota Camry SE Sedan") && !screen.contains("Escape"));
    }

    /** 4.15, 4.16: a new buy list gets a live-sales vehicle, and the list then shows it. */
    @Test
    public void addsAVehicleToANewBuyList() {
        open("Buy lists");
        device.menu("add");
        device.type("text1", "Weekend");
        device.tap("OK");
        device.settle(Duration.ofSeconds(1));
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap("Live sales");
        device.settle(Duration.ofSeconds(1));
        device.tap("buy_list_indicator");   // the first vehicle's, the Malibu
        device.tap("Weekend");
        device.back();
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap("Buy lists");
        device.settle(Duration.ofSeconds(1));
        device.tap("Weekend");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.contains("2018 Chevrolet Malibu LT Sedan"));
    }

    /** 4.9: a buyer with a business plan has the favourites in the drawer, and they list the liked vehicles. */
    @Test
    public void opensTheFavourites() {
        open("Favorites");
        assertTrue(device.top() instanceof SortedAuctionVehicleListActivity);
        assertNotNull(device.find("2019 Honda CR-V EX AWD"));
    }

    /** 4.17: the editor's purchased switch takes a price and is on when the vehicle is opened again. */
    @Test
    public void marksAVehiclePurchased() {
        open("Live sales");
        openVehicle("2019 Honda CR-V EX AWD");
        assertFalse(((CompoundButton) device.find("purchased_switch")).isChecked());
        device.tap("purchased_switch");
        device.type("text1", "24500");
        device.tap("Done");
        device.back();
        openVehicle("2019 Honda CR-V EX AWD");
        assertTrue(((CompoundButton) device.find("purchased_switch")).isChecked());
    }

    /** 4.7: a note written in the editor is there when the vehicle is opened again. */
    @Test
    public void keepsANote() {
        open("Live sales");
        openVehicle("2019 Ford Escape SE 4WD");
        device.type("note_text", "Needs tires");
        device.back();
        openVehicle("2019 Ford Escape SE 4WD");
        assertEquals("Needs tires", text("note_text"));
    }

    /** The financials row (its value field) of a figure in the editor's Stockwave table. */
    private TextView financial(String figure) {
        return (TextView) ((View) device.find(figure).getParent()).findViewById(R.id.text);
    }

    /** 4.18: overriding a cost in the Stockwave financials is saved and the bid limit follows it. */
    @Test
    public void overridesAFinancialValue() {
        open("Live sales");
        openVehicle("2019 Toyota Camry SE Sedan");
        assertEquals("$19,050", financial("Max bid").getText().toString());
        TextView transport = financial("Transportation");
        assertSame(transport, device.find("text#3"));
        device.type("text#3", "500");
        device.done("text#3");
        device.settle(Duration.ofSeconds(2));
        assertEquals("$18,900", financial("Max bid").getText().toString());
        assertEquals(View.VISIBLE, ((View) transport.getParent()).findViewById(R.id.value_badge).getVisibility());
    }

    /** 4.19: the books' active-market cell lists retail vehicles like this one (same trim). */
    @Test
    public void listsTheActiveMarket() {
        open("Live sales");
        openVehicle("2019 Honda CR-V EX AWD");
        device.tap("active_market_vehicle_header");
        device.settle(Duration.ofSeconds(2));
        assertNotNull(device.find("2HKRW2H51KH003030"));
        assertNotNull(device.find("$25,995"));
        assertNull(device.find("2HKRW2H21KH004040"));   // an LX
    }
}
