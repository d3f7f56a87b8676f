/*
 * Shows the About screen. The activity hosts a single `AboutFragment` in `R.id.container`. The
 * fragment reads the active session through `SessionApi` and the app version through
 * `AppSettings`, and fills in server version, client version, user and entity names. It also shows
 * a link to the notice page and a contact block for the session's performance manager, with dial
 * and email actions. The contact block is shown only when the session context has a performance
 * manager and hidden otherwise.
 */
package com.oblato.vadroid.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.oblato.vadroid.R;
import com.oblato.vadroid.app.AppSettings;
import com.oblato.vadroid.gen.enrollment.ServerDC;
import com.oblato.vadroid.gen.enrollment.UserDC;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.activity.BackActivityBase;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.enrollment.PerformanceManager;
import com.oblato.vadroid.session.net.SessionApi;
import com.oblato.vadroid.util.DateHelper;
import com.oblato.vadroid.util.IntentUtils;
import com.oblato.vadroid.util.StringHelper;
import com.oblato.vadroid.view.formatters.PhoneNumberFormatter;

import java.util.Date;

public class AboutActivity extends BackActivityBase {


    public static final String TAG = AboutActivity.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After a configuration change the fragment
        // manager restores the existing one, and another replace would swap in a fresh fragment.
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new AboutFragment());
            transaction.commit();
        }
    }

    public static class AboutFragment extends FragmentBase {

        /**
         * These fields are resolved when the fragment object is constructed, including when the
         * fragment manager re-creates it on restore, so `AppFactory` is consulted at that point.
         */
        private SessionApi sessionApi = AppFactory.get().provideSessionApi();
        private AppSettings mPrefs = AppFactory.get().provideAppSettings();
        private PhoneNumberFormatter phoneNumberFormatter = new PhoneNumberFormatter();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.about, container, false);

            // Only the server is null-checked here. A missing server shows the literal text
            // "Unknown" after the version label.
            ServerDC serverDC = sessionApi.getActiveSession().getContext().getServer();
            String serverVersion = serverDC != null ? serverDC.getVersion() : "Unknown";

            TextView serverVersionView = view.findViewById(R.id.about_server_version);
            serverVersionView.setText(getString(R.string.about_server_product_version_label) + " " + serverVersion);

            // A fixed epoch-millisecond timestamp, not the current time, is formatted as the build
            // date.
            Date buildDate = new Date(1621288487101L);
            // Produces label, app version, the build date in parentheses, two spaces, then the
            // literal "V58". For example, with version "3.2" the text is label + " 3.2 (" +
            // formatted date + ")  V58".
            String clientVersion = String.format("%s %s (%s)  %s", getString(R.string.about_client_version_label), mPrefs.getAppVersion(),
                    DateHelper.formatDateTime(buildDate), "V58");

            TextView clientVersionView = view.findViewById(R.id.about_client_version);
            clientVersionView.setText(clientVersion);

            TextView userView = view.findViewById(R.id.about_user);
            userView.setText(sessionApi.getActiveUser().getFullName());

            TextView entityView = view.findViewById(R.id.about_entity);
            entityView.setText(sessionApi.getActiveEntity().getName());

            // Opens `WebViewActivity` on the raw `notice` resource, titled "About Notice".
            view.findViewById(R.id.about_contributors).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(WebViewActivity.newIntent(getActivity(), R.raw.notice, "About Notice"));
                }
            });

            initPerformanceManagerLayout(view);

            return view;
        }

        /**
         * Toggles `pm_layout` between `VISIBLE` and `GONE` depending on whether the session
         * context has a performance manager. The manager's fields are filled in only in the
         * visible case.
         */
        private void initPerformanceManagerLayout(View view) {
            PerformanceManager performanceManager = sessionApi.getActiveSession().getContext().getPerformanceManager();

            if (performanceManager != null) {
                TextView nameTextView = (TextView) view.findViewById(R.id.pm_name);
                nameTextView.setText(performanceManager.getFullName());

                TextView phoneTextView = (TextView) view.findViewById(R.id.pm_phone);

                // When the device can show a dialer, the number is underlined and tappable.
                // Otherwise it is plain text with no click listener.
                if (IntentUtils.canShowPhoneDialer(getActivity())) {
                    phoneTextView.setText(StringHelper.getUnderlinedText(phoneNumberFormatter.format(performanceManager.getPhone())));
                    phoneTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener reads the number back from the view, so the dialer
                            // receives the formatted string that was displayed.
                            IntentUtils.showPhoneDialer(getActivity(), phoneTextView.getText().toString());
                        }
                    });
                } else {
                    phoneTextView.setText(phoneNumberFormatter.format(performanceManager.getPhone()));
                }

                TextView emailTextView = (TextView) view.findViewById(R.id.pm_email);
                emailTextView.setText(StringHelper.getUnderlinedText(performanceManager.getEmail()));

                emailTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The email body is built at tap time from the session's current user. Its
                        // arguments are the manager's first name, the user's first name, and the
                        // user's formatted phone.
                        String subject = getString(R.string.about_email_subject);

                        UserDC user = sessionApi.getActiveSession().getContext().getUser();

                        String message = getString(R.string.about_email_body,
                                performanceManager.getFirstName(),
                                user.getFirstName(),
                                phoneNumberFormatter.format(user.getPhone()));

                        // The recipient is taken from the email view's displayed text, which is
                        // the manager's email as set above.
                        IntentUtils.sendEmail(getActivity(), new String[]{emailTextView.getText().toString()}, subject, message);
                    }
                });

                view.findViewById(R.id.pm_layout).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.pm_layout).setVisibility(View.GONE);
            }
        }

        /**
         * Title reported to analytics for this screen.
         */
        @Override
        public String getAnalyticsTitle() {
            return "About";
        }

        @Override
        public int getTitleResId() {
            return R.string.about;
        }
    }
}
