package composebridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** androidx.compose.ui.node.ComposeUiNode.Companion (@PublishedApi internal interface): its node factory and setters. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComposeUiNode {
    private ComposeUiNode() {}
    public static final Function0<Object> Constructor = (Function0) androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
    public static final Function2<Object, Object, Unit> SetMeasurePolicy = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<Object, Object, Unit> SetDensity = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetDensity();
    public static final Function2<Object, Object, Unit> SetLayoutDirection = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetLayoutDirection();
    public static final Function2<Object, Object, Unit> SetViewConfiguration = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetViewConfiguration();
}
