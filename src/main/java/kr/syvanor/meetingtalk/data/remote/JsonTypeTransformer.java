/*
 * Holds the target Type and runs JsonTypeMapper on each upstream string through flatMap. The
 * result is a parsed object or an error.
 */
package kr.syvanor.meetingtalk.data.remote;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import java.lang.reflect.Type;

final class JsonTypeTransformer implements FlowableTransformer {
    final Type type;

    JsonTypeTransformer(final Type type) {
        this.type = type;
    }

    @Override
    public final org.reactivestreams.Publisher apply(Flowable upstream) {
        return upstream.flatMap(new JsonTypeMapper(this));
    }
}
