package app.di;

import com.belvolin.app.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.slf4j.LoggerFactory;

@ba.e_2(
   c = "com.belvolin.app.Application$eagerLogger$1",
   f = "Application.kt",
   l = {},
   m = "invokeSuspend"
)
public final class EagerLoggerSuspension extends ba.i_2 implements Function2 {
   public EagerLoggerSuspension(int arity, Z9.a_2 completion) {
      super(arity, completion);
   }

   // Not meant to be called; always throws.
   public EagerLoggerSuspension() {
      super(0, null);
      throw null;
   }

   @Override
   public final Object j(Object result) {
      aa.a_2 coroutineSingletons = aa.a_2.COROUTINE_SUSPENDED;
      V9.m_2.b(result);
      // The logger is created only for its side effect and then dropped; nothing is logged here.
      // LoggerFactory sets itself up on first use.
      LoggerFactory.getLogger(MainActivity.class);
      return Unit.INSTANCE;
   }

   @Override
   public final Z9.a_2 h(Z9.a_2 completion, Object value) {
      return new EagerLoggerSuspension(2, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      sa.F_2 coroutineScope = (sa.F_2)p1;
      // Each call builds a new instance bound to the given completion and runs its body once with
      // Unit.
      return ((EagerLoggerSuspension)h((Z9.a_2)p2, coroutineScope)).j(Unit.INSTANCE);
   }
}
