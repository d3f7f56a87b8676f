/*
 * Checks with Robolectric how DeepLinkManager.getIntentFromURI maps a parsed link to an Intent. A
 * recognised link gives an Intent for MainActivity that carries the real destination Intent as a
 * parcelable extra. A link with no known path gives a bare MainActivity Intent.
 */
package com.oblato.vadroid.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.appraisal.activity.AbstractAppraisalEditorActivity;
import com.oblato.vadroid.appraisal.activity.SingleAppraisalEditorActivity;
import com.oblato.vadroid.util.DeepLinkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** 1.12: the rules that turn a link into the screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRulesTest {

    /**
     * The application Robolectric builds for the run; the tests use it only to build the Intents.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appraisalLinkOpensTheEditorOverHome() {
        Intent intent = DeepLinkManager.getIntentFromURI(context, Uri.parse("https://dealer-portal.example/va/a/A-1001"), null);
        // For this link the outer Intent targets home and the editor is nested under
        // KEY_DEEP_LINK_INTENT, so both layers are asserted.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        Intent target = intent.getParcelableExtra(DeepLinkManager.KEY_DEEP_LINK_INTENT);
        assertEquals(SingleAppraisalEditorActivity.class.getName(), target.getComponent().getClassName());
    }

    @Test
    public void vehicleExchangeLinkWithOnlyAProviderKeepsItsVin() {
        Intent intent = DeepLinkManager.getIntentFromURI(context, Uri.parse("https://vehicle-exchange.example/va/v/1HGCM82633A004352?pi=7"), null);
        Intent target = intent.getParcelableExtra(DeepLinkManager.KEY_DEEP_LINK_INTENT);
        // The extra key is the editor's TAG followed by "_VIN", so renaming TAG moves where the
        // VIN is stored and read. The query here holds only pi and no other parameters.
        assertEquals("1HGCM82633A004352", target.getStringExtra(AbstractAppraisalEditorActivity.TAG + "_VIN"));
    }

    @Test
    public void unknownLinkOpensHome() {
        Intent intent = DeepLinkManager.getIntentFromURI(context, Uri.parse("https://dealer-portal.example/nothing/here"), null);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Null extras mean nothing at all was attached, not just no nested Intent, so any extra
        // added to this fallback would fail the test.
        assertEquals(null, intent.getExtras());
    }
}
