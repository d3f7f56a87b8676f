/*
 * Adds one FeedbackFragment to the container on first creation and supplies the Dagger injector
 * that fills its fields. The fragment inflates a data-bound layout and gets FeedbackViewModel from
 * the injected factory. It then observes the submission status. Null and LOADING are ignored, and
 * SUCCESS shows a toast and finishes the activity. Any other status shows the server's message, or
 * a default text when that message is empty.
 */
package com.oblato.vadroid.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.oblato.vadroid.R;
import com.oblato.vadroid.databinding.FeedbackBinding;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.lib.activity.BackActivityBase;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.net.Status;
import com.oblato.vadroid.viewmodel.FeedbackViewModel;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Lets the user send feedback (category, contact details and comments) to the server, in a single
 * FeedbackFragment under the back-navigation base.
 */
public class FeedbackActivity extends BackActivityBase implements HasAndroidInjector {

    /**
     * Filled by Dagger and returned from androidInjector, so Injectable fragments hosted here
     * receive their fields.
     */
    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already.
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new FeedbackFragment());
            transaction.commit();
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    /**
     * Binds the feedback form to FeedbackViewModel. A successful submission closes the screen;
     * a failed one shows the error and keeps the form.
     */
    public static class FeedbackFragment extends FragmentBase implements Injectable {

        /**
         * Must be injected before onViewCreated uses it to build the ViewModel.
         */
        @Inject
        public ViewModelProvider.Factory viewModelFactory;

        private FeedbackBinding binding;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = FeedbackBinding.inflate(inflater, container, false);
            // Lets LiveData bound in the layout update the views, and stop when the view is
            // destroyed.
            binding.setLifecycleOwner(getViewLifecycleOwner());
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Scoped to the fragment, so a submission in progress and its status survive rotation.
            FeedbackViewModel viewModel = new ViewModelProvider(this, viewModelFactory).get(FeedbackViewModel.class);
            binding.setFeedbackViewModel(viewModel);
            viewModel.getSubmitFeedbackStatus().observe(getViewLifecycleOwner(), new Observer<Resource<Void>>() {
                @Override
                public void onChanged(Resource<Void> resource) {
                    // While the request is loading the form stays as it is, and nothing is shown
                    // until a final status arrives.
                    if (resource == null || resource.getStatus() == Status.LOADING) {
                        return;
                    }
                    if (resource.getStatus() == Status.SUCCESS) {
                        Toast.makeText(getActivity(), R.string.feedback_sent, Toast.LENGTH_LONG).show();
                        // The observer fires only while the view is started, when the fragment is
                        // attached to this activity.
                        getActivity().finish();
                    } else {
                        // Every status other than SUCCESS and LOADING lands here. A null or empty
                        // message falls back to feedback_failed.
                        String message = resource.getMessage();
                        Toast.makeText(getActivity(), TextUtils.isEmpty(message)
                                ? getString(R.string.feedback_failed) : message, Toast.LENGTH_LONG).show();
                    }
                }
            });
        }

        @Override
        public String getAnalyticsTitle() {
            // A fixed, unlocalised analytics name, unlike the title resource below.
            return "Feedback";
        }

        @Override
        public int getTitleResId() {
            return R.string.feedback;
        }
    }
}
