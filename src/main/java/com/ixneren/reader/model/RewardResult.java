/*
 * Keeps the state of a tip (打赏) result in one shared instance: the recommend-ticket count and the
 * current price ladder. The isDream flag chooses which of two SharedPrefs keys the ladder is
 * stored under. setPriceLadderInfo stores a ladder as JSON under the matching key, and every read
 * goes through getAwardInfo, which re-parses the stored JSON each time. The tip, target and
 * lottery helpers scan the ladder's bonusList for the first lottery bonus.
 */
package com.ixneren.reader.model;

import app.common.base.util.SharedPrefs;

import com.ixneren.reader.model.base.Bonus;
import com.ixneren.reader.model.base.PriceLadder;
import com.google.gson.Gson;

/**
 * 打赏-成功结果
 */
public class RewardResult {
	public String mRecommendTicketCount;
	/**
	 * Created eagerly when the class loads, and getInstance returns it.
	 */
	public static RewardResult mInstance = new RewardResult();
	public PriceLadder mAwardInfo;
	public boolean isDream = false;
	public static String SP_PRICE_LADDER = "SP_PRICE_LADDER";
	//梦想打赏梯度
	public static String SP_DREAM_LADDER = "SP_DREAM_LADDER";

	public String SP_AWARD_RECOMMEND_TICKET_COUNT = "SP_AWARD_RECOMMEND_TICKET_COUNT";
	public static RewardResult getInstance() {
		return mInstance;
	}
	public void setRecommendTicketCount(String mRecommendTicketCount) {
		this.mRecommendTicketCount = mRecommendTicketCount;
	}
	/**
	 * Rebuilds mAwardInfo from the JSON stored under SP_DREAM_LADDER or SP_PRICE_LADDER. Gson
	 * returns null for null or empty text; in that case an empty PriceLadder parsed from "{}" is
	 * used instead, so mAwardInfo is never null afterwards. Malformed text makes Gson throw, and
	 * nothing here catches it.
	 */
	private void checkAwardNotNull() {
		SharedPrefs sp = SharedPrefs.getInstance();

		String json;
		if (isDream){
			json = sp.getString(SP_DREAM_LADDER);
		}else{
			json = sp.getString(SP_PRICE_LADDER);
		}

		PriceLadder parsed = new Gson().fromJson(json, PriceLadder.class);
		mAwardInfo = parsed != null ? parsed : new Gson().fromJson("{}", PriceLadder.class);
	}
	// 获取提示
	public String getAwardTips() {
		// Appends a second line when a ticket count is set and is not "0"; e.g. tips "x*2" and
		// count "3" give "x*2\n自动投出推荐票×3张", and when there is no lottery bonus the result starts
		// with the newline.
		String awardTips = getLotteryTips();
		if (mRecommendTicketCount != null && !mRecommendTicketCount.equals("0")) {
			awardTips = awardTips + "\n"+String.format("自动投出推荐票×%s张", mRecommendTicketCount);
		}
		return awardTips;
	}

	//打赏弹框  详情连接 查看详情>
	public String getLotteryTarget() {
		// Returns the cjUrl of the first lottery bonus, or "" when the list is null, empty or
		// holds no lottery bonus.
		checkAwardNotNull();
		if (getAwardInfo().bonusList != null && getAwardInfo().bonusList.size()  > 0){
			for (Bonus b : getAwardInfo().bonusList) {
				if (b.isLottery()){
					return b.cjUrl;
				}
			}
		}
		return "";
}

	// 获取抽奖提示语
	public String getLotteryTips() {
		// Builds desc*amount from the first lottery bonus, e.g. desc "x" and amount 2 give "x*2";
		// a null desc prints as "null", and with no lottery bonus the result stays "".
		checkAwardNotNull();
		String tips = "";
		if (getAwardInfo().bonusList != null && getAwardInfo().bonusList.size()  > 0) {
			 for (Bonus b : getAwardInfo().bonusList) {
        if (b.isLottery()){
            tips = b.desc +"*" + b.amount;
            break;
        }
    }

		}
		return tips;
	}

	// 获取抽奖图片
	public String getAwardImage() {
		// May return null, because unlike getAwardDesc it has no fallback.
		return getAwardInfo().httpImgUrl;
	}

	// 获取奖励描述
	public String getAwardDesc() {
		checkAwardNotNull();
		// Turns a null desc into "" so callers can show it directly.
		return getAwardInfo().desc == null ? "" : getAwardInfo().desc;
	}

	public PriceLadder getAwardInfo() {
		// Each call re-reads and re-parses the stored JSON, so helpers that call it several times
		// parse once per call.
		checkAwardNotNull();
		return mAwardInfo;
	}

	// 是否有抽奖
	public boolean hasLotteryBonus() {
		checkAwardNotNull();
		if (getAwardInfo().bonusList != null && getAwardInfo().bonusList.size() > 0) {
            for (Bonus b : getAwardInfo().bonusList) {
                if (b.isLottery()) {
                    return true;
                }
            }
		}
		return false;
	}


//  判断是梦想还是传统打赏梯度
	public void setDream(boolean dream) {
		// Clearing the count keeps the ticket line of a previous reward out of the next
		// getAwardTips.
		isDream = dream;
		this.mRecommendTicketCount = null;
	}

	// 梯度信息结果的获取保存
	public void setPriceLadderInfo(PriceLadder info,boolean isDream) {
		Gson gson = new Gson();
		// Writes to prefs before setting the fields, so the next checkAwardNotNull reads this same
		// ladder back; a null info is stored as "null", which later parses to null and falls back
		// to the empty ladder.
		SharedPrefs.getInstance().putString(isDream?SP_DREAM_LADDER:SP_PRICE_LADDER, gson.toJson(info));
		mAwardInfo = info;
		this.isDream = isDream;
	}

	public String getRecommendTicketCount() {
		return mRecommendTicketCount;
	}

}
