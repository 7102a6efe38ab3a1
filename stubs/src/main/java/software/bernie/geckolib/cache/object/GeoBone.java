// Stand-in for GeckoLib: a model bone, its pivot in model pixels and its animated offset (no keyframes are played here).
package software.bernie.geckolib.cache.object;

public class GeoBone {
	private final float pivotX, pivotY, pivotZ;
	private float posX, posY, posZ;

	public GeoBone(float pivotX, float pivotY, float pivotZ) {
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.pivotZ = pivotZ;
	}

	public float getPivotX() { return pivotX; }

	public float getPivotY() { return pivotY; }

	public float getPivotZ() { return pivotZ; }

	public float getPosX() { return posX; }

	public float getPosY() { return posY; }

	public float getPosZ() { return posZ; }
}
