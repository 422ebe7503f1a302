/*
 * Groups nineteen named switch entries, each a CommonSwitchEntity reference, into one object with
 * a getter and setter per entry. The class does no work of its own: every setter stores the given
 * reference and every getter hands back whatever was last stored, so a caller reads a switch by
 * calling its getter and must handle null when that entry was never set. Entries are independent
 * of one another; setting one never touches another field.
 */
package com.pellanix.basecommonlib.entity;

public class CommonSwitchContent {

    /**
     * Field names keep their underscores, and the accessors are named from them unchanged, so each
     * bean property name matches its field spelling exactly; renaming a field without its
     * accessors breaks that match.
     */
    private CommonSwitchEntity account_transaction_return_bmd;
    private CommonSwitchEntity account_written_off_config;
    private CommonSwitchEntity anniversary_icon_switch;
    private CommonSwitchEntity bamen_account_recycle_adv;
    private CommonSwitchEntity bamen_auto_copy_content;
    private CommonSwitchEntity bamen_help_config;
    private CommonSwitchEntity bamen_mall_config;
    private CommonSwitchEntity bbs_config;
    private CommonSwitchEntity biu_tag_num;
    private CommonSwitchEntity experience_task_switch;
    private CommonSwitchEntity infringement_remind;
    /**
     * Name taken as it stands, digits included; nothing in this class parses or uses the digits.
     */
    private CommonSwitchEntity mod_64_download_url_380;
    private CommonSwitchEntity mod_switch;
    private CommonSwitchEntity modify_price_time_limit;
    private CommonSwitchEntity reward_switch;
    private CommonSwitchEntity speed_up_config;
    private CommonSwitchEntity treasure_show_switch;
    private CommonSwitchEntity user_praise_jump_appstore_list;
    /**
     * Last of the entries, which are declared in alphabetical order; the declaration order has no
     * effect on any code shown here.
     */
    private CommonSwitchEntity wish;

    /**
     * Returns the stored reference itself, null when setAccount_transaction_return_bmd has not
     * been called; the same pattern holds for every getter below.
     */
    public CommonSwitchEntity getAccount_transaction_return_bmd() {
        return account_transaction_return_bmd;
    }

    /**
     * Accepts null, which clears the entry; no setter in this class checks its argument, so a
     * later getter returns exactly what was passed.
     */
    public void setAccount_transaction_return_bmd(CommonSwitchEntity account_transaction_return_bmd) {
        this.account_transaction_return_bmd = account_transaction_return_bmd;
    }

    public CommonSwitchEntity getAccount_written_off_config() {
        return account_written_off_config;
    }

    public void setAccount_written_off_config(CommonSwitchEntity account_written_off_config) {
        this.account_written_off_config = account_written_off_config;
    }

    public CommonSwitchEntity getAnniversary_icon_switch() {
        return anniversary_icon_switch;
    }

    public void setAnniversary_icon_switch(CommonSwitchEntity anniversary_icon_switch) {
        this.anniversary_icon_switch = anniversary_icon_switch;
    }

    public CommonSwitchEntity getBamen_account_recycle_adv() {
        return bamen_account_recycle_adv;
    }

    public void setBamen_account_recycle_adv(CommonSwitchEntity bamen_account_recycle_adv) {
        this.bamen_account_recycle_adv = bamen_account_recycle_adv;
    }

    public CommonSwitchEntity getBamen_auto_copy_content() {
        return bamen_auto_copy_content;
    }

    public void setBamen_auto_copy_content(CommonSwitchEntity bamen_auto_copy_content) {
        this.bamen_auto_copy_content = bamen_auto_copy_content;
    }

    public CommonSwitchEntity getBamen_help_config() {
        return bamen_help_config;
    }

    public void setBamen_help_config(CommonSwitchEntity bamen_help_config) {
        this.bamen_help_config = bamen_help_config;
    }

    public CommonSwitchEntity getBamen_mall_config() {
        return bamen_mall_config;
    }

    public void setBamen_mall_config(CommonSwitchEntity bamen_mall_config) {
        this.bamen_mall_config = bamen_mall_config;
    }

    public CommonSwitchEntity getBbs_config() {
        return bbs_config;
    }

    public void setBbs_config(CommonSwitchEntity bbs_config) {
        this.bbs_config = bbs_config;
    }

    public CommonSwitchEntity getBiu_tag_num() {
        return biu_tag_num;
    }

    public void setBiu_tag_num(CommonSwitchEntity biu_tag_num) {
        this.biu_tag_num = biu_tag_num;
    }

    public CommonSwitchEntity getExperience_task_switch() {
        return experience_task_switch;
    }

    public void setExperience_task_switch(CommonSwitchEntity experience_task_switch) {
        this.experience_task_switch = experience_task_switch;
    }

    public CommonSwitchEntity getInfringement_remind() {
        return infringement_remind;
    }

    public void setInfringement_remind(CommonSwitchEntity infringement_remind) {
        this.infringement_remind = infringement_remind;
    }

    /**
     * Like every entry, it is read with no default: a missing value shows up only as null from
     * this getter, so callers must test for it before use.
     */
    public CommonSwitchEntity getMod_64_download_url_380() {
        return mod_64_download_url_380;
    }

    public void setMod_64_download_url_380(CommonSwitchEntity mod_64_download_url_380) {
        this.mod_64_download_url_380 = mod_64_download_url_380;
    }

    public CommonSwitchEntity getMod_switch() {
        return mod_switch;
    }

    public void setMod_switch(CommonSwitchEntity mod_switch) {
        this.mod_switch = mod_switch;
    }

    public CommonSwitchEntity getModify_price_time_limit() {
        return modify_price_time_limit;
    }

    public void setModify_price_time_limit(CommonSwitchEntity modify_price_time_limit) {
        this.modify_price_time_limit = modify_price_time_limit;
    }

    public CommonSwitchEntity getReward_switch() {
        return reward_switch;
    }

    public void setReward_switch(CommonSwitchEntity reward_switch) {
        this.reward_switch = reward_switch;
    }

    public CommonSwitchEntity getSpeed_up_config() {
        return speed_up_config;
    }

    public void setSpeed_up_config(CommonSwitchEntity speed_up_config) {
        this.speed_up_config = speed_up_config;
    }

    public CommonSwitchEntity getTreasure_show_switch() {
        return treasure_show_switch;
    }

    public void setTreasure_show_switch(CommonSwitchEntity treasure_show_switch) {
        this.treasure_show_switch = treasure_show_switch;
    }

    public CommonSwitchEntity getUser_praise_jump_appstore_list() {
        return user_praise_jump_appstore_list;
    }

    public void setUser_praise_jump_appstore_list(CommonSwitchEntity user_praise_jump_appstore_list) {
        this.user_praise_jump_appstore_list = user_praise_jump_appstore_list;
    }

    public CommonSwitchEntity getWish() {
        return wish;
    }

    /**
     * Replaces the previous wish entry outright; since the object is kept by reference, changes
     * made to it after this call are seen through getWish as well.
     */
    public void setWish(CommonSwitchEntity wish) {
        this.wish = wish;
    }
}
