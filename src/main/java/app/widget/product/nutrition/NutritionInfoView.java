/*
 * Builds a vertical LinearLayout of plain TextViews once, in the constructor, from the nutrition
 * information passed in. The title is skipped when it is null, and no nutrient rows are added when
 * the nutrient list is null.
 */
package app.widget.product.nutrition;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ssmctech.peppersdk.model.menu.ProductNutritionInformation;

/**
 * A product's nutrition table: its title, then one row per nutrient with the nutrient's name on
 * the left and its value on the right.
 */
public class NutritionInfoView extends LinearLayout {

    public NutritionInfoView(Context context, ProductNutritionInformation information) {
        super(context);
        setOrientation(VERTICAL);
        if (information.getTitle() != null) {
            TextView title = new TextView(context);
            title.setText(information.getTitle());
            addView(title);
        }
        if (information.getNutrientsInfo() == null) {
            return;
        }
        for (ProductNutritionInformation.NutrientInfo nutrient : information.getNutrientsInfo()) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            TextView name = new TextView(context);
            name.setText(nutrient.getNutrient());
            // Zero width with weight 1 lets the name take all the space the value leaves, which
            // pushes the value to the row's end.
            row.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            TextView value = new TextView(context);
            value.setText(nutrient.getValue());
            value.setGravity(Gravity.END);
            row.addView(value, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(row);
        }
    }
}
