package app.version;

import app.api.model.VersionResponse;

import io.reactivex.x;

import o.a0.f_2;
import retrofit2.http.Path;

public interface VersionService {

    /**
     * For example, appId "demo" requests android/demo.json relative to the base URL.
     */
    @f_2("android/{appId}.json")
    x<VersionResponse> getVersion(@Path("appId") String appId);
}
