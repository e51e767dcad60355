/*
 * Drives navigation out of the product detail screen on top of FragmentNavigator's fragment
 * container. Most methods follow one pattern: create the target fragment reflectively, pack its
 * inputs into an arguments Bundle built from Kotlin Pairs, and wire this navigator or a caller's
 * callback into it. The fragment is then handed to replaceFragment, pushFragment or addFragment,
 * or shown as a dialog, under a fixed tag. Video playback and games start activities with Intents
 * instead. Any Throwable raised while building a fragment is rethrown unchanged through
 * sneakyThrow, so no method declares checked exceptions.
 */
package ir.ralvirel.bami.presentation.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.ralvirel.bami.data.model.ActionButton;
import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.Customjson;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.data.model.VideoSource;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.presentation.base.FragmentNavigator;
import ir.ralvirel.bami.presentation.detail.comment.CommentListFragment;
import ir.ralvirel.bami.presentation.detail.comment.CommentSubmitFragment;
import ir.ralvirel.bami.presentation.detail.download.DownloadDialogFragment;
import ir.ralvirel.bami.presentation.detail.promotion.PromotionFragment;
import ir.ralvirel.bami.presentation.parentcontrol.security.ResultCallback;
import ir.ralvirel.bami.presentation.parentcontrol.challenge.ChallengeFragment;
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.PasswordFragment;
import ir.ralvirel.bami.presentation.player.PlayerActivity;
import ir.ralvirel.bami.about.AboutFragment;
import ir.ralvirel.bami.category2.TagProductsFragment;
import ir.ralvirel.bami.util.musicplayer.PlayerViewModel;
import ir.ralvirel.bami.util.musicplayer.SmartMusicPlayerActivity;
import ir.ralvirel.bami.util.view.AnimationType;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;

public final class DetailNavigator extends FragmentNavigator {

    public DetailNavigator(FragmentManager fragmentManager, int container) {
        super(fragmentManager, container);

    }

    /**
     * Calls the base handling first, then shows a DetailFragment for the product that shares the
     * host activity's player view model. The tag includes the id, so product 42 gets the tag
     * "detail42" and different products get distinct tags.
     */
    @Override
    public <V extends BaseViewModel, B extends ViewDataBinding> void onProductSelected(SmartMusicPlayerActivity<V, B> context, Product product) {
        try {
            super.onProductSelected(context, product);
            Pair[] params = {new Pair<>("product", product)};
            DetailFragment fragment = DetailFragment.class.newInstance();
            // Arrays.copyOf with the array's own length passes every pair to bundleOf's varargs.
            // The count must match params: a smaller one drops pairs and a larger one pads with
            // nulls.
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 1)));
            fragment.setNavigator(this);
            fragment.setSmartPlayer(context.getPlayerViewModel());
            replaceFragment(fragment, AnimationType.FADE, "detail" + product.getId());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike onProductSelected, the base handler runs after the replacement, once the
     * TagProductsFragment for the category is in place. The fragment reports playback to this
     * navigator.
     */
    @Override
    public void onCategorySelected(Category category) {
        try {
            Pair[] params = {new Pair<>("category", category)};
            TagProductsFragment fragment = TagProductsFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 1)));
            fragment.setPlaybackListener(this);
            replaceFragment(fragment, AnimationType.NO_ANIMATION, "productList");
            super.onCategorySelected(category);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Shows the about screen, passing the operator string under "store_operator" and giving the
     * fragment a reference to this navigator.
     */
    public final void showAboutUs(String storeOperator) {
        try {
            Pair[] params = {new Pair<>("store_operator", storeOperator)};
            AboutFragment aboutFragment = AboutFragment.class.newInstance();
            aboutFragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 1)));
            aboutFragment.setDetailNavigator(this);
            replaceFragment(aboutFragment, AnimationType.FADE, "AboutUsFragment");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens the challenge screen with empty arguments through pushFragment rather than
     * replaceFragment. The outcome goes to the given callback, not to this navigator.
     */
    public final void showAuthentication(ResultCallback authenticationListener) {
        try {
            Pair[] params = new Pair[0];
            ChallengeFragment fragment = ChallengeFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 0)));
            fragment.setAuthenticationListener(authenticationListener);
            pushFragment(fragment, AnimationType.FADE, "multiply");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Starts the player activity with request code 1111, so its result comes back to the calling
     * activity's onActivityResult under that code. The empty Bundle is passed as launch options.
     */
    public final void playVideo(Activity activity, VideoSource videoSource, int mainCategoryId) {
        Intent intent = new Intent(activity, PlayerActivity.class);
        intent.putExtra("videoSource", videoSource);
        intent.putExtra("mainCategoryId", mainCategoryId);
        ActivityCompat.startActivityForResult(activity, intent, 1111, new Bundle());
    }

    /**
     * Same fragment setup as onProductSelected, but the player view model is passed in directly
     * and the base handler is not called.
     */
    public final void showProductDetailWithPlayer(Product product, final PlayerViewModel smartPlayer) {
        try {
            Pair[] params = {new Pair<>("product", product)};
            DetailFragment fragment = DetailFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 1)));
            fragment.setNavigator(this);
            fragment.setSmartPlayer(smartPlayer);
            replaceFragment(fragment, AnimationType.FADE, "detail" + product.getId());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Launches the game activity with the custom payload as an extra. It uses startActivity, so no
     * result comes back.
     */
    public final void openGame(Activity activity, Customjson customjson) {
        Intent intent = new Intent(activity, GameActivity.class);
        intent.putExtra("custom", customjson);
        activity.startActivity(intent);
    }

    public final void showPasswordVerification(ResultCallback authenticationListener) {
        try {
            Pair[] params = new Pair[0];
            PasswordFragment fragment = PasswordFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 0)));
            fragment.setAuthenticationListener(authenticationListener);
            pushFragment(fragment, AnimationType.FADE, "verifyPassword");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Adds the web page on top with addFragment instead of replacing the current screen. The
     * factory stores the action in the fragment's arguments.
     */
    public final void openWebView(ActionButton action) {
        addFragment(WebDetailFragment.Companion.create(action), AnimationType.FADE, "webViewDetail");
    }

    /**
     * Lists the comments for one product id, with this navigator as the list's listener.
     */
    public final void showComments(int productId) {
        try {
            Pair[] params = {new Pair<>("productId", productId)};
            CommentListFragment commentListFragment = CommentListFragment.class.newInstance();
            commentListFragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 1)));
            commentListFragment.setListener(this);
            replaceFragment(commentListFragment, AnimationType.FADE, "comment");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Shows the download choice as a dialog on this navigator's fragment manager under the tag
     * "downloadDialog", passing the file id, type and APK flag. The given DetailListener, not this
     * navigator, receives its callbacks.
     */
    public final void showDownloadDialog(int fileId, String fileType, boolean isApk, DetailListener detailListener) {
        try {
            Pair[] params = {new Pair<>("fileId", fileId), new Pair<>("isApk", isApk), new Pair<>("fileType", fileType)};
            DownloadDialogFragment dialog = DownloadDialogFragment.class.newInstance();
            dialog.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 3)));
            dialog.setListener(detailListener);
            dialog.show(getFragmentManager(), "downloadDialog");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Adds the promotion screen over the current one, starting at index within the list. No
     * listener is attached, so nothing is reported back here.
     */
    public final void showPromotion(ArrayList<PromotionalContainer> promotionalContainers, int index, String videoTitle) {
        try {
            Pair[] params = {new Pair<>("promotionList", promotionalContainers), new Pair<>("index", index), new Pair<>("videoTitle", videoTitle)};
            Fragment fragment = PromotionFragment.class.newInstance();
            fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 3)));
            addFragment(fragment, AnimationType.FADE, "promotion");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Shows the comment form as a dialog with the product's name, id and score. Nothing is wired
     * back to this navigator.
     */
    public final void showSendComment(String productName, int productId, int productScore) {
        try {
            Pair[] params = {new Pair<>("productName", productName), new Pair<>("productId", productId), new Pair<>("productScore", productScore)};
            CommentSubmitFragment commentSubmitFragment = CommentSubmitFragment.class.newInstance();
            commentSubmitFragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, 3)));
            commentSubmitFragment.show(getFragmentManager(), "sendComment");
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions from Class.newInstance without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and performs no runtime check, so the original Throwable,
        // checked or not, propagates as it is, including errors raised by any call in the try
        // block. The RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
