/*
 * Same as JsonClassMapper, but it parses into a reflect Type, so generic targets keep their type
 * arguments. Each string is decrypted first and then parsed with a new Gson.
 */
package kr.syvanor.meetingtalk.data.remote;

import io.reactivex.Flowable;

final class JsonTypeMapper implements io.reactivex.functions.Function {
    final JsonTypeTransformer transformer;

    JsonTypeMapper(final JsonTypeTransformer transformer) {
        this.transformer = transformer;
    }

    @SuppressWarnings("unchecked")
    private Flowable map(final String response) {

        final String decoded = ApiHelper.decrypt(response);

        try{
            final Object json = new com.google.gson.Gson().fromJson(decoded, transformer.type);
            return ApiHelper.just(json);
        }catch(Exception e){
            // Gson failures become an error Flowable rather than an exception from apply.
            return Flowable.error(e);
        }
    }

    @Override
    public final Object apply(final Object o){
        return map((String)o);
    }
}
