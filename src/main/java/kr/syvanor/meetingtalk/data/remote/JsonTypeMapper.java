package kr.syvanor.meetingtalk.data.remote;

import a.a.d_2;

final class JsonTypeMapper implements a.a.d.e {
    final JsonTypeTransformer transformer;

    JsonTypeMapper(final JsonTypeTransformer transformer) {
        this.transformer = transformer;
    }

    @SuppressWarnings("unchecked")
    private d_2 map(final String response) {

        final String decoded = ApiHelper.decrypt(response);

        try{
            final Object json = new com.google.b.f().a(decoded, transformer.type);
            return ApiHelper.just(json);
        }catch(Exception e){
            return d_2.a(e);
        }
    }

    @Override
    public final Object a(final Object o){
        return map((String)o);
    }
}
