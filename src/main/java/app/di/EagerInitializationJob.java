/*
 * A coroutine body that forces a Lazy RestFactory to be built as soon as the coroutine runs.
 * invoke goes through create to get a fresh instance bound to the given continuation, then runs
 * invokeSuspend. invokeSuspend rethrows a failed resume result, calls provider.get(), and finishes
 * with Unit without ever suspending.
 */
package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.core.RestFactory;
import kotlin.coroutines.Continuation;
import dagger.Lazy;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.belvolin.app.MainActivity$eagerInitialization$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class EagerInitializationJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Lazy<RestFactory> provider;


    public EagerInitializationJob(Lazy<RestFactory> provider, Continuation<? super EagerInitializationJob> continuation) {
        // Arity 2 matches Function2: a coroutine scope and a continuation.
        super( 2,(Continuation) continuation);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EagerInitializationJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each invocation gets its own job object sharing the same Lazy, so repeated launches all
        // reach the same provider.
        return new EagerInitializationJob(this.provider, continuation);
    }




    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Dagger's Lazy builds its value on the first get and keeps it, so later get calls
        // elsewhere reuse this instance.
        this.provider.get();
        return Unit.INSTANCE;
    }
}
