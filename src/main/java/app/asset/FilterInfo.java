/*
 * One entry of the filter list: the name shown under its thumbnail and the CGE filter config
 * that renders it.
 */
package app.asset;

public final class FilterInfo {
    public final String name;
    public final String config;

    public FilterInfo(String name, String config) {
        this.name = name;
        this.config = config;
    }
}
