/*
 * Assembles the shared repository from a remote source and a preference store, each built from the
 * given context. After the first call, newly built sources are ignored and the existing repository
 * is returned.
 */
package kr.syvanor.meetingtalk.data;

import android.content.Context;

import com.google.common.base.Preconditions;

import kr.syvanor.meetingtalk.data.prefs.LocalDataSourceFactory;
import kr.syvanor.meetingtalk.data.remote.RemoteDataSource;

public final class RepositoryProvider {

    public static DataRepository create(Context context) {
        Preconditions.checkNotNull(context);
        return DataRepository.getInstance(
                RemoteDataSource.create(context),
                LocalDataSourceFactory.create(context)
        );
    }

}
