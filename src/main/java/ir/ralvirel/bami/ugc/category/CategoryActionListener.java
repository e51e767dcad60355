/*
 * Callback that receives the category whose card the user tapped.
 */
package ir.ralvirel.bami.ugc.category;

import ir.ralvirel.bami.data.model.Category;

public interface CategoryActionListener {
    void onCategoryClick(Category category);
}
