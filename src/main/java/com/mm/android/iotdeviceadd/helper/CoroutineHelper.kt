/*
 * Extension helpers for kotlinx Flow. Exception filters send BusinessException or ThingsException
 * to handlers and let other errors pass, flowOnIo moves upstream work to Dispatchers.IO, and
 * builders emit one value, poll forever, poll under a timeout in seconds, or repeat a fixed number
 * of times. Collecting a flow starts its loop; cancellation or a timeout stops it.
 */
package com.mm.android.iotdeviceadd.helper

import com.lc.stl.exception.BusinessException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withTimeout

/**
 * description:协程扩展工具
 */
// 捕获异常
fun <T> Flow<T>.catchThrowable() = catch { }

fun <T> Flow<T>.catchThrowable(block: suspend (Throwable) -> Unit) = catch { e -> block(e) }

// 捕获业务异常
fun <T> Flow<T>.catchBusiness(block: suspend (BusinessException) -> Unit = {
    it.getErrorMessage().logValue()
}): Flow<T> =
    catch { e -> if (e is BusinessException) block(e) }

// 捕获其他异常
fun <T> Flow<T>.catchOther(block: suspend (Throwable) -> Unit): Flow<T> = catch { e ->
    if (e is BusinessException || e is ThingsException) {
        // Business and device errors are rethrown so a later catchBusiness or catchThings can
        // handle them.
        throw e
    }
    block(e)
}

// 捕获设备异常
fun <T> Flow<T>.catchThings(block: suspend (Throwable) -> Unit): Flow<T> = catch { e ->
    if (e is ThingsException) {
        block(e)
    } else {
        // Errors that are not device errors go on downstream unchanged.
        throw e
    }
}

// 切换到后台调度器
fun <T> Flow<T>.flowOnIo(): Flow<T> = flowOn(Dispatchers.IO)

// 按条件过滤Flow
fun <T> Flow<T>.filterCancel(predicate: suspend (T) -> Boolean): Flow<T> = transform { data ->
    if (predicate(data)) emit(data)
}

/**
 * 在挂起操作中发送一个或多个值
 * flow + flow，长流转换，对 Flow 执行 map{}/filter{}/transform{} 等 Flow 特有方法后，对其进行操作
 */
fun <T, R> Flow<T>.transformWithFlow(block: suspend (T) -> Flow<R>): Flow<R> = transform {
    // Each upstream value expands into every value of its inner flow, and the inner flow finishes
    // before the next upstream value is handled.
    block(it).collect(this)
}

// 循环Flow，内部控制循环 超时时间单位 ：s
fun <T, R> Flow<T>.transformWithLoop(millis: Int, block: suspend (T) -> R): Flow<R> = transform { value ->
    withTimeout(millis.toLong() * 1000) {
        // millis counts seconds, so 30 gives a 30000 ms limit; when it expires, withTimeout throws
        // out of the flow.
        while (true) {
            emit(block(value))
            // Each poll waits 2 s after emitting.
            delay(2000)
        }
    }

}

fun <T> flowWith(block: suspend () -> T): Flow<T> = flow { emit(block()) }

fun <T> flowWithIO(block: suspend () -> T): Flow<T> = flowWith(block).flowOnIo()

/**
 * There is no flowOn here, so the block runs in the collector's context.
 */
fun <T> flowWithMain(block: suspend () -> T): Flow<T> = flowWith(block)

/** 协程循环流，外部控制循环 */
fun <T> flowWithLoop(block: suspend () -> T): Flow<T> = flow {
    // The loop never ends by itself; the collector must cancel it, for example with take.
    while (true) {
        emit(block())
        delay(3000)
    }
}

// 协程循环流超时
fun <T> flowWithLoop(millis: Int, block: suspend () -> T): Flow<T> = flow {
    // For example, millis 10 allows about four polls spaced 3 s apart before the timeout throws.
    withTimeout(millis.toLong() * 1000) {
        while (true) {
            emit(block())
            delay(3000)
        }
    }
}

// 协程循环流，循环times次
fun <T> flowWithRepeat(times: Int, block: suspend () -> T): Flow<T> = flow {
    // With times 0 nothing is emitted; with times 3 there are three values, each followed by a 2 s
    // pause, including the last.
    repeat(times) {
        emit(block())
        delay(2000)
    }
}

suspend inline fun <T> T.on(block: suspend T.() -> Unit) {
    // Runs the block with the receiver as this, giving scope-style chaining for suspend code.
    block(this)
}
