// Stand-in for Baidu mobads' RequestParameters: the size asked for in a native ad request.
package com.baidu.mobad.feeds;

public class RequestParameters {

    private int mWidth;
    private int mHeight;

    private RequestParameters(Builder builder) {
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
    }

    public static class Builder {

        private int mWidth;
        private int mHeight;

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
