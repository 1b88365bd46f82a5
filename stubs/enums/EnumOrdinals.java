// Stand-in for the build's enum switch map (named enums.EnumOrdinals by MultiModeCallback): an enum's position.
package enums;

public final class EnumOrdinals {
    private EnumOrdinals() {
    }

    public static int ordinal(Enum<?> value) {
        return value.ordinal();
    }
}
