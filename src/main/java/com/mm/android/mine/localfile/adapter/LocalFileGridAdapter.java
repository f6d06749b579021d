/*
 * Base for the picture and video grids. It holds the path list shown, a selection BitSet indexed
 * by position, and the date headers for a sticky-header grid. Subclasses supply getView and call
 * isSelectionMode and isSelected while binding cells. Headers come from the first eight characters
 * of each file name, read as yyyyMMdd: getHeaderId groups cells by that number, and getHeaderTitle
 * turns it into a label. Every notifyDataSetChanged, including those from selection changes, also
 * tells the listener whether the list is empty.
 */
package com.mm.android.mine.localfile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.android.mine.R;
import com.mm.android.mobilecommon.widget.sticky.stickygridheaders.StickyHeaderAdapter;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.List;

/**
 * Selection is a BitSet indexed by position in paths, which drives count, headers and selection;
 * getItem reads paths as well.
 */
public abstract class LocalFileGridAdapter extends BaseAdapter implements StickyHeaderAdapter {

	private Context context;
	private List<String> paths;
	/**
	 * Only tested in getItem, which reads paths in either branch.
	 */
	private List<String> filteredPaths;
	/**
	 * Package-private so that subclasses in this package can reach it. Its bits line up with
	 * indexes in paths.
	 */
	BitSet selection;
	private boolean selectionMode;

	private OnEmptyChangeListener headerListener;

	public interface OnEmptyChangeListener {
		void onEmptyChanged(boolean empty);
	}

	public LocalFileGridAdapter(Context context, List<String> paths2, List<String> paths3) {
		this.context = context;
		this.paths = paths2;
		this.filteredPaths = paths3;
		selection = new BitSet(paths.size());
		selectionMode = false;
	}

	public boolean isSelectionMode() {
		return selectionMode;
	}

	@Override
	public int getCount() {
		return paths.size();
	}

	private String getTodayString() {
		return (String) android.text.format.DateFormat.format("yyyy-MM-dd",
				Calendar.getInstance().getTime());
	}

	private String getYesterdayString() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);
		return (String) android.text.format.DateFormat.format("yyyy-MM-dd",
				cal.getTime());
	}

	/**
	 * Builds "yyyy-MM-dd" from the name after the last "/" and compares it with today and
	 * yesterday, formatted the same way. It returns the localized word on a match and the date
	 * text otherwise; a position outside paths gives "". For a name beginning "YYYYMMDD_", the
	 * parts are characters 0-4, 4-6 and 6-8.
	 */
	public String getHeaderTitle(int pos) {
		String today = getTodayString();
		String yesterday = getYesterdayString();
		if (pos < 0 || pos >= paths.size()) {
			return "";
		}
		String path = paths.get(pos);
		int startIndex = path.lastIndexOf("/") + 1;
		String dateString = String.format("%1$s-%2$s-%3$s", path.substring(
				startIndex, startIndex + 4),
				path.substring(startIndex + 4, startIndex + 6),
				path.substring(startIndex + 6, startIndex + 8));
		if (dateString.equals(today)) {
			return context
					.getString(R.string.me_localfile_grid_header_today);
		} else if (dateString.equals(yesterday)) {
			return context
					.getString(R.string.me_localfile_grid_header_yesterday);
		} else {
			return dateString;
		}
	}

	/**
	 * Gives the same date text as getHeaderTitle, but without the range check or the today and
	 * yesterday words. A name shorter than eight characters after the last "/" makes substring
	 * throw.
	 */
	public String getDateString(int position) {
		String path = paths.get(position);
		int startIndex = path.lastIndexOf("/") + 1;
		String dateString = String.format("%1$s-%2$s-%3$s", path.substring(
				startIndex, startIndex + 4),
				path.substring(startIndex + 4, startIndex + 6),
				path.substring(startIndex + 6, startIndex + 8));
		return dateString;
	}

	class HeaderHolder {
		TextView titleView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.localfile_grid_header_item, null);
			holder = new HeaderHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}
		// Recomputes the title on every bind, so "today" and "yesterday" follow the current clock.
		holder.titleView.setText(getHeaderTitle(position));
		return convertView;

	}

	// Header id is the yyyyMMdd prefix of the file name
	@Override
	public long getHeaderId(int position) {
		String path = paths.get(position);
		int startIndex = path.lastIndexOf("/") + 1;
		long headerId = 0;
		try {
			// A prefix that is not a number is logged and leaves the id at 0, so all such files
			// fall under one header.
			headerId = Long.parseLong(path.substring(startIndex, startIndex + 8));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return headerId;
	}

	@Override
	public String getItem(int position) {
		// Copies the list on every call; items come from paths, like count, headers and selection.
		List<String> paths = null;
		if (filteredPaths != null && filteredPaths.size() > 0) {
			paths = new ArrayList<String>();
			paths.addAll(this.paths);
		} else {
			paths = new ArrayList<String>();
			paths.addAll(this.paths);
		}
		if (position < 0 || position >= paths.size()) {
			return "";
		}
		return paths.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public BitSet getSelection() {
		return selection;
	}

	/**
	 * Flips one bit; notifyDataSetChanged then rebinds the cells and reports whether the list is
	 * empty.
	 */
	public void toggleSelection(int position) {
		selection.set(position, !selection.get(position));
		notifyDataSetChanged();
	}

	public void selectAll(boolean isSelected) {
		// Sets bits 0 to paths.size()-1, the same range that isAllSelected checks against.
		selection.set(0, paths.size(), isSelected);
		notifyDataSetChanged();
	}

	public boolean isSelected(int position) {
		return selection.get(position);
	}

	/**
	 * Compares set bits with the current size of paths, so a change in the list between selecting
	 * and asking changes the answer.
	 */
	public boolean isAllSelected() {
		return selection.cardinality() == paths.size();
	}

	public boolean hasSelection() {
		return selection.cardinality() != 0;
	}

	public boolean isSingleSelected() {
		return selection.cardinality() == 1;
	}

	public void setHeaderListener(OnEmptyChangeListener headerListener) {
		this.headerListener = headerListener;
	}

	@Override
	public void notifyDataSetChanged() {
		// Runs after every list or selection change, so the listener can show or hide an empty
		// view.
		super.notifyDataSetChanged();
		if (headerListener != null) {
			headerListener.onEmptyChanged(getCount() == 0);
		}
	}

	/**
	 * Entering selection mode replaces the BitSet, so nothing starts selected. Leaving the mode
	 * keeps the old bits until the next entry.
	 */
	public void setSelectionMode(boolean selectionMode) {
		if (selectionMode) {
			this.selection = new BitSet(paths.size());
		}
		this.selectionMode = selectionMode;
		notifyDataSetChanged();
	}
}
