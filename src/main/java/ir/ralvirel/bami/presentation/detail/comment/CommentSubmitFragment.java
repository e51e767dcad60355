/*
 * Dialog for writing a comment and rating on one product. onCreate reads the product name, id and
 * starting score from the arguments and installs the view-model factory. onActivityCreated sets
 * the input hint, observes the submit result and wires the send button and three rating targets. A
 * tapped rating overwrites productScore, and the send button reads that field, so whatever was
 * picked last is what gets sent along with the text and session token.
 */
package ir.ralvirel.bami.presentation.detail.comment;

import android.os.Bundle;
import android.view.View;

import ir.ralvirel.bami.R;
import ir.ralvirel.bami.app.AppContainer;
import ir.ralvirel.bami.binding.ProductCardBinding4;
import ir.ralvirel.bami.presentation.base.BaseDialogFragment;
import ir.ralvirel.bami.presentation.detail.DetailViewModelFactory;
import ir.ralvirel.bami.presentation.detail.ProductDetailViewModel;
import ir.ralvirel.bami.util.misc.PersianDateUtils;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CommentSubmitFragment extends BaseDialogFragment<ProductDetailViewModel, ProductCardBinding4> {

    private final int layoutId;
    private String productName;
    private int productId;
    /**
     * Starts as the score from the arguments; tapping a rating target replaces it with 1, 3 or 5.
     */
    private int productScore;

    private HashMap viewCache;

    // Constructor
    public CommentSubmitFragment() {
        layoutId = 2131492950;
        productName = "";
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        productName = String.valueOf(arguments != null ? arguments.getString("productName") : null);
        productId = getArguments().getInt("productId");
        productScore = getArguments().getInt("productScore");
        setViewModelFactory(new DetailViewModelFactory(
                AppContainer.getDetailRepository(),
                AppContainer.getAuthenticationRepository(),
                AppContainer.getUserRepository()
        ));
    }

    // Reset all rating icons, then highlight the selected one
    private void highlightRating(int rating) {
        getBinding().thumbnail.setImageResource(2131165670);
        getBinding().icon.setImageResource(2131165672);
        getBinding().arrow.setImageResource(2131165674);

        // Only 1, 3 and 5 highlight an icon; any other score, such as 4 from the arguments, leaves
        // all three in their reset state.
        if (rating == 1) {
            getBinding().thumbnail.setImageResource(2131165669);
        } else if (rating == 3) {
            getBinding().icon.setImageResource(2131165671);
        } else if (rating == 5) {
            getBinding().arrow.setImageResource(2131165673);
        }
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The product name is converted to Persian digits before it goes into the hint.
        getBinding().searchInput.setHint("نظر شما برای  \"" + PersianDateUtils.Companion.toPersianDigits(productName) + "\"");
        getViewModel().getCommentSubmitted().observe(getViewLifecycleOwner(), commentSubmit -> {
            if (commentSubmit) {
                dismissDialog();
                showToast(getString(R.string.your_comment_sent_successfully));
            } else {
                getBinding().progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.your_comment_sent_failed));
            }
        });
        getBinding().actionButton.setOnClickListener(
                view -> {
                    // Reads the text, id and score at click time, so a rating tapped just before
                    // sending is the one submitted.
                    getViewModel().sendComment(getBinding().searchInput.getText().toString(), productId, productScore,
                            getViewModel().getRepository().getSessionToken());
                    getBinding().progressBar.setVisibility(View.VISIBLE);
                }
        );
        // Header maps to 1, footer to 3 and content to 5; these match the values that
        // highlightRating recognises.
        getBinding().header.setOnClickListener(new RatingClickListener(1));
        getBinding().footer.setOnClickListener(new RatingClickListener(3));
        getBinding().content.setOnClickListener(new RatingClickListener(5));
        // Draws the initial highlight from the score passed in the arguments.
        highlightRating(productScore);
    }

    @Override
    public void clearViews() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    /**
     * Each instance is fixed to one rating; a click writes that rating into the outer productScore
     * and redraws the icons.
     */
    private final class RatingClickListener implements View.OnClickListener {
        private final int rating;

        RatingClickListener(int r) {
            rating = r;
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "view");
            productScore = rating;
            highlightRating(rating);
        }
    }
}
