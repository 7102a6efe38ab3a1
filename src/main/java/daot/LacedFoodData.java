package daot;

/** Marks food laced by a villager: who laced it, and whether with royal blood. */
public record LacedFoodData(String sourceName, boolean isRoyal) {
}
