/*
 * Asks the version service for this application's version data and reduces the answer to a
 * VersionStatus. checkVersion chains the request, a mapper from response to status and a mapper
 * from error to status, so upstream failures become a status instead of an error signal.
 */
package app.version;

import app.api.model.VersionResponse;
import app.checkout.support.TenantSettingsManager;

import io.reactivex.functions.Function;
import io.reactivex.Single;

import retrofit2.HttpException;

public final class VersionChecker {
    public final TenantSettingsManager configDataManager;
    public final VersionService versioningService;

    public VersionChecker(VersionService versioningService, TenantSettingsManager configDataManager) {
        this.versioningService = versioningService;
        this.configDataManager = configDataManager;
    }

    public final Single<VersionStatus> checkVersion() {
        // Work runs on the io scheduler, and results, including the error mapping placed after
        // observeOn, reach subscribers on the Android main thread. Each subscription makes a new
        // request.
        Single<VersionStatus> versionCheck = this.versioningService.getVersion(this.configDataManager.getApplicationId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(VersionResponseMapper.instance)
                .onErrorReturn(VersionErrorMapper.instance);
        return versionCheck;
    }


    public static final class VersionResponseMapper<T, R> implements Function<VersionResponse, VersionStatus> {
        public static final VersionResponseMapper instance = new VersionResponseMapper<>();

        public VersionResponseMapper() {
        }

        // Versions above 865 require or suggest an update
        @Override
        public final VersionStatus apply(VersionResponse it) {
            // The minimum is checked first. With minVersion 900 the result is ERROR_MUST_UPDATE
            // whatever latestVersion is; with minVersion 800 and latestVersion 900 it is
            // ERROR_SHOULD_UPDATE; with both at or below 865 it is SUCCESS.
            return it.getMinVersion() > 865 ?
                    VersionChecker.VersionStatus.ERROR_MUST_UPDATE :
                    (it.getLatestVersion() > 865 ? VersionChecker.VersionStatus.ERROR_SHOULD_UPDATE : VersionChecker.VersionStatus.SUCCESS);
        }
    }

    public static final class VersionErrorMapper<T, R> implements Function<Throwable, VersionStatus> {
        public static final VersionErrorMapper instance = new VersionErrorMapper<>();

        public VersionErrorMapper() {
        }

        // A missing version file (404) is not treated as an error
        @Override
        public final VersionStatus apply(Throwable it) {
            // Any other failure, such as a timeout, another status code like 500 or a non-HTTP
            // error, maps to ERROR.
            return ((it instanceof HttpException) && ((HttpException) it).code() == 404) ? VersionChecker.VersionStatus.SUCCESS : VersionChecker.VersionStatus.ERROR;
        }
    }

    public enum VersionStatus {
        SUCCESS, ERROR_MUST_UPDATE, ERROR_SHOULD_UPDATE, ERROR
    }
}
