package daot;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_310;

/** The nape of an abnormal titan, which knows its titan's network id on both sides. */
public class FritzTitanNapeEntity extends TitanNapeEntity {
	private static final class_2940<Integer> DATA_TITAN_ID = class_2945.method_12791(FritzTitanNapeEntity.class, class_2943.field_13327);

	public FritzTitanNapeEntity(class_1299<? extends FritzTitanNapeEntity> type, class_1937 world) {
		super(type, world);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {
		super.method_5693(builder);
		builder.method_56912(DATA_TITAN_ID, -1);
	}

	public int getTitanId() {
		return this.field_6011.method_12789(DATA_TITAN_ID);
	}

	public void setTitanId(int titanId) {
		this.field_6011.method_12778(DATA_TITAN_ID, titanId);
	}

	/** The nape that the client world holds for the titan with this id, or null. */
	@Environment(EnvType.CLIENT)
	public static FritzTitanNapeEntity getClientInstance(int titanId) {
		for (class_1297 entity : class_310.method_1551().field_1687.method_18112()) {
			if (entity instanceof FritzTitanNapeEntity nape && nape.getTitanId() == titanId) return nape;
		}
		return null;
	}

	/** Puts the nape where the renderer placed the titan's nape bone. */
	public void setRendererPosition(double x, double y, double z) {
		this.method_5814(x, y, z);
	}
}
