/*
 * Carries two build numbers as plain ints read through getters; an unset field reads as zero.
 */
package app.api.model;

/**
 * The app's version file: the lowest build still allowed and the newest build released.
 */
public class VersionResponse {

    private int minVersion;
    private int latestVersion;

    public int getMinVersion() {
        return minVersion;
    }

    public int getLatestVersion() {
        return latestVersion;
    }
}
