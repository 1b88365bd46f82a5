package composebridge;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material.Colors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** Compose members that are internal or @PublishedApi internal in the 1.7.6 libraries, so only Java can call them. */
public final class Internals {
    private Internals() {}

    /** Row measure policy (@PublishedApi internal in foundation-layout 1.7.6). */
    public static MeasurePolicy rowMeasurePolicy(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer c) { return androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(arrangement, alignment, c, 0); }

    /** Column measure policy (@PublishedApi internal in foundation-layout 1.7.6). */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer c) { return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(arrangement, alignment, c, 0); }

    /** Box measure policy (@PublishedApi internal in foundation-layout 1.7.6). */
    public static MeasurePolicy rememberBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints, Composer c) { return androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints, c, 0); }

    /** materializerOf(modifier): @PublishedApi internal in ui 1.7.6, kept for old inlined Layout code. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Function3<Object, Composer, Integer, Unit> materializerOf(Modifier modifier) {
        return (Function3) androidx.compose.ui.layout.LayoutKt.materializerOf(modifier);
    }

    /** LocalColors (internal in material 1.7.6). */
    public static final ProvidableCompositionLocal<Colors> LocalColors = androidx.compose.material.ColorsKt.getLocalColors();
}
