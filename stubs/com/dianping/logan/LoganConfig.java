package com.dianping.logan;

/**
 * Stand-in for Logan's configuration (see {@link Logan}): where logs go and how much is kept,
 * with the builder calls the app makes.
 */
public class LoganConfig {

    String logDir;
    String cacheDir;
    /**
     * Stored only. The stub's Logan never trims files by size or age and never encrypts with key
     * and iv, as the real library does.
     */
    long maxDirFileLength;
    long reserveDays;
    long maxFileListLength;
    byte[] key;
    byte[] iv;
    int maxQueue = 500;

    public static final class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setLogDir(String dir) {
            config.logDir = dir;
            return this;
        }

        public Builder setCacheDir(String dir) {
            config.cacheDir = dir;
            return this;
        }

        public Builder setMaxDirFileLength(long length) {
            config.maxDirFileLength = length;
            return this;
        }

        public Builder setReserveDays(long days) {
            config.reserveDays = days;
            return this;
        }

        public Builder setMaxFileListLength(long length) {
            config.maxFileListLength = length;
            return this;
        }

        public Builder setKey(byte[] key) {
            config.key = key;
            return this;
        }

        public Builder setIv(byte[] iv) {
            config.iv = iv;
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
