// Stand-in for DKPlayer 3 (com.dueeeke.videoplayer, not served): a plain player view that keeps the play state and
// tells its listeners and controller; it decodes nothing.
package com.dueeeke.videoplayer.player;

/**
 * Keeps only three settings in this stub, unlike DKPlayer's VideoViewConfig, which holds more
 * options, such as screen scale.
 */
public class VideoViewConfig {
    public final boolean mIsEnableLog;
    public final PlayerFactory mPlayerFactory;
    public final boolean mEnableMediaCodec;

    private VideoViewConfig(Builder builder) {
        mIsEnableLog = builder.mIsEnableLog;
        mPlayerFactory = builder.mPlayerFactory;
        mEnableMediaCodec = builder.mEnableMediaCodec;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean mIsEnableLog;
        private PlayerFactory mPlayerFactory;
        private boolean mEnableMediaCodec;

        public Builder setLogEnabled(boolean enableLog) {
            mIsEnableLog = enableLog;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public Builder setEnableMediaCodec(boolean enableMediaCodec) {
            mEnableMediaCodec = enableMediaCodec;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
