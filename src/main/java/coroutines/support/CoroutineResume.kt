/*
 * Start or resume coroutines so that a failure during startup is not lost. The exception is
 * delivered to a completion continuation as a failed Result, then rethrown to the caller. The
 * start helpers create an unintercepted coroutine, wrap it with its context's interceptor, and
 * resume it cancellably with Unit.
 */
package coroutines.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

// 以失败结果完成 completion，走catch流程
// 并直接抛出异常
internal fun resumeWithException(completion: Continuation<*>, e: Throwable) {
    completion.resumeWith(Result.failure(e))
    // The rethrow makes the synchronous caller see the failure too, after completion has already
    // received it.
    throw e
}

// 执行 block，出现异常时以失败结果完成 completion 并抛出
internal inline fun runOrResumeWithException(completion: Continuation<*>, block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

// 恢复续体的执行，同时捕获这个恢复期间产生的异常传递给当前续体的 fatalCompletion
@OptIn(InternalCoroutinesApi::class)
internal inline fun Continuation<Unit>.resumeDispatched(fatalCompletion: Continuation<*>) {
    try {
        // 继续续体的执行，同时设置代理拦截
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        resumeWithException(fatalCompletion, e)
    }
}

@InternalCoroutinesApi
internal fun <T> (suspend () -> T).startCoroutineCancellable(completion: Continuation<T>) =
    runOrResumeWithException(completion) {
        // The exception wrapper covers only creating, intercepting and dispatching the coroutine.
        createCoroutineUnintercepted(completion).intercepted().resumeCancellableWith(Result.success(Unit))
    }

@OptIn(InternalCoroutinesApi::class)
internal inline fun <R, T> (suspend R.() -> T).startCoroutineCancellableWithReceiver(
    receiver: R,
    completion: Continuation<T>,
    noinline onCancellation: ((cause: Throwable) -> Unit)? = null,
) = runOrResumeWithException(completion) {
    // onCancellation is passed through unchanged to resumeCancellableWith.
    this.createCoroutineUnintercepted(receiver, completion)
        .intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
}
