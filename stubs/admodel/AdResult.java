/*
 * Stand-in for the ad SDK's load result (ads host, not served): which ad unit answered.
 */
package admodel;

public final class AdResult {

    private final String adUnitId;

    public AdResult(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
