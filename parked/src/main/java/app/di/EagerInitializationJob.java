package app.di;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coroutines.DebugMetadata;
import app.coroutines.LambdaImpl;
import app.core.RestClientFactory;
import coroutine.Continuation;
import inject.Lazy;
import app.intrinsics.CoroutineSingletons;
import result.ResultKt;
import scope.CoroutineScope;

/**
 * Coroutine body that forces provider.get(). RestClientFactory is therefore created when this job
 * runs instead of at its first use.
 */
@DebugMetadata(c = "com.belvolin.app.MainActivity$eagerInitialization$1", f = "MainActivity.kt", l = {}, m = "invokeSuspend")
public final class EagerInitializationJob extends LambdaImpl implements Function2 {
    public final Lazy<RestClientFactory> provider;


    public EagerInitializationJob(Lazy<RestClientFactory> provider, Continuation<? super EagerInitializationJob> continuation) {
        super( 2,(Continuation) continuation);
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Argument order is scope first, continuation second. Every call creates a new job bound
        // to that continuation and runs it with Unit.
        return ((EagerInitializationJob) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new EagerInitializationJob(this.provider, continuation);
    }




    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure. The body never suspends, so it always
        // returns Unit.
        ResultKt.throwOnFailure(obj);
        this.provider.get();
        return Unit.INSTANCE;
    }
}
