/*
 * Retrofit interface whose getVersion fetches android/{appId}.json relative to the base URL; for
 * example, appId "a.b" requests android/a.b.json.
 */
package app.version;

import app.api.model.VersionResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface VersionService {

    @GET("android/{appId}.json")
    Single<VersionResponse> getVersion(@Path("appId") String appId);
}
