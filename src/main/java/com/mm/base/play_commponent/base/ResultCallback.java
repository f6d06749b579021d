package com.mm.base.play_commponent.base;

/**
 * Callback that receives the result of an asynchronous task.
 *
 * @param <ResultType> the type of the result
 */
public interface ResultCallback<ResultType>
{
    /**
     * 异步执行成功，返回执行结果
     *
     * @param result 执行的结果对象
     */
    void onSuccess(ResultType result);

    /**
     * 异步执行失败
     *
     * @param ex 抛出的异常信息
     */
    void onFailure(Exception ex);
}
