package com.oblato.vadroid.appraisal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.oblato.vadroid.device.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Appraisal jobs (JOBS.md section 2), run from the app's start against the backend stand-in. */
public class AppraisalJobsTest extends AppTest {

    private void openList() {
        logIn("jsmith", "Spring-Lot-42");
        device.tap("Appraisals");
        device.settle(Duration.ofSeconds(1));
    }

    /** 2.1: the drawer's Appraisals lists the dealership's appraisals from the backend. */
    @Test
    public void listShowsTheBackendsAppraisals() {
        openList();
        String screen = device.describe();
        assertTrue(screen, screen.contains("AppraisalListActivity"));
        assertTrue(screen, screen.contains("\"2020 Honda Accord LX\""));
        assertTrue(screen, screen.contains("\"1FTEW1EPXKFA00202\""));
        assertTrue(screen, screen.contains("\"$18,500\""));
        assertTrue(screen, !screen.contains("2021 Toyota RAV4"));   // another dealership's
    }

    /** 2.8: tapping a row opens the appraisal editor with the backend's full appraisal. */
    @Test
    public void tappingARowOpensTheAppraisal() {
        openList();
        device.tap("2020 Honda Accord LX");
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.contains("SingleAppraisalEditorActivity"));
        assertTrue(screen, screen.contains("vehicle_title AppCompatTextView \"2020 Honda Accord LX\""));
        assertTrue(screen, screen.contains("vin AppCompatTextView \"1HGCV1F37LA000101\""));
    }

    /** 2.8: with no vehicles at auction the editor keeps its auction section; only the details are hidden. */
    @Test
    public void emptyAuctionListKeepsTheAuctionSection() {
        openList();
        device.tap("2020 Honda Accord LX");
        device.settle(Duration.ofSeconds(2));
        String screen = device.describe();
        assertTrue(screen, screen.contains("provisioning_section_header AppCompatTextView \"Auction\""));
        assertFalse(screen, screen.contains("auction_details"));
    }

    /** 2.4: "add" > "Type a VIN" decodes the typed VIN into a new appraisal in the editor. */
    @Test
    public void typedVinCreatesAnAppraisal() {
        newAppraisalOfTypedVin("4T1G11AK1MU000505");
        String screen = device.describe();
        assertTrue(screen, screen.contains("SingleAppraisalEditorActivity"));
        assertTrue(screen, screen.contains("vehicle_title AppCompatTextView \"2021 Toyota Camry SE\""));
        assertTrue(screen, screen.contains("vin AppCompatTextView \"4T1G11AK1MU000505\""));
    }

    /**
     * A new appraisal of a typed VIN of a 2021 Camry SE (vehicles.json), open in the editor; each
     * test types its own VIN, so no test meets another's saved appraisal as a duplicate.
     */
    private void newAppraisalOfTypedVin(String vin) {
        openList();
        device.tap("add");
        device.tap("Type a VIN");
        device.settle(Duration.ofSeconds(1));
        device.type("vin_field", vin);
        device.tap("ok_button");
        device.settle(Duration.ofSeconds(2));
    }

    /** 2.2: the filter screen's status "Completed" leaves only the completed appraisals. */
    @Test
    public void statusFilterKeepsOnlyThatStatus() {
        openList();
        device.tap("filterBarBar");
        device.settle(Duration.ofSeconds(1));
        device.pick("All", "Completed");
        device.back();
        device.settle(Duration.ofSeconds(1));
        String screen = device.describe();
        assertTrue(screen, screen.contains("\"2018 Tesla Model 3 Long Range\""));
        assertFalse(screen, screen.contains("\"2020 Honda Accord LX\""));
    }

    /**
     * 2.7: a VIN a sister store appraised offers its appraisal; "Copy as new" opens a copy here,
     * also of a store the user is not enrolled at (Westgate, for jsmith).
     */
    @Test
    public void duplicateVinOffersItsAppraisalAndCopyOpensTheCopy() {
        openList();
        device.tap("add");
        device.tap("Type a VIN");
        device.settle(Duration.ofSeconds(1));
        device.type("vin_field", "2GNAXKEV5K6000903");
        device.tap("ok_button");
        device.settle(Duration.ofSeconds(1));
        device.tap("At Westgate Motors (another dealership)");
        String screen = device.describe();
        assertTrue(screen, screen.contains("copy_button AppCompatButton \"Copy as new\""));
        assertFalse(screen, screen.contains("view_button"));   // another store's: not to be viewed
        device.tap("copy_button");
        device.settle(Duration.ofSeconds(2));
        screen = device.describe();
        assertTrue(screen, screen.contains("vehicle_title AppCompatTextView \"2019 Chevrolet Equinox LT\""));
        assertTrue(screen, screen.contains("vin AppCompatTextView \"2GNAXKEV5K6000903\""));
    }

    /** 2.9: the vehicle details take an odometer and another trim (series) of the model; the books follow. */
    @Test
    public void vehicleDetailsTakeOdometerAndTrim() {
        openList();
        device.tap("2021 Toyota Camry LE");
        device.settle(Duration.ofSeconds(2));
        device.tap("vehicle_title");
        device.settle(Duration.ofSeconds(1));
        device.type("vehicle_info_odometer", "31000");
        device.tap("vehicle_make");
        device.settle(Duration.ofSeconds(2));
        device.tap("2021");
        device.tap("Camry");
        device.tap("SE");
        device.settle(Duration.ofSeconds(2));
        device.back();
        device.settle(Duration.ofSeconds(2));
        String screen = device.describe();
        assertTrue(screen, screen.contains("vehicle_title AppCompatTextView \"2021 Toyota Camry SE\""));
        assertTrue(screen, screen.contains("add_odometer AppCompatTextView \"31,000 miles\""));
        assertTrue(screen, screen.contains("book_title AppCompatTextView \"SE Sedan 4D\""));   // the books follow the trim
    }

    /** 2.10: scanning another VIN in the vehicle details switches the appraisal to that vehicle. */
    @Test
    public void scannedVinSwitchesTheVehicle() throws Exception {
        device.camera("src/test/resources/scanner/vin-1HGCM82633A004352.png");
        openList();
        device.tap("add");
        device.tap("Year, make, model");
        device.settle(Duration.ofSeconds(1));
        device.tap("2020");
        device.tap("Sport");
        device.settle(Duration.ofSeconds(2));
        device.tap("vehicle_title");
        device.settle(Duration.ofSeconds(1));
        device.menu("scan");
        device.tap("Allow");
        device.settle(Duration.ofSeconds(2));
        String screen = device.describe();
        assertTrue(screen, screen.contains("vehicle_title AppCompatTextView \"2003 Honda Accord EX\""));
        assertTrue(screen, screen.contains("vin AppCompatTextView \"1HGCM82633A004352\""));
    }

    /**
     * 2.11, 2.12: the books show the vehicle's values; an option chosen in a guide adds its value;
     * with a KBB Instant Cash Offer every book is there after a guide; one linked with View offer stays linked when reopened.
     */
    @Test
    public void booksShowTheVehiclesValuesAndAnOptionChangesThem() {
        newAppraisalOfTypedVin("4T1G11AK2MU000612");
        String screen = device.describe();
        assertTrue(screen, screen.contains("books_section_header AppCompatTextView \"Black Book\""));
        assertTrue(screen, screen.contains("book_title AppCompatTextView \"SE Sedan 4D\""));
        assertTrue(screen, screen.contains("\"$21,300\""));   // clean wholesale base of the SE
        assertFalse(screen, screen.contains("\"$21,600\""));
        device.tap("book_header");
        device.settle(Duration.ofSeconds(2));
        device.tap("Navigation system");
        device.settle(Duration.ofSeconds(2));
        device.back();
        device.settle(Duration.ofSeconds(2));
        screen = device.describe();
        assertTrue(screen, screen.contains("\"$21,600\""));   // clean wholesale total with the option's $300
        device.back();   // the F-150 has a KBB Instant Cash Offer: its books are rebuilt once, none lost
        device.settle(Duration.ofSeconds(2));
        device.tap("2019 Ford F-150 XLT");
        device.settle(Duration.ofSeconds(2));
        device.tap("book_header");
        device.settle(Duration.ofSeconds(2));
        device.tap("Max trailer tow package");
        device.back();
        device.settle(Duration.ofSeconds(2));
        screen = device.describe();
        for (String book : new String[]{"Black Book", "KBB", "NADA", "Radar", "NAAA", "MMR", "Kelley Blue Book Instant Cash Offer"}) {
            assertTrue(screen, screen.contains("books_section_header AppCompatTextView \"" + book + "\""));
        }
        assertTrue(screen, screen.contains("\"$33,550\""));   // X-Clean wholesale with the tow package's $650
        // A Year/Make/Model 2021 Camry SE (no VIN): the offer of its year, make and model (ICO-701) is
        // not linked; the ICO guide has its trim, and the notice shows on opening and with the books redone (odometer, a guide).
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap("add");
        device.tap("Year, make, model");
        device.settle(Duration.ofSeconds(1));
        device.tap("2021");
        device.tap("Camry");
        device.tap("SE");
        device.settle(Duration.ofSeconds(2));
        screen = device.describe();
        assertTrue(screen, screen.contains("tv_potential_match AppCompatTextView \"An Instant Cash Offer matches this vehicle.\""));
        assertFalse(screen, screen.contains("Instant Cash Offer is not available for this trim"));
        device.tap("add_odometer");
        device.type("text1", "30000");
        device.tap("button1");
        for (int i = 0; i < 15 && device.find("Dismiss") == null; i++) {
            device.settle(Duration.ofSeconds(2));   // the books redone come back over the network
        }
        device.tap("Dismiss");
        device.settle(Duration.ofSeconds(1));
        screen = device.describe();
        assertFalse(screen, screen.contains("tv_potential_match"));
        device.tap("book_header");
        device.settle(Duration.ofSeconds(2));
        device.tap("Navigation system");
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap("View offer");
        device.settle(Duration.ofSeconds(2));
        screen = device.describe();
        assertFalse(screen, screen.contains("tv_potential_match"));
        assertTrue(screen, screen.contains("\"$19,850\"") && screen.contains("\"Dealer website\""));   // the offer, in the ICO book
        device.tap("add_odometer");   // the books redone before the save, then left and reopened: the offer stays linked
        device.type("text1", "31200");
        device.tap("button1");
        device.settle(Duration.ofSeconds(2));
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap("search");
        device.type("searchbox", "Camry");
        device.done("searchbox");
        device.settle(Duration.ofSeconds(2));
        for (int i = 0; i < 5 && device.find("No VIN") == null; i++) {
            device.drag("appraisal_vehicle_title#3", "appraisal_vehicle_title");   // past other tests' Camrys
        }
        device.tap("No VIN");
        device.settle(Duration.ofSeconds(2));
        screen = device.describe();
        assertTrue(screen, screen.contains("\"31,200 miles\"") && screen.contains("\"$19,850\"") && screen.contains("\"Dealer website\""));
        assertFalse(screen, screen.contains("tv_potential_match"));
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BooksFragment")) {
            assertFalse(item.msg, item.type == Log.ERROR);
        }
    }

    /** 2.13: the Radar book's button lists the competitive set: same model and series nearby. */
    @Test
    public void radarCompetitiveSetListsItsVehicles() {
        newAppraisalOfTypedVin("4T1G11AK4MU000613");
        device.tap("1 competitive vehicles");
        device.settle(Duration.ofSeconds(2));
        String screen = device.describe();
        assertTrue(screen, screen.contains("vin AppCompatTextView \"4T1G11AK8X0237570\""));
        assertTrue(screen, screen.contains("price AppCompatTextView \"$25,299\""));
        assertFalse(screen, screen.contains("4T1G11AK5X0269246"));   // 290 miles away
        int vinColour = ((TextView) device.find("vin")).getCurrentTextColor();
        assertTrue(Integer.toHexString(vinColour), Color.alpha(vinColour) > 0);   // the theme's row label colour, not 0
    }

    /**
     * 2.14: the V² retail strategy prices the appraised value plus profit and costs in the market;
     * with the lock turned to the asking price, a new appraised value changes the profit. The dealership's special finance
     * tab prices its lenders' scenarios.
     */
    @Test
    public void vSquareStrategyShowsItsFigures() {
        newAppraisalOfTypedVin("4T1G11AK6MU000614");
        device.type("appraised_value", "20000");
        device.settle(Duration.ofSeconds(1));
        View strategy = device.find("retail_strategy_container");   // drawn as the screen draws it, its lock too
        strategy.draw(new Canvas(Bitmap.createBitmap(strategy.getWidth(), strategy.getHeight(), Bitmap.Config.ARGB_8888)));
        String screen = device.describe();
        assertTrue(screen, screen.contains("profit_objective AppCompatEditText \"$2,500\""));
        assertTrue(screen, screen.contains("asking_price AppCompatEditText \"$23,600\""));
        assertTrue(screen, screen.contains("percent_of_market AppCompatEditText \"93%\""));
        device.type("asking_price", "23600");   // the same price; its field brings the dial into sight
        device.tap("lock");   // from the profit objective to the asking price
        device.type("appraised_value", "21000");
        screen = device.describe();
        assertTrue(screen, screen.contains("asking_price AppCompatEditText \"$23,600\""));
        assertTrue(screen, screen.contains("profit_objective AppCompatEditText \"$1,500\""));
        device.tap("wholesale_strategy_button");   // its figures labelled, in dollars, the books' valuations there
        screen = device.describe();
        assertTrue(screen, Pattern.compile("\"MMR\" \\[on]\\s+valuation_value AppCompatTextView \"\\$31,000\"").matcher(screen).find());
        assertTrue(screen, Pattern.compile("\"Total costs\"\\s+- AppCompatTextView \"\\$400\"").matcher(screen).find());
        assertTrue(screen, Pattern.compile("\"Asking price\"\\s+- AppCompatTextView \"\\$31,000\"").matcher(screen).find());
        device.tap("special_finance_strategy_button");   // the lenders' scenarios, priced by the books as they load
        screen = device.describe();
        assertTrue(screen, screen.contains("valuation_label AppCompatRadioButton \"Prime Auto Credit\" [on]"));
        assertTrue(screen, screen.contains("valuation_value AppCompatTextView \"$22,365\""));   // 105% of Black Book wholesale, clean
    }

    /** 2.14: a price rank one past the competitive set prices the vehicle just above its dearest one. */
    @Test
    public void priceRankPastTheCompetitiveSetPricesAboveIt() {
        newAppraisalOfTypedVin("4T1G11AK1MU000617");
        device.type("price_rank", "2");   // the one competitive vehicle asks $25,299
        device.done("price_rank");
        String screen = device.describe();
        assertTrue(screen, screen.contains("asking_price AppCompatEditText \"$25,300\""));
        assertTrue(screen, screen.contains("price_rank AppCompatEditText \"2\""));
    }

    /** 2.15: the value slider spans the trim's Black Book range; sliding it sets the appraised value. */
    @Test
    public void sliderSetsTheAppraisedValue() {
        newAppraisalOfTypedVin("4T1G11AKXMU000616");
        device.menu("appraisal_slider");
        String screen = device.describe();
        assertTrue(screen, screen.contains("price_range_min AppCompatTextView \"$17,000\""));   // SE $21,300 rough
        assertTrue(screen, screen.contains("price_range_max AppCompatTextView \"$22,600\""));   // and extra clean
        device.drag("price_range_seek_bar", "price_range_max");
        screen = device.describe();
        Matcher slid = Pattern.compile("price_range_value AppCompatTextView \"(\\$[0-9,]+)\"").matcher(screen);
        assertTrue(screen, slid.find() && !slid.group(1).equals("$17,000"));
        assertTrue(screen, screen.contains("appraised_value AppCompatEditText \"" + slid.group(1) + "\""));
    }

    /** 2.16: a cost line item added to reconditioning adds its value to the total and is kept with the appraisal; the wholesale and special finance tabs have their own. */
    @Test
    public void costItemAddsToTheTotal() {
        newAppraisalOfTypedVin("4T1G11AK8MU000615");
        device.tap("Reconditioning");
        device.settle(Duration.ofSeconds(1));
        device.menu("add_recon_item");
        device.type("cost_line_item_dialog_name", "Brake pads");
        device.type("cost_line_item_dialog_value", "240");
        device.tap("button1");
        String screen = device.describe();
        assertTrue(screen, screen.contains("simple_title_value_checkable_text_item_title AppCompatTextView \"Brake pads\""));
        assertTrue(screen, screen.contains("recon_costs_total_value AppCompatTextView \"$890\""));
        device.back();
        device.tap("special_finance_strategy_button");
        device.tap("costs_button");   // "Edit costs": the special finance strategy's reconditioning
        device.settle(Duration.ofSeconds(1));
        device.menu("add_recon_item");
        device.type("cost_line_item_dialog_name", "Lender inspection");
        device.type("cost_line_item_dialog_value", "175");
        device.tap("button1");
        screen = device.describe();
        assertTrue(screen, screen.contains("recon_costs_total_value AppCompatTextView \"$575\""));
        device.back();
        device.tap("retail_strategy_button");   // the appraisal's strategy again
        device.back();   // saves the appraisal
        device.settle(Duration.ofSeconds(2));
        device.tap("search");
        device.type("searchbox", "4T1G11AK8MU000615");
        device.done("searchbox");
        device.settle(Duration.ofSeconds(1));
        device.tap("2021 Toyota Camry SE");
        device.settle(Duration.ofSeconds(2));
        device.tap("Reconditioning");
        screen = device.describe();
        assertTrue(screen, screen.contains("simple_title_value_checkable_text_item_title AppCompatTextView \"Brake pads\""));
        device.back();
        device.tap("special_finance_strategy_button");
        device.tap("costs_button");
        screen = device.describe();
        assertTrue(screen, screen.contains("simple_title_value_checkable_text_item_title AppCompatTextView \"Lender inspection\""));
        assertTrue(screen, screen.contains("recon_costs_total_value AppCompatTextView \"$575\""));
        device.back();
        device.settle(Duration.ofSeconds(1));
        device.tap("wholesale_strategy_button");
        device.tap("costs_button");   // "Edit costs": the wholesale strategy's reconditioning
        device.settle(Duration.ofSeconds(1));
        device.menu("add_recon_item");
        device.type("cost_line_item_dialog_name", "Dent repair");
        device.type("cost_line_item_dialog_value", "275");
        device.tap("button1");
        screen = device.describe();
        assertTrue(screen, screen.contains("simple_title_value_checkable_text_item_title AppCompatTextView \"Dent repair\""));
        assertTrue(screen, screen.contains("recon_costs_total_value AppCompatTextView \"$275\""));
    }

    /** 2.17: a wholesaler's offer is kept with the appraisal: it is there when the appraisal opens again. */
    @Test
    public void wholesaleOfferIsKept() {
        openList();
        device.tap("2019 Ford F-150 XLT");
        device.settle(Duration.ofSeconds(2));
        device.tap("wholesale_strategy_button");
        device.tap("wholesalers_button");
        device.settle(Duration.ofSeconds(1));
        device.tap("Route 66 Auto Brokers");
        device.back();
        device.settle(Duration.ofSeconds(1));
        device.tap("n/a");   // the new offer has no value yet
        device.type("commentDialogPrice", "26000");
        device.tap("button1");
        device.back();
        device.settle(Duration.ofSeconds(2));
        device.tap("2019 Ford F-150 XLT");
        device.settle(Duration.ofSeconds(2));
        device.tap("wholesale_strategy_button");
        String screen = device.describe();
        assertTrue(screen, screen.contains("valuation_label AppCompatRadioButton \"Route 66 Auto Brokers\""));
        assertTrue(screen, screen.contains("valuation_value AppCompatTextView \"$26,000\""));
    }

    /** 2.3: a VIN scanned by the camera becomes a new appraisal of the vehicle it decodes to. */
    @Test
    public void scannedVinCreatesAnAppraisal() throws Exception {
        device.camera("src/test/resources/scanner/vin-1HGCM82633A004352.png");
        openList();
        device.tap("add");
        device.tap("Scan a VIN");
        device.tap("Allow");
        device.settle(Duration.ofSeconds(2));
        String screen = device.describe();
        assertTrue(screen, screen.contains("SingleAppraisalEditorActivity"));
        assertTrue(screen, screen.contains("vehicle_title AppCompatTextView \"2003 Honda Accord EX\""));
    }
}
