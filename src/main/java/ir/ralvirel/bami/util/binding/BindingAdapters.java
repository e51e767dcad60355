/*
 * Hands lists, home-row items and ratings to the adapter or image of a given view. Every static
 * method on the outer class forwards its arguments unchanged to the Companion singleton, where the
 * work is done. Each list method null-checks the view, casts the view's current adapter to the one
 * class it expects and passes the data on. If the adapter or the data is null nothing happens, so
 * the adapter has to be attached before data arrives. An adapter of another class makes the cast
 * throw ClassCastException. bindProductsByCategory and bindHomeItem pick the adapter class from a
 * value, and bindRating picks a star drawable.
 */
package ir.ralvirel.bami.util.binding;

import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.data.local.database.lock.LockEntity;
import ir.ralvirel.bami.data.model.AgeLimit;
import ir.ralvirel.bami.data.model.AvailableAvatar;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Comment;
import ir.ralvirel.bami.data.model.CommentReply;
import ir.ralvirel.bami.data.model.DownloadQuality;
import ir.ralvirel.bami.data.model.File;
import ir.ralvirel.bami.data.model.HomeItem;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.presentation.detail.CommentAdapter;
import ir.ralvirel.bami.presentation.detail.EpisodeAdapter;
import ir.ralvirel.bami.presentation.detail.PromotionAdapter;
import ir.ralvirel.bami.presentation.detail.ReplyAdapter;
import ir.ralvirel.bami.presentation.detail.download.DownloadQualityAdapter;
import ir.ralvirel.bami.presentation.detail.promotion.PromotionPagerAdapter;
import ir.ralvirel.bami.presentation.parentcontrol.AgeLimitAdapter;
import ir.ralvirel.bami.presentation.parentcontrol.LockedVideoAdapter;
import ir.ralvirel.bami.category.GalleryAdapter;
import ir.ralvirel.bami.category.news.AttachmentsAdapter;
import ir.ralvirel.bami.category.news.NewsAdapter;
import ir.ralvirel.bami.home.HomeAdapter2;
import ir.ralvirel.bami.home.HomeProductAdapter;
import ir.ralvirel.bami.faq.FaqAdapter;
import ir.ralvirel.bami.home2.HomeAdapter;
import ir.ralvirel.bami.presentation.profile.edit.AvatarAdapter;
import ir.ralvirel.bami.ugc.detail.PromotionalAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BindingAdapters {
    /**
     * Created once when the class loads, through the marker constructor; the companion has no
     * fields, so all outer wrappers share it freely.
     */
    public static final BindingAdaptersCompanion Companion = new BindingAdaptersCompanion(null);

    /**
     * Like every wrapper below, this passes its arguments to the Companion method of the same
     * name, so any change in behavior belongs there.
     */
    public static final void bindProductsByCategory(RecyclerView recyclerView, List<Product> list, int i) {
        Companion.bindProductsByCategory(recyclerView, list, i);
    }

    public static final void bindAgeLimits(RecyclerView recyclerView, List<AgeLimit> list) {
        Companion.bindAgeLimits(recyclerView, list);
    }

    public static final void bindAvatars(RecyclerView recyclerView, List<AvailableAvatar> list) {
        Companion.bindAvatars(recyclerView, list);
    }

    public static final void bindProductSet(RecyclerView recyclerView, List<Product> list) {
        Companion.bindProductSet(recyclerView, list);
    }

    public static final void bindCategories(RecyclerView recyclerView, List<Category> list) {
        Companion.bindCategories(recyclerView, list);
    }

    public static final void bindDownloadQualities(RecyclerView recyclerView, List<DownloadQuality> list) {
        Companion.bindDownloadQualities(recyclerView, list);
    }

    public static final void bindProductRow(RecyclerView recyclerView, List<Product> list) {
        Companion.bindProductRow(recyclerView, list);
    }

    public static final void bindCategoryRow(RecyclerView recyclerView, List<Category> list) {
        Companion.bindCategoryRow(recyclerView, list);
    }

    /**
     * Takes a whole HomeItem rather than a list; its rowMode decides which adapter class is
     * expected.
     */
    public static final void bindHomeItem(RecyclerView recyclerView, HomeItem homeItem) {
        Companion.bindHomeItem(recyclerView, homeItem);
    }

    /**
     * Sets a drawable on an ImageView rather than feeding an adapter.
     */
    public static final void bindRating(ImageView imageView, double d) {
        Companion.bindRating(imageView, d);
    }

    public static final void bindProfiles(RecyclerView recyclerView, List<LockEntity> list) {
        Companion.bindProfiles(recyclerView, list);
    }

    public static final void bindFiles(RecyclerView recyclerView, List<File> list) {
        Companion.bindFiles(recyclerView, list);
    }

    public static final void bindComments(RecyclerView recyclerView, ArrayList<Comment> arrayList) {
        Companion.bindComments(recyclerView, arrayList);
    }

    public static final void bindCommentsList(RecyclerView recyclerView, ArrayList<Comment> arrayList) {
        Companion.bindCommentsList(recyclerView, arrayList);
    }

    public static final void bindFileList(RecyclerView recyclerView, ArrayList<File> arrayList) {
        Companion.bindFileList(recyclerView, arrayList);
    }

    public static final void bindPromotions(RecyclerView recyclerView, ArrayList<PromotionalContainer> arrayList) {
        Companion.bindPromotions(recyclerView, arrayList);
    }

    public static final void bindCommentReplies(RecyclerView recyclerView, List<CommentReply> list) {
        Companion.bindCommentReplies(recyclerView, list);
    }

    public static final void bindProductsList(RecyclerView recyclerView, List<Product> list) {
        Companion.bindProductsList(recyclerView, list);
    }

    /**
     * Targets a ViewPager, the only container among these wrappers that is not a RecyclerView.
     */
    public static final void bindPromotionPager(ViewPager viewPager, List<PromotionalContainer> list) {
        Companion.bindPromotionPager(viewPager, list);
    }

    public static final void bindProductGallery(RecyclerView recyclerView, ArrayList<Product> arrayList) {
        Companion.bindProductGallery(recyclerView, arrayList);
    }

    public static final void bindProductsGrid(RecyclerView recyclerView, List<Product> list) {
        Companion.bindProductsGrid(recyclerView, list);
    }

    public static final void bindProductsStrip(RecyclerView recyclerView, List<Product> list) {
        Companion.bindProductsStrip(recyclerView, list);
    }

    public static final void bindCategoryGrid(RecyclerView recyclerView, List<Category> list) {
        Companion.bindCategoryGrid(recyclerView, list);
    }

    public static final void bindPromotionGrid(RecyclerView recyclerView, List<PromotionalContainer> list) {
        Companion.bindPromotionGrid(recyclerView, list);
    }

    public static final class BindingAdaptersCompanion {
        /**
         * Private, so the only instance is the one built through the marker constructor for the
         * Companion field.
         */
        private BindingAdaptersCompanion() {
        }

        // The adapter type set on the list depends on the main category id
        public final void bindProductsByCategory(RecyclerView recyclerView, List<Product> list, int i) {
            // Throws at once if the view is null; the list, by contrast, may be null and is only
            // skipped.
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Kept as the raw Adapter type because the class it is cast to is chosen per branch
            // below.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Example: i = 845 with a GalleryAdapter attached calls updateItems; the same adapter
            // bound with i = 175 would throw ClassCastException at the NewsAdapter cast.
            if (adapter != null && list != null) {
                // Logged only once both the adapter and the list are present.
                Log.d("BindingList", "main category id is -> " + i);
                // Id 175 requires a NewsAdapter and 845 a GalleryAdapter. Every other id requires
                // the category ProductAdapter. The view's adapter must match the id it is bound
                // with.
                if (i == 175) {
                    ((NewsAdapter) adapter).setProducts(list);
                } else if (i != 845) {
                    ((ir.ralvirel.bami.category.ProductAdapter) adapter).updateProducts(list);
                } else {
                    ((GalleryAdapter) adapter).updateItems(list);
                }
            }
        }

        public final void bindAgeLimits(RecyclerView recyclerView, List<AgeLimit> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Casting a null adapter is legal in Java, so a missing adapter reaches the null check
            // below; an adapter of another class throws here, even when the list is null.
            AgeLimitAdapter ageLimitAdapter = (AgeLimitAdapter) recyclerView.getAdapter();
            if (ageLimitAdapter != null && list != null) {
                ageLimitAdapter.addAgeLimits(list);
            }
        }

        public final void bindAvatars(RecyclerView recyclerView, List<AvailableAvatar> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            AvatarAdapter avatarAdapter = (AvatarAdapter) recyclerView.getAdapter();
            if (avatarAdapter != null && list != null) {
                avatarAdapter.setAvatars(list);
            }
        }

        public final void bindProductSet(RecyclerView recyclerView, List<Product> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Expects the category ProductAdapter and calls updateProducts under the same guard as
            // bindProductsList, so the two behave identically.
            ir.ralvirel.bami.category.ProductAdapter productGridAdapter = (ir.ralvirel.bami.category.ProductAdapter) recyclerView.getAdapter();
            if (productGridAdapter != null && list != null) {
                productGridAdapter.updateProducts(list);
            }
        }

        public final void bindCategories(RecyclerView recyclerView, List<Category> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // This is the category CategoryAdapter. It is not interchangeable with the
            // ugc.category class of the same name used by bindCategoryGrid.
            ir.ralvirel.bami.category.CategoryAdapter categoryAdapter = (ir.ralvirel.bami.category.CategoryAdapter) recyclerView.getAdapter();
            if (categoryAdapter != null && list != null) {
                categoryAdapter.addCategories(list);
            }
        }

        /**
         * Like the other list methods, a null list is skipped rather than passed on, so the
         * adapter is not called at all.
         */
        public final void bindDownloadQualities(RecyclerView recyclerView, List<DownloadQuality> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            DownloadQualityAdapter downloadQualityAdapter = (DownloadQualityAdapter) recyclerView.getAdapter();
            if (downloadQualityAdapter != null && list != null) {
                downloadQualityAdapter.setDownloadQualities(list);
            }
        }

        public final void bindProductRow(RecyclerView recyclerView, List<Product> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Despite the Product list, the adapter expected here is FaqAdapter; any product
            // adapter attached to this view would fail the cast.
            FaqAdapter faqAdapter = (FaqAdapter) recyclerView.getAdapter();
            if (faqAdapter != null && list != null) {
                faqAdapter.updateProducts(list);
            }
        }

        public final void bindCategoryRow(RecyclerView recyclerView, List<Category> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Expects the home2 HomeAdapter, a different class from the home package HomeAdapter2
            // used by bindHomeItem.
            HomeAdapter homeAdapter = (HomeAdapter) recyclerView.getAdapter();
            if (homeAdapter != null && list != null) {
                homeAdapter.loadCategories(list);
            }
        }

        public final void bindHomeItem(RecyclerView recyclerView, HomeItem homeItem) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // A null homeItem yields a null rowMode, which matches no branch below, so nothing is
            // bound.
            Integer rowMode = homeItem != null ? homeItem.getRowMode() : null;
            // Modes 2 and 3 go to HomeAdapter2 and modes 4 and 5 to HomeProductAdapter; any other
            // mode, such as 1, leaves the adapter untouched. Example: rowMode 4 on a view holding
            // HomeAdapter2 throws ClassCastException.
            if (rowMode != null && rowMode.intValue() == 2) {
                // The cast sits inside the branch, so a view whose mode matches no branch may hold
                // an adapter of any class.
                HomeAdapter2 homeAdapter2 = (HomeAdapter2) recyclerView.getAdapter();
                if (homeAdapter2 != null) {
                    homeAdapter2.updateHomeItem(homeItem);
                }
            } else if (rowMode != null && rowMode.intValue() == 3) {
                HomeAdapter2 homeAdapter2 = (HomeAdapter2) recyclerView.getAdapter();
                if (homeAdapter2 != null) {
                    homeAdapter2.updateHomeItem(homeItem);
                }
            } else if (rowMode != null && rowMode.intValue() == 4) {
                // Unlike the HomeAdapter2 branches, this adapter takes the item through
                // setHomeItem.
                HomeProductAdapter homeProductAdapter = (HomeProductAdapter) recyclerView.getAdapter();
                if (homeProductAdapter != null) {
                    homeProductAdapter.setHomeItem(homeItem);
                }
            } else if (rowMode != null && rowMode.intValue() == 5) {
                HomeProductAdapter homeProductAdapter = (HomeProductAdapter) recyclerView.getAdapter();
                if (homeProductAdapter != null) {
                    homeProductAdapter.setHomeItem(homeItem);
                }
            }
        }

        public final void bindRating(ImageView imageView, double d) {
            // Throws if the view is null; any double rating is accepted, with no range check.
            Intrinsics.checkNotNullParameter(imageView, "imageView");
            // The two cut points are 2 and 4, giving three bands: up to 2, strictly between 2 and
            // 4, and 4 or above.
            double d2 = (double) 2;
            // Example: 2.0 shows ic_icon_star_2, 3.5 shows ic_icon_star_3 and 4.0 shows
            // ic_icon_star. NaN fails all three comparisons, so the previous image stays.
            if (d <= d2) {
                imageView.setImageResource(R.drawable.ic_icon_star_2);
            } else if (d2 < d && d < ((double) 4)) {
                imageView.setImageResource(R.drawable.ic_icon_star_3);
            } else if (((double) 4) <= d) {
                imageView.setImageResource(R.drawable.ic_icon_star);
            }
        }

        public final void bindProfiles(RecyclerView recyclerView, List<LockEntity> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Hands LockEntity items to LockedVideoAdapter through setLockEntities.
            LockedVideoAdapter lockedVideoAdapter = (LockedVideoAdapter) recyclerView.getAdapter();
            if (lockedVideoAdapter != null && list != null) {
                lockedVideoAdapter.setLockEntities(list);
            }
        }

        public final void bindFiles(RecyclerView recyclerView, List<File> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Both bindFiles and bindFileList take File lists, but this one expects
            // AttachmentsAdapter while bindFileList expects EpisodeAdapter.
            AttachmentsAdapter attachmentsAdapter = (AttachmentsAdapter) recyclerView.getAdapter();
            if (attachmentsAdapter != null && list != null) {
                attachmentsAdapter.setFiles(list);
            }
        }

        public final void bindComments(RecyclerView recyclerView, ArrayList<Comment> arrayList) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // bindComments and bindCommentsList share CommentAdapter but call appendComments and
            // setComments respectively, so the binding method chosen decides which adapter method
            // receives the list.
            CommentAdapter commentAdapter = (CommentAdapter) recyclerView.getAdapter();
            if (commentAdapter != null && arrayList != null) {
                commentAdapter.appendComments(arrayList);
            }
        }

        public final void bindCommentsList(RecyclerView recyclerView, ArrayList<Comment> arrayList) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Same guard and cast as bindComments; only the adapter method differs.
            CommentAdapter commentAdapter = (CommentAdapter) recyclerView.getAdapter();
            if (commentAdapter != null && arrayList != null) {
                commentAdapter.setComments(arrayList);
            }
        }

        public final void bindFileList(RecyclerView recyclerView, ArrayList<File> arrayList) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Takes an ArrayList, so a value typed only as List cannot be passed.
            EpisodeAdapter episodeAdapter = (EpisodeAdapter) recyclerView.getAdapter();
            if (episodeAdapter != null && arrayList != null) {
                episodeAdapter.setFiles(arrayList);
            }
        }

        public final void bindPromotions(RecyclerView recyclerView, ArrayList<PromotionalContainer> arrayList) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Three promotion adapters appear in this class: PromotionAdapter here,
            // PromotionPagerAdapter for the ViewPager and the ugc.detail PromotionalAdapter for
            // bindPromotionGrid; each binding accepts only its own.
            PromotionAdapter promotionAdapter = (PromotionAdapter) recyclerView.getAdapter();
            if (promotionAdapter != null && arrayList != null) {
                promotionAdapter.setPromotions(arrayList);
            }
        }

        public final void bindCommentReplies(RecyclerView recyclerView, List<CommentReply> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Passes the same list reference on to addReplies.
            ReplyAdapter replyAdapter = (ReplyAdapter) recyclerView.getAdapter();
            if (replyAdapter != null && list != null) {
                replyAdapter.addReplies(list);
            }
        }

        /**
         * Uses the same category ProductAdapter and updateProducts call as the default branch
         * of bindProductsByCategory.
         */
        public final void bindProductsList(RecyclerView recyclerView, List<Product> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            ir.ralvirel.bami.category.ProductAdapter productAdapter = (ir.ralvirel.bami.category.ProductAdapter) recyclerView.getAdapter();
            if (productAdapter != null && list != null) {
                productAdapter.updateProducts(list);
            }
        }

        public final void bindPromotionPager(ViewPager viewPager, List<PromotionalContainer> list) {
            Intrinsics.checkNotNullParameter(viewPager, "viewPager");
            // ViewPager.getAdapter returns a PagerAdapter, which must be a PromotionPagerAdapter
            // here.
            PromotionPagerAdapter promotionPagerAdapter = (PromotionPagerAdapter) viewPager.getAdapter();
            if (promotionPagerAdapter != null && list != null) {
                promotionPagerAdapter.addPromotions(list);
            }
        }

        /**
         * Requires an ArrayList, as do bindComments, bindCommentsList, bindFileList and
         * bindPromotions; the other list methods accept any List.
         */
        public final void bindProductGallery(RecyclerView recyclerView, ArrayList<Product> arrayList) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Four distinct ProductAdapter classes are used in this class, so each is written with
            // its full package name; this one is from presentation.detail.
            ir.ralvirel.bami.presentation.detail.ProductAdapter productAdapter = (ir.ralvirel.bami.presentation.detail.ProductAdapter) recyclerView.getAdapter();
            if (productAdapter != null && arrayList != null) {
                productAdapter.addProducts(arrayList);
            }
        }

        public final void bindProductsGrid(RecyclerView recyclerView, List<Product> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Expects the ugc.view ProductAdapter.
            ir.ralvirel.bami.ugc.view.ProductAdapter productAdapter = (ir.ralvirel.bami.ugc.view.ProductAdapter) recyclerView.getAdapter();
            if (productAdapter != null && list != null) {
                productAdapter.addProducts(list);
            }
        }

        public final void bindProductsStrip(RecyclerView recyclerView, List<Product> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // Expects the ugc.detail ProductAdapter, which takes the list through
            // appendProducts.
            ir.ralvirel.bami.ugc.detail.ProductAdapter productAdapter = (ir.ralvirel.bami.ugc.detail.ProductAdapter) recyclerView.getAdapter();
            if (productAdapter != null && list != null) {
                productAdapter.appendProducts(list);
            }
        }

        public final void bindCategoryGrid(RecyclerView recyclerView, List<Category> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            // This is the ugc.category CategoryAdapter, not the category class expected by
            // bindCategories.
            ir.ralvirel.bami.ugc.category.CategoryAdapter categoryAdapter = (ir.ralvirel.bami.ugc.category.CategoryAdapter) recyclerView.getAdapter();
            if (categoryAdapter != null && list != null) {
                categoryAdapter.updateCategories(list);
            }
        }

        public final void bindPromotionGrid(RecyclerView recyclerView, List<PromotionalContainer> list) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            PromotionalAdapter promotionalAdapter = (PromotionalAdapter) recyclerView.getAdapter();
            if (promotionalAdapter != null && list != null) {
                promotionalAdapter.replaceItems(list);
            }
        }

        /**
         * Exists only so the Companion field can be built from outside the private constructor;
         * the marker argument is ignored.
         */
        public BindingAdaptersCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
