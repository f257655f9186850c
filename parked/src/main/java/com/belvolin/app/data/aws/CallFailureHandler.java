package com.belvolin.app.data.aws;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import org.slf4j.LoggerFactory;

/**
 * Each failure reported here is logged as a warning and then reaches callback as false, so a
 * failed call still gets an answer.
 */
public final class CallFailureHandler extends AbstractCoroutineContextElement implements sa.C_2 {
    public final CloudDelegate cloud;
    public final Function1 callback;

    public CallFailureHandler(CloudDelegate cloud, Function1 callback) {
        super(sa.C_2.a_2.e);
        this.cloud = cloud;
        this.callback = callback;
    }

    @Override
    public final void n0(Throwable error, CoroutineContext context) {
        LoggerFactory.getLogger(CloudDelegate.class).warn("Failed a call. ", error);
        this.callback.invoke(false);
    }
}
