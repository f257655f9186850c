package elnolor;

import app.data.season.ResultsCache;
import app.data.season.IbuApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind picks the body and target must match that case's type. Every kind from 2 up creates an
 * IbuApi service.
 */
public final class ProviderFunction0 implements Function0 {
    public final int kind;
    public final Object target;

    public ProviderFunction0(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    ((Function0) target).invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                return ((androidx.activity.ComponentActivity) target).getDefaultViewModelProviderFactory();
            default:
                return (IbuApi) ((ResultsCache) target).getRestFactory().create(IbuApi.class);
        }
    }
}
