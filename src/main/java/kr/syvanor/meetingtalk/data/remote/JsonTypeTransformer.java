package kr.syvanor.meetingtalk.data.remote;

import a.a.d_2;
import a.a.h_2;

import java.lang.reflect.Type;

final class JsonTypeTransformer implements h_2 {
    final Type type;

    JsonTypeTransformer(final Type type) {
        this.type = type;
    }

    @Override
    public final org.a.a_2 a(d_2 upstream) {
        return upstream.a(new JsonTypeMapper(this));
    }
}
