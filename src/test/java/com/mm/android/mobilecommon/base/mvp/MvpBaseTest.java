/*
 * Pins down the lifecycle contract of the MVP base classes with a small counter screen and a probe
 * fragment. CounterActivity makes its presenter in onPreInit and logs each setup hook in steps,
 * while CounterPresenter logs onNewIntent and onDestroy in calls and pushes its count only to an
 * active view reached through viewRef. The tests drive Robolectric controllers through setup and
 * destroy, compare the logged steps and calls, and then check that after destroy the presenter's
 * reference is empty and a BaseViewHandler stops delivering.
 */
package com.mm.android.mobilecommon.base.mvp;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;

import com.mm.android.mobilecommon.base.BaseViewHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The MVP base: the order in which a screen sets itself up, the presenter holding its view until
 * the screen lets it go, and view handlers delivering only to a live view.
 */
@RunWith(RobolectricTestRunner.class)
public class MvpBaseTest {

    public interface CounterView extends MvpView {
        void showCount(int count);
    }

    /**
     * Test presenter: calls records which hooks ran and in what order, and count grows by one on
     * each increment.
     */
    public static class CounterPresenter extends BasePresenter2<CounterView> {
        final List<String> calls = new ArrayList<>();
        int count;

        CounterPresenter(CounterView view) {
            super(view);
        }

        /**
         * Pushes the new count only while viewRef still holds a view that reports itself active;
         * after destroy the count still grows but nothing is shown.
         */
        void increment() {
            count++;
            CounterView view = viewRef.get();
            if (view != null && view.isViewActive()) {
                view.showCount(count);
            }
        }

        @Override
        public void onNewIntent(Intent intent) {
            calls.add("intent:" + intent.getStringExtra("k"));
        }

        @Override
        public void onDestroy() {
            calls.add("destroy");
            super.onDestroy();
        }
    }

    /**
     * steps records hook order, and shown stays -1 until showCount is first called.
     */
    public static class CounterActivity extends BaseMvpFragmentActivity<CounterPresenter> implements CounterView {
        final List<String> steps = new ArrayList<>();
        int shown = -1;

        @Override
        public void onPreInit() {
            // Records whether presenter was still null, which proves onPreInit runs before
            // anything else sets it.
            steps.add("preInit:" + (presenter == null));
            presenter = new CounterPresenter(this);
        }

        @Override
        protected void initListeners() {
            steps.add("listeners");
            // A bare FrameLayout gives the screen a content view without a layout resource.
            setContentView(new FrameLayout(this));
        }

        @Override
        protected void initView() {
            steps.add("view");
        }

        @Override
        protected void initData() {
            steps.add("data");
            // The launch intent is forwarded here, which is how the presenter sees the "k" extra.
            presenter.onNewIntent(getIntent());
        }

        @Override
        public void showCount(int count) {
            shown = count;
        }

        @Override
        public void showLoading4() {
        }
    }

    @Test
    public void screenSetsUpInOrderAndDetachesItsPresenterOnDestroy() {
        Intent intent = new Intent().putExtra("k", "v");
        ActivityController<CounterActivity> controller = Robolectric.buildActivity(CounterActivity.class, intent).setup();
        CounterActivity activity = controller.get();
        CounterPresenter presenter = activity.presenter;

        // The expected order puts data before view, so on the activity base initData runs ahead of
        // initView.
        assertEquals(List.of("preInit:true", "listeners", "data", "view"), activity.steps);
        assertEquals(List.of("intent:v"), presenter.calls);
        assertTrue(activity.isViewActive());
        assertSame(activity, activity.getHostContext());

        presenter.increment();
        assertEquals(1, activity.shown);

        // Walking the lifecycle to destroy must call the presenter's onDestroy once, after the
        // earlier intent entry.
        controller.pause().stop().destroy();
        assertEquals(List.of("intent:v", "destroy"), presenter.calls);
        assertFalse(activity.isViewActive());
        // Once the screen is gone the presenter no longer reaches it.
        assertNull(presenter.viewRef.get());
        // With viewRef empty, this second increment leaves shown at 1.
        presenter.increment();
        assertEquals(1, activity.shown);
    }

    @Test
    public void viewHandlerDeliversOnlyWhileTheViewIsActive() {
        ActivityController<CounterActivity> controller = Robolectric.buildActivity(CounterActivity.class).setup();
        CounterActivity activity = controller.get();
        final List<Integer> delivered = new ArrayList<>();
        // The handler shares the presenter's viewRef, so it sees the view go away when the screen
        // is destroyed.
        BaseViewHandler<CounterView> handler = new BaseViewHandler<CounterView>(activity.presenter.viewRef) {
            @Override
            protected void onViewMessage(Message msg) {
                delivered.add(msg.what);
            }

            @Override
            protected void onViewReady() {
                delivered.add(-1);
            }

            @Override
            public void onViewDetached() {
            }
        };
        Message first = Message.obtain();
        first.what = 1;
        // While the view is live a message first runs onViewReady, logging -1, then onViewMessage,
        // logging 1.
        handler.onMessage(first);
        assertEquals(List.of(-1, 1), delivered);

        controller.pause().stop().destroy();
        Message second = Message.obtain();
        second.what = 2;
        // After destroy the message is dropped: neither callback runs, so the list stays [-1, 1].
        handler.onMessage(second);
        assertEquals(List.of(-1, 1), delivered);
    }

    /**
     * Fragment probe that makes its presenter in initListeners and keeps the view handed to
     * initView as root.
     */
    public static class ProbeFragment extends BaseMvpFragment<CounterPresenter> implements CounterView {
        final List<String> steps = new ArrayList<>();
        View root;

        @Override
        protected void initListeners() {
            // Records whether getView() was still null, showing initListeners runs before the
            // fragment's view exists.
            steps.add("listeners:" + (getView() == null));
            presenter = new CounterPresenter(this);
        }

        @Override
        public View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container,
                                 android.os.Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initView(View view) {
            root = view;
            steps.add("view");
        }

        @Override
        protected void initData() {
            steps.add("data");
        }

        @Override
        public void showCount(int count) {
        }
    }

    @Test
    public void fragmentMakesItsPresenterOnCreateAndBindsViewsOnceTheyExist() {
        ActivityController<CounterActivity> controller = Robolectric.buildActivity(CounterActivity.class).setup();
        CounterActivity activity = controller.get();
        ProbeFragment fragment = new ProbeFragment();
        // commitNow runs the fragment through its setup synchronously, so the steps can be checked
        // straight after.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // For fragments the order is listeners, then view, then data, the reverse of view and data
        // on the activity base.
        assertEquals(List.of("listeners:true", "view", "data"), fragment.steps);
        assertSame(fragment.getView(), fragment.root);
        assertTrue(fragment.isViewActive());

        CounterPresenter presenter = fragment.presenter;
        controller.pause().stop().destroy();
        assertEquals(List.of("destroy"), presenter.calls);
        // Destroying the host activity also destroys the fragment's presenter and empties its
        // viewRef.
        assertNull(presenter.viewRef.get());
    }
}
