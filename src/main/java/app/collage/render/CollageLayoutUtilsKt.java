/*
 * Keeps a four-slot cache of collage layouts and applies background edits to both the cached model
 * and the on-screen layer. Both methods take their receiver as the first parameter, and
 * lastLayoutEntityArray is the state they share. updateLastLayout fills slot 0, 1, 2 or 3 from
 * Fit, Normal, Fill and Background states, and only the first layout per slot is kept.
 * applyBackground reads slot 3, so a background edit reaches the model only after a Background
 * state has been cached there. The array must have at least four entries, or indexing slot 3
 * throws.
 */
package app.collage.render;

import app.shape.BoundsLayer;
import app.shape.CanvasItem;

import app.collage.ui2.CollageViewModel;
import app.collage.ui2.EditEvent;
import app.collage.ui2.LayoutState;

import app.layer.FreeLayerView;
import app.layer.LayerView;

import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.NoWhenBranchMatchedException;

import android.content.Context;

import com.fenvaro.photo.simple.collage.model.BackgroundLayerEntity;
import com.fenvaro.photo.simple.collage.model.LayerEntity;
import com.fenvaro.photo.simple.collage.model.LayoutEntity;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

public abstract class CollageLayoutUtilsKt {
    /**
     * Finds the first background entity in the cached layout and the first BoundsLayer on screen,
     * then applies one background kind to each. Blur params win over a resource id, and a resource
     * id wins over a color. An event with none of these set changes nothing. The entity and the
     * view are updated independently, so if one of them is missing the other still changes.
     */
    public static final void applyBackground(EditEvent.BackgroundEvent backgroundEvent, Context context, LayerView layerView, LayoutEntity[] lastLayoutEntityArray) {
        Object next;
        CanvasItem layer;
        Object next2;
        Iterable layers;
        Iterable layerItems;
        Intrinsics.checkNotNullParameter(backgroundEvent, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lastLayoutEntityArray, "lastLayoutEntityArray");
        // A null slot 3 leaves backgroundLayerEntity null, so only the view is updated.
        LayoutEntity layoutEntity = lastLayoutEntityArray[3];
        BackgroundLayerEntity backgroundLayerEntity = null;
        if (layoutEntity != null && (layers = layoutEntity.getLayers()) != null) {
            Iterator it = layers.iterator();
            // Linear scan for the first LayerEntity that is a BackgroundLayerEntity; next2 ends as
            // null when the list has none.
            while (true) {
                if (!it.hasNext()) {
                    next2 = null;
                    break;
                }
                next2 = it.next();
                if (((LayerEntity) next2) instanceof BackgroundLayerEntity) {
                    break;
                }
            }
            LayerEntity layerEntity = (LayerEntity) next2;
            if (layerEntity instanceof BackgroundLayerEntity) {
                backgroundLayerEntity = (BackgroundLayerEntity) layerEntity;
            }
        }
        BackgroundLayerEntity backgroundLayerEntity2 = backgroundLayerEntity;
        // Only a FreeLayerView exposes layer items; any other LayerView, or null, leaves
        // boundsLayer null and skips every view update below.
        FreeLayerView freeLayerView = layerView instanceof FreeLayerView ? (FreeLayerView) layerView : null;
        if (freeLayerView == null || (layerItems = freeLayerView.getLayerItems()) == null) {
            layer = null;
        } else {
            Iterator it2 = layerItems.iterator();
            while (true) {
                if (it2.hasNext()) {
                    next = it2.next();
                    if (((CanvasItem) next) instanceof BoundsLayer) {
                        break;
                    }
                } else {
                    next = null;
                    break;
                }
            }
            layer = (CanvasItem) next;
        }
        BoundsLayer boundsLayer = layer instanceof BoundsLayer ? (BoundsLayer) layer : null;
        if (backgroundEvent.getBlurParams() != null) {
            // Content is emptied and the resource is set to -1, so blur remains the only
            // background recorded on the entity. The early returns below keep the resource and
            // color from also being applied.
            if (backgroundLayerEntity2 != null) {
                backgroundLayerEntity2.setBlurParams(backgroundEvent.getBlurParams());
                backgroundLayerEntity2.setContent("");
                backgroundLayerEntity2.setResource(-1);
            }
            if (boundsLayer != null) {
                // A radius of 0 or less passes null instead of a BlurTransformation.
                boundsLayer.setBlurBackground(context, backgroundEvent.getBlurParams().getSource(), backgroundEvent.getBlurParams().getRadius() > 0 ? new BlurTransformation(backgroundEvent.getBlurParams().getRadius(), backgroundEvent.getBlurParams().getSampling()) : null);
                return;
            }
            return;
        }
        // -1 marks "no resource"; a real id clears content and blur so the entity holds the
        // resource alone.
        if (backgroundEvent.getResource() != -1) {
            if (backgroundLayerEntity2 != null) {
                backgroundLayerEntity2.setResource(backgroundEvent.getResource());
                backgroundLayerEntity2.setContent("");
                backgroundLayerEntity2.setBlurParams(null);
            }
            if (boundsLayer != null) {
                boundsLayer.setResourceBackground(context, backgroundEvent.getResource());
                return;
            }
            return;
        }
        // Integer.MIN_VALUE marks "no color". Any other int is stored as eight uppercase hex
        // digits, and negative ints print in two's complement. For example, -16777216 (0xFF000000)
        // becomes "#FF000000", and 0x80 becomes "#00000080".
        if (backgroundEvent.getColor() != Integer.MIN_VALUE) {
            if (backgroundLayerEntity2 != null) {
                backgroundLayerEntity2.setResource(-1);
                StringCompanionObject companion = StringCompanionObject.INSTANCE;
                String str = String.format("#%08X", Arrays.copyOf(new Object[]{Integer.valueOf(backgroundEvent.getColor())}, 1));
                Intrinsics.checkNotNullExpressionValue(str, "format(...)");
                backgroundLayerEntity2.setContent(str);
                backgroundLayerEntity2.setBlurParams(null);
            }
            if (boundsLayer != null) {
                boundsLayer.setColorBackground(backgroundEvent.getColor());
            }
        }
    }

    /**
     * Pairs each state type with one slot: Fit with 0, Normal with 1, Fill with 2 and Background
     * with 3. The view model is called only when index equals that state's slot, and it always
     * receives the cached layout, not necessarily the new one. For example, a Fit state with index
     * 1 only caches into slot 0. A second Fit state with index 0 pushes the first Fit layout.
     * checkNotNull throws if the slot is still null at that point.
     */
    public static final void updateLastLayout(LayoutState layoutState, CollageViewModel sharedViewModel, LayoutEntity[] lastLayoutEntityArray, int index) {
        Intrinsics.checkNotNullParameter(layoutState, "<this>");
        Intrinsics.checkNotNullParameter(sharedViewModel, "sharedViewModel");
        Intrinsics.checkNotNullParameter(lastLayoutEntityArray, "lastLayoutEntityArray");
        if (layoutState instanceof LayoutState.Fit) {
            LayoutEntity newLayout = ((LayoutState.Fit) layoutState).getLayout();
            // First layout wins; later Fit states never replace it.
            if (lastLayoutEntityArray[0] == null) {
                lastLayoutEntityArray[0] = newLayout;
            }
            if (index == 0) {
                LayoutEntity layoutEntity = lastLayoutEntityArray[0];
                Intrinsics.checkNotNull(layoutEntity);
                sharedViewModel.setLayoutFit(layoutEntity);
                return;
            }
            return;
        }
        if (layoutState instanceof LayoutState.Normal) {
            LayoutEntity newLayout2 = ((LayoutState.Normal) layoutState).getLayout();
            if (lastLayoutEntityArray[1] == null) {
                lastLayoutEntityArray[1] = newLayout2;
            }
            if (index == 1) {
                LayoutEntity layoutEntity2 = lastLayoutEntityArray[1];
                Intrinsics.checkNotNull(layoutEntity2);
                sharedViewModel.setLayout(layoutEntity2);
                return;
            }
            return;
        }
        if (layoutState instanceof LayoutState.Fill) {
            LayoutEntity newLayout3 = ((LayoutState.Fill) layoutState).getLayout();
            if (lastLayoutEntityArray[2] == null) {
                lastLayoutEntityArray[2] = newLayout3;
            }
            if (index == 2) {
                LayoutEntity layoutEntity3 = lastLayoutEntityArray[2];
                Intrinsics.checkNotNull(layoutEntity3);
                sharedViewModel.setLayoutFill(layoutEntity3);
                return;
            }
            return;
        }
        if (layoutState instanceof LayoutState.Background) {
            LayoutEntity newLayout4 = ((LayoutState.Background) layoutState).getLayout();
            if (lastLayoutEntityArray[3] == null) {
                lastLayoutEntityArray[3] = newLayout4;
            }
            if (index == 3) {
                LayoutEntity layoutEntity4 = lastLayoutEntityArray[3];
                Intrinsics.checkNotNull(layoutEntity4);
                sharedViewModel.setLayoutBackground(layoutEntity4);
                return;
            }
            return;
        }
        // Any other LayoutState subtype ends here by throwing NoWhenBranchMatchedException.
        throw new NoWhenBranchMatchedException();
    }
}
