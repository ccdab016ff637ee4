// Stand-in for GeckoLib 4's GeoEntity: an animatable entity.
package software.bernie.geckolib.animatable;

public interface GeoEntity extends GeoAnimatable {
}
