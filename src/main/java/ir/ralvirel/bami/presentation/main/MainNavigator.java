/*
 * Routes navigation for the main screen. Each open method builds a fragment through buildFragment,
 * which packs the method's arguments into a Bundle. Many of them also hand this navigator to the
 * fragment as its navigator, callback or listener, so later taps come back here. The fragment is
 * then placed with replaceFragment, pushFragment or addFragment, all inherited from
 * FragmentNavigator. The show methods display dialog fragments on the same fragment manager.
 * openDetail, openQuiz, openPlayer, openUri and onProductSelected leave the container and start
 * activities with Intents.
 */
package ir.ralvirel.bami.presentation.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ir.ralvirel.bami.data.model.Category;
import ir.ralvirel.bami.data.model.File;
import ir.ralvirel.bami.data.model.Product;
import ir.ralvirel.bami.data.model.PromotionalContainer;
import ir.ralvirel.bami.data.model.StoreOperator;
import ir.ralvirel.bami.data.model.VideoSource;
import ir.ralvirel.bami.presentation.base.BaseViewModel;
import ir.ralvirel.bami.presentation.base.FragmentNavigator;
import ir.ralvirel.bami.presentation.detail.DetailActivity;
import ir.ralvirel.bami.presentation.detail.promotion.PromotionFragment;
import ir.ralvirel.bami.presentation.parentcontrol.ParentControlAnalyticsFragment;
import ir.ralvirel.bami.presentation.parentcontrol.ParentControlFragment;
import ir.ralvirel.bami.presentation.parentcontrol.security.ResultCallback;
import ir.ralvirel.bami.presentation.parentcontrol.challenge.ChallengeFragment;
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.ChangePasswordFragment;
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.PasswordFragment;
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.PinSetupFragment;
import ir.ralvirel.bami.presentation.parentcontrol.changepassword.StatusCallback;
import ir.ralvirel.bami.presentation.player.PlayerActivity;
import ir.ralvirel.bami.presentation.quiz.QuizActivity;
import ir.ralvirel.bami.about.AboutFragment;
import ir.ralvirel.bami.accounts.AccountsFragment;
import ir.ralvirel.bami.accounts.InsertAccountFragment;
import ir.ralvirel.bami.accounts.NationalIdFragment;
import ir.ralvirel.bami.category.CategoryProductListFragment;
import ir.ralvirel.bami.category.news.AttachmentsDialogFragment;
import ir.ralvirel.bami.adapter.AppSelectedListener;
import ir.ralvirel.bami.adapter.AppSelectorFragment;
import ir.ralvirel.bami.faq.FaqFragment;
import ir.ralvirel.bami.gallery.GalleryFragment;
import ir.ralvirel.bami.home2.HomeFragment;
import ir.ralvirel.bami.login.password.KanoonLoginDialog;
import ir.ralvirel.bami.update.UpdateDialogFragment;
import ir.ralvirel.bami.playback.PlayerFragment;
import ir.ralvirel.bami.category2.TagProductsFragment;
import ir.ralvirel.bami.profile.MainTabsFragment;
import ir.ralvirel.bami.offline.downloads.DownloadListFragment;
import ir.ralvirel.bami.presentation.profile.edit.AvatarFragment;
import ir.ralvirel.bami.presentation.profile.edit.SelectionListener;
import ir.ralvirel.bami.search.SearchFragment;
import ir.ralvirel.bami.ugc.category.CategoryFragment;
import ir.ralvirel.bami.ugc.detail.UgcDetailFragment;
import ir.ralvirel.bami.upload.ugc.UploadUgcFragment;
import ir.ralvirel.bami.ugc.view.UgcCategoryFragment;
import ir.ralvirel.bami.util.musicplayer.SmartMusicPlayerActivity;
import ir.ralvirel.bami.util.musicplayer.Song;
import ir.ralvirel.bami.util.view.AnimationType;

import com.belbetro.browser.BrowserFragment;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Pair;

public final class MainNavigator extends FragmentNavigator {

	/**
	 * Both values go straight to FragmentNavigator; this class declares no fields of its own.
	 */
	public MainNavigator(final FragmentManager fragmentManager, final int containerId) {
		super(fragmentManager, containerId);
	}

	/**
	 * The Product travels as an Intent extra under the key "product", so its type must be one
	 * putExtra accepts; DetailActivity opens as a new activity on top of the caller.
	 */
	public final void openDetail(final Activity context, final Product product) {
		final Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra("product", product);
		context.startActivity(intent);
	}

	public final void openQuiz(final Activity context, final int quizId) {
		final Intent intent = new Intent(context, QuizActivity.class);
		intent.putExtra("quizId", quizId);
		context.startActivity(intent);
	}

	/**
	 * Argument keys here and below are plain strings, so a mismatch with the key a fragment reads
	 * is not caught by the compiler; for example, mainCategoryId 5 becomes an int 5 under
	 * "mainCategoryId".
	 */
	public final void openSearch(final int mainCategoryId) {
		final SearchFragment fragment = buildFragment(SearchFragment.class,
				new Pair<>("mainCategoryId", mainCategoryId));
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "Search");
	}

	/**
	 * Like the other password and parent-control screens, this one is shown with pushFragment
	 * rather than the replaceFragment used by most screens; the caller's StatusCallback is
	 * attached before the fragment is pushed.
	 */
	public final void openSetPassword(final StatusCallback setPasswordListener) {
		PinSetupFragment pinSetupFragment = buildFragment(PinSetupFragment.class);
		pinSetupFragment.setStatusListener(setPasswordListener);
		pushFragment(pinSetupFragment, AnimationType.FADE, "setPassword");
	}

	/**
	 * Added instead of replaced, so the promotion viewer is placed with addFragment; index selects
	 * the starting item in the photos list.
	 */
	public final void openPromotion(final ArrayList<PromotionalContainer> photos, final int index,
			final String title) {
		addFragment(buildFragment(PromotionFragment.class,
				new Pair<>("promotionList", photos),
				new Pair<>("index", index),
				new Pair<>("videoTitle", title)
		), AnimationType.FADE, "promotion");
	}

	public final void openUgcHome(final int mainCategoryId) {
		final CategoryFragment fragment = buildFragment(CategoryFragment.class,
				new Pair<>("UGC_MAIN_ID_KEY", mainCategoryId));
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "UgcHomeFragment");
	}

	public final void openUgcCategory(final Category category) {
		final UgcCategoryFragment fragment = buildFragment(UgcCategoryFragment.class,
				new Pair<>("UGC_CATEGORY_ID_KEY", category));
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "UgcCategoryProductFragment");
	}

	/**
	 * Shares the "UgcDetailFragment" tag with openSelectedUgcDetail; this variant marks the source
	 * with IS_FROM_PROFILE set to true and passes no category.
	 */
	public final void openUgcDetail(final int position) {
		final UgcDetailFragment fragment = buildFragment(UgcDetailFragment.class,
				new Pair<>("IS_FROM_PROFILE", true),
				new Pair<>("POSITION", position)
		);
		fragment.setNavigator(this);
		replaceFragment(
				fragment,
				AnimationType.FADE,
				"UgcDetailFragment"
		);
	}

	public final void openSelectedUgcDetail(final Category selectedCategory, final int position) {
		final UgcDetailFragment fragment = buildFragment(UgcDetailFragment.class,
				new Pair<>("UGC_SELECTED_CATEGORY", selectedCategory),
				new Pair<>("POSITION", position));
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "UgcDetailFragment");
	}

	public final void openPanel() {
		final MainTabsFragment fragment = buildFragment(MainTabsFragment.class);
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "PanelFragment");
	}

	public final void openVerifyPassword(final ResultCallback authenticationListener) {
		final PasswordFragment fragment = buildFragment(PasswordFragment.class);
		fragment.setAuthenticationListener(authenticationListener);
		pushFragment(fragment, AnimationType.FADE, "verifyPassword");
	}

	/**
	 * The argument key is the fully qualified Song class name, and the tag comes from
	 * PlayerFragment's companion rather than a literal.
	 */
	public final void openMusicPlayer(final Song song) {
		final PlayerFragment fragment = buildFragment(PlayerFragment.class,
				new Pair<>(Song.class.getName(), song));
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE,
				PlayerFragment.Companion.getTag());
	}

	public final void openUploadUgc(final int categoryId) {
		final UploadUgcFragment fragment = buildFragment(UploadUgcFragment.class,
				new Pair<>("UGC_CATEGORY_ID_KEY", categoryId));
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "UploadUGCFragment");
	}

	/**
	 * Dialogs are shown on the fragment manager returned by getFragmentManager, each under a fixed
	 * tag that can be used to find it again.
	 */
	public final void showAppSelector(final AppSelectedListener listener) {
		final AppSelectorFragment appSelector = new AppSelectorFragment();
		appSelector.setListener(listener);
		appSelector.show(getFragmentManager(), "AppSelectorDialog");
	}

	public final void showKanoonDialog() {
		KanoonLoginDialog.Companion.createInstance().show(getFragmentManager(), "KanoonDialogFragment");
	}

	public final void showNewsAttachments(final ArrayList<File> files) {
		AttachmentsDialogFragment.Companion.newInstance(files).show(getFragmentManager(), "NewsAttachmentsDialogFr");
	}

	/**
	 * setCancelable(false) keeps the back button and outside touches from dismissing the update
	 * dialog, so it closes only through its own controls.
	 */
	public final void showUpdateDialog(final StoreOperator storeOperator) {
		final UpdateDialogFragment dialog = UpdateDialogFragment.Companion.newInstance(storeOperator);
		dialog.setCancelable(false);
		dialog.show(getFragmentManager(), "UpdateDialogFragment");
	}

	/**
	 * ACTION_VIEW lets the system pick a handler for the Uri; if no installed activity can handle
	 * it, startActivity throws ActivityNotFoundException.
	 */
	public final void openUri(final Context context, final Uri uri) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

	/**
	 * The superclass handler runs first; then DetailActivity is started with the same "product"
	 * extra that openDetail uses.
	 */
	@Override
	public <V extends BaseViewModel, B extends ViewDataBinding> void onProductSelected(
			final SmartMusicPlayerActivity<V, B> context, final Product product) {
		super.onProductSelected(context, product);
		final Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra("product", product);
		context.startActivity(intent);
	}

	/**
	 * Unlike onProductSelected, the replacement happens before the superclass handler runs; the
	 * new list receives this navigator as its playback listener.
	 */
	@Override
	public void onCategorySelected(final Category category) {
		final TagProductsFragment fragment = buildFragment(TagProductsFragment.class,
				new Pair<>("category", category));
		fragment.setPlaybackListener(this);
		replaceFragment(fragment, AnimationType.FADE, "productList");
		super.onCategorySelected(category);
	}

	public final void openAboutUs(final String storeOperator) {
		final AboutFragment fragment = buildFragment(AboutFragment.class,
				new Pair<>("store_operator", storeOperator));
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "AboutUsFragment");
	}

	public final void openAccountList() {
		final AccountsFragment fragment = buildFragment(AccountsFragment.class);
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "AccountListFragment");
	}

	/**
	 * Account entry screens receive this navigator through setMainViewModel instead of
	 * setNavigator.
	 */
	public final void openAddAccount() {
		final InsertAccountFragment fragment = buildFragment(InsertAccountFragment.class);
		fragment.setMainViewModel(this);
		replaceFragment(fragment, AnimationType.FADE, "AddAccountFragment");
	}

	public final void openAnalytics() {
		pushFragment(buildFragment(ParentControlAnalyticsFragment.class), AnimationType.FADE,
				"analytic");
	}

	/**
	 * The browser hides its address bar and carries the user's token; it is added over the current
	 * content rather than replacing it.
	 */
	public final void openBrowser(final String url, final String userToken) {
		final BrowserFragment.Builder builder = new BrowserFragment.Builder(url);
		builder.setShowAddressBar(false);
		builder.setToken(userToken);
		final BrowserFragment browser = builder.build();
		addFragment(browser, AnimationType.FADE, "BrowserFragment");
	}

	public final void openCategory(final int mainCategoryId) {
		final CategoryProductListFragment fragment = buildFragment(CategoryProductListFragment.class,
				new Pair<>("mainCategoryId", mainCategoryId));
		fragment.setMainListener(this);
		replaceFragment(fragment, AnimationType.FADE, "Category");
	}

	/**
	 * A null title is turned into an empty string before it is placed in the Bundle. The fully
	 * qualified name picks the home package's HomeFragment, not the home2 one imported for
	 * openHome.
	 */
	public final void openCategoryHome(final boolean hasPassword, final int mainCategoryId,
			String title) {
		if (title == null) {
			title = "";
		}
		final ir.ralvirel.bami.home.HomeFragment fragment = buildFragment(ir.ralvirel.bami.home.HomeFragment.class,
				new Pair<>("mainCategoryId", mainCategoryId),
				new Pair<>("title", title),
				new Pair<>("hasPassword", hasPassword)
		);
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "CategoryHome");
	}

	/**
	 * Builds the same fragment, arguments, listener and tag as openCategory.
	 */
	public final void openCategoryPage(final int mainCategoryId) {
		final CategoryProductListFragment fragment = buildFragment(CategoryProductListFragment.class,
				new Pair<>("mainCategoryId", mainCategoryId));
		fragment.setMainListener(this);
		replaceFragment(fragment, AnimationType.FADE, "Category");
	}

	public final void openChangePassword() {
		pushFragment(buildFragment(ChangePasswordFragment.class), AnimationType.FADE,
				"changePassword");
	}

	public final void openDownload() {
		final DownloadListFragment fragment = buildFragment(DownloadListFragment.class);
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "DownloadFragment");
	}

	public final void openEditPhoto(final SelectionListener profileListener) {
		AvatarFragment fragment = buildFragment(AvatarFragment.class);
		fragment.setListener(profileListener);
		pushFragment(fragment, AnimationType.FADE, "EditPhotoFragment");
	}

	/**
	 * Uses the "Category" tag also used by openCategory and openCategoryPage, even though the
	 * fragment is a FaqFragment.
	 */
	public final void openCategoryTab(final int mainCategoryId) {
		replaceFragment(
				buildFragment(FaqFragment.class, new Pair<>("mainCategoryId", mainCategoryId)),
				AnimationType.FADE, "Category");
	}

	public final void openGallery(final Product product) {
		final GalleryFragment fragment = buildFragment(GalleryFragment.class,
				new Pair<>("product", product));
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "Gallery");
	}

	public final void openHome() {
		final HomeFragment fragment = buildFragment(HomeFragment.class);
		fragment.setCallback(this);
		replaceFragment(fragment, AnimationType.FADE, "HOME");
	}

	public final void openInsertNationalId() {
		final NationalIdFragment fragment = buildFragment(NationalIdFragment.class);
		fragment.setMainViewModel(this);
		replaceFragment(fragment, AnimationType.FADE, "InsertNationalIdFragment");
	}

	/**
	 * Pushed under the tag "multiply"; the ResultCallback receives the outcome of the parent
	 * check.
	 */
	public final void openParentAuthentication(final ResultCallback authenticationListener) {
		final ChallengeFragment fragment = buildFragment(ChallengeFragment.class);
		fragment.setAuthenticationListener(authenticationListener);
		pushFragment(fragment, AnimationType.FADE, "multiply");
	}

	public final void openParentControl(final boolean hasPassword) {
		final ParentControlFragment fragment = buildFragment(ParentControlFragment.class,
				new Pair<>("hasPassword", hasPassword));
		fragment.setNavigator(this);
		replaceFragment(fragment, AnimationType.FADE, "ParentControl");
	}

	/**
	 * Started for a result with request code 1111, so the caller's onActivityResult must check
	 * that code; an empty Bundle is passed as the launch options.
	 */
	public final void openPlayer(final Activity activity, final VideoSource videoSource) {
		final Intent intent = new Intent(activity, PlayerActivity.class);
		intent.putExtra("videoSource", videoSource);
		ActivityCompat.startActivityForResult(
				activity, intent, 1111, new Bundle());
	}

	// Creates the fragment and sets its arguments from the given key/value pairs.
	@SafeVarargs
	private static <T extends Fragment> T buildFragment(final Class<T> fragmentClass,
			final Pair<String, ?>... params) {
		// Class.newInstance needs an accessible no-argument constructor; without one it throws a
		// checked exception, which is caught below.
		try {
			final T fragment = fragmentClass.newInstance();
			// The varargs array is copied before being spread into bundleOf; bundleOf throws
			// IllegalArgumentException for a value type a Bundle cannot hold, and that too is
			// rethrown below.
			fragment.setArguments(androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(params, params.length)));
			return fragment;
		} catch (final Throwable throwable) {
			// Writing throw in front of rethrow tells the compiler this path ends, so the method
			// needs no return after the catch; rethrow itself always throws first.
			throw rethrow(throwable);
		}
	}

	// Rethrows the given throwable unchanged, including checked exceptions.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
		// Because T is erased, the cast does nothing at run time, so a checked exception escapes
		// without being declared or wrapped and keeps its original type and stack trace.
		throw (T) thrown;
	}
}
