// Stand-in for the ad SDK's ad request: it keeps only what the stand-in serves by.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
	String mCodeId;
	int mAdCount = 1;
	float mExpressWidth;
	float mExpressHeight;
	String mRewardName;
	int mRewardAmount;

	public static class Builder {
		private final AdSlot mSlot = new AdSlot();

		public Builder setCodeId(String codeId) {
			mSlot.mCodeId = codeId;
			return this;
		}

		/**
		 * This stub ignores the argument, as do setImageAcceptedSize, setOrientation, setUserID
		 * and setMediaExtra; the SDK's builder keeps each value.
		 */
		public Builder setSupportDeepLink(boolean supportDeepLink) {
			return this;
		}

		public Builder setImageAcceptedSize(int width, int height) {
			return this;
		}

		public Builder setAdCount(int adCount) {
			mSlot.mAdCount = adCount;
			return this;
		}

		public Builder setExpressViewAcceptedSize(float width, float height) {
			mSlot.mExpressWidth = width;
			mSlot.mExpressHeight = height;
			return this;
		}

		public Builder setOrientation(int orientation) {
			return this;
		}

		public Builder setRewardName(String rewardName) {
			mSlot.mRewardName = rewardName;
			return this;
		}

		public Builder setRewardAmount(int rewardAmount) {
			mSlot.mRewardAmount = rewardAmount;
			return this;
		}

		public Builder setUserID(String userId) {
			return this;
		}

		public Builder setMediaExtra(String mediaExtra) {
			return this;
		}

		public AdSlot build() {
			return mSlot;
		}
	}
}
