/*
 * Mixin accessor that lets mod code replace a class_1540's block state field, field_7188, from
 * outside that class.
 */
package daot.mixin;

import net.minecraft.class_1540;
import net.minecraft.class_2680;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1540.class)
public interface FallingBlockEntityAccessor {
    @Accessor("field_7188")
    void setBlockState(class_2680 state);
}
