/*
 * Holds six string resource ids for each dialog kind, always in the same order: title, body text,
 * icon glyph, then the first, second and third button labels. The constructor sets them once and
 * the getters return them unresolved, so the caller turns them into text with its own Resources.
 * Button slots go by position, not meaning. In some types the first slot is the agreeing action
 * and in others the dismissing one, so code that handles a click must check which slot means what
 * for that type.
 */
package app.ui.dialog.custom;

import com.elnono.tenants.brakspear.R;

/**
 * The kinds of CustomDialogFragment, each with its default title, text, icon and button texts as
 * string resources. The icon is a glyph string for the dialog's IconTextView. R.string.empty marks
 * no icon or no button; a title or text the caller passes replaces the default.
 */
public enum DialogType {
    /**
     * The common pattern for most error and success types: one glyph, default text, OK in the
     * first slot and R.string.empty in the other two.
     */
    DIALOG_ERROR(R.string.dialog_error_title, R.string.dialog_unknown_error_text, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    /**
     * Shares R.string.error_abstract as its default text with both DIALOG_RETRY_OPERATION types,
     * so editing that resource changes all three.
     */
    DIALOG_REST_ERROR(R.string.dialog_rest_error_title, R.string.error_abstract, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    /**
     * Its default body is R.string.empty, as in DIALOG_OPENING_TIMES, so any body text shown comes
     * from the caller.
     */
    DIALOG_MESSAGE(R.string.dialog_message_title, R.string.empty, R.string.icon_info, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_FORM_INCOMPLETE(R.string.dialog_form_incomplete_title, R.string.dialog_form_incomplete_description, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    /**
     * A single button, labelled activate rather than OK.
     */
    DIALOG_PENDING_ACCOUNT(R.string.dialog_pending_account_title, R.string.dialog_pending_account_description, R.string.icon_info, R.string.dialog_button_activate, R.string.empty, R.string.empty),
    DIALOG_USER_UPDATE_SUCCESS(R.string.dialog_user_update_success_title, R.string.dialog_user_update_success_text, R.string.icon_success, R.string.ok, R.string.empty, R.string.empty),
    /**
     * Edit comes first and confirm second, so here the confirming action is the second slot.
     */
    DIALOG_CONFIRM_BIRTHDATE(R.string.dialog_confirm_birthdate_title, R.string.dialog_confirm_birthdate_description, R.string.icon_question, R.string.dialog_button_edit, R.string.dialog_button_confirm, R.string.empty),
    DIALOG_VOUCHER_SUCCESS(R.string.dialog_voucher_success_title, R.string.dialog_voucher_success_description, R.string.icon_success, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_OPENING_TIMES(R.string.dialog_opening_times_title, R.string.empty, R.string.icon_info, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_PREORDER_ERROR(R.string.dialog_preorder_error_title, R.string.dialog_preorder_error_description, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    /**
     * OK comes first and try again second, so the retry is in the second slot, unlike
     * DIALOG_ERROR_UPDATING_LAYOUT where retry is first.
     */
    DIALOG_TOP_UP_TIME_OUT(R.string.dialog_top_up_time_out_title, R.string.dialog_top_up_time_out_description, R.string.icon_warning, R.string.ok, R.string.dialog_button_try_again, R.string.empty),
    DIALOG_ERROR_UPDATING_LAYOUT(R.string.dialog_error_updating_layout_title, R.string.dialog_error_updating_layout_description, R.string.icon_warning, R.string.retry, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_TOP_UP_ERROR(R.string.dialog_top_up_error_title, R.string.dialog_top_up_error_text, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    /**
     * The only type whose first and second slots are both R.string.empty; its one button, cancel,
     * sits in the third slot.
     */
    DIALOG_TOPUP(R.string.dialog_topup_title, R.string.dialog_topup_description, R.string.icon_question, R.string.empty, R.string.empty, R.string.dialog_button_cancel),
    DIALOG_AUTO_TOPUP(R.string.dialog_auto_topup_title, R.string.dialog_auto_topup_description, R.string.icon_question, R.string.dialog_button_turn_on, R.string.dialog_button_not_now, R.string.empty),
    /**
     * Later comes first and the top-up action second, the reverse of DIALOG_AUTO_TOPUP just above,
     * where the turn-on action is first.
     */
    DIALOG_TOP_UP_NOW(R.string.dialog_top_up_now_title, R.string.dialog_top_up_now_description, R.string.icon_info, R.string.later, R.string.dialog_button_top_up_now, R.string.empty),
    DIALOG_TOP_UP_SUCCESS(R.string.dialog_top_up_success_title, R.string.dialog_top_up_success_description, R.string.icon_success, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_ADD_CARD(R.string.dialog_add_card_title, R.string.dialog_add_card_description, R.string.icon_info, R.string.dialog_button_add_card, R.string.dialog_button_cancel, R.string.empty),
    /**
     * Uses all three slots: add card, skip, then not now. DIALOG_ADD_CARD, just above, has cancel
     * second and no third button.
     */
    DIALOG_ADD_CARD_SOFT(R.string.dialog_add_card_soft_title, R.string.dialog_add_card_soft_description, R.string.icon_info, R.string.dialog_button_add_card, R.string.dialog_button_skip, R.string.dialog_button_not_now),
    DIALOG_SIGN_IN_REQUIRED(R.string.dialog_sign_in_required_title, R.string.dialog_sign_in_required_description, R.string.icon_info, R.string.dialog_button_sign_in, R.string.dialog_button_cancel, R.string.empty),
    /**
     * Cancel comes first and continue second, so going ahead is the second slot;
     * DIALOG_LOCATION_CLOSED_ERROR below offers only OK.
     */
    DIALOG_LOCATION_CLOSED_WARNING(R.string.dialog_location_closed_warning_title, R.string.dialog_location_closed_warning_description, R.string.icon_warning, R.string.dialog_button_cancel, R.string.dialog_button_continue, R.string.empty),
    DIALOG_LOCATION_CLOSED_ERROR(R.string.dialog_location_closed_error_title, R.string.dialog_location_closed_error_description, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_ERROR_LOGOUT_OPEN_TAB(R.string.dialog_error_logout_open_tab_title, R.string.dialog_error_logout_open_tab_description, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_LOGOUT(R.string.dialog_logout_title, R.string.dialog_logout_description, R.string.icon_question, R.string.dialog_button_log_out, R.string.dialog_button_cancel, R.string.empty),
    /**
     * Take photo and choose photo hold the same slots here as in DIALOG_ADD_PHOTO. Only the third
     * label differs (cancel here, later there), so the first two slots mean the same in both
     * types.
     */
    DIALOG_CHANGE_PHOTO(R.string.dialog_change_photo_title, R.string.dialog_change_photo_description, R.string.icon_question, R.string.dialog_button_take_photo, R.string.dialog_button_choose_photo, R.string.dialog_button_cancel),
    DIALOG_ADD_PHOTO(R.string.dialog_add_photo_title, R.string.dialog_add_photo_description, R.string.icon_info, R.string.dialog_button_take_photo, R.string.dialog_button_choose_photo, R.string.later),
    DIALOG_UNABLE_TO_CHECKIN(R.string.dialog_unable_to_checkin_title, R.string.dialog_unable_to_checkin_description, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    /**
     * Retry first and cancel second, the same layout as DIALOG_ERROR_UPDATING_LAYOUT.
     */
    DIALOG_ERROR_FIND_LOCATION(R.string.dialog_error_find_location_title, R.string.dialog_error_find_location_description, R.string.icon_warning, R.string.retry, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_CARD_ERROR(R.string.dialog_card_error_title, R.string.dialog_card_error_description, R.string.icon_warning, R.string.dialog_button_try_again, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_CARD_ERROR_GENERIC(R.string.dialog_card_error_generic_title, R.string.dialog_card_error_generic_description, R.string.icon_warning, R.string.dialog_button_try_again, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_REMOVE_CARD(R.string.dialog_remove_card_title, R.string.dialog_remove_card_description, R.string.icon_question, R.string.dialog_button_remove, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_CONFIRM_OTT(R.string.dialog_confirm_ott_title, R.string.dialog_confirm_ott_description, R.string.icon_question, R.string.dialog_button_confirm, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_CONFIRM_PREORDER(R.string.dialog_confirm_preorder_title, R.string.dialog_confirm_preorder_description, R.string.icon_question, R.string.dialog_button_confirm, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_CONFIRM_PREORDER_AHEAD(R.string.dialog_confirm_preorder_ahead_title, R.string.dialog_confirm_preorder_ahead_description, R.string.icon_question, R.string.dialog_button_confirm, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_CONFIRM_OTT_START(R.string.dialog_confirm_ott_start_title, R.string.dialog_confirm_ott_start_description, R.string.icon_question, R.string.dialog_button_start, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_PREORDER_SUCCESS_CARD(R.string.dialog_preorder_success_card_title, R.string.dialog_preorder_success_card_description, R.string.icon_success, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_PREORDER_SUCCESS_GPAY(R.string.dialog_preorder_success_gpay_title, R.string.dialog_preorder_success_gpay_description, R.string.icon_success, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_OTT_SUCCESS_CARD(R.string.dialog_ott_success_card_title, R.string.dialog_ott_success_card_description, R.string.icon_success, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_OTT_SUCCESS_GPAY(R.string.dialog_ott_success_gpay_title, R.string.dialog_ott_success_gpay_description, R.string.icon_success, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_ERROR_NO_ITEMS_IN_BASKET(R.string.dialog_error_no_items_in_basket_title, R.string.dialog_error_no_items_in_basket_description, R.string.icon_info, R.string.ok, R.string.empty, R.string.empty),
    /**
     * No thanks comes first and update second, while DIALOG_CONFIRM_DEFAULT_TIP below puts confirm
     * first.
     */
    DIALOG_UPDATE_DEFAULT_TIP(R.string.dialog_update_default_tip_title, R.string.dialog_update_default_tip_description, R.string.icon_question, R.string.dialog_button_no_thanks, R.string.dialog_button_update, R.string.empty),
    DIALOG_CONFIRM_DEFAULT_TIP(R.string.dialog_confirm_default_tip_title, R.string.dialog_confirm_default_tip_description, R.string.icon_question, R.string.dialog_button_confirm, R.string.dialog_button_cancel, R.string.empty),
    /**
     * The only type with R.string.empty as its icon, so it alone has no glyph.
     */
    DIALOG_PREORDER_COMPLEMENTARY_PRODUCT(R.string.dialog_preorder_complementary_product_title, R.string.dialog_preorder_complementary_product_description, R.string.empty, R.string.dialog_button_not_now, R.string.dialog_button_add_to_basket, R.string.empty),
    DIALOG_PREORDER_PREP_TIME_CONFIRMATION(R.string.dialog_preorder_prep_time_confirmation_title, R.string.dialog_preorder_prep_time_confirmation_description, R.string.icon_info, R.string.dialog_button_continue, R.string.dialog_button_cancel, R.string.empty),
    DIALOG_PREORDER_BASKET_INVALIDATED(R.string.dialog_preorder_basket_invalidated_title, R.string.dialog_preorder_basket_invalidated_description, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_PREORDER_TIME_SLOT_NOT_AVAILABLE(R.string.dialog_preorder_time_slot_not_available_title, R.string.dialog_preorder_time_slot_not_available_description, R.string.icon_warning, R.string.dialog_button_choose_time, R.string.dialog_button_cancel, R.string.empty),
    /**
     * Stay first and leave second, the same order as DIALOG_PROMPT_SECONDARY_LEAVE_TAB.
     */
    DIALOG_CLOSE_PREORDER_PROMPT(R.string.dialog_close_preorder_prompt_title, R.string.dialog_close_preorder_prompt_description, R.string.icon_question, R.string.dialog_button_stay, R.string.dialog_button_leave, R.string.empty),
    DIALOG_TAB_ALREADY_CLOSED(R.string.dialog_tab_already_closed_title, R.string.dialog_tab_already_closed_description, R.string.icon_info, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_USER_HAS_TAB_ERROR(R.string.dialog_user_has_tab_error_title, R.string.dialog_user_has_tab_error_description, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    /**
     * Leave tab comes first and keep tab second. The _EMPTY variant below puts keep tab first and
     * close tab second, so the first slot means the opposite in the two types.
     */
    DIALOG_PROMPT_PRIMARY_LEAVE_TAB(R.string.dialog_prompt_primary_leave_tab_title, R.string.dialog_prompt_primary_leave_tab_description, R.string.icon_question, R.string.dialog_button_leave_tab, R.string.dialog_button_keep_tab, R.string.empty),
    DIALOG_PROMPT_PRIMARY_LEAVE_TAB_EMPTY(R.string.dialog_prompt_primary_leave_tab_empty_title, R.string.dialog_prompt_primary_leave_tab_empty_description, R.string.icon_question, R.string.dialog_button_keep_tab, R.string.dialog_button_close_tab, R.string.empty),
    DIALOG_PROMPT_SECONDARY_LEAVE_TAB(R.string.dialog_prompt_secondary_leave_tab_title, R.string.dialog_prompt_secondary_leave_tab_description, R.string.icon_question, R.string.dialog_button_stay, R.string.dialog_button_leave, R.string.empty),
    DIALOG_RETRY_OPERATION(R.string.dialog_retry_operation_title, R.string.error_abstract, R.string.icon_warning, R.string.retry, R.string.dialog_button_cancel, R.string.empty),
    /**
     * The same as DIALOG_RETRY_OPERATION except that the cancel slot is R.string.empty, which
     * leaves retry as the only button.
     */
    DIALOG_RETRY_OPERATION_NOT_CANCELLABLE(R.string.dialog_retry_operation_not_cancellable_title, R.string.error_abstract, R.string.icon_warning, R.string.retry, R.string.empty, R.string.empty),
    DIALOG_REFERRAL_SUCCESS(R.string.dialog_referral_success_title, R.string.dialog_referral_success_description, R.string.icon_success, R.string.ok, R.string.empty, R.string.empty),
    DIALOG_REFERRAL_FAILURE(R.string.dialog_referral_failure_title, R.string.dialog_referral_failure_description, R.string.icon_warning, R.string.ok, R.string.empty, R.string.empty),
    /**
     * The semicolon ends the constant list. Declaration order sets ordinal() and the order of
     * values(), so a constant added mid-list shifts the ordinals of all the constants after it.
     */
    DIALOG_TIMES_UP(R.string.dialog_times_up_title, R.string.dialog_times_up_description, R.string.icon_info, R.string.ok, R.string.dialog_button_close, R.string.empty);

    /**
     * Each field is a resource id, not text. Being final and set only by the constructor, a
     * constant's values never change and are shared by every dialog of that type.
     */
    private final int titleRes;
    private final int descriptionRes;
    private final int titleIconRes;
    private final int firstButtonRes;
    private final int secondButtonRes;
    private final int thirdButtonRes;

    /**
     * All six arguments are ints, so the compiler cannot catch two swapped ids; each constant must
     * list title, text, icon, then buttons one to three.
     */
    DialogType(int titleRes, int descriptionRes, int titleIconRes, int firstButtonRes, int secondButtonRes, int thirdButtonRes) {
        this.titleRes = titleRes;
        this.descriptionRes = descriptionRes;
        this.titleIconRes = titleIconRes;
        this.firstButtonRes = firstButtonRes;
        this.secondButtonRes = secondButtonRes;
        this.thirdButtonRes = thirdButtonRes;
    }

    public int getTitleRes() {
        return titleRes;
    }

    /**
     * R.string.empty for DIALOG_MESSAGE and DIALOG_OPENING_TIMES; every other type returns its own
     * text id or the shared R.string.error_abstract.
     */
    public int getDescriptionRes() {
        return descriptionRes;
    }

    /**
     * For DIALOG_PREORDER_COMPLEMENTARY_PRODUCT this returns the id of R.string.empty instead of a
     * glyph.
     */
    public int getTitleIconRes() {
        return titleIconRes;
    }

    /**
     * Never R.string.empty except for DIALOG_TOPUP, the one type with an empty first slot.
     */
    public int getFirstButtonRes() {
        return firstButtonRes;
    }

    /**
     * R.string.empty for every single-button type, such as DIALOG_ERROR, DIALOG_PENDING_ACCOUNT
     * and DIALOG_RETRY_OPERATION_NOT_CANCELLABLE.
     */
    public int getSecondButtonRes() {
        return secondButtonRes;
    }

    /**
     * Holds a label only for DIALOG_TOPUP, DIALOG_ADD_CARD_SOFT, DIALOG_CHANGE_PHOTO and
     * DIALOG_ADD_PHOTO; every other type returns the id of R.string.empty.
     */
    public int getThirdButtonRes() {
        return thirdButtonRes;
    }
}
