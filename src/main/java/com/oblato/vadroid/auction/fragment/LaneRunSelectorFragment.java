/*
 * Shows a dialog that lets the user pick an auction lane from a single-choice list and type a run
 * value, then hands both to the host activity. The lane list, the starting lane index and the
 * starting run travel in the arguments. onCreate builds the list adapter that holds the selected
 * index, and onCreateDialog attaches it and wires the run field. The Go button, the IME Go action
 * and the Enter key all call applyUserSelection, which sends the chosen lane and run (or "0" when
 * the field is empty) to the host and dismisses.
 */
package com.oblato.vadroid.auction.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.oblato.vadroid.R;
import com.oblato.vadroid.model.auctions.AuctionLane;
import com.oblato.vadroid.model.auctions.CustomAuctionLane;
import com.oblato.vadroid.view.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class LaneRunSelectorFragment extends BaseDialogFragment {
    public final static String TAG = LaneRunSelectorFragment.class.getCanonicalName() + ".TAG";
    private static final String KEY_LANE_LIST = "key_lane_list";
    private static final String KEY_CURRENT_LANE = "key_current_lane";
    private static final String KEY_CURRENT_RUN = "key_run";
    /**
     * Taken from the host context in onAttach; the host must implement
     * LaneRunSelectorDialogCallbacks, or the cast throws.
     */
    private LaneRunSelectorDialogCallbacks mListener;
    /**
     * Created in onCreate, before onCreateDialog, which sets it on the list; it keeps the selected
     * lane across clicks.
     */
    private LaneGridAdapter mAdapter;
    private EditText mRunEntry;

    public LaneRunSelectorFragment(){ }

    public static LaneRunSelectorFragment newInstance(ArrayList<AuctionLane> laneList, int currentLaneIndex, String currentRun){
        LaneRunSelectorFragment dialog = new LaneRunSelectorFragment();
        Bundle b = new Bundle();
        b.putParcelableArrayList(KEY_LANE_LIST, laneList);
        b.putInt(KEY_CURRENT_LANE, currentLaneIndex);
        b.putString(KEY_CURRENT_RUN, currentRun);
        dialog.setArguments(b);

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mListener = (LaneRunSelectorDialogCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing lane index reads as 0. The index must be valid for the list, because
        // getCurrentLane looks it up directly.
        ArrayList<AuctionLane> laneList = getArguments().getParcelableArrayList(KEY_LANE_LIST);
        int currentLaneIndex = getArguments().getInt(KEY_CURRENT_LANE);
        mAdapter = new LaneGridAdapter(laneList, currentLaneIndex);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Inflating with the builder's context gives the layout the dialog's theme.
        View v = LayoutInflater.from(builder.getContext()).inflate(R.layout.lane_run_select_dlg, null);
        ListView list = (ListView) v.findViewById(R.id.lane_run_selector_list);
        mRunEntry = (EditText) v.findViewById(R.id.lane_run_selector_run);
        mRunEntry.setText(getArguments().getString(KEY_CURRENT_RUN));
        mRunEntry.setImeActionLabel(getString(R.string.go), EditorInfo.IME_ACTION_GO);
        mRunEntry.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A Go action from the keyboard or a physical Enter key-down both submit; the
                // event is null for pure IME actions, hence the null check before reading it.
                if (actionId == EditorInfo.IME_ACTION_GO||
                        (event != null &&
                                event.getKeyCode() == KeyEvent.KEYCODE_ENTER &&
                                event.getAction() == KeyEvent.ACTION_DOWN)) {
                    applyUserSelection();
                    return true;
                }
                return true;
            }
        });

        list.setAdapter(mAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((LaneGridAdapter) parent.getAdapter()).setCurrentLane(position);
            }
        });



        list.setCacheColorHint(ContextCompat.getColor(getContext(), R.color.dialog_background_color));
        builder.setView(v);
        // A null listener still lets AlertDialog close the dialog, so Cancel reports nothing.
        builder.setNegativeButton(R.string.cancel, null);
        builder.setPositiveButton(R.string.go, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                applyUserSelection();

            }
        });
        AlertDialog dialog = builder.create();
        // Keeps the keyboard hidden when the dialog opens even though it holds a text field.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return dialog;
    }

    private void applyUserSelection(){
        // A null or empty field becomes "0"; for example, clearing the field and pressing Go
        // reports the selected lane with run "0".
        String run = mRunEntry.getText() == null? null: mRunEntry.getText().toString();
        if(TextUtils.isEmpty(run)){
            run = "0";
        }
        mListener.onNewLaneRunSelected(mAdapter.getCurrentLane(), run);
        safeDismiss();
    }

    public interface LaneRunSelectorDialogCallbacks {
        public void onNewLaneRunSelected(AuctionLane newSelectedLane, String run);
    }

    private class LaneGridAdapter extends BaseAdapter {
        private List<AuctionLane> lanes = new ArrayList<>();
        /**
         * Index into lanes of the checked row; starts at the index passed in and changes on each
         * tap.
         */
        private int currentLane = 0;

        public LaneGridAdapter(List<AuctionLane> laneNumbers, int currentSelected){
            lanes = laneNumbers;
            currentLane = currentSelected;
        }

        public AuctionLane getCurrentLane(){
             // Throws IndexOutOfBoundsException if the stored index is outside the list.
             return lanes.get(currentLane);
        }

        public void setCurrentLane(int currentLane){
            this.currentLane = currentLane;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return lanes.size();
        }

        @Override
        public Object getItem(int position) {
            return lanes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Rows are inflated once and reused through the Holder tag, so the text and the
            // checked state below are reset on every bind.
            if(view == null){
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.va_simple_list_item_single_choice, viewGroup, false);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                Holder h = new Holder();
                h.ctv = (CheckedTextView)  view.findViewById(android.R.id.text1);
                view.setTag(h);
            }
            Holder h = (Holder) view.getTag();
            if(lanes.get(position).getIsUnknownLane()) {
                h.ctv.setText(getString(R.string.unknown_lane));
            } else {
                AuctionLane lane = lanes.get(position);
                // Custom lanes show their name as is; other lanes show the lane string, a space,
                // then the name.
                String name = (lane instanceof CustomAuctionLane) ? lane.getName() : getString(R.string.lane) + " " + lane.getName();
                h.ctv.setText(name);
            }
            // Only the row at currentLane is checked, which makes the list act as a single choice.
            h.ctv.setChecked(position == currentLane);
            return view;
        }

        private class Holder{
            CheckedTextView ctv;
        }
    }
}
