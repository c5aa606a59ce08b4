// Stand-in for the backend SDK's product nutrition information (com.ssmctech.peppersdk.model.menu):
// one titled nutrition table (e.g. "Per 100 g") of nutrient / value rows. Value-equal, as the app
// shows it in list adapters that diff their items.
package com.ssmctech.peppersdk.model.menu;

import java.util.List;
import java.util.Objects;

public class ProductNutritionInformation {

    private String title;
    private List<NutrientInfo> nutrients;

    public ProductNutritionInformation() {
    }

    public ProductNutritionInformation(String title, List<NutrientInfo> nutrients) {
        this.title = title;
        this.nutrients = nutrients;
    }

    public String getTitle() { return title; }

    public List<NutrientInfo> getNutrientsInfo() { return nutrients; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProductNutritionInformation)) return false;
        ProductNutritionInformation other = (ProductNutritionInformation) o;
        return Objects.equals(title, other.title) && Objects.equals(nutrients, other.nutrients);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, nutrients);
    }

    /** One row: the nutrient's name and its value as displayed (e.g. "Energy", "250 kcal"). */
    public static class NutrientInfo {
        private String nutrient;
        private String value;

        public NutrientInfo() {
        }

        public NutrientInfo(String nutrient, String value) {
            this.nutrient = nutrient;
            this.value = value;
        }

        public String getNutrient() { return nutrient; }

        public String getValue() { return value; }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NutrientInfo)) return false;
            NutrientInfo other = (NutrientInfo) o;
            return Objects.equals(nutrient, other.nutrient) && Objects.equals(value, other.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(nutrient, value);
        }
    }
}
