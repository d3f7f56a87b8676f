/*
 * Shows a list of comments received as a JSON string, newest first, and lets the user add comments
 * or edit their own unless the fragment was opened read-only. newInstance packs the JSON, the
 * read-only flag and a Session into the arguments, and onCreate parses the JSON into mComments.
 * CommentsAdapter holds that same list object, so addModifyComment only has to change the list and
 * call notifyDataSetChanged to refresh the rows. New and edited comments both go through
 * showCommentEntryDialog and then addModifyComment, which reports the whole list to the hosting
 * activity through CommentsFragmentCallbacks.
 */
package com.oblato.vadroid.appraisal.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.oblato.vadroid.R;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.inject.AppFactory;
import com.oblato.vadroid.lib.fragment.FragmentBase;
import com.oblato.vadroid.model.appraisals.Comment;
import com.oblato.vadroid.model.enrollment.Session;
import com.oblato.vadroid.util.DebugUtils;
import com.oblato.vadroid.util.NumberHelper;
import com.oblato.vadroid.util.ViewHelper;
import com.oblato.vadroid.view.DialogHelper;
import com.oblato.vadroid.view.TextInputDialog;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

@Instrumented
public class CommentsFragment extends FragmentBase implements AdapterView.OnItemClickListener {

    private final static String KEY_COMMENTS = "comments";
    private final static String KEY_READ_ONLY = "read_only";
    private final static String KEY_API_CONTEXT = "apiContext";

    /**
     * The TypeToken keeps the generic type List<Comment>, so Gson builds Comment objects rather
     * than generic maps.
     */
    private static Type COMMENTS_LIST_TYPE = new TypeToken<List<Comment>>() {
    }.getType();


    public static final String TAG = "com.oblato.vadroid.appraisal.fragment.APPRAISAL_COMMENTS";

    /**
     * Holds the same list instance as mComments, so both see every add or edit.
     */
    private CommentsAdapter mAdapter;
    private CommentsFragmentCallbacks mListener;
    private List<Comment> mComments;
    private Gson gson = AppFactory.get().provideGson();
    private ListView mList;

    /**
     * Read in onCreate; used for the dialog title, the author fields of new comments and the edit
     * permission check in onItemClick.
     */
    private Session session;

    public interface CommentsFragmentCallbacks {
        public void onCommentListChanged(List<Comment> commentList);
    }

    /**
     * The comments argument must be a JSON array of Comment, because onCreate parses it with
     * COMMENTS_LIST_TYPE.
     */
    public static CommentsFragment newInstance(String comments, boolean readOnly, Session session) {
        CommentsFragment fragment = new CommentsFragment();
        Bundle args = new Bundle();

        args.putString(KEY_COMMENTS, comments);
        args.putBoolean(KEY_READ_ONLY, readOnly);
        args.putParcelable(KEY_API_CONTEXT, session);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement CommentsFragmentCallbacks; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        mListener = (CommentsFragmentCallbacks) activity;

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Convert the passed string into list.
        mComments = gson.fromJson(getArguments().getString(KEY_COMMENTS),
                COMMENTS_LIST_TYPE);

        setHasOptionsMenu(true);

        session = getArguments().getParcelable(KEY_API_CONTEXT);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.comments_layout, container, false);

        // Set up the list and the empty-state views
        mList = view.findViewById(R.id.list);
        // Sets the empty-state text, and in editable mode makes the image open a blank comment
        // dialog.
        this.addEmptyView((ViewGroup) view, mList);

        mAdapter = new CommentsAdapter(mComments);
        mList.setAdapter(mAdapter);
        // In read-only mode rows get no click listener, so tapping a comment does nothing.
        if (!getArguments().getBoolean(KEY_READ_ONLY)) {
            mList.setOnItemClickListener(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() is already set by this point, so toggleVisibility can pick between the list
        // and the empty-state views.
        toggleVisibility(mComments.size() > 0);
    }

    private void addEmptyView(ViewGroup root, ListView list) {
        ImageView imageView = root.findViewById(R.id.image);
        TextView text = root.findViewById(R.id.text);

        if (getArguments().getBoolean(KEY_READ_ONLY)) {
            text.setText(R.string.no_comments);
        } else {
            text.setText(R.string.tap_add_comment);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCommentEntryDialog(null);
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.commnets_menu, menu);
        MenuItem addComment = menu.findItem(R.id.addCommentMenuItem);
        // The menu is inflated either way; in read-only mode the add item stays hidden, so only
        // the editable mode offers it.
        if (getArguments().getBoolean(KEY_READ_ONLY)) {
            addComment.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.addCommentMenuItem) {
            showCommentEntryDialog(null);

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Builds an Enrollment from the session context only to look up the label for the completed
     * action, shown in the read-only toast.
     */
    private Enrollment getEnrollment() {
        Session session = getArguments().getParcelable(KEY_API_CONTEXT);
        return new Enrollment(session.getContext());
    }

    /**
     * A null oldComment opens a blank dialog for a new comment; a non-null one pre-fills the
     * fields for editing that same object.
     */
    private void showCommentEntryDialog(final Comment oldComment) {
        if (getArguments().getBoolean(KEY_READ_ONLY)) {
            String text = getString(R.string.cannot_add_comments_finalized, getEnrollment().getCustomActionLabel(getActivity(), AppraisalEditorFragment.ActionStringType.COMPLETED));
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(builder.getContext());
            View dialogView = inflater.inflate(R.layout.new_comment_dialog, null);

            final TextView commentTextView = (TextView) dialogView.findViewById(R.id.commentDialogComment);
            final EditText newPriceET = (EditText) dialogView.findViewById(R.id.commentDialogPrice);

            TextInputDialog.removeViewPaddingWithMargins(commentTextView);
            TextInputDialog.removeViewPaddingWithMargins(newPriceET);
            // This timestamp is only shown as the dialog message; the saved created and modified
            // times come from addModifyComment when Done is pressed.
            CharSequence date = DateFormat.format("MM/dd/yy h:mm AA", new Date());

            if (oldComment != null) {
                Double value = oldComment.getSuggestedValue();

                commentTextView.setText(oldComment.getText());
                // Only a positive value is pre-filled; null, zero or negative values leave the
                // price field empty.
                newPriceET.setText((value != null && !(value <= 0)) ? NumberHelper.formatCurrency(value) : "");
            }
            //add formatting functionality to price edittext
            new ViewHelper.LiveCurrencyFormatter().setShowZeroIfEmpty(false).setTargetEditText(newPriceET);


            // Reads both fields when the button is pressed, trimmed, and returns
            // addModifyComment's result to DialogHelper.
            DialogHelper.PreDismissCheck comparator = new DialogHelper.PreDismissCheck() {

                @Override
                public boolean onClick() {

                    String comment = commentTextView.getText().toString().trim();
                    String newSuggestedValue = newPriceET.getText().toString().trim();
                    return addModifyComment(comment, newSuggestedValue, oldComment);
                }
            };

            builder.setTitle(session.getContext().getUser().getFullName());

            // No listener here; the positive button's behaviour is attached below through
            // DialogHelper.setPreDismissCondition.
            builder.setPositiveButton(R.string.done, null);

            builder.setNegativeButton(R.string.cancel, null);

            builder.setView(dialogView);
            builder.setMessage(date);

            // With cancelable false, back presses and outside touches do not close the dialog, so
            // only Done or Cancel do.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();

            DialogHelper.setPreDismissCondition(dialogView, dialog, DialogInterface.BUTTON_POSITIVE, comparator);
            // The keyboard is raised on show only for a new comment; edits open without it.
            if (oldComment == null) {
                dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    public void onShow(DialogInterface dialog) {
                        // Need to show soft-input when we are making a NEW comment.
                        ViewHelper.showSoftInput(getActivity(), newPriceET);
                    }
                });
            }
            dialog.show();
        }
    }

    /**
     * @return null if NOT FOUND
     */
    public static Comment findCommentById(List<Comment> comments, String id) {
        // A null or empty id returns null at once, without scanning the list.
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        Comment result = null;
        // A linear scan that returns the first comment whose id equals the given id.
        for (Comment comment : comments) {
            if (comment.getId().equals(id)) {
                result = comment;
                break;
            }
        }
        return result;
    }

    /**
     * Membership uses Comment.equals; on a match the argument itself is returned, not the element
     * stored in the list.
     */
    public static Comment findCommentInList(List<Comment> comments, Comment comment) {
        if (comments.contains(comment)) {
            return comment;
        }
        return null;
    }

    private boolean addModifyComment(String commentStr, String newSuggestedValue, Comment comment) {

        // Find out if we should add a new comment OR editing and
        // existing one.
        Date now = new Date();

        // A new comment gets the current user's id and name, and the same Date object for created
        // and (below) last modified, which the adapter relies on to leave out the edited label.
        if (comment == null) {
            comment = new Comment();
            comment.setUserId(session.getContext().getUser().getId());
            comment.setUserName(session.getContext().getUser().getFullName());
            comment.setCreated(now);
        }

        if (!TextUtils.isEmpty(newSuggestedValue)) {
            try {
                // Every character other than digits and dots is removed before parsing as an int.
                // For example "$1,250" becomes "1250" and is stored as 1250.0. Input that leaves
                // an empty string, or a number above the int range such as "3000000000", throws
                // and is handled below.
                Integer i = Integer.valueOf(newSuggestedValue.replaceAll("[^0-9.]", ""));
                comment.setSuggestedValue(Double.valueOf(i));
            } catch (NumberFormatException e) {
                DebugUtils.error("%s cannot be interpreted as Number or is too large:\n%s", newSuggestedValue, e.getMessage());
                toasty(R.string.invalid_suggested_value_entry);
                // Returning false reports the failure to the dialog's pre-dismiss check, after the
                // toast has shown the error.
                return false;
            }
        } else {
            // An empty price field clears any earlier suggested value.
            comment.setSuggestedValue(null);
        }

        comment.setText(commentStr);
        comment.setLastModified(now);

        // Add it if it is new.
        if (!mComments.contains(comment)) {
            mComments.add(comment);
        }

        mAdapter.notifyDataSetChanged();
        toggleVisibility(mComments.size() > 0);
        if (mListener != null) {
            // The listener always gets the whole list, not just the changed comment.
            mListener.onCommentListChanged(mComments);
        } else {
            DebugUtils.error("No listeners registered");
        }
        return true;
    }

    /**
     * Shows the list when there are comments; otherwise hides it and shows the empty-state text
     * and image. Does nothing when there is no view yet.
     */
    private void toggleVisibility(boolean commentListIsNotEmpty) {
        if (getView() != null) {
            getView().findViewById(R.id.text).setVisibility(commentListIsNotEmpty ? View.GONE : View.VISIBLE);
            getView().findViewById(R.id.image).setVisibility(commentListIsNotEmpty ? View.GONE : View.VISIBLE);
            getView().findViewById(R.id.list).setVisibility(commentListIsNotEmpty ? View.VISIBLE : View.GONE);
        }
    }

    public class CommentsAdapter extends BaseAdapter {
        private List<Comment> list;

        public CommentsAdapter(List<Comment> list) {
            super();

            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty rather than throwing.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            // Newest comments are shown first.
            return list.get(list.size() - 1 - position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers must use the position, not this id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CommentsAdapter.Holder holder;
            View view = convertView;
            // Inflates a row only when no recycled view is given, and keeps its TextViews in a
            // Holder tag so recycled rows skip findViewById.
            if (view == null) {
                holder = new Holder();
                LayoutInflater inflater =
                        (LayoutInflater) CommentsFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.comment_cell, parent, false);
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);

                holder.comment = (TextView) view.findViewById(R.id.commentText);
                holder.user = (TextView) view.findViewById(R.id.commentUsername);
                holder.price = (TextView) view.findViewById(R.id.commentSuggestedValue);
                holder.date = (TextView) view.findViewById(R.id.commentDate);
                holder.suggestedValueTv = (TextView) view.findViewById(R.id.commentSuggestedValueText);

                view.setTag(holder);
            } else {
                holder = (CommentsAdapter.Holder) view.getTag();
            }
            Comment comment = (Comment) getItem(position);

            holder.user.setText(comment.getUserName());
            StringBuilder sb = new StringBuilder();
            sb.append(DateFormat.format("MM/dd/yy, h:mm aa", comment.getLastModified()));
            // A new comment has created equal to lastModified, so it shows no edited label. Any
            // later edit sets a new lastModified and adds the label.
            if (comment.getLastModified() != null && !comment.getCreated().equals(comment.getLastModified())) {
                sb.append(" ").append(getString(R.string.edited));
            }
            holder.date.setText(Html.fromHtml(sb.toString()));

            String price = NumberHelper.formatCurrency(comment.getSuggestedValue());
            holder.price.setText(price);
            // The label for the suggested value is made INVISIBLE rather than GONE, so the row
            // keeps its layout when there is no price.
            holder.suggestedValueTv.setVisibility(TextUtils.isEmpty(price) ? ViewGroup.INVISIBLE : ViewGroup.VISIBLE);

            holder.comment.setText(comment.getText());

            return view;
        }

        private class Holder {
            TextView comment;
            TextView date;
            TextView user;
            TextView price;
            TextView suggestedValueTv;
        }

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Goes through the adapter so the tapped position maps to the right comment in the
        // reversed order.
        Comment comment = (Comment) mAdapter.getItem(position);
        // Only comments whose user id matches the signed-in user open the editor; taps on other
        // users' comments are ignored.
        if (comment.getUserId().equals(session.getContext().getUser().getId())) // You can only edit your own comments.
        {
            showCommentEntryDialog(comment);
        }
    }

    @Override
    public String getAnalyticsTitle() {
        return "Comments";
    }

    @Override
    public int getTitleResId() {
        return R.string.comments;
    }

}
