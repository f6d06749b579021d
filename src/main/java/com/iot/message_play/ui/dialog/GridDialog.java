/*
 * Shows a two-column grid of CommonData choices in a dialog fragment and reports the result
 * through OnSureListener. newInstance stores a title and a list in the arguments. onCreateView
 * copies each item through copy() into dataList, binds GridAdapter to it, and wires the close,
 * submit, root and item clicks. An item click changes select flags in dataList, refreshes the
 * submit button and redraws. Submit passes the full list and the selected items to the listener,
 * then dismisses.
 */
package com.iot.message_play.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iot.message_play.R;
import com.mm.android.mobilecommon.base.BaseDialogFragment;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewAdapter;
import com.mm.android.mobilecommon.base.adapter.CommonRecyclerViewHolder;
import com.mm.android.mobilecommon.dialog.CommonData;
import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.mobilecommon.widget.SpacesItemDecoration;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GridDialog<T> extends BaseDialogFragment {
	protected TextView titleView;
	protected RelativeLayout closeLayout;
	protected RecyclerView recyclerView;
	private GridAdapter adapter;
	private TextView submitView;
	private ArrayList<CommonData<T>> dataList = new ArrayList<>();
	private OnSureListener sureListener;
	/**
	 * When false, as it starts, a click selects only the clicked item; when true, a click toggles
	 * the clicked item.
	 */
	private boolean singleSelect = false;
	/**
	 * onActivityCreated reads this once for the Dialog, and the root view listener reads it on
	 * each click.
	 */
	private boolean cancelableOnTouchOutside = false;

	public interface OnSureListener<T> {
		void onSure(ArrayList<CommonData<T>> all, ArrayList<CommonData<T>> select);
	}

	/**
	 * The caller checks the bounds first; clearing every flag before setting one leaves exactly
	 * one item selected.
	 */
	private void selectOnly(int index) {
		for (CommonData t : dataList) {
			t.setSelect(false);
		}
		dataList.get(index).setSelect(true);
	}

	/**
	 * The list is cast to ArrayList so it can be stored as Serializable, so any other List type
	 * fails the cast. onCreateView also accepts an Integer string resource under the title key.
	 */
	public static GridDialog newInstance(String title, List<CommonData> list) {
		GridDialog dialog = new GridDialog();
		Bundle bundle = new Bundle();
		bundle.putString("key_title", title);
		bundle.putSerializable("key_list", (ArrayList) list);
		dialog.setArguments(bundle);
		return dialog;
	}

	/**
	 * The listener gets dataList itself plus a new list of the selected items, and the dialog
	 * closes whether or not a listener is set.
	 */
	private void onSubmit() {
		ArrayList<CommonData<T>> temp = new ArrayList<>();
		for (CommonData data : dataList) {
			if (data.isSelect()) {
				temp.add(data);
			}
		}
		if (sureListener != null) {
			sureListener.onSure(dataList, temp);
		}
		dismiss();
	}

	/**
	 * This builds a new list on each call and returns an empty list, never null, when nothing is
	 * selected.
	 */
	public ArrayList<CommonData> getSelectedItems() {
		ArrayList<CommonData> temp = new ArrayList<>();
		for (CommonData data : dataList) {
			if (data.isSelect()) {
				temp.add(data);
			}
		}
		return temp;
	}

	public void setCancelableOnTouchOutside(boolean cancelableOnTouchOutside) {
		this.cancelableOnTouchOutside = cancelableOnTouchOutside;
	}

	/**
	 * Submit is enabled only when at least one item is selected; this needs onCreateView to have
	 * set submitView.
	 */
	public void updateSubmitState() {
		if (getSelectedItems() != null && getSelectedItems().size() > 0) {
			submitView.setEnabled(true);
		} else {
			submitView.setEnabled(false);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The flag reaches the Dialog only here, so setCancelableOnTouchOutside must run before
		// this point to affect the window's own outside touches.
		getDialog().setCanceledOnTouchOutside(cancelableOnTouchOutside);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.mobile_common_checks_dialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.mobile_common_grid_dialog_layout, null, false);
		recyclerView = v.findViewById(R.id.recycler_view);
		closeLayout = v.findViewById(R.id.rl_close);
		titleView = v.findViewById(R.id.tv_title);
		submitView = v.findViewById(R.id.tv_submit);

		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		submitView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				onSubmit();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
			}
		});

		if (getArguments() != null) {
			if (getArguments().containsKey("key_list")) {
				ArrayList<CommonData<T>> temp = (ArrayList<CommonData<T>>) getArguments().getSerializable("key_list");
				for (CommonData data : temp) {
					dataList.add(data.copy());
				}
			}
			if (getArguments().containsKey("key_title")) {
				Object object = getArguments().get("key_title");
				// The title may be a string resource id or plain text. A title of another type
				// leaves the view unchanged, and a missing title key hides the view.
				if (object instanceof Integer) {
					titleView.setText((int) object);
				} else if (object instanceof String) {
					titleView.setText((String) object);
				}
			} else {
				titleView.setVisibility(View.GONE);
			}
		}

		recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new SpacesItemDecoration(
				ViewUtils2.dip2px(getActivity(), 10),
				ViewUtils2.dip2px(getActivity(), 10)));
		adapter = new GridAdapter(recyclerView);
		adapter.setData(dataList);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener2(new CommonRecyclerViewAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(ViewGroup parent, View view, int position) {
				// Out-of-range positions are ignored in both modes, and only in-range positions
				// change any select flag.
				if (!singleSelect) {
					if ((position < 0 || position > dataList.size() - 1)) {
						return;
					}
					selectOnly(position);
				} else {
					if (position >= 0 && position < dataList.size()) {
						CommonData<T> t = dataList.get(position);
						t.setSelect(!t.isSelect());
					}
				}
				// The submit state and the whole grid are refreshed after each click, because
				// selecting one item can clear several others.
				updateSubmitState();
				adapter.notifyDataSetChanged();
			}
		});
		// A click on the root view dismisses only when cancelableOnTouchOutside is set at that
		// moment.
		v.findViewById(R.id.root_view).setOnClickListener(outsideClickListener);
		return v;
	}

	private View.OnClickListener outsideClickListener = new View.OnClickListener() {
		@Override
		@SensorsDataInstrumented
		public void onClick(View view) {
			if (cancelableOnTouchOutside) {
				dismiss();
			}
			SensorsDataAutoTrackHelper.trackViewOnClick(view);
		}
	};

	public void setOnSureListener(OnSureListener<T> listener) {
		this.sureListener = listener;
	}

	class GridAdapter extends CommonRecyclerViewAdapter<CommonData<T>> {

		public GridAdapter(RecyclerView recyclerView) {
			super(recyclerView, R.layout.triple_grid_dialog_choice_item);
		}

		@Override
		public void convert(CommonRecyclerViewHolder holder, CommonData<T> data, int position) {
			// The item root's selected state, the text colour (c10 versus c40) and the check
			// icon's visibility all follow data.isSelect(); the top compound drawable comes from
			// the item's drawable resource.
			holder.getConvertView().setSelected(data.isSelect());
			TextView tv_name = (TextView) holder.findViewById(R.id.tv_choice_name);
			tv_name.setText(data.getDescription());
			tv_name.setTextColor(data.isSelect() ? context.getResources().getColor(R.color.c10)
					: context.getResources().getColor(R.color.c40));
			tv_name.setCompoundDrawablesWithIntrinsicBounds(0, data.getDrawableResId(), 0, 0);
			ImageView iv_select = (ImageView) holder.findViewById(R.id.iv_select);
			iv_select.setImageResource(data.getSelectResId());
			iv_select.setVisibility(data.isSelect() ? View.VISIBLE : View.GONE);
		}

	}
}
