/*
 * Keeps a feedback form in a scroll view in step with a FeedbackViewModel in both directions.
 * executeBindings copies several values from the view model onto the views: the FeedbackDC text
 * fields, the category adapter and selected position, the phone watcher and the submit status.
 * Four text inverse listeners and one spinner listener write user edits back. Changes are recorded
 * as bits in mDirtyFlags by the setter, invalidateAll and onFieldChange. executeBindings then
 * consumes them in one batch, touching only the views whose bits are set. The view model is
 * observed as local field 1 and its submitFeedbackStatus LiveData as local field 0, so
 * notifications from either re-enter through onFieldChange. A submit click reads the current
 * feedback object and hands it to submitFeedback.
 */
package com.oblato.vadroid.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FeedbackBindingImpl extends FeedbackBinding implements com.oblato.vadroid.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @SuppressWarnings("UnusedVariable")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views exist here, so both lookup tables handed to
        // mapBindings stay null.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener feedbackCategoryandroidSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires when the spinner selection changes. With no view model bound, the new position is
        // discarded rather than stored anywhere; otherwise it goes straight to
        // setSelectedItemPosition.
        @Override
        public void onChange() {
            // Inverse of viewModel.selectedItemPosition
            //         is viewModel.setSelectedItemPosition((int) callbackArg_0)
            int callbackArg_0 = feedbackCategory.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.oblato.vadroid.viewmodel.FeedbackViewModel viewModel = mFeedbackViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setSelectedItemPosition(((int) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener feedbackCommentsandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of feedback.comments
            //         is feedback.setComments((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feedbackComments);
            // localize variables for thread safety
            // viewModel
            com.oblato.vadroid.viewmodel.FeedbackViewModel viewModel = mFeedbackViewModel;
            // feedback != null
            boolean feedbackJavaLangObjectNull = false;
            // feedback
            com.oblato.vadroid.gen.enrollment.FeedbackDC feedback = null;



            // The flag first holds the view-model null check and is then reused for the FeedbackDC
            // check, so the text is stored only when both exist. For example, a bound view model
            // whose getFeedback() returns null leaves the flag false at the second test, and the
            // typed comments are written nowhere.
            feedbackJavaLangObjectNull = (viewModel) != (null);
            if (feedbackJavaLangObjectNull) {


                feedback = viewModel.getFeedback();

                feedbackJavaLangObjectNull = (feedback) != (null);
            }
            if (feedbackJavaLangObjectNull) {



                feedback.setComments(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener feedbackEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of feedback.email
            //         is feedback.setEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feedbackEmail);
            // localize variables for thread safety
            // viewModel
            com.oblato.vadroid.viewmodel.FeedbackViewModel viewModel = mFeedbackViewModel;
            // feedback != null
            boolean feedbackJavaLangObjectNull = false;
            // feedback
            com.oblato.vadroid.gen.enrollment.FeedbackDC feedback = null;



            // Same two-step null chain as the comments listener, ending in setEmail; a missing
            // view model or missing feedback drops the typed email.
            feedbackJavaLangObjectNull = (viewModel) != (null);
            if (feedbackJavaLangObjectNull) {


                feedback = viewModel.getFeedback();

                feedbackJavaLangObjectNull = (feedback) != (null);
            }
            if (feedbackJavaLangObjectNull) {



                feedback.setEmail(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener feedbackNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of feedback.name
            //         is feedback.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feedbackName);
            // localize variables for thread safety
            // viewModel
            com.oblato.vadroid.viewmodel.FeedbackViewModel viewModel = mFeedbackViewModel;
            // feedback != null
            boolean feedbackJavaLangObjectNull = false;
            // feedback
            com.oblato.vadroid.gen.enrollment.FeedbackDC feedback = null;



            // Same two-step null chain, ending in setName.
            feedbackJavaLangObjectNull = (viewModel) != (null);
            if (feedbackJavaLangObjectNull) {


                feedback = viewModel.getFeedback();

                feedbackJavaLangObjectNull = (feedback) != (null);
            }
            if (feedbackJavaLangObjectNull) {



                feedback.setName(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener feedbackPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of feedback.phone
            //         is feedback.setPhone((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(feedbackPhone);
            // localize variables for thread safety
            // viewModel
            com.oblato.vadroid.viewmodel.FeedbackViewModel viewModel = mFeedbackViewModel;
            // feedback != null
            boolean feedbackJavaLangObjectNull = false;
            // feedback
            com.oblato.vadroid.gen.enrollment.FeedbackDC feedback = null;



            // Same two-step null chain, ending in setPhone.
            feedbackJavaLangObjectNull = (viewModel) != (null);
            if (feedbackJavaLangObjectNull) {


                feedback = viewModel.getFeedback();

                feedbackJavaLangObjectNull = (feedback) != (null);
            }
            if (feedbackJavaLangObjectNull) {



                feedback.setPhone(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bit mask of pending work: 0x1 is the status LiveData, 0x2 a replaced or wholly changed view
     * model, 0x4 and 0x8 the view-model properties with ids 19 and 16, and 0x10 a full refresh. It
     * starts as all ones, but the constructor's invalidateAll overwrites it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root for 7 bound views (slots 0 to 6) and returns them in an array
        // that the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields are reserved: slot 0 for the submit-status LiveData and slot
        // 1 for the view model. bindings[4] is the only spinner and bindings[6] the only button.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.Button) bindings[6]
            );
        // The four text fields receive fixed string tags, while the spinner, root and button tags
        // are cleared. setRootTag then attaches this binding to the root view.
        this.feedbackCategory.setTag(null);
        this.feedbackComments.setTag("comments");
        this.feedbackEmail.setTag("email");
        this.feedbackName.setTag("name");
        this.feedbackPhone.setTag("phone");
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.oblato.vadroid.generated.callback.OnClickListener(this, 1);
        // Must come last so that the first executeBindings pass sees bit 0x10, which both wires
        // every listener and copies every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone is enough: each mask tested in
                // executeBindings (0x1f, 0x13, 0x1a, 0x12, 0x16) includes bit 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial 0x10, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id this binding answers to, the same id setFeedbackViewModel passes to
        // notifyPropertyChanged. Any other id is left unset and reported with false.
        if (5 == variableId) {
            setFeedbackViewModel((com.oblato.vadroid.viewmodel.FeedbackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFeedbackViewModel(@Nullable com.oblato.vadroid.viewmodel.FeedbackViewModel FeedbackViewModel) {
        // Registers the view model as observed local field 1 before storing it, so its property
        // notifications come back through onFieldChange case 1. Bit 0x2 then makes every
        // view-model-dependent block re-read on the next pass.
        updateRegistration(1, FeedbackViewModel);
        this.mFeedbackViewModel = FeedbackViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId identifies which observed object fired. 0 is the submit-status LiveData
        // registered in executeBindings and 1 is the view model registered in
        // setFeedbackViewModel; anything else changes nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeFeedbackViewModelSubmitFeedbackStatus((androidx.lifecycle.LiveData<com.oblato.vadroid.net.Resource<java.lang.Void>>) object, fieldId);
            case 1 :
                return onChangeFeedbackViewModel((com.oblato.vadroid.viewmodel.FeedbackViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFeedbackViewModelSubmitFeedbackStatus(androidx.lifecycle.LiveData<com.oblato.vadroid.net.Resource<java.lang.Void>> FeedbackViewModelSubmitFeedbackStatus, int fieldId) {
        // LiveData notifications arrive with fieldId 0, which marks only the status bit. The next
        // pass therefore just re-evaluates the submit button's enabled state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFeedbackViewModel(com.oblato.vadroid.viewmodel.FeedbackViewModel FeedbackViewModel, int fieldId) {
        // fieldId 0 means the whole object changed and sets 0x2, which re-reads everything. 19 and
        // 16 set narrower bits that refresh only the phone watcher (the 0x16 block) or the spinner
        // (the 0x1a block). Other property ids are ignored, so the text fields refresh only on a
        // new view model, a whole-object change or a full refresh.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask under the lock, so changes arriving while views are being
        // updated set fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        java.lang.String feedbackEmail = null;
        boolean submitButtonEnabled = false;
        com.oblato.vadroid.viewmodel.FeedbackViewModel feedbackViewModel = null;
        int feedbackViewModelSelectedItemPosition = 0;
        android.telephony.PhoneNumberFormattingTextWatcher feedbackViewModelTextChangedListener = null;
        java.lang.String feedbackPhone = null;
        java.lang.String feedbackName = null;
        java.lang.String feedbackComments = null;
        com.oblato.vadroid.gen.enrollment.FeedbackDC feedback = null;
        androidx.lifecycle.LiveData<com.oblato.vadroid.net.Resource<java.lang.Void>> feedbackViewModelSubmitFeedbackStatus = null;
        com.oblato.vadroid.view.LabelValueSpinnerAdapter<java.lang.String> feedbackViewModelCategoryAdapter = null;
        com.oblato.vadroid.net.Resource<java.lang.Void> feedbackViewModelSubmitFeedbackStatusValue = null;
        com.oblato.vadroid.net.Status feedbackViewModelSubmitFeedbackStatusValueStatus = null;

        // 0x1f covers every bit, so the view model is read whenever anything is pending; the inner
        // masks then limit which of its properties are fetched.
        if ((dirtyFlags & 0x1fL) != 0) {

                // read feedbackViewModel
                feedbackViewModel = mFeedbackViewModel;

            // Runs for a new status value, a new view model or a full refresh. The LiveData is
            // re-registered as local field 0 each time, so swapping view models moves observation
            // to the new stream. Worked case: with no view model the status stays null, and null
            // != LOADING leaves the button enabled.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (feedbackViewModel != null) {
                        // read FeedbackViewModel.submitFeedbackStatus
                        feedbackViewModelSubmitFeedbackStatus = feedbackViewModel.getSubmitFeedbackStatus();
                    }
                    updateLiveDataRegistration(0, feedbackViewModelSubmitFeedbackStatus);


                    if (feedbackViewModelSubmitFeedbackStatus != null) {
                        // read FeedbackViewModel.submitFeedbackStatus.getValue()
                        feedbackViewModelSubmitFeedbackStatusValue = feedbackViewModelSubmitFeedbackStatus.getValue();
                    }


                    if (feedbackViewModelSubmitFeedbackStatusValue != null) {
                        // read FeedbackViewModel.submitFeedbackStatus.getValue().getStatus()
                        feedbackViewModelSubmitFeedbackStatusValueStatus = feedbackViewModelSubmitFeedbackStatusValue.getStatus();
                    }


                    // the button stays enabled unless a submission is loading
                    submitButtonEnabled = feedbackViewModelSubmitFeedbackStatusValueStatus != com.oblato.vadroid.net.Status.LOADING;
            }
            // Adapter and position are fetched together because the spinner call at the end
            // applies them as a pair. With no view model they fall back to null and 0.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (feedbackViewModel != null) {
                        // read FeedbackViewModel.categoryAdapter
                        feedbackViewModelCategoryAdapter = feedbackViewModel.getCategoryAdapter();
                        // read FeedbackViewModel.selectedItemPosition
                        feedbackViewModelSelectedItemPosition = feedbackViewModel.getSelectedItemPosition();
                    }
            }
            // The four text values come only from the FeedbackDC the view model holds right now. A
            // null view model or null feedback leaves all four null, and those nulls are what the
            // 0x12 write pushes to the fields.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (feedbackViewModel != null) {
                        // read feedbackViewModel.feedback
                        feedback = feedbackViewModel.getFeedback();
                    }


                    if (feedback != null) {
                        // read FeedbackViewModel.feedback.email
                        feedbackEmail = feedback.getEmail();
                        // read FeedbackViewModel.feedback.phone
                        feedbackPhone = feedback.getPhone();
                        // read FeedbackViewModel.feedback.name
                        feedbackName = feedback.getName();
                        // read FeedbackViewModel.feedback.comments
                        feedbackComments = feedback.getComments();
                    }
            }
            // The phone watcher is re-read on a new view model, on property 19, or on a full
            // refresh.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (feedbackViewModel != null) {
                        // read feedbackViewModel.textChangedListener
                        feedbackViewModelTextChangedListener = feedbackViewModel.getTextChangedListener();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // The three-argument library call installs the adapter on the spinner if it differs
            // from the current one, then selects the position.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.feedbackCategory, feedbackViewModelSelectedItemPosition, feedbackViewModelCategoryAdapter);
        }
        // Listener wiring runs only on a full refresh, which happens at construction. Setting a
        // new view model needs no rewiring, since each inverse listener reads mFeedbackViewModel
        // at the moment it fires.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.feedbackCategory, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, feedbackCategoryandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedbackComments, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feedbackCommentsandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedbackEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feedbackEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedbackName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feedbackNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.feedbackPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, feedbackPhoneandroidTextAttrChanged);
            this.submitButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // Runs when a view model is set or everything is invalidated, pushing each value even
            // when it is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackComments, feedbackComments);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackEmail, feedbackEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackName, feedbackName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.feedbackPhone, feedbackPhone);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // The view model supplies this watcher for the phone field; it is added alongside the
            // inverse text watcher installed in the 0x10 block.
            this.feedbackPhone.addTextChangedListener(feedbackViewModelTextChangedListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Applies the value computed in the 0x13 block; only a LOADING status disables the
            // button.
            this.submitButton.setEnabled(submitButtonEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {


        // localize variables for thread safety
        // viewModel
        com.oblato.vadroid.viewmodel.FeedbackViewModel viewModel = mFeedbackViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.feedback
        com.oblato.vadroid.gen.enrollment.FeedbackDC viewModelFeedback = null;



        // Reads the feedback at click time, so the submission carries whatever the inverse
        // listeners have written into it. sourceId is not consulted because this binding creates a
        // single callback, with id 1. With no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModelFeedback = viewModel.getFeedback();

            viewModel.submitFeedback(viewModelFeedback);
        }
    }
    /* flag mapping
        flag 0 (0x1L): submitFeedbackStatus
        flag 1 (0x2L): feedbackViewModel
        flag 2 (0x4L): textChangedListener
        flag 3 (0x8L): categoryAdapter
        flag 4 (0x10L): null
    flag mapping end*/
}
