/*
 * Runs JsonClassMapper on each upstream string through flatMap. Each response becomes one instance
 * of clazz or an error.
 */
package kr.syvanor.meetingtalk.data.remote;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

final class JsonClassTransformer implements FlowableTransformer {
    final Class clazz;

    JsonClassTransformer(final Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public final org.reactivestreams.Publisher apply(final Flowable upstream) {
        return upstream.flatMap(new JsonClassMapper(this));
    }
}
