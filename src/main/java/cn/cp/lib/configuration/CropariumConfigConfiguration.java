/*
 * Builds the mod's common config spec in a static block. Values are defined under a "crops"
 * section and then a "reactor" section, and every push is matched by a pop before build() creates
 * SPEC. CpLibMod registers SPEC, and the values can only be read once the config has been loaded.
 */
package cn.cp.lib.configuration;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public class CropariumConfigConfiguration {
	public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
	public static final ModConfigSpec SPEC;

	public static final ModConfigSpec.ConfigValue<Double> CROP_GROWTH_SPEED_FACTOR;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> CUSTOM_CROP;
	public static final ModConfigSpec.ConfigValue<Boolean> REACTOR_CONSUME_MODULE_DURABILITY;
	public static final ModConfigSpec.ConfigValue<Double> REACTOR_HORIZONTAL_RANGE;
	public static final ModConfigSpec.ConfigValue<Double> REACTOR_VERTICAL_RANGE;
	static {
		BUILDER.push("crops");
		// The default is 10; FarmlandTest sets it to 1.0, which by this comment's formula
		// multiplies the chance by 10.
		CROP_GROWTH_SPEED_FACTOR = BUILDER.comment("Crops grow by the computed chance times 10 / this factor: lower is faster").define("crop_growth_speed_factor", (double) 10);
		// The validator accepts every entry, and the default is an empty list.
		CUSTOM_CROP = BUILDER.comment("Block ids that the reactor's agriculture module also harvests").defineList("custom_crop", List.of(), entry -> true);
		BUILDER.pop();
		BUILDER.push("reactor");
		REACTOR_CONSUME_MODULE_DURABILITY = BUILDER.comment("Each reactor run wears every module by one").define("reactor_consume_module_durability", true);
		// ReactorRangeCalculateProcedure scales a range as floor(range * level / 4), so the
		// default 8 gives 2 at level 1 and 8 at level 4.
		REACTOR_HORIZONTAL_RANGE = BUILDER.comment("Horizontal reach of a level 4 reactor (1-12)").define("reactor_horizontal_range", (double) 8);
		// By the same formula, the default 4 gives 1 at level 1, 3 at level 3 and 4 at level 4.
		REACTOR_VERTICAL_RANGE = BUILDER.comment("Vertical reach of a level 4 reactor (1-6)").define("reactor_vertical_range", (double) 4);
		BUILDER.pop();
		// build() has to come after the last pop so that both sections are closed.
		SPEC = BUILDER.build();
	}
}
