/*
 * Lets a LinearLayout subclass postpone inflating its real content. The constructor inflates a
 * shared layout that holds a ViewStub and points the stub at the subclass's getLayoutID. A later
 * call to inflateContent replaces the stub with that layout, and the inflate listener passes the
 * new view to the subclass's onViewInflated so it can look up its children.
 */
package com.mm.android.iot_play_module.triple.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.mm.android.iot_play_module.R;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseViewStubLayout extends LinearLayout {

    public BaseViewStubLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getLayoutID runs here, while the subclass constructor has not yet finished, so
        // implementations must not depend on the subclass's own fields.
        setupViewStub(context);
    }

    private ViewStub viewStubContent;

    private final void setupViewStub(Context context){
        //初始化基础的ViewStub
        LayoutInflater.from(context).inflate(R.layout.iot_play_module_media_base_viewstub,this);
        viewStubContent = findViewById(R.id.viewstub_content);
        if (viewStubContent != null) {
            viewStubContent.setLayoutResource(getLayoutID());
        }
        if (viewStubContent != null) {
            // inflateListener is already non-null at this point, because this class's field
            // initializers run right after the super call and before setupViewStub.
            viewStubContent.setOnInflateListener(inflateListener);
        }
    }

    public final void inflateContent() {
        // A ViewStub detaches from its parent once it has inflated, so a null parent means the
        // content already exists and a repeated call does nothing.
        if(viewStubContent == null || viewStubContent.getParent() == null) return;
        viewStubContent.inflate();
    }

    private final ViewStub.OnInflateListener inflateListener = new ViewStub.OnInflateListener() {
        @Override
        public void onInflate(ViewStub viewStub, View view) {
            onViewInflated(view);
        }
    };

    public Map<Integer, View> inflatedViews = new LinkedHashMap<>();

    //子类需实现初始化后的View事件
    public abstract void onViewInflated(View view);

    //子类需粗略初始化View时需要的LayoutID
    public abstract int getLayoutID();

    //子类获取ViewStub控件

    protected final ViewStub getViewStubContent() {
        return viewStubContent;
    }

    protected final void setViewStubContent(ViewStub viewStub) {
        viewStubContent = viewStub;
    }
}
