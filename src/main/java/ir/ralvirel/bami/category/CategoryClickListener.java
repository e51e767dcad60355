/*
 * Callbacks from CategoryAdapter for a tapped category and for the first row's highlighted title.
 */
package ir.ralvirel.bami.category;

import android.widget.TextView;

public abstract interface CategoryClickListener {
   void onCategoryClick(int categoryId, TextView categoryName, int pos);

   void onFirstItemShown(TextView categoryName);
}
