/*
 * Lazily supplies one of two objects, chosen by kind: 0 yields a logger for the owner's class, and
 * any other value builds an IbuApi from the owner's REST factory.
 */
package com.belvolin.app.data.aws;

import app.data.season.IbuApi;
import app.data.season.ResultsCache;

import kotlin.jvm.functions.Function0;

import org.slf4j.LoggerFactory;

public final class LazySupplier implements Function0 {
    public final int kind;
    public final Object owner;

    public LazySupplier(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LoggerFactory.getLogger(((AmplifyIntegration) this.owner).getClass());
            default:
                // Any kind other than 0 lands here, so owner must then be a ResultsCache, or the
                // cast throws ClassCastException.
                return (IbuApi) ((ResultsCache) this.owner).getRestFactory().create(IbuApi.class);
        }
    }
}
