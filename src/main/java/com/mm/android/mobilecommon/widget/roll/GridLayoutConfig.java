/*
 * Builds a GridLayoutConfig from a builder that can create a default grid layout manager. When
 * setLayoutManager gets null and a context is set, it makes a three-column GridLayoutManager that
 * prints and swallows IndexOutOfBoundsException during layout. That manager smooth-scrolls targets
 * to the top and sizes each item by its adapter view type. build copies the builder's fields into
 * the config.
 */
package com.mm.android.mobilecommon.widget.roll;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutConfig extends LayoutConfig<GridLayoutManager> {

    public GridLayoutConfig(LayoutConfigBuilder builder) {
        super(builder);
    }


    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    public final static  class GridLayoutConfigBuilder extends  LayoutConfigBuilder<GridLayoutManager> {
        public GridLayoutConfigBuilder(Context context) {
            super(context);
        }

        public GridLayoutConfigBuilder setAdapter(BaseCommonAdapter adapter){
            this.adapter = adapter;
            return  this;
        }

        public GridLayoutConfig build() {
            return new GridLayoutConfig(this);
        }

        public GridLayoutConfigBuilder setLayoutManager(GridLayoutManager layoutManager) {
            // When null is passed without a context, the field is simply set to null.
            if (layoutManager == null && context != null) {
                this.layoutManager = new GridLayoutManager(context, 3) {
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        try {
                            super.onLayoutChildren(recycler, state);
                        } catch (IndexOutOfBoundsException e) {

                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                        // TopLinearSmoothScroller snaps to start, so the target row ends at the
                        // top edge instead of the nearest edge.
                        RecyclerView.SmoothScroller smoothScroller = new LcRecyclerView.TopLinearSmoothScroller(GridLayoutConfigBuilder.this.context);
                        smoothScroller.setTargetPosition(position);
                        startSmoothScroll(smoothScroller);
                    }
                };
                this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // The adapter is read at layout time, so setAdapter must run before the
                        // first layout. Type 0 and unknown types fill 3 spans, type 1 takes 1,
                        // type 3 takes 2 and type 2 asks for 4.
                        int itemType = adapter.getItemViewType(position);
                        if (itemType == 0) {
                            return 3;
                        } else if (itemType == 1) {
                            return 1;
                        } else if (itemType == 2) {
                            return 4;
                        } else if (itemType == 3) {
                            return 2;
                        }
                        return 3;
                    }
                });
                return  this;
            }
            this.layoutManager = layoutManager;
            return this;
        }

        public GridLayoutConfigBuilder setSpanCount(int spanCount) {
            if (spanCount <= 0) {
                this.spanCount = 3;
            } else {
                this.spanCount = spanCount;
            }
            // This uses the layout manager already set, so setLayoutManager must be called first;
            // zero or negative counts become 3.
            layoutManager.setSpanCount(this.spanCount);
            return this;
        }


    }
}
