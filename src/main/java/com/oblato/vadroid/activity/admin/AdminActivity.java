/*
 * Adds one AdminFragment on first creation and supplies the Dagger injector that fills its fields.
 * The fragment binds AdminViewModel into the layout and observes the impersonation response. It
 * then asks the view model to check Firebase auth each time the view is created. doImpersonate
 * only forwards the user name, and the outcome arrives later through the observer. Success shows a
 * toast and restarts MainActivity in a cleared task. Failure shows the server message, or a
 * default text.
 */
package com.oblato.vadroid.activity.admin;

import android.content.Intent;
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
import com.oblato.vadroid.activity.MainActivity;
import com.oblato.vadroid.databinding.AdminBinding;
import com.oblato.vadroid.di.Injectable;
import com.oblato.vadroid.lib.activity.BackActivityBase;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.net.Resource;
import com.oblato.vadroid.net.Status;
import com.oblato.vadroid.viewmodel.AdminViewModel;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Admin screen: shows the server host and version, and for users with the IMPERSONATE permission
 * lets them impersonate another user and see the count of uploaded VIN images.
 */
public class AdminActivity extends BackActivityBase implements HasAndroidInjector {

    /**
     * Filled by Dagger and returned from androidInjector, so AdminFragment, being Injectable,
     * receives its factory.
     */
    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment already.
        if (savedInstanceState == null) {
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, new AdminFragment());
            transaction.commit();
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }

    /**
     * Binds the admin layout to AdminViewModel. Done on the user name field impersonates that user;
     * on success the app restarts its home screen in the impersonated session.
     */
    public static class AdminFragment extends FragmentBase implements Injectable, ImpersonateCallback {

        @Inject
        public ViewModelProvider.Factory viewModelFactory;

        private AdminBinding binding;
        /**
         * Kept as a field because doImpersonate and the response handler use it after
         * onViewCreated. It is null until then.
         */
        private AdminViewModel viewModel;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            binding = AdminBinding.inflate(inflater, container, false);
            // Lets LiveData bound to vm in the layout update the views, and stop with the view's
            // lifecycle.
            binding.setLifecycleOwner(getViewLifecycleOwner());
            return binding.getRoot();
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Scoped to the fragment, so a pending impersonation and its response survive
            // rotation.
            viewModel = new ViewModelProvider(this, viewModelFactory).get(AdminViewModel.class);
            binding.setVm(viewModel);
            // Bound to the view lifecycle, so each recreated view registers exactly one observer.
            viewModel.getImpersonateUserResponse().observe(getViewLifecycleOwner(), new Observer<Resource<Session>>() {
                @Override
                public void onChanged(Resource<Session> resource) {
                    onImpersonateResponse(resource);
                }
            });
            // Runs on every view creation, including after rotation, once the observer is in
            // place.
            viewModel.checkFirebaseAuth();
        }

        @Override
        public void doImpersonate(final String userName) {
            // Returns nothing, and the result is delivered to onImpersonateResponse through the
            // LiveData observed above.
            viewModel.doImpersonate(userName);
        }

        private void onImpersonateResponse(Resource<Session> resource) {
            // Null and LOADING leave the screen unchanged until a final status arrives.
            if (resource == null || resource.getStatus() == Status.LOADING) {
                return;
            }
            if (resource.getStatus() == Status.SUCCESS) {
                // The toast names the user from viewModel.getUserToImpersonate(), read when the
                // response arrives.
                Toast.makeText(getActivity(), getString(R.string.admin_impersonating,
                        viewModel.getUserToImpersonate()), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task.
                // The home screen therefore starts with no back stack from the earlier session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().finish();
            } else {
                // Every status other than SUCCESS and LOADING lands here. A null or empty message
                // falls back to admin_impersonate_failed.
                String message = resource.getMessage();
                Toast.makeText(getActivity(), TextUtils.isEmpty(message)
                        ? getString(R.string.admin_impersonate_failed) : message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public String getAnalyticsTitle() {
            // A fixed, unlocalised analytics name, unlike the title resource below.
            return "Admin";
        }

        @Override
        public int getTitleResId() {
            return R.string.admin;
        }
    }
}
