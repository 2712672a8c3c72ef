/*
 * One overlay entry of the editor's overlay packs (AssetCatalog's burn, blend, colour, light-hue
 * lists): the CGE filter config that blends the overlay over the photo; "" is the plain photo.
 */
package app.asset;

public final class EffectCommand {
    public final String config;

    public EffectCommand(String config) {
        this.config = config;
    }
}
