/*
 * Checks that one exception passed to an ApiTask's onException reaches the callback's onFailure
 * exactly once. onBackground is never run here. The count is kept in a one-element array so the
 * anonymous callback can change it.
 */
package com.lc.btl.request2;

import com.lc.stl.http.ApiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A task's failure as its callbacks receive it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTaskTest {

    @Test
    public void oneErrorIsReportedOnceToTheInterceptor() {
        final int[] failures = new int[1];
        ApiTask<String> task = new ApiTask<String>(new BaseCallback<String>() {
            @Override
            public boolean onFailure(ApiResult e) {
                failures[0]++;
                return false;
            }
        }) {
            @Override
            public ApiResult<String> onBackground() {
                return null;
            }
        };

        // onException is called directly, without running the task, so only the failure path runs.
        task.onException(new IllegalStateException("server down"));

        assertEquals(1, failures[0]);
    }
}
