/*
 * Run a suspend lambda directly on the current thread by invoking it as a plain function that
 * takes a continuation, then route the outcome to the completion. COROUTINE_SUSPENDED means the
 * lambda will resume the completion itself later. Any other return value resumes it with success,
 * and a thrown exception resumes it with failure. The startCoroutineProbed variants also install
 * the completion context's thread-local elements during the call and restore them afterwards;
 * runCoroutineOrResume skips that step. The ScopeCoroutine helpers run a block as the scope
 * coroutine itself and complete it through makeCompletingOnce. They return COROUTINE_SUSPENDED
 * while children are still running; otherwise they return the unboxed value or throw. The
 * file-level suppressions allow access to kotlinx internals and the unchecked casts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package coroutines.support

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

internal inline fun <T> (suspend () -> T).startCoroutineProbed(completion: Continuation<T>) {
    // All later calls use the continuation returned by the probe in place of completion, so any
    // debug probe wrapper sees the result.
    val actual = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        // finally restores the previous thread context even when the lambda throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(actual)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // Returning here keeps the completion from being resumed a second time below.
        actual.resumeWithException(e)
        return
    }
    // 说明协程满足挂起条件
    if (result === COROUTINE_SUSPENDED) return
    // A direct, non-suspended result resumes the completion at once, cast from Any? to T.
    actual.resume(result as T)
}

internal inline fun <R, T> (suspend R.() -> T).startCoroutineProbed(
    receiver: R,
    completion: Continuation<T>,
) {
    val actual = probeCoroutineCreated(completion)
    val result = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actual)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actual.resumeWithException(e)
        return
    }
    if (result === COROUTINE_SUSPENDED) return
    actual.resume(result as T)
}

internal inline fun <T> (suspend () -> T).runCoroutineOrResume(completion: Continuation<T>) {
    // Same flow as startCoroutineProbed, but without updating the thread context.
    val actual = probeCoroutineCreated(completion)
    val result = try {
        (this as Function1<Continuation<T>, Any?>).invoke(actual)
    } catch (e: Throwable) {
        actual.resumeWithException(e)
        return
    }
    if (result === COROUTINE_SUSPENDED) return
    actual.resume(result as T)
}

internal inline fun <R, T> (suspend R.() -> T).runCoroutineOrResume(
    receiver: R,
    completion: Continuation<T>,
) {
    val actual = probeCoroutineCreated(completion)
    val result = try {
        (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actual)
    } catch (e: Throwable) {
        actual.resumeWithException(e)
        return
    }
    if (result === COROUTINE_SUSPENDED) return
    actual.resume(result as T)
}

internal inline fun <T> startCoroutineBlock(
    completion: Continuation<T>,
    crossinline block: Continuation<T>.() -> Any?,
) {
    val actual = probeCoroutineCreated(completion)
    val result = try {
        // The block receives the probed continuation as its receiver and must return either
        // COROUTINE_SUSPENDED or the final value.
        block(actual)
    } catch (e: Throwable) {
        actual.resumeWithException(e)
        return
    }
    if (result === COROUTINE_SUSPENDED) return
    actual.resume(result as T)
}

// 在当前协程中直接执行 block；未挂起时立即完成协程并返回结果，异常结果直接抛出
internal fun <T, R> ScopeCoroutine<T>.awaitCoroutine(
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // The exception is wrapped instead of thrown, so it goes through makeCompletingOnce like a
        // normal result.
        CompletedExceptionally(e)
    }
    // 协程返回suspension，直接返回
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    // makeCompletingOnce returns the coroutine's resulting state, which may differ from result if
    // the coroutine was already cancelled.
    val state = makeCompletingOnce(result)
    // 还需等待子协程完成，视为挂起
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (state is CompletedExceptionally) throw state.cause
    // unboxState removes the internal wrapper from a completed value before returning it.
    return state.unboxState()
}

// 同上，但由当前协程自身触发的超时异常不抛出
internal fun <T, R> ScopeCoroutine<T>.awaitCoroutineWithTimeout(
    receiver: R,
    block: suspend R.() -> T,
): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    return if (state === COMPLETING_WAITING_CHILDREN) {
        COROUTINE_SUSPENDED
    } else if (state is CompletedExceptionally) {
        val cause = state.cause
        // A TimeoutCancellationException counts only if it was raised for this same coroutine. For
        // example, if the block returned 5 but this coroutine's own timeout had fired, the state
        // holds that timeout and 5 is returned.
        if (cause !is TimeoutCancellationException || cause.coroutine !== this) throw cause
        // On that self-timeout path, the block's own failure is still thrown, and its own value is
        // returned.
        if (result is CompletedExceptionally) throw result.cause else result
    } else {
        state.unboxState()
    }
}

// 执行 startBlock 并尝试完成协程，由 shouldThrow 决定异常结果是否抛出
internal inline fun <T> ScopeCoroutine<T>.awaitCoroutineOrThrow(
    shouldThrow: (Throwable) -> Boolean,
    crossinline startBlock: () -> Any?,
): Any? {
    val result = try {
        startBlock()
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is CompletedExceptionally) {
        // shouldThrow decides whether the final state's exception propagates. When it declines,
        // the block's own outcome is used instead: its exception is thrown, or its raw result is
        // returned.
        if (shouldThrow(state.cause)) throw state.cause
        if (result is CompletedExceptionally) throw result.cause
        result
    } else {
        state.unboxState()
    }
}
