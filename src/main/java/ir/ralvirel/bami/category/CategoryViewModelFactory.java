/*
 * Builds CategoryViewModel instances for ViewModelProvider from three repositories given at
 * construction. create accepts any requested class that CategoryViewModel can be assigned to.
 * Asking for CategoryViewModel or a supertype such as ViewModel returns a new CategoryViewModel,
 * and any other class throws IllegalArgumentException. The ProductRepository is passed as the view
 * model's ProductApi argument, and the ContentRepository as its detail repository.
 */
package ir.ralvirel.bami.category;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ir.ralvirel.bami.repository.content.ContentRepository;
import ir.ralvirel.bami.repository.product.ProductRepository;
import ir.ralvirel.bami.repository.UserRepository;

import kotlin.jvm.internal.Intrinsics;

public final class CategoryViewModelFactory implements ViewModelProvider.Factory {
   private final ProductRepository categoryRepository;
   private final ContentRepository detailRepository;
   private final UserRepository userRepository;

   public CategoryViewModelFactory(ProductRepository categoryRepository, ContentRepository detailRepository, UserRepository userRepository) {
      Intrinsics.checkNotNullParameter(categoryRepository, "categoryRepository");
      Intrinsics.checkNotNullParameter(detailRepository, "detailRepository");
      Intrinsics.checkNotNullParameter(userRepository, "userRepository");
      this.categoryRepository = categoryRepository;
      this.detailRepository = detailRepository;
      this.userRepository = userRepository;
   }

   @Override
   public <T extends ViewModel> T create(Class<T> modelClass) {
      Intrinsics.checkNotNullParameter(modelClass, "modelClass");
      if (modelClass.isAssignableFrom(CategoryViewModel.class)) {
         return (T) new CategoryViewModel(this.userRepository, this.detailRepository, this.categoryRepository);
      } else {
         throw new IllegalArgumentException("Unknown ViewModel class: Add your new ViewModel into ViewmodelFactory.class");
      }
   }
}
