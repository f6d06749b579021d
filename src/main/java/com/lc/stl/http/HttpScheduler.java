package com.lc.stl.http;

import com.lc.stl.exception.BusinessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.base.Task;

/**
 * Runs HTTP calls: a subclass makes the call for a request ({@link #newCall}) and performs it
 * ({@link #doExecute}). Each run waits at most the given timeout (or the request's own longer
 * one), tries again after a transport failure up to retryCount times, and parses the response
 * with the request's result parser. A running call is listed under the group of the task it runs
 * in, so {@link #cancelGroup} can cancel it.
 */
public abstract class HttpScheduler {

    private static final ExecutorService CALLS = Executors.newCachedThreadPool();

    private final Map<String, Set<CallableRequest>> callsByGroup = new HashMap<>();

    public abstract CallableRequest newCall(RequestConfig request);

    public abstract HttpResponse doExecute(CallableRequest call) throws BusinessException;

    public <T> ApiResult<T> execute(CallableRequest call, int timeout, int retryCount) throws BusinessException {
        HttpResponse response = run(call, timeout, retryCount);
        RequestConfig request = call.getRequest();
        @SuppressWarnings("unchecked")
        ApiResult<T> result = request.getApi().getResultParser().parseResult(response, request);
        return result;
    }

    /** Like execute, but gives the raw response text. */
    public String getResult(CallableRequest call, int timeout, int retryCount) throws BusinessException {
        return run(call, timeout, retryCount).getBody();
    }

    public void cancelGroup(String group) {
        List<CallableRequest> calls;
        synchronized (callsByGroup) {
            Set<CallableRequest> set = callsByGroup.remove(group);
            calls = set == null ? null : new ArrayList<>(set);
        }
        if (calls != null) {
            for (CallableRequest call : calls) {
                call.cancel();
            }
        }
    }

    private HttpResponse run(final CallableRequest call, int timeout, int retryCount) throws BusinessException {
        Task task = Task.current();
        String group = task == null ? null : task.getGroup();
        register(group, call);
        try {
            int wait = Math.max(timeout, call.getRequest().timeout());
            BusinessException failure = null;
            for (int attempt = 0; attempt <= retryCount && !call.isCanceled(); attempt++) {
                Future<HttpResponse> future = CALLS.submit(() -> doExecute(call));
                try {
                    return wait > 0 ? future.get(wait, TimeUnit.MILLISECONDS) : future.get();
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof BusinessException) {
                        // The server answered with an error: not tried again.
                        throw (BusinessException) cause;
                    }
                    failure = new BusinessException(cause);
                } catch (TimeoutException e) {
                    future.cancel(true);
                    failure = new BusinessException(e);
                } catch (InterruptedException e) {
                    future.cancel(true);
                    Thread.currentThread().interrupt();
                    throw new BusinessException(e);
                }
            }
            if (failure == null) {
                failure = new BusinessException(0, "canceled");
            }
            throw failure;
        } finally {
            unregister(group, call);
        }
    }

    private void register(String group, CallableRequest call) {
        if (group == null) {
            return;
        }
        synchronized (callsByGroup) {
            Set<CallableRequest> calls = callsByGroup.get(group);
            if (calls == null) {
                calls = new HashSet<>();
                callsByGroup.put(group, calls);
            }
            calls.add(call);
        }
    }

    private void unregister(String group, CallableRequest call) {
        if (group == null) {
            return;
        }
        synchronized (callsByGroup) {
            Set<CallableRequest> calls = callsByGroup.get(group);
            if (calls != null) {
                calls.remove(call);
                if (calls.isEmpty()) {
                    callsByGroup.remove(group);
                }
            }
        }
    }
}
