/*
 * Shows scanned Wi-Fi networks grouped by a level value, each group opened by a header row, and
 * keeps a floating header above the list in step with scrolling. convert fills each row's name,
 * lock icon, signal icon and header text, and stores the header text as the row's content
 * description. onBindViewHolder then hides the header on rows whose level matches the row above
 * and tags each row 1, 2 or 3. RvScrollListener reads those descriptions and tags to set the
 * floating header's text and to push it up as the next group arrives. The divider decoration draws
 * a 1 dp strip under every row.
 */
package com.mm.android.devicemodule.devicemanager.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mm.android.devicemodule.R;
import com.mm.android.devicemodule.devicemanager.entity.WifiSignalInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;

import java.util.List;

public class DeviceWifiRecyclerAdapter extends BaseQuickAdapter<WifiSignalInfo, BaseViewHolder> {


    public DeviceWifiRecyclerAdapter(@Nullable List<WifiSignalInfo> data) {
        super(R.layout.include_device_wifi_list_item, data);
    }

    /**
     * Maps intensity to one of four icons: below 2 gives wifi4, 2 gives wifi3, 3 gives wifi2, and
     * 4 or more gives wifi1. Negative values fall into the first case.
     */
    private int getWifiIconRes(int level) {
        if (level < 2) {
            return R.drawable.home_stateicon__wifi4;
        }
        if (level < 3) {
            return R.drawable.home_stateicon__wifi3;
        }
        if (level < 4) {
            return R.drawable.home_stateicon__wifi2;
        }
        return R.drawable.home_stateicon__wifi1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WifiSignalInfo wifiSignalInfo) {
        if (wifiSignalInfo != null) {
            WifiInfo wifiInfo = wifiSignalInfo.getWifiInfo();
            ImageView wifiqualityIcon = helper.getView(R.id.wifi_quality_icon);
            ImageView wifiCryptographicIcon = helper.getView(R.id.wifi_cryptographic_icon);
            TextView wifiSSID = helper.getView(R.id.wifi_ssid);
            TextView headerTV = helper.getView(R.id.sticky_header_text);
            wifiSSID.setText(wifiInfo.getSSID());
            // A case-insensitive match on OPEN hides the lock icon; a null auth compares false and
            // shows it. INVISIBLE keeps the icon's space, so the names stay aligned.
            if ("OPEN".equalsIgnoreCase(wifiInfo.getAuth())) {
                wifiCryptographicIcon.setVisibility(View.INVISIBLE);
            } else {
                wifiCryptographicIcon.setVisibility(View.VISIBLE);
            }
            int wifiQuality = getWifiIconRes(wifiInfo.getIntensity());
            wifiqualityIcon.setImageResource(wifiQuality);
            wifiqualityIcon.setVisibility(View.VISIBLE);
            // Levels 256 and 512 choose the header text. The same text goes into the content
            // description, which RvScrollListener copies into the floating header. Rows at 256
            // also hide the signal icon.
            if (wifiSignalInfo.getLevel() == 256) {
                headerTV.setText(R.string.add_device_extender_tip_image_text);
                helper.getConvertView().setContentDescription(mContext.getString(R.string.add_device_extender_tip_image_text));
                wifiqualityIcon.setVisibility(View.INVISIBLE);
            } else if (wifiSignalInfo.getLevel() == 512) {
                headerTV.setText(R.string.add_device_choose_wifi);
                helper.getConvertView().setContentDescription(mContext.getString(R.string.add_device_choose_wifi));
            }
            // A keyed tag, kept apart from the plain tag that onBindViewHolder sets, so the two do
            // not overwrite each other.
            helper.getConvertView().setTag(R.id.device_wifi_list_header_tag, wifiSignalInfo.getLevel());
            // Taps on the row body and on its header are reported through the base adapter's child
            // click listener.
            helper.addOnClickListener(R.id.recycler_item, R.id.sticky_header_ll);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Runs after convert. The first row always shows its header (tag 1). A row with the same
        // level as the one above hides it (tag 3). Any other row starts a new group and shows it
        // (tag 2). For example, levels 512, 512, 256 get tags 1, 3, 2. Positions at or past
        // mData's size are left untouched.
        if (position == 0) {
            View view = holder.getView(R.id.sticky_header_ll);
            view.setVisibility(View.VISIBLE);
            holder.getConvertView().setTag(1);
        } else if (mData != null && mData.size() > 1 &&  position < mData.size() && mData.get(position).getLevel() == mData.get(position - 1).getLevel()) {
            //若与上一个数据的group值相同，隐藏头部
            View view = holder.getView(R.id.sticky_header_ll);
            view.setVisibility(View.GONE);
            holder.getConvertView().setTag(3);
        } else if (position < mData.size()) {
            View view = holder.getView(R.id.sticky_header_ll);
            view.setVisibility(View.VISIBLE);
            holder.getConvertView().setTag(2);
        }
    }


    public static class RvScrollListener extends RecyclerView.OnScrollListener {
        private View stickyHeader;
        private TextView stickyHeaderText;

        public RvScrollListener(View stickyHeader, TextView stickyHeaderText) {
            this.stickyHeader = stickyHeader;
            this.stickyHeaderText = stickyHeaderText;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The top child's content description is its group's header text, so the floating
            // header names the group at the top of the list.
            View firstVisibleTopView = recyclerView.getChildAt(0);
            if (firstVisibleTopView != null && firstVisibleTopView.getContentDescription() != null) {
                stickyHeader.setVisibility(View.VISIBLE);
                stickyHeaderText.setText(String.valueOf(firstVisibleTopView.getContentDescription()));
            }

            // Finds the row just below the floating header's bottom edge, at its horizontal
            // middle.
            View itemView = recyclerView.findChildViewUnder(stickyHeader.getMeasuredWidth() / 2,
                    stickyHeader.getMeasuredHeight() + 1);
            if (itemView == null || itemView.getTag() == null) {
                return;
            }
            // The tags set by onBindViewHolder are Integers; any other kind of plain tag would
            // fail this cast.
            int viewTag = (int) itemView.getTag();
            int dealtY = itemView.getTop() - stickyHeader.getMeasuredHeight();
            if (viewTag == 2) {//说明是下一个group的第一个item，悬浮栏随之移动
                // While that row's top is still below the list top, the header moves up by the
                // overlap. With a 48 px header and the row's top at 30, dealtY is -18, so the
                // header slides up 18 px.
                if (itemView.getTop() > 0) {
                    stickyHeader.setTranslationY(dealtY);
                } else {
                    stickyHeader.setTranslationY(0);
                }
            } else {//说明是正常情况
                stickyHeader.setTranslationY(0);
            }
        }

    }
    /**
     * Reserves a 1 dp strip under every row and paints it as a middle band between 25 dp side
     * margins, plus white margin segments.
     */
    public static class DeviceWifiRecyclerViewDivider extends RecyclerView.ItemDecoration {
        private Paint paint;
        private Context context;
        private int horizontalMargin;
        private int dividerHeight;
        public DeviceWifiRecyclerViewDivider(Context context) {
            this.context = context;
            paint = new Paint();
            // Converted once at construction, rounding to the nearest pixel with +0.5. At density
            // 3, 25 dp becomes 75 px and 1 dp becomes 3 px.
            horizontalMargin = dpToPx(context, 25);
            dividerHeight = dpToPx(context, 1f);
        }

        //绘制水平分割线
        private void drawHorizontal(Canvas canvas, RecyclerView parent) {
            int left = horizontalMargin;
            int right = parent.getMeasuredWidth() - horizontalMargin;
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int top = child.getBottom() + layoutParams.bottomMargin;
                int bottom = top + dividerHeight;
                if (paint != null) {
                    // 0xFFFFFF has a zero alpha byte, so the middle band is fully transparent and
                    // only the two margin pieces come out white.
                    paint.setColor(0xFFFFFF);
                    canvas.drawRect(left, top, right, bottom, paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(0, top, left, bottom, paint);
                    // right + horizontalMargin equals the parent's measured width, so the two
                    // white pieces cover both margins exactly.
                    canvas.drawRect(right, top, right + horizontalMargin, bottom, paint);
                }
            }
        }

        public int dpToPx(Context context, float dp) {
            return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The bottom offset makes room for the strip that drawHorizontal paints just below
            // each child.
            outRect.set(0, 0, 0, dividerHeight);
        }


        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            drawHorizontal(c, parent);
        }


    }

}
