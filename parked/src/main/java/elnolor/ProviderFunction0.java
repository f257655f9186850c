package elnolor;

import api.ApiRepository;
import api.ApiService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * kind picks the body and target must match that case's type. Every kind from 2 up creates an
 * ApiService.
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
                return androidx.activity.h_2.d((androidx.activity.h_2) target);
            default:
                return (ApiService) ((ApiRepository) target).restFactory.create(ApiService.class);
        }
    }
}
