/*
 * Client-only GeckoLib model for AbnormalTitanEntity; its asset files are found from the id
 * abnormal_titan.
 */
package daot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

@Environment(EnvType.CLIENT)
public class AbnormalTitanModel extends DefaultedEntityGeoModel<AbnormalTitanEntity> {
	public AbnormalTitanModel() {
		super(DannysAot.id("abnormal_titan"));
	}
}
