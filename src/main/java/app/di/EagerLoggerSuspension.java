/*
 * A coroutine body with one job: it looks up the SLF4J logger for MainActivity and discards it, so
 * the logger exists before first use. invoke builds a fresh instance through create and runs
 * invokeSuspend at once, which never suspends and ends with Unit.
 */
package app.di;

import com.belvolin.app.MainActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import org.slf4j.LoggerFactory;

@DebugMetadata(
   c = "com.belvolin.app.Application$eagerLogger$1",
   f = "Application.kt",
   l = {},
   m = "invokeSuspend"
)
public final class EagerLoggerSuspension extends SuspendLambda implements Function2<Object, Object, Object> {
   public EagerLoggerSuspension(int arity, Continuation completion) {
      super(arity, completion);
   }

   // Not meant to be called; always throws.
   public EagerLoggerSuspension() {
      super(0, null);
      throw null;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed value is a failure, before any work is done.
      ResultKt.throwOnFailure(result);
      // The return value is ignored; the lookup itself is the work.
      LoggerFactory.getLogger(MainActivity.class);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new EagerLoggerSuspension(2, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      CoroutineScope coroutineScope = (CoroutineScope)p1;
      // p1 must be a CoroutineScope or the cast throws; the body never uses the scope.
      return ((EagerLoggerSuspension)create(coroutineScope, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
   }
}
