package kr.syvanor.meetingtalk.data.remote;

import a.a.d_2;
import a.a.h_2;

final class JsonClassTransformer implements h_2 {
    final Class clazz;

    JsonClassTransformer(final Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public final org.a.a_2 a(final d_2 upstream) {
        return upstream.a(new JsonClassMapper(this));
    }
}
