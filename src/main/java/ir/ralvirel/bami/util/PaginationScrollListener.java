/*
 * Scroll listener that calls the subclass's loadMoreItems when a downward scroll of a list laid
 * out by a LinearLayoutManager brings its last item into view, unless the subclass reports loading
 * or last page. The static loading and lastPage flags, with their static accessors and the
 * Companion mirror, form one state shared by every instance. onScrolled only logs these flags and
 * makes its decision through the abstract isLoadingData and isLastPageReached.
 */
package ir.ralvirel.bami.util;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {
   /**
    * These flags are static, so every instance shares them; Java reads them through Companion,
    * Kotlin through the static accessors.
    */
   private static boolean loading;
   private static boolean lastPage;
   public static final PaginationScrollListener.Companion Companion = new PaginationScrollListener.Companion();
   public LinearLayoutManager linearLayoutManager;

   protected PaginationScrollListener() {
   }

   public static boolean isLastPage() {
      return lastPage;
   }

   public static void setLastPage(boolean lastPage) {
      PaginationScrollListener.lastPage = lastPage;
   }

   public static boolean isLoading() {
      return loading;
   }

   public static void setLoading(boolean loading) {
      PaginationScrollListener.loading = loading;
   }

   public abstract boolean isLastPageReached();

   public abstract boolean isLoadingData();

   protected abstract void loadMoreItems();

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // Only downward scrolls count, so upward scrolls and layout callbacks with dy 0 never load.
      if (dy > 0) {
         this.linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
         int visibleItemCount = this.linearLayoutManager.getChildCount();
         int totalItemCount = this.linearLayoutManager.getItemCount();
         int firstVisibleItemPosition = this.linearLayoutManager.findFirstVisibleItemPosition();
         Log.d("pagination", " isLoading: " + loading + " isLastPage: " + lastPage);
         // Example: 5 visible rows starting at position 15 in a 20-item list gives 20 >= 20 and
         // loads. This fires again on every further scroll event until isLoadingData turns true.
         if (!this.isLoadingData() && !this.isLastPageReached()
                 && visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
            this.loadMoreItems();
         }
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public final boolean isLastPage() {
         return PaginationScrollListener.lastPage;
      }

      public final boolean isLoading() {
         return PaginationScrollListener.loading;
      }

      public final void setLastPage(boolean lastPage) {
         PaginationScrollListener.lastPage = lastPage;
      }

      public final void setLoading(boolean loading) {
         PaginationScrollListener.loading = loading;
      }
   }
}
