/*
 * An immutable, Serializable description of a layered product image, so it can travel inside a
 * Product. getLayers never returns null, so callers can loop over the layers without a check.
 */
package app.api.model;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * How a product is pictured from the choices made on it rather than by one photo: a base picture,
 * and pictures laid over it, in list order, for each modifier choice (an option or a modifier
 * product) that is selected. The product details screen draws it in place of the product's image
 * and draws it again whenever a choice changes.
 */
public class CustomVisualisation implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String baseImageUrl;
    private final List<Layer> layers;

    public CustomVisualisation(String baseImageUrl, List<Layer> layers) {
        this.baseImageUrl = baseImageUrl;
        // The list is stored as passed, not copied.
        this.layers = layers;
    }

    /** The picture everything else is drawn over, or null. */
    public String getBaseImageUrl() {
        return baseImageUrl;
    }

    public List<Layer> getLayers() {
        // A null list reads as empty; with no layers, only the base picture is drawn.
        return layers == null ? Collections.<Layer>emptyList() : layers;
    }

    /** The picture drawn while the choice with the given id is selected. */
    public static class Layer implements Serializable {

        private static final long serialVersionUID = 1L;

        private final String choiceId;
        private final String imageUrl;

        public Layer(String choiceId, String imageUrl) {
            this.choiceId = choiceId;
            this.imageUrl = imageUrl;
        }

        public String getChoiceId() {
            return choiceId;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
