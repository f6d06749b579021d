/*
 * Backs a ListView of countries: each CountryBean becomes one row, and a row whose iso code is
 * "title" is drawn as a short, disabled section header. getView reuses rows through a ViewHolder
 * kept in the view tag, and shows the check icon on every row whose name equals selectedName.
 * setCountries swaps the list and redraws, and the list must be non-null before the list view
 * first calls getCount.
 */
package com.mm.android.usermodule.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.android.mobilecommon.utils.ViewUtils2;
import com.mm.android.usermodule.R;
import com.mm.android.usermodule.entity.CountryInfo;

import java.util.List;

public class CountryListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The single data source for getCount, getItem, getView and isEnabled; it is replaced only by
     * the constructor or setCountries.
     */
    private List<CountryInfo.CountryBean> countries;
    /**
     * Compared by string equality with each row's name, so every row with that exact name shows
     * the check; a null value matches no row.
     */
    private String selectedName;
    private int selectedIndex = 0;

    /**
     * Holds the three child views of a row so that binding a recycled convertView skips the
     * findViewById lookups.
     */
    static class ViewHolder {
        RelativeLayout itemLayout;
        TextView nameText;
        ImageView checkedIcon;
    }

    public CountryListAdapter(Context context, List<CountryInfo.CountryBean> countries) {
        this.context = context;
        this.countries = countries;
    }

    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setCountries(List<CountryInfo.CountryBean> countries) {
        // notifyDataSetChanged makes the list view rebuild its rows against the new list size and
        // contents.
        this.countries = countries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the id of a given country changes whenever the list
        // is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so the layout is inflated once
        // and its holder stored in the tag; otherwise the holder stored here earlier is read back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.me_myprofile_country_item,
                    parent, false);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = (RelativeLayout) convertView
                    .findViewById(R.id.me_country_letter_layout);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.country_name_item);
            viewHolder.checkedIcon = (ImageView) convertView.findViewById(R.id.checked_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String name = countries.get(position).getName();
        viewHolder.nameText.setText(name);
        // rows with the "title" iso code are section headers
        if (countries.get(position).getIsoCode().equals("title")) {
            viewHolder.nameText.setBackgroundColor(context.getResources().getColor(R.color.c43));
            viewHolder.nameText.setEnabled(false);
            // Header rows are given a height of 30 through ViewUtils2.dip2px and country rows 48;
            // both branches reset the height and enabled state because a recycled row may have
            // been the other kind.
            viewHolder.itemLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    ViewUtils2.dip2px(context, 30.0f)));
        } else {
            viewHolder.nameText.setBackgroundColor(context.getResources().getColor(R.color.c43));
            viewHolder.nameText.setEnabled(true);
            viewHolder.itemLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    ViewUtils2.dip2px(context, 48.0f)));
        }
        // Set on every bind so a recycled row never keeps the check from the country it showed
        // before.
        viewHolder.checkedIcon.setVisibility(name.equals(selectedName) ? View.VISIBLE : View.GONE);

        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Returning false stops the list view from clicking or selecting header rows; every other
        // row defers to BaseAdapter.
        if (countries.get(position).getIsoCode().equals("title"))
            return false;
        return super.isEnabled(position);
    }
}
