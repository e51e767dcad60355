/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding subclass,
 * and answers the reverse lookups that a DataBinderMapper is asked for. A static SparseIntArray is
 * filled once when the class loads and is only read afterwards. It maps each known R.layout id,
 * alias names included, to an internal id from 1 to 137. getDataBinder reads that id, insists the
 * root view carries a tag, and passes the call to one of three private helpers chosen by blocks of
 * 50; the helper's switch compares the tag with the expected "layout/<name>_0" string before it
 * constructs the binding. getLayoutId and convertBrIdToString resolve names by reflection over
 * R.layout and BR, and collectDependencies names two further mappers.
 */
package ir.ralvirel.bami;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belbetro.browser.BrowserDataBinderMapper;

import ir.ralvirel.bami.binding.AccountBinding;
import ir.ralvirel.bami.binding.InfoTextBinding;
import ir.ralvirel.bami.binding.ActionPanelBinding;
import ir.ralvirel.bami.binding.ActionPanelBinding2;
import ir.ralvirel.bami.binding.AgeLimitBinding;
import ir.ralvirel.bami.binding.AgeLimitItemBinding;
import ir.ralvirel.bami.binding.AvatarItemBinding;
import ir.ralvirel.bami.binding.AvatarListBinding;
import ir.ralvirel.bami.binding.BannerBinding;
import ir.ralvirel.bami.binding.ButtonPairBindingImpl;
import ir.ralvirel.bami.binding.ButtonSpinnerBindingImpl;
import ir.ralvirel.bami.binding.CardProgressBinding;
import ir.ralvirel.bami.binding.CategoryHomeItemNormalBinding;
import ir.ralvirel.bami.binding.CategoryItemBindingImpl;
import ir.ralvirel.bami.binding.CategoryItemBindingImpl2;
import ir.ralvirel.bami.binding.CategoryItemBinding2;
import ir.ralvirel.bami.binding.CategoryItemBinding5;
import ir.ralvirel.bami.binding.CategoryItemBinding6;
import ir.ralvirel.bami.binding.CategoryListBindingImpl;
import ir.ralvirel.bami.binding.ChartsScreenBindingImpl;
import ir.ralvirel.bami.binding.ChipTextBinding;
import ir.ralvirel.bami.binding.CommentItemBinding;
import ir.ralvirel.bami.binding.CommentListBinding;
import ir.ralvirel.bami.binding.CommentRepliesBinding;
import ir.ralvirel.bami.binding.CommentsBinding;
import ir.ralvirel.bami.binding.ConstraintButtonBinding;
import ir.ralvirel.bami.binding.ContainerBindingImpl;
import ir.ralvirel.bami.binding.DetailBinding;
import ir.ralvirel.bami.binding.DetailInfoBinding2;
import ir.ralvirel.bami.binding.DetailListBindingImpl;
import ir.ralvirel.bami.binding.DetailListBindingImpl2;
import ir.ralvirel.bami.binding.DetailDownloadBindingImpl;
import ir.ralvirel.bami.binding.DownloadItemBindingImpl;
import ir.ralvirel.bami.binding.DownloadQualityBindingImpl;
import ir.ralvirel.bami.binding.FileItemBinding2;
import ir.ralvirel.bami.binding.FileListBinding2;
import ir.ralvirel.bami.binding.FileListBindingImpl;
import ir.ralvirel.bami.binding.FormBinding;
import ir.ralvirel.bami.binding.FragmentGetInviteCodeBinding;
import ir.ralvirel.bami.binding.FragmentProfileBinding;
import ir.ralvirel.bami.binding.FragmentVerifyPasswordBinding;
import ir.ralvirel.bami.binding.FrameHolderBindingImpl;
import ir.ralvirel.bami.binding.FrameLayoutBindingImpl;
import ir.ralvirel.bami.binding.GuidelineFormBinding;
import ir.ralvirel.bami.binding.HeaderBindingImpl;
import ir.ralvirel.bami.binding.HomeItemBindingImpl;
import ir.ralvirel.bami.binding.ImageItemBinding;
import ir.ralvirel.bami.binding.InputButtonsBinding;
import ir.ralvirel.bami.binding.ItemBinding2;
import ir.ralvirel.bami.binding.ItemChoiceImageBinding;
import ir.ralvirel.bami.binding.ItemChoiceTextBinding2;
import ir.ralvirel.bami.binding.ItemChoiceTextImageBinding;
import ir.ralvirel.bami.binding.ItemFaqBinding;
import ir.ralvirel.bami.binding.KeyboardBinding;
import ir.ralvirel.bami.binding.KeyboardBindingImpl;
import ir.ralvirel.bami.binding.KeyboardFormBinding;
import ir.ralvirel.bami.binding.KeyboardPinBinding;
import ir.ralvirel.bami.binding.LayoutQuizQuestionsBinding;
import ir.ralvirel.bami.binding.LinearContainerBinding;
import ir.ralvirel.bami.binding.LoadingBinding2;
import ir.ralvirel.bami.binding.LoginFormBinding;
import ir.ralvirel.bami.binding.LoginFormBinding2;
import ir.ralvirel.bami.binding.MusicHeaderBinding;
import ir.ralvirel.bami.binding.MusicPlayerBinding2;
import ir.ralvirel.bami.binding.ParentControlBinding2;
import ir.ralvirel.bami.binding.PickerBinding;
import ir.ralvirel.bami.binding.PinEntryBinding2;
import ir.ralvirel.bami.binding.PinEntryBinding4;
import ir.ralvirel.bami.binding.PinEntryBindingImpl;
import ir.ralvirel.bami.binding.PinEntryButtonBinding2;
import ir.ralvirel.bami.binding.PinEntryScreenBindingImpl;
import ir.ralvirel.bami.binding.PlayerBinding;
import ir.ralvirel.bami.binding.PlayerBindingImpl;
import ir.ralvirel.bami.binding.PlayerContainerBinding;
import ir.ralvirel.bami.binding.PlayerControlsBinding;
import ir.ralvirel.bami.binding.PlayerControlsBinding3;
import ir.ralvirel.bami.binding.PlayerScreenBinding;
import ir.ralvirel.bami.binding.ProductAvatarBinding;
import ir.ralvirel.bami.binding.ProductImageBindingImpl;
import ir.ralvirel.bami.binding.ProductBindingImpl;
import ir.ralvirel.bami.binding.ProductDetailBinding2;
import ir.ralvirel.bami.binding.PlayerDetailBindingImpl;
import ir.ralvirel.bami.binding.ProductDetailBinding4;
import ir.ralvirel.bami.binding.ProductDetailBinding5;
import ir.ralvirel.bami.binding.ProductDetailBinding6;
import ir.ralvirel.bami.binding.ProductDetailBinding7;
import ir.ralvirel.bami.binding.ProductDetailBindingImpl;
import ir.ralvirel.bami.binding.ProductDetailReplyItemBinding;
import ir.ralvirel.bami.binding.ProductItemBinding;
import ir.ralvirel.bami.binding.ProductItemBinding2;
import ir.ralvirel.bami.binding.ProductItemBinding3;
import ir.ralvirel.bami.binding.ProductListBinding;
import ir.ralvirel.bami.binding.SearchResultsBindingImpl;
import ir.ralvirel.bami.binding.ProductListBinding3;
import ir.ralvirel.bami.binding.ProductListBinding4;
import ir.ralvirel.bami.binding.ProductListBinding5;
import ir.ralvirel.bami.binding.ProductListBinding6;
import ir.ralvirel.bami.binding.ProductListBinding7;
import ir.ralvirel.bami.binding.ProductListBinding8;
import ir.ralvirel.bami.binding.ProductPageBinding;
import ir.ralvirel.bami.binding.ProductPriceBinding;
import ir.ralvirel.bami.binding.ProductSummaryBindingImpl;
import ir.ralvirel.bami.binding.ProfileBinding;
import ir.ralvirel.bami.binding.ProfileDetailBinding;
import ir.ralvirel.bami.binding.ProfileInfoBinding;
import ir.ralvirel.bami.binding.PromotionBannerBinding;
import ir.ralvirel.bami.binding.PromotionalBinding;
import ir.ralvirel.bami.binding.PromotionalCardBinding;
import ir.ralvirel.bami.binding.PromotionalCardBinding2;
import ir.ralvirel.bami.binding.PromotionalItemBindingImpl;
import ir.ralvirel.bami.binding.PromotionalItemBinding4;
import ir.ralvirel.bami.binding.PromotionalSliderBinding;
import ir.ralvirel.bami.binding.QuestionBinding;
import ir.ralvirel.bami.binding.QuestionBindingImpl;
import ir.ralvirel.bami.binding.QuestionItemBinding;
import ir.ralvirel.bami.binding.QuestionItemBinding2;
import ir.ralvirel.bami.binding.QuestionItemBinding3;
import ir.ralvirel.bami.binding.QuizFragmentBinding;
import ir.ralvirel.bami.binding.QuizItemBindingImpl;
import ir.ralvirel.bami.binding.RecyclerItemBindingImpl;
import ir.ralvirel.bami.binding.RecyclerLayoutBindingImpl;
import ir.ralvirel.bami.binding.RelativeImageBinding;
import ir.ralvirel.bami.binding.RingProgressBinding2;
import ir.ralvirel.bami.binding.RootLayoutBinding;
import ir.ralvirel.bami.binding.SimpleFrameBinding;
import ir.ralvirel.bami.binding.SpacerBinding;
import ir.ralvirel.bami.binding.TabsBinding2;
import ir.ralvirel.bami.binding.TextCardBinding;
import ir.ralvirel.bami.binding.TextPairBinding2;
import ir.ralvirel.bami.binding.TextPairBindingImpl;
import ir.ralvirel.bami.binding.TitledListBinding;
import ir.ralvirel.bami.binding.ToolbarBinding2;
import ir.ralvirel.bami.binding.ToolbarListBindingImpl;
import ir.ralvirel.bami.binding.UgcCategoryProductItemBinding;
import ir.ralvirel.bami.binding.WebBinding;
import ir.ralvirel.bami.binding.WebViewBinding2;
import ir.ralvirel.bami.binding.WebViewBinding4;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method overrides DataBinderMapper, and the three private create helpers are reached
 * only through the single-view getDataBinder. Instances hold no fields of their own, so any number
 * of them read the one static lookup table.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The capacity of 170 equals the number of entries put below, so filling the table does not
     * make it grow.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(170);

    static {
        // Each put pairs a resource id from R.layout with this class's own internal id; the
        // helpers switch on the internal id, never on the resource id. The internal ids 1 to 137
        // follow the alphabetical order of the layout names. So account_item gets 1 and reaches
        // case 1 of createFirstLayoutBinding, where its view must carry the tag
        // layout/account_item_0 and becomes a HeaderBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_item, 1);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_toolbar, 2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advance_web_view, 3);
        // activity_detail's id 4 is shared with the frame_layout alias further down, so two
        // resource ids lead to the same case and the same FrameLayoutBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, 4);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, 5);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock, 6);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 7);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, 8);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz, 9);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.age_limit_item, 10);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_home_ad_banner, 11);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_home_item_feature, 12);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_home_item_full_feature, 13);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_home_item_full_feature_tag, 14);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_home_item_normal, 15);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_home_item_single_normal, 16);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_home_product_list, 17);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_list_item, 18);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.connection_error, 19);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_date_picker, 20);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_collection, 21);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_emoji, 22);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_full_feature, 23);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_generic_file, 24);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_promotion, 25);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_related, 26);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_selector, 27);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ask_question, 28);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_city_selection, 29);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit_quiz, 30);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_faq, 31);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_finish_quiz, 32);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_comment, 33);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_kanoon, 34);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_news_attachments, 35);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_update, 36);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_quiz_result, 37);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_dialog_item, 38);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_item, 39);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_dialog_gender, 40);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_dialog_nickname, 41);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_photo_item, 42);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exit_dialog, 43);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.exo_playback_control_view, 44);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_us, 45);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_list, 46);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_account, 47);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_analytic, 48);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authentication, 49);
        // Id 50 is the last of the first block, since (50 - 1) / 50 = 0 in getDataBinder, so
        // fragment_bookmark is served by createFirstLayoutBinding as a ProductListBinding7. Any
        // new internal id has to get its case in the helper whose block (id - 1) / 50 names, or
        // getDataBinder returns null for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bookmark, 50);
        // Id 51 opens the second block: (51 - 1) / 50 = 1, so fragment_category and every id up to
        // 100 go to createSecondLayoutBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, 51);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category_home, 52);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, 53);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_comment, 54);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail, 55);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_download, 56);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_disable_password_dialog, 57);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download, 58);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_download_tale_player, 59);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_photo, 60);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, 61);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_enter_year_dialog, 62);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, 63);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, 64);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_get_invite_code, 65);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_history, 66);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 67);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insert_national_id, 68);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step1, 69);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step2, 70);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step3, 71);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step4, 72);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_step_invite, 73);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, 74);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_multiply, 75);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_music_player, 76);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parent_control, 77);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, 78);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotion, 79);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_promotion_item, 80);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, 81);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_password, 82);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, 83);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tags, 84);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ugc, 85);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ugc_category_product, 86);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ugc_detail, 87);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ugc_home, 88);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_ugc, 89);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_panel, 90);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_password, 91);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, 92);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_feature_button, 93);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gallery_item, 94);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_header, 95);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.game_item, 96);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_normal_item, 97);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_item, 98);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app_selector, 99);
        // Id 100 still falls in block 1, because integer division gives (100 - 1) / 50 = 1. That
        // is why item_choice_image is the last case of createSecondLayoutBinding and not the first
        // case of the third helper.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_image, 100);
        // Id 101 gives (101 - 1) / 50 = 2, so from item_choice_text on, lookups go to
        // createThirdLayoutBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_text, 101);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_text_image, 102);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_empty, 103);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_faq, 104);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery, 105);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_attachment, 106);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search_history, 107);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quiz_question_choice, 108);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quiz_question_date, 109);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quiz_question_long_answer, 110);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quiz_question_phone, 111);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quiz_question_short_answer, 112);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quiz_questions, 113);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_quiz_start, 114);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_toolbar, 115);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_video_item, 116);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_header, 117);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_item, 118);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.music_player_bottom_sheet, 119);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_item, 120);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_handled_row_mode, 121);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail, 122);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_comment_item, 123);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_episode_item, 124);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_promotion_item, 125);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_reply_item, 126);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_lock, 127);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tale_player_container, 128);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, 129);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_back, 130);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ugc_category_product_item, 131);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ugc_detail_item, 132);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ugc_home_item, 133);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ugc_product_item, 134);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ugc_promotion_item, 135);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_header, 136);
        // 137 is the highest internal id anywhere in the table, alias entries included. Block 2
        // therefore only ever receives ids 101 to 137, and no value reaches a block 3 that the
        // switch in getDataBinder has no case for.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item, 137);
        // The layout names that res/values/public_layouts.xml makes aliases take the id of the layout
        // they stand for.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_pair, 43);
        // The unnumbered line above, button_pair, shares exit_dialog's id 43, so it needs the tag
        // layout/exit_dialog_0 to become a ButtonPairBindingImpl. In the same way
        // category_fragment takes id 88: it lands in createSecondLayoutBinding and is accepted
        // only with the tag layout/fragment_ugc_home_0, as a CategoryListBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_fragment, 88);
        // Id 14 puts category_item in block 0, case 14, which builds a CategoryItemBindingImpl
        // only for the tag layout/category_home_item_full_feature_tag_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, 14);
        // Shares 47 with fragment_add_account, so the root view needs the tag
        // layout/fragment_add_account_0 and becomes a KeyboardFormBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.code_entry_base, 47);
        // 126 is in block 2, since (126 - 1) / 50 = 2, so this goes through
        // createThirdLayoutBinding to a ProductDetailReplyItemBinding, accepted with the tag
        // layout/product_detail_reply_item_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comment_reply, 126);
        // Id 104 sends content_item to the item_faq case, which returns an ItemFaqBinding when the
        // tag reads layout/item_faq_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_item, 104);
        // Id 20 is custom_date_picker's id, so the check is against layout/custom_date_picker_0
        // and the result is a PickerBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_numberpicker, 20);
        // Id 28 maps form_card onto dialog_ask_question's case, which builds a CardProgressBinding
        // for the tag layout/dialog_ask_question_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_card, 28);
        // Id 45 routes fragment_about to case 45, where only the tag layout/fragment_about_us_0
        // yields a WebBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about, 45);
        // Id 48 makes fragment_analytics_new build a ChartsScreenBindingImpl when the tag is
        // layout/fragment_analytic_0. getLayoutId also accepts layout/fragment_analytics_new_0,
        // because the lookup of this key gives 48, which is greater than 0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_analytics_new, 48);
        // Id 84 routes fragment_base_toolbar_list to block 1, the fragment_tags case, which
        // returns a ProductListBinding3 for the tag layout/fragment_tags_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_toolbar_list, 84);
        // Id 35 sends fragment_file_list to the dialog_fragment_news_attachments case, which
        // builds a FileListBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_list, 35);
        // Id 67 sends fragment_home_full_new to the fragment_home case, and (67 - 1) / 50 = 1
        // routes it to createSecondLayoutBinding, which gives a ProfileDetailBinding for the tag
        // layout/fragment_home_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home_full_new, 67);
        // Id 53 makes this key resolve like fragment_change_password, which means a
        // PinEntryBinding2 if the tag is layout/fragment_change_password_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_parent_control_change_password, 53);
        // Id 76 sends fragment_player to case 76, the fragment_music_player case, which builds a
        // PlayerScreenBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_player, 76);
        // Id 5 sends frame_container to activity_intro's case in block 0, which builds a
        // FrameHolderBindingImpl for the tag layout/activity_intro_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_container, 5);
        // Id 4 gives frame_layout the activity_detail case. getLayoutId("layout/frame_layout_0")
        // returns R.layout.frame_layout itself, not R.layout.activity_detail, because only the
        // internal id is shared.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frame_layout, 4);
        // Id 100 sends item_choice to the last case of block 1, the item_choice_image case, which
        // returns an ItemChoiceImageBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice, 100);
        // Id 102 sends item_choice_image_text to item_choice_text_image's case, which builds an
        // ItemChoiceTextImageBinding for the tag layout/item_choice_text_image_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choice_image_text, 102);
        // Id 68 sends keyboard_input to fragment_insert_national_id's case, which builds a
        // LoginFormBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_input, 68);
        // Id 69 sends keyboard_input_2 to the fragment_login_step1 case, which builds a
        // KeyboardBindingImpl. That is a different class from the KeyboardBinding that
        // keyboard_panel gets on the next line.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_input_2, 69);
        // Id 70 sends keyboard_panel to the fragment_login_step2 case, which returns a
        // KeyboardBinding for the tag layout/fragment_login_step2_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.keyboard_panel, 70);
        // Id 107 sends layout_search_history to block 2, the item_search_history case, which
        // builds a ChipTextBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_search_history, 107);
        // Id 86 sends list_item_base to the fragment_ugc_category_product case, which builds a
        // ProductListBinding5.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_base, 86);
        // Id 51, the first id of block 1, sends list_refresh_frame to the fragment_category case,
        // which builds a ProductListBinding8 for the tag layout/fragment_category_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_refresh_frame, 51);
        // Id 91 sends password_entry to the fragment_verify_password case, which builds a
        // FragmentVerifyPasswordBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_entry, 91);
        // Id 82 sends pin_entry to the fragment_set_password case, which builds a
        // PinEntryScreenBindingImpl for the tag layout/fragment_set_password_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_entry, 82);
        // Id 103 sends placeholder2 to block 2, the item_empty case, which returns a
        // SpacerBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.placeholder2, 103);
        // Id 8 sends player_base to the activity_player case, which builds a PlayerBinding. That
        // is a different class from the PlayerBindingImpl that tale_player_container gets at id
        // 128.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_base, 8);
        // Id 94 sends product_image to the gallery_item case, which builds a
        // ProductImageBindingImpl.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_image, 94);
        // Id 9 sends quiz_base_layout to the activity_quiz case, which builds a
        // QuizFragmentBinding for the tag layout/activity_quiz_0.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quiz_base_layout, 9);
        // Id 29 sends spinner_content to the dialog_city_selection case, which builds an
        // ActionPanelBinding.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_content, 29);
        // Id 36 sends update_dialog to the dialog_fragment_update case, which builds a
        // LoadingBinding2. The order of these puts has no effect on lookups, because
        // SparseIntArray keeps its keys sorted and finds them by binary search.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.update_dialog, 36);
    }

    /**
     * Serves internal ids 1 to 50. Each case compares the root tag with the one string it expects,
     * then either builds the binding from the mapper argument and the root view or throws
     * IllegalArgumentException naming the layout and the tag it received. No case falls through,
     * because each one ends in a return or a throw.
     */
    private final ViewDataBinding createFirstLayoutBinding(DataBindingComponent mapper, View rootView, int layoutId, Object tag) {
        switch (layoutId) {
            // Case 1 shows the pattern every case follows. account_item resolves to
            // HeaderBindingImpl, a class whose name need not match the layout, so changing a
            // layout's binding class is done in its case, not in the table.
            case 1: {
                // The literal is the receiver of equals, so the check works on any Object tag. A
                // tag that is not a String, or a String for another layout or with another suffix
                // such as layout/account_item_1, never matches and ends in the throw below.
                if ("layout/account_item_0".equals(tag)) {
                    return new HeaderBindingImpl(mapper, rootView);
                }
                // The message appends the tag exactly as received, so the log shows which layout
                // the view really came from. tag is never null here, because getDataBinder rejects
                // a missing tag first.
                throw new IllegalArgumentException("The tag for account_item is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/account_toolbar_0".equals(tag)) {
                    return new InfoTextBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for account_toolbar is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_advance_web_view_0".equals(tag)) {
                    return new WebViewBinding4(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for activity_advance_web_view is invalid. Received: " + tag);
            }
            // Reached both for activity_detail and, through the table, for the frame_layout alias;
            // in both cases only the tag layout/activity_detail_0 passes.
            case 4: {
                if ("layout/activity_detail_0".equals(tag)) {
                    return new FrameLayoutBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
            }
            // Also reached by frame_container, whose view must still carry layout/activity_intro_0
            // to get a FrameHolderBindingImpl.
            case 5: {
                if ("layout/activity_intro_0".equals(tag)) {
                    return new FrameHolderBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_lock_0".equals(tag)) {
                    return new PromotionalCardBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_main_0".equals(tag)) {
                    return new PlayerContainerBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }
            // Also reached through player_base; only the tag layout/activity_player_0 is accepted
            // here.
            case 8: {
                if ("layout/activity_player_0".equals(tag)) {
                    return new PlayerBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
            }
            // Also reached through quiz_base_layout, with the same activity_quiz tag required.
            case 9: {
                if ("layout/activity_quiz_0".equals(tag)) {
                    return new QuizFragmentBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/age_limit_item_0".equals(tag)) {
                    return new AgeLimitItemBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for age_limit_item is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/category_home_ad_banner_0".equals(tag)) {
                    return new BannerBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for category_home_ad_banner is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/category_home_item_feature_0".equals(tag)) {
                    return new ProductBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for category_home_item_feature is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/category_home_item_full_feature_0".equals(tag)) {
                    return new ProductSummaryBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for category_home_item_full_feature is invalid. Received: " + tag);
            }
            // Target of both category_home_item_full_feature_tag and the category_item alias; the
            // resource id that reached this case does not change the tag expected.
            case 14: {
                if ("layout/category_home_item_full_feature_tag_0".equals(tag)) {
                    return new CategoryItemBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for category_home_item_full_feature_tag is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/category_home_item_normal_0".equals(tag)) {
                    return new CategoryHomeItemNormalBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for category_home_item_normal is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/category_home_item_single_normal_0".equals(tag)) {
                    return new ProductDetailBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for category_home_item_single_normal is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/category_home_product_list_0".equals(tag)) {
                    return new HomeItemBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for category_home_product_list is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/category_list_item_0".equals(tag)) {
                    return new CategoryItemBindingImpl2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for category_list_item is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/connection_error_0".equals(tag)) {
                    return new ProductDetailBinding5(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for connection_error is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/custom_date_picker_0".equals(tag)) {
                    return new PickerBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for custom_date_picker is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/detail_collection_0".equals(tag)) {
                    return new ProductDetailBinding6(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for detail_collection is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/detail_emoji_0".equals(tag)) {
                    return new DetailBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for detail_emoji is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/detail_full_feature_0".equals(tag)) {
                    return new ProductDetailBinding7(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for detail_full_feature is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/detail_generic_file_0".equals(tag)) {
                    return new FileListBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for detail_generic_file is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/detail_promotion_0".equals(tag)) {
                    return new DetailListBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for detail_promotion is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/detail_related_0".equals(tag)) {
                    return new DetailListBindingImpl2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for detail_related is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/dialog_app_selector_0".equals(tag)) {
                    return new RecyclerLayoutBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_app_selector is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/dialog_ask_question_0".equals(tag)) {
                    return new CardProgressBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_ask_question is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/dialog_city_selection_0".equals(tag)) {
                    return new ActionPanelBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_city_selection is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/dialog_exit_quiz_0".equals(tag)) {
                    return new TextPairBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_exit_quiz is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/dialog_faq_0".equals(tag)) {
                    return new ConstraintButtonBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_faq is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/dialog_finish_quiz_0".equals(tag)) {
                    return new TextPairBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_finish_quiz is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/dialog_fragment_comment_0".equals(tag)) {
                    return new FormBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_comment is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/dialog_fragment_kanoon_0".equals(tag)) {
                    return new LoginFormBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_kanoon is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/dialog_fragment_news_attachments_0".equals(tag)) {
                    return new FileListBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_news_attachments is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/dialog_fragment_update_0".equals(tag)) {
                    return new LoadingBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_fragment_update is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/dialog_quiz_result_0".equals(tag)) {
                    return new DetailInfoBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for dialog_quiz_result is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/download_dialog_item_0".equals(tag)) {
                    return new DownloadQualityBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for download_dialog_item is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/download_item_0".equals(tag)) {
                    return new DownloadItemBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for download_item is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/edit_dialog_gender_0".equals(tag)) {
                    return new ButtonSpinnerBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for edit_dialog_gender is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/edit_dialog_nickname_0".equals(tag)) {
                    return new InputButtonsBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for edit_dialog_nickname is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/edit_photo_item_0".equals(tag)) {
                    return new AvatarItemBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for edit_photo_item is invalid. Received: " + tag);
            }
            // Reached for exit_dialog and for the button_pair alias, so a ButtonPairBindingImpl is
            // built only when the tag reads layout/exit_dialog_0.
            case 43: {
                if ("layout/exit_dialog_0".equals(tag)) {
                    return new ButtonPairBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for exit_dialog is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/exo_playback_control_view_0".equals(tag)) {
                    return new PlayerControlsBinding3(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for exo_playback_control_view is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/fragment_about_us_0".equals(tag)) {
                    return new WebBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/fragment_account_list_0".equals(tag)) {
                    return new AccountBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_account_list is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/fragment_add_account_0".equals(tag)) {
                    return new KeyboardFormBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_add_account is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/fragment_analytic_0".equals(tag)) {
                    return new ChartsScreenBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_analytic is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/fragment_authentication_0".equals(tag)) {
                    return new KeyboardPinBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_authentication is invalid. Received: " + tag);
            }
            // Last case of block 0, matching the boundary (50 - 1) / 50 = 0 in getDataBinder.
            case 50: {
                if ("layout/fragment_bookmark_0".equals(tag)) {
                    return new ProductListBinding7(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
            }
        }
        // Not reached from getDataBinder, because block 0 holds only ids 1 to 50 and each of them
        // has a case above. Null here would only come from an id outside that block.
        return null;
    }

    /**
     * Serves internal ids 51 to 100 with the same tag check and the same exception as
     * createFirstLayoutBinding. Several of its cases are also the targets of alias entries, such
     * as case 51 for list_refresh_frame and case 67 for fragment_home_full_new.
     */
    private final ViewDataBinding createSecondLayoutBinding(DataBindingComponent mapper, View rootView, int layoutId, Object tag) {
        switch (layoutId) {
            // First case of block 1, reached for fragment_category and for the list_refresh_frame
            // alias.
            case 51: {
                if ("layout/fragment_category_0".equals(tag)) {
                    return new ProductListBinding8(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/fragment_category_home_0".equals(tag)) {
                    return new ToolbarListBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_category_home is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/fragment_change_password_0".equals(tag)) {
                    return new PinEntryBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/fragment_comment_0".equals(tag)) {
                    return new CommentsBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_comment is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/fragment_detail_0".equals(tag)) {
                    return new PlayerDetailBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_detail is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/fragment_dialog_download_0".equals(tag)) {
                    return new DetailDownloadBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_dialog_download is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/fragment_disable_password_dialog_0".equals(tag)) {
                    return new PinEntryBinding4(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_disable_password_dialog is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/fragment_download_0".equals(tag)) {
                    return new CommentListBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_download is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/fragment_download_tale_player_0".equals(tag)) {
                    return new MusicPlayerBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_download_tale_player is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/fragment_edit_photo_0".equals(tag)) {
                    return new AvatarListBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_photo is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/fragment_edit_profile_0".equals(tag)) {
                    return new ProfileBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/fragment_enter_year_dialog_0".equals(tag)) {
                    return new PinEntryButtonBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_enter_year_dialog is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/fragment_faq_0".equals(tag)) {
                    return new ProductPageBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/fragment_gallery_0".equals(tag)) {
                    return new TitledListBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/fragment_get_invite_code_0".equals(tag)) {
                    return new FragmentGetInviteCodeBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_get_invite_code is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/fragment_history_0".equals(tag)) {
                    return new ProductListBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
            }
            // Reached for fragment_home and fragment_home_full_new; both need the tag
            // layout/fragment_home_0 to get a ProfileDetailBinding.
            case 67: {
                if ("layout/fragment_home_0".equals(tag)) {
                    return new ProfileDetailBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/fragment_insert_national_id_0".equals(tag)) {
                    return new LoginFormBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_insert_national_id is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/fragment_login_step1_0".equals(tag)) {
                    return new KeyboardBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_login_step1 is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/fragment_login_step2_0".equals(tag)) {
                    return new KeyboardBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_login_step2 is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/fragment_login_step3_0".equals(tag)) {
                    return new ProfileInfoBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_login_step3 is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/fragment_login_step4_0".equals(tag)) {
                    return new AgeLimitBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_login_step4 is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/fragment_login_step_invite_0".equals(tag)) {
                    return new GuidelineFormBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_login_step_invite is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/fragment_main_0".equals(tag)) {
                    return new RootLayoutBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
            }
            case 75: {
                if ("layout/fragment_multiply_0".equals(tag)) {
                    return new PinEntryBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_multiply is invalid. Received: " + tag);
            }
            case 76: {
                if ("layout/fragment_music_player_0".equals(tag)) {
                    return new PlayerScreenBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_music_player is invalid. Received: " + tag);
            }
            case 77: {
                if ("layout/fragment_parent_control_0".equals(tag)) {
                    return new ParentControlBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_parent_control is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new FragmentProfileBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case 79: {
                if ("layout/fragment_promotion_0".equals(tag)) {
                    return new PromotionalSliderBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
            }
            case 80: {
                if ("layout/fragment_promotion_item_0".equals(tag)) {
                    return new PromotionalBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_promotion_item is invalid. Received: " + tag);
            }
            case 81: {
                if ("layout/fragment_search_0".equals(tag)) {
                    return new SearchResultsBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
            }
            case 82: {
                if ("layout/fragment_set_password_0".equals(tag)) {
                    return new PinEntryScreenBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_set_password is invalid. Received: " + tag);
            }
            case 83: {
                if ("layout/fragment_splash_0".equals(tag)) {
                    return new LinearContainerBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
            }
            case 84: {
                if ("layout/fragment_tags_0".equals(tag)) {
                    return new ProductListBinding3(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_tags is invalid. Received: " + tag);
            }
            case 85: {
                if ("layout/fragment_ugc_0".equals(tag)) {
                    return new ProductListBinding4(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_ugc is invalid. Received: " + tag);
            }
            case 86: {
                if ("layout/fragment_ugc_category_product_0".equals(tag)) {
                    return new ProductListBinding5(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_ugc_category_product is invalid. Received: " + tag);
            }
            case 87: {
                if ("layout/fragment_ugc_detail_0".equals(tag)) {
                    return new ProductListBinding6(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_ugc_detail is invalid. Received: " + tag);
            }
            // Reached for fragment_ugc_home and for category_fragment, whose view must still carry
            // layout/fragment_ugc_home_0.
            case 88: {
                if ("layout/fragment_ugc_home_0".equals(tag)) {
                    return new CategoryListBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_ugc_home is invalid. Received: " + tag);
            }
            case 89: {
                if ("layout/fragment_upload_ugc_0".equals(tag)) {
                    return new ActionPanelBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_upload_ugc is invalid. Received: " + tag);
            }
            case 90: {
                if ("layout/fragment_user_panel_0".equals(tag)) {
                    return new TabsBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_user_panel is invalid. Received: " + tag);
            }
            case 91: {
                if ("layout/fragment_verify_password_0".equals(tag)) {
                    return new FragmentVerifyPasswordBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_verify_password is invalid. Received: " + tag);
            }
            case 92: {
                if ("layout/fragment_web_view_0".equals(tag)) {
                    return new WebViewBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
            }
            case 93: {
                if ("layout/full_feature_button_0".equals(tag)) {
                    return new ProductPriceBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for full_feature_button is invalid. Received: " + tag);
            }
            case 94: {
                if ("layout/gallery_item_0".equals(tag)) {
                    return new ProductImageBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
            }
            case 95: {
                if ("layout/game_header_0".equals(tag)) {
                    return new RecyclerItemBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for game_header is invalid. Received: " + tag);
            }
            case 96: {
                if ("layout/game_item_0".equals(tag)) {
                    return new RelativeImageBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for game_item is invalid. Received: " + tag);
            }
            case 97: {
                if ("layout/grid_normal_item_0".equals(tag)) {
                    return new ProductItemBinding3(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for grid_normal_item is invalid. Received: " + tag);
            }
            case 98: {
                if ("layout/home_item_0".equals(tag)) {
                    return new CategoryItemBinding5(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for home_item is invalid. Received: " + tag);
            }
            case 99: {
                if ("layout/item_app_selector_0".equals(tag)) {
                    return new ImageItemBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for item_app_selector is invalid. Received: " + tag);
            }
            // Last case of block 1, reached for item_choice_image and for the item_choice alias.
            case 100: {
                if ("layout/item_choice_image_0".equals(tag)) {
                    return new ItemChoiceImageBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for item_choice_image is invalid. Received: " + tag);
            }
        }
        // Like the end of the first helper, this is not reached from getDataBinder, since every id
        // from 51 to 100 has a case here.
        return null;
    }

    /**
     * Serves internal ids 101 to 137. Block 2 of getDataBinder would also pass 138 to 150, but no
     * value in the table is that high.
     */
    private final ViewDataBinding createThirdLayoutBinding(DataBindingComponent mapper, View rootView, int layoutId, Object tag) {
        switch (layoutId) {
            case 101: {
                if ("layout/item_choice_text_0".equals(tag)) {
                    return new ItemChoiceTextBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for item_choice_text is invalid. Received: " + tag);
            }
            case 102: {
                if ("layout/item_choice_text_image_0".equals(tag)) {
                    return new ItemChoiceTextImageBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for item_choice_text_image is invalid. Received: " + tag);
            }
            // Reached for item_empty and for placeholder2; both end in a SpacerBinding when the
            // tag is layout/item_empty_0.
            case 103: {
                if ("layout/item_empty_0".equals(tag)) {
                    return new SpacerBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for item_empty is invalid. Received: " + tag);
            }
            case 104: {
                if ("layout/item_faq_0".equals(tag)) {
                    return new ItemFaqBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for item_faq is invalid. Received: " + tag);
            }
            case 105: {
                if ("layout/item_gallery_0".equals(tag)) {
                    return new PromotionalCardBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
            }
            case 106: {
                if ("layout/item_news_attachment_0".equals(tag)) {
                    return new RingProgressBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for item_news_attachment is invalid. Received: " + tag);
            }
            case 107: {
                if ("layout/item_search_history_0".equals(tag)) {
                    return new ChipTextBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
            }
            case 108: {
                if ("layout/layout_quiz_question_choice_0".equals(tag)) {
                    return new QuestionBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_question_choice is invalid. Received: " + tag);
            }
            case 109: {
                if ("layout/layout_quiz_question_date_0".equals(tag)) {
                    return new QuestionBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_question_date is invalid. Received: " + tag);
            }
            case 110: {
                if ("layout/layout_quiz_question_long_answer_0".equals(tag)) {
                    return new QuestionItemBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_question_long_answer is invalid. Received: " + tag);
            }
            case 111: {
                if ("layout/layout_quiz_question_phone_0".equals(tag)) {
                    return new QuestionItemBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_question_phone is invalid. Received: " + tag);
            }
            case 112: {
                if ("layout/layout_quiz_question_short_answer_0".equals(tag)) {
                    return new QuestionItemBinding3(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_question_short_answer is invalid. Received: " + tag);
            }
            case 113: {
                if ("layout/layout_quiz_questions_0".equals(tag)) {
                    return new LayoutQuizQuestionsBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_questions is invalid. Received: " + tag);
            }
            case 114: {
                if ("layout/layout_quiz_start_0".equals(tag)) {
                    return new QuizItemBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for layout_quiz_start is invalid. Received: " + tag);
            }
            case 115: {
                if ("layout/lock_toolbar_0".equals(tag)) {
                    return new SimpleFrameBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for lock_toolbar is invalid. Received: " + tag);
            }
            case 116: {
                if ("layout/lock_video_item_0".equals(tag)) {
                    return new CategoryItemBinding6(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for lock_video_item is invalid. Received: " + tag);
            }
            case 117: {
                if ("layout/music_header_0".equals(tag)) {
                    return new MusicHeaderBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for music_header is invalid. Received: " + tag);
            }
            case 118: {
                if ("layout/music_item_0".equals(tag)) {
                    return new ProductItemBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for music_item is invalid. Received: " + tag);
            }
            case 119: {
                if ("layout/music_player_bottom_sheet_0".equals(tag)) {
                    return new PlayerControlsBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for music_player_bottom_sheet is invalid. Received: " + tag);
            }
            case 120: {
                if ("layout/news_item_0".equals(tag)) {
                    return new ProductItemBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for news_item is invalid. Received: " + tag);
            }
            case 121: {
                if ("layout/not_handled_row_mode_0".equals(tag)) {
                    return new ContainerBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for not_handled_row_mode is invalid. Received: " + tag);
            }
            case 122: {
                if ("layout/product_detail_0".equals(tag)) {
                    return new ProductDetailBinding4(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for product_detail is invalid. Received: " + tag);
            }
            case 123: {
                if ("layout/product_detail_comment_item_0".equals(tag)) {
                    return new CommentItemBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for product_detail_comment_item is invalid. Received: " + tag);
            }
            case 124: {
                if ("layout/product_detail_episode_item_0".equals(tag)) {
                    return new FileItemBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for product_detail_episode_item is invalid. Received: " + tag);
            }
            case 125: {
                if ("layout/product_detail_promotion_item_0".equals(tag)) {
                    return new PromotionBannerBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for product_detail_promotion_item is invalid. Received: " + tag);
            }
            // Reached for product_detail_reply_item and for the comment_reply alias.
            case 126: {
                if ("layout/product_detail_reply_item_0".equals(tag)) {
                    return new ProductDetailReplyItemBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for product_detail_reply_item is invalid. Received: " + tag);
            }
            case 127: {
                if ("layout/product_lock_0".equals(tag)) {
                    return new ProductDetailBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for product_lock is invalid. Received: " + tag);
            }
            case 128: {
                if ("layout/tale_player_container_0".equals(tag)) {
                    return new PlayerBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for tale_player_container is invalid. Received: " + tag);
            }
            case 129: {
                if ("layout/toolbar_0".equals(tag)) {
                    return new ToolbarBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
            }
            case 130: {
                if ("layout/toolbar_back_0".equals(tag)) {
                    return new TextCardBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for toolbar_back is invalid. Received: " + tag);
            }
            case 131: {
                if ("layout/ugc_category_product_item_0".equals(tag)) {
                    return new UgcCategoryProductItemBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for ugc_category_product_item is invalid. Received: " + tag);
            }
            case 132: {
                if ("layout/ugc_detail_item_0".equals(tag)) {
                    return new ProductAvatarBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for ugc_detail_item is invalid. Received: " + tag);
            }
            case 133: {
                if ("layout/ugc_home_item_0".equals(tag)) {
                    return new CategoryItemBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for ugc_home_item is invalid. Received: " + tag);
            }
            case 134: {
                if ("layout/ugc_product_item_0".equals(tag)) {
                    return new PromotionalItemBindingImpl(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for ugc_product_item is invalid. Received: " + tag);
            }
            case 135: {
                if ("layout/ugc_promotion_item_0".equals(tag)) {
                    return new PromotionalItemBinding4(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for ugc_promotion_item is invalid. Received: " + tag);
            }
            case 136: {
                if ("layout/video_header_0".equals(tag)) {
                    return new CommentRepliesBinding(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for video_header is invalid. Received: " + tag);
            }
            // Highest id in the table, routed here because (137 - 1) / 50 = 2.
            case 137: {
                if ("layout/video_item_0".equals(tag)) {
                    return new ItemBinding2(mapper, rootView);
                }
                throw new IllegalArgumentException("The tag for video_item is invalid. Received: " + tag);
            }
        }
        // Not reached from getDataBinder, since ids 101 to 137 all have cases and the table holds
        // no higher value.
        return null;
    }

    /**
     * Builds a fresh two-element list on each call, so a caller may keep or change it without
     * affecting this mapper. A caller that merges mappers, as the data binding runtime does, tries
     * these for layouts that this table answers with null.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 matches the two adds below, so the list is not resized while it is
        // filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The base adapters mapper is written with its full package name because its simple name,
        // DataBinderMapperImpl, is the same as this class's.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // BrowserDataBinderMapper comes from its own imported package. Adding another module's
        // mapper means adding it here and raising the initial capacity.
        result.add(new BrowserDataBinderMapper());
        return result;
    }

    /**
     * Returns null instead of throwing for a layout id missing from the table, so another mapper
     * can take it. For a known id it throws if the root view has no tag, and otherwise returns a
     * binding or lets the helper's IllegalArgumentException escape.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, and no entry maps to 0, so 0 means the
        // layout is not in this table. Example: R.layout.fragment_home gives 67.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // The table holds only positive values, so this test separates known from unknown. It also
        // keeps 0 out of the block arithmetic, where (0 - 1) / 50 truncates to 0 and would send it
        // to createFirstLayoutBinding.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed down, so the helper compares the same object that
            // was checked for null.
            final Object tag = view.getTag();
            // A root view without a tag fails here with a RuntimeException before any binding
            // class is chosen. A tag that is present but wrong fails later, inside the helper,
            // with an IllegalArgumentException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in blocks of 50 per helper method.
            switch ((localizedLayoutId - 1) / 50) {
                // Ids 1 to 50; for example activity_detail's 4 gives 3 / 50 = 0.
                case 0:
                    return createFirstLayoutBinding(mapper, view, localizedLayoutId, tag);
                // Ids 51 to 100; for example fragment_home's 67 gives 66 / 50 = 1.
                case 1:
                    return createSecondLayoutBinding(mapper, view, localizedLayoutId, tag);
                // Ids 101 to 150; for example video_item's 137 gives 136 / 50 = 2.
                case 2:
                    return createThirdLayoutBinding(mapper, view, localizedLayoutId, tag);
            }
        }
        // Reached for any layout id not in the table, so other mappers can be tried.
        return null;
    }

    /**
     * Returns null for a null or empty array and for a layout not in the table, and throws if the
     * first view has no tag. On every other path it also returns null; none of the create helpers
     * is called from here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // Checked first, so that views[0] below is never read from an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Uses the same test as the single-view method, where 0 means the layout is not in this
        // table.
        if(INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
            return null;
        }
        // Only the first view's tag is checked; tags on the later views are never read.
        if(views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    /** The layout id for a root tag "layout/<name>_0", if the layout is one of this table's. */
    @Override
    public int getLayoutId(String tag) {
        // "layout/" is seven characters long and contains no underscore, so lastIndexOf('_') is
        // either -1 or at least 7. The test therefore returns 0 for a null tag, for a tag with
        // another prefix, and for a tag with no underscore after the prefix.
        if (tag == null || !tag.startsWith("layout/") || tag.lastIndexOf('_') < 7) {
            return 0;
        }
        try {
            // The name is the text between the prefix and the last underscore; it is looked up as
            // a public field of R.layout and read as a static int with getInt(null). Example:
            // layout/fragment_login_step1_0 is cut at the final _0 to give fragment_login_step1.
            // Because only the last underscore counts, layout/fragment_home with no suffix would
            // look up a field named fragment.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.lastIndexOf('_'))).getInt(null);
            // A name can exist in R.layout and still be missing from the table; then 0 is
            // returned, as for an unknown name. The method returns the resource id, not the
            // internal id, so an alias name such as frame_layout gives R.layout.frame_layout.
            return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            // NoSuchFieldException for a name R.layout lacks and IllegalAccessException from
            // getInt are both ReflectiveOperationException, so each of these failures becomes 0
            // instead of escaping to the caller.
            return 0;
        }
    }

    /** The name BR gives to a bindable property id, or null. */
    @Override
    public String convertBrIdToString(int localId) {
        // Scans every public field of BR and returns the name of the first one whose int value
        // equals localId. Class.getFields returns fields in no particular order, so if two names
        // shared an id, which of them is returned is not fixed.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                // getInt(null) reads a static field. An id that no field holds runs through the
                // whole loop and ends in null.
                if (field.getInt(null) == localId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // A field that cannot be read ends the search at once with null, even if a later
                // field would have matched.
                return null;
            }
        }
        // No public field of BR held localId.
        return null;
    }
}
