// Stand-in for Minecraft 1.21.1 (intermediary names): AbstractBlock and its AbstractBlockState.
package net.minecraft;

public abstract class class_4970 {
	public abstract static class class_4971 {
		private final class_2248 block;

		protected class_4971(class_2248 block) { this.block = block; }

		public class_2248 method_26204() { return block; }

		public boolean method_27852(class_2248 other) { return block == other; }

		/**
		 * Cave and void air, air in the game, are not air here.
		 */
		public boolean method_26215() { return block == class_2246.field_10124; }

		public float method_26214(class_1922 world, class_2338 pos) { return block.hardness; }

		public boolean method_26164(class_6862<class_2248> tag) { return tag.members().contains(block); }
	}
}
